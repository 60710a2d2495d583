// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): every load reports no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
