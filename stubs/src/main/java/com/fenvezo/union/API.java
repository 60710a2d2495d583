// Stand-in for the Fenvezo union ad SDK (com.fenvezo.union): every load reports no fill.
package com.fenvezo.union;

/** Identifies the ad source a request goes to. */
public class API {
    public API(String dspId, String appId, String slotId, String appKey, String channel) {
    }
}
