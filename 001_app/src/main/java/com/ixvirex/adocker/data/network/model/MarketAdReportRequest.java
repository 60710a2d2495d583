/*
 * Builds the request body for reporting one market ad event. getAdReportRequest splits the entry's
 * semicolon-separated download callback into ids and adds the package, version, device identifiers
 * and the current time. It serializes that single entry with Gson into a string list, then
 * serializes the whole ReportDataBean again into the data field. Tinfo takes a snapshot of the
 * manufacturer, model, OS release, screen size and identifiers when it is created. A static field
 * carries the interface name of one call into the next, so the order of calls decides what each
 * report sends as its last interface name.
 */
package com.ixvirex.adocker.data.network.model;

import android.os.Build;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.ad.ReportDataBean;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.util.device.DeviceUtils;
import app.util.screen.ScreenUtils;
import app.util.log.Logger;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MarketAdReportRequest {
    @SerializedName("apiPath")
    private String apiPath;

    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("tinfo")
    private Tinfo tinfo;

    /**
     * Holds the interface name parsed by the previous call and is shared by every call in the
     * process. It starts empty, so the first report sends an empty last interface name.
     */
    private static String mLastInterfaceName = "";

    /**
     * Always returns a request, even when parsing fails. An exception is caught and logged, for
     * example from a null callback, a null apiPath, fewer than eight parts or a non-numeric id.
     * All three setters run at the end of the try, so a failure before them leaves apiPath, data
     * and tinfo null.
     */
    public static MarketAdReportRequest getAdReportRequest(MarketPackageInfoResponse.DataBean dataBean, String apiPath) {
        MarketAdReportRequest adReportRequest = new MarketAdReportRequest();

        // Created before the try, so Tinfo reads its device values even when the callback turns
        // out to be unusable.
        MarketAdReportRequest.Tinfo tInfo = new MarketAdReportRequest.Tinfo();
        ReportDataBean reportDataBean = new ReportDataBean();
        ReportDataBean.AppList appList = new ReportDataBean.AppList();
        try {
            // Index 0 is never read, and indexes 1 to 7 are, so the callback needs at least eight
            // parts. For example, "x;12;34;r;2;c;d;i" gives appId 12, apkId 34, source 2 and
            // interfaceName "i". String.split drops trailing empty parts, so a callback ending in
            // empty fields has too few parts and throws.
            String[] containDlCallback = dataBean.getDlCallback().split(";");
            appList.setAppId(Long.parseLong(containDlCallback[1]));
            appList.setApkId(Long.parseLong(containDlCallback[2]));
            appList.setRecommendId(containDlCallback[3]);
            appList.setSource(Integer.parseInt(containDlCallback[4]));
            appList.setChannelId(containDlCallback[5]);
            appList.setDataAnalysisId(containDlCallback[6]);
            appList.setInterfaceName(containDlCallback[7]);
            appList.setPackageName(dataBean.getPName());
            appList.setVersionCode(dataBean.getVerCode());
            // Seconds since the epoch, narrowed to int.
            appList.setOperateTime((int) (System.currentTimeMillis() / 1000));
            appList.setImei(DeviceUtils.getImei());
            appList.setImsi(DeviceUtils.getImsi(ADockerApp.getApp()));
            appList.setMacAddr(DeviceConfig.getMac(ADockerApp.getApp()));
            appList.setHostVersionCode(193);
            int clickType = 0;
            // Only the exact path "reportClick" gets click type 900; every other path sends 0.
            if (apiPath.equals("reportClick")) {
                clickType = 900;
            }
            appList.setClickType(clickType);
            // Sends the previous name and then stores the current one. Index 7 was already read at
            // the setInterfaceName call, so a call that fails on the index check leaves the stored
            // name unchanged.
            appList.setLastInterfaceName(mLastInterfaceName);
            mLastInterfaceName = containDlCallback[7];
            //转换成json字符串
            Gson gson = new Gson();
            // The entry is stored as JSON text inside the list, so the final data string holds
            // each app entry as an encoded string nested inside the outer JSON.
            List<String> appLists = new ArrayList<>();
            appLists.add(gson.toJson(appList));
            reportDataBean.setAppList(appLists);
            adReportRequest.setTinfo(tInfo);
            adReportRequest.setApiPath(apiPath);
            adReportRequest.setData(gson.toJson(reportDataBean));
        } catch (Exception e) {
            Logger.error("ADocker", "dlCallback character value is empty");
        }
        return adReportRequest;
    }

    public String getApiPath() {
        return apiPath;
    }

    public String getData() {
        return data;
    }

    public Tinfo getTinfo() {
        return tinfo;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTinfo(Tinfo tinfo) {
        this.tinfo = tinfo;
    }

    /**
     * Every field is filled by its initializer when an instance is created, from Build constants,
     * the display metrics of ScreenUtils resources and DeviceUtils. ip always starts as an empty
     * string. The setters can replace any of these values afterwards.
     */
    public static class Tinfo {
        private String hman = Build.MANUFACTURER;
        private String htype = Build.MODEL;
        private String osVer = Build.VERSION.RELEASE;
        /**
         * Width and height are read separately from the current display metrics, so they reflect
         * the screen orientation at the moment the object is created.
         */
        private int sWidth = ScreenUtils.getResources().getDisplayMetrics().widthPixels;
        private int sHeight = ScreenUtils.getResources().getDisplayMetrics().heightPixels;
        private String imsi = DeviceUtils.getImsi(ADockerApp.getApp());
        private String imei = DeviceUtils.getImei();
        private String ip = "";
        private String mac = DeviceUtils.getMacAddress();
        private String androidId = DeviceUtils.getAndroidId();

        public String getAndroidId() {
            return androidId;
        }

        public String getHman() {
            return hman;
        }

        public String getHtype() {
            return htype;
        }

        public String getImei() {
            return imei;
        }

        public String getImsi() {
            return imsi;
        }

        public String getIp() {
            return ip;
        }

        public String getMac() {
            return mac;
        }

        public String getOsVer() {
            return osVer;
        }

        public int getsHeight() {
            return sHeight;
        }

        public int getsWidth() {
            return sWidth;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setHman(String hman) {
            this.hman = hman;
        }

        public void setHtype(String htype) {
            this.htype = htype;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setOsVer(String osVer) {
            this.osVer = osVer;
        }

        public void setsHeight(int sHeight) {
            this.sHeight = sHeight;
        }

        public void setsWidth(int sWidth) {
            this.sWidth = sWidth;
        }
    }

}
