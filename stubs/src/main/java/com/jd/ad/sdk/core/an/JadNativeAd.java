// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.core.an;

import java.util.List;

/** A loaded native ad; the stand-in never delivers one. */
public interface JadNativeAd {
    List<JadMaterialData> getDataList();
}
