// Stand-in for the Tencent GDT ad SDK (com.qq.e): every load reports no fill.
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * The width and height are dropped.
     */
    public ADSize(int width, int height) {
    }
}
