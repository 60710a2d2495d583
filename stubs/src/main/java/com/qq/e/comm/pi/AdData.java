// Stand-in for the Tencent GDT ad SDK (com.qq.e): every load reports no fill.
package com.qq.e.comm.pi;

/** Data bound to a loaded ad; the stand-in never delivers one. */
public interface AdData {
    int getECPMLevel();

    boolean equalsAdData(AdData other);
}
