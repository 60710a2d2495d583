/*
 * Adds list-item state to AppInfo: whether the entry comes from an ad, a remote image URL, and an
 * added mark. Instances come from a copy, a local AppInfo, or a market ad response entry.
 */
package com.ixvirex.adocker.data.model.app;

import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;

public class AppItemInfo extends AppInfo {

    private boolean adApp;
    private String imageUrl;
    private boolean isAdded;

    public AppItemInfo() {
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean isAdApp() {
        return this.adApp;
    }

    public boolean isAdded() {
        return this.isAdded;
    }

    public void setAdApp(boolean adApp) {
        this.adApp = adApp;
    }

    public void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public AppItemInfo(AppItemInfo appItemInfo) {
        super(appItemInfo);
        this.imageUrl = appItemInfo.imageUrl;
        this.isAdded = appItemInfo.isAdded;
        this.adApp = appItemInfo.adApp;
    }

    /**
     * Forces fastOpen to true whatever the source had. imageUrl and the added mark stay unset.
     */
    public AppItemInfo(AppInfo appInfo) {
        super(appInfo);
        setFastOpen(true);
        this.adApp = false;
    }

    /**
     * Path is null, and fastOpen and dependSystem are both true. The icon arrives as a URL stored
     * in imageUrl, not as a Drawable.
     */
    public AppItemInfo(MarketPackageAdResponse.DataBean dataBean) {
        super(dataBean.getPackageName(), true, true);
        this.adApp = dataBean.isAdApp();
        this.imageUrl = dataBean.getIcon();
        setName(dataBean.getApkName());
        setPackageName(dataBean.getPackageName());
    }
}
