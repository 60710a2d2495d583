/*
 * Maps the numeric channel of a config source to a platform and tells whether that platform's SDK
 * is on the classpath. fromCode scans values() in order and falls back to UNKNOWN.
 * isAdSourceInstalled probes one class name per platform.
 */
package com.fenvezo.polyunion.bean;

/**
 * The ad platforms a slot config can name. The code is the "channel" value of a source in the
 * slot config; a code this SDK does not know maps to UNKNOWN, which no loader handles.
 */
public enum AdSource {
    UNKNOWN(0, null),
    TOUTIAO(1, "com.bytedance.sdk.openadsdk.TTAdSdk"),
    GDT(2, "com.qq.e.ads.nativ.NativeUnifiedAD"),
    KUAISHOU(3, "com.kwad.sdk.api.KsAdSDK"),
    FENVEZO(4, "com.fenvezo.union.NativeVideoAd"),
    BAIDU(5, "com.baidu.mobad.feeds.BaiduNativeManager"),
    HUAWEI(6, "com.huawei.hms.ads.nativead.NativeAdLoader"),
    SOUGOU(7, "com.sogou.feedads.api.AdClient"),
    JD(8, "com.jd.ad.sdk.JadAdNative");

    private final int code;
    // a class of the platform's SDK; the platform can be used only when it is packaged
    private final String sdkClass;

    AdSource(int code, String sdkClass) {
        this.code = code;
        this.sdkClass = sdkClass;
    }

    public int getCode() {
        return code;
    }

    public boolean isAdSourceInstalled() {
        // UNKNOWN has no class to probe, so it always reports not installed.
        if (sdkClass == null) {
            return false;
        }
        try {
            // initialize is false, so the probe only resolves the class and does not run its
            // static initializers. The class loader is the one that loaded this enum.
            Class.forName(sdkClass, false, AdSource.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static AdSource fromCode(int code) {
        // Codes are unique, so the first match is the only one; for example 9 or -1 return
        // UNKNOWN.
        for (AdSource source : values()) {
            if (source.code == code) {
                return source;
            }
        }
        return UNKNOWN;
    }
}
