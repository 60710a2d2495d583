// Stand-in for the Tencent GDT ad SDK (com.qq.e): every load reports no fill.
package com.qq.e.ads.nativ;

/** A loaded self-render ad; the stand-in never delivers one. */
public interface NativeUnifiedADData {
    int getECPMLevel();

    boolean equalsAdData(NativeUnifiedADData other);
}
