// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.widget;

/** Lets the app hand device ids to the SDK. */
public abstract class JadCustomController {
    public abstract String getOaid();
}
