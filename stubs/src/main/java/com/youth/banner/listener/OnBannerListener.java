// Replaces youth Banner 1.4's com.youth.banner.listener.OnBannerListener (library not served on Maven Central).
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
