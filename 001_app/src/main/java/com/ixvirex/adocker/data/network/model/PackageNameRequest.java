/*
 * Request body pairing a package name with a device snapshot serialized under the key tInfo. Info
 * fills the manufacturer, model, OS release and screen size in field initializers. Its constructor
 * then fills the IMSI, IMEI, IP address, MAC and Android id from DeviceUtils, so every value is
 * fixed when the request is built. The setters can overwrite any field later, and toString prints
 * all of them.
 */
package com.ixvirex.adocker.data.network.model;

import android.content.Context;
import android.os.Build;

import app.util.device.DeviceUtils;
import app.util.screen.ScreenUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.InetAddress;

public class PackageNameRequest {
    @SerializedName("packageName")
    private String packageName;

    @Expose
    @SerializedName("tInfo")
    private Info deviceInfo;

    public PackageNameRequest(Context context, String packageName) {
        this.deviceInfo = new Info(context);
        this.packageName = packageName;
    }

    /**
     * Field initializers run before the constructor body, so the Build values and screen size are
     * set before the identifiers are looked up.
     */
    public static class Info {

        private String hman = Build.MANUFACTURER;
        private String htype = Build.MODEL;
        private String osVer = Build.VERSION.RELEASE;
        /**
         * Pixel sizes come from the display metrics of ScreenUtils resources, not from the context
         * passed to the constructor.
         */
        private int sWidth = ScreenUtils.getResources().getDisplayMetrics().widthPixels;
        private int sHeight = ScreenUtils.getResources().getDisplayMetrics().heightPixels;

        private String imsi;
        private String imei;
        private String ip;
        private String mac;
        private String androidId;

        public Info(Context context) {
            // Only the IMSI lookup uses the passed context; the other identifiers come from
            // DeviceUtils without it.
            imsi = DeviceUtils.getImsi(context);
            imei = DeviceUtils.getImei();
            // A null address gives an empty string instead of a null ip.
            InetAddress ipAddress = DeviceUtils.getIpAddress();
            ip = ipAddress == null ? "" : ipAddress.getHostAddress();
            mac = DeviceUtils.getMacAddress();
            androidId = DeviceUtils.getAndroidId();
        }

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

        /**
         * Produces a readable dump of every field, identifiers included. String values are wrapped
         * in single quotes, and null values print as null.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "hman='" + hman + '\'' +
                    ", htype='" + htype + '\'' +
                    ", osVer='" + osVer + '\'' +
                    ", sWidth=" + sWidth +
                    ", sHeight=" + sHeight +
                    ", imsi='" + imsi + '\'' +
                    ", imei='" + imei + '\'' +
                    ", ip='" + ip + '\'' +
                    ", mac='" + mac + '\'' +
                    ", androidId='" + androidId + '\'' +
                    '}';
        }
    }

}
