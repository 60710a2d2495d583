// Stand-in for the Sogou feed ad SDK (com.sogou.feedads): every load reports no fill.
package com.sogou.feedads.api.opensdk;

/** A loaded feed ad; the stand-in never delivers one. */
public interface SGFeedAd {
}
