// Stand-in for the Sogou feed ad SDK (com.sogou.feedads): every load reports no fill.
package com.sogou.feedads.api;

/** Extra request data; the stand-in ignores it. */
public class ExtraDatas {
}
