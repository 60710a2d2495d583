// Stand-in for the Tencent GDT ad SDK (com.qq.e): every load reports no fill.
package com.qq.e;

/** The SDK's resource ids; its app_name is the app's own. */
public final class R {
    public static final class string {
        public static final int app_name = com.ixvirex.adocker.R.string.app_name;
    }
}
