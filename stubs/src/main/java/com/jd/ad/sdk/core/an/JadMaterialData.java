// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.core.an;

/** The material of a loaded ad; the stand-in never delivers one. */
public interface JadMaterialData {
}
