// Stand-in for the Baidu mobile ad SDK (com.baidu.mobad): every load reports no fill.
package com.baidu.mobad.feeds;

/** Error kinds of onNativeFail; the stand-in reports through onLoadFail instead. */
public enum NativeErrorCode {
}
