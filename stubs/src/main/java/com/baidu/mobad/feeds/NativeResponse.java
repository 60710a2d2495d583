// Stand-in for the Baidu mobile ad SDK (com.baidu.mobad): every load reports no fill.
package com.baidu.mobad.feeds;

/** A loaded ad; the stand-in never delivers one. */
public interface NativeResponse {
}
