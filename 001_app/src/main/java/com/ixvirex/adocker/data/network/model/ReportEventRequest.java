/*
 * Event report body. Each constructor records a page name and a type into a nested DataBean,
 * optionally with an int result or a Separation, and stamps eventStartTime with the current clock.
 * DataBean also holds the Android id, channel, event time, phone number, spend time and version.
 * The constructors do not set those, so callers fill them through setters before sending.
 */
package com.ixvirex.adocker.data.network.model;

import com.ixvirex.adocker.data.network.model.common.Separation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportEventRequest {
    /**
     * Start time in milliseconds, set by the constructor. The Expose flags exclude it only for a
     * Gson built to honour Expose annotations; a default Gson ignores them and still serializes
     * it.
     */
    @Expose(deserialize = false, serialize = false)
    private long eventStartTime;
    private DataBean data;

    /**
     * Instance fields start null, so this check always passes and every request gets a fresh
     * DataBean.
     */
    public ReportEventRequest(String pageName, int type) {
        if (data == null) {
            data = new DataBean();
        }
        data.setPageName(pageName);
        data.setType(type);
        setEventStartTime(System.currentTimeMillis());
    }

    public DataBean getData() {
        return data;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    /**
     * Chains to the two-argument constructor first, so data exists before the result is stored in
     * it.
     */
    public ReportEventRequest(String pageName, int type, int result) {
        this(pageName, type);
        data.setResult(result);
    }

    /**
     * Uses the same chaining and stores the Separation, which is serialized under resultExt.
     */
    public ReportEventRequest(String pageName, int type, Separation result) {
        this(pageName, type);
        data.setSeparation(result);
    }

    /**
     * Every field that callers leave unset keeps its default. A default Gson omits null objects
     * such as separation and writes unset numbers such as result, eventTime and spendTime as 0.
     */
    public static class DataBean {

        @SerializedName("android_id")
        private String androidId;
        private String channel;

        /**
         * The constructors leave eventTime and spendTime at 0; only their setters change them, and
         * nothing here fixes their units.
         */
        @SerializedName("event_time")
        private long eventTime;

        @SerializedName("page_name")
        private String pageName;

        @SerializedName("phone_num")
        private String phoneNum;

        private int result;

        @SerializedName("resultExt")
        private Separation separation;

        @SerializedName("spend_time")
        private long spendTime;

        private int type;

        @SerializedName("version")
        private int versionCode;

        public String getAndroidId(){
            return  androidId;
        }

        public String getChannel() {
            return channel;
        }

        public long getEventTime() {
            return eventTime;
        }

        public String getPageName() {
            return pageName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public int getResult() {
            return result;
        }

        public Separation getSeparation() {
            return separation;
        }

        public long getSpendTime() {
            return spendTime;
        }

        public int getType() {
            return type;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEventTime(long eventTime) {
            this.eventTime = eventTime;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setSeparation(Separation separation) {
            this.separation = separation;
        }

        public void setSpendTime(long spendTime) {
            this.spendTime = spendTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
