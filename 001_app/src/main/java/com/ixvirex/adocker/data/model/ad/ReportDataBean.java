/*
 * Lombok generates setters only, so values go in through setAppList and there are no getters.
 * AppList describes one record, and its instances are kept in appList as strings rather than as
 * objects.
 */
package com.ixvirex.adocker.data.model.ad;

import java.util.List;

import lombok.Setter;

/**
 * The "data" of a market ad report: each app record as its own JSON string. The keys are the
 * market's own.
 */
@Setter
public class ReportDataBean {

    private List<String> appList;

    /**
     * One app's download or click record; operateTime is in epoch seconds.
     */
    @Setter
    public static class AppList {
        private long appId;
        private long apkId;
        private String recommendId;
        private int source;
        private String channelId;
        private String dataAnalysisId;
        private String interfaceName;
        private String lastInterfaceName;
        private String packageName;
        private int versionCode;
        /**
         * Seconds fit in an int, whereas epoch milliseconds would overflow it.
         */
        private int operateTime;
        private String imei;
        private String imsi;
        private String macAddr;
        private int hostVersionCode;
        private int clickType;
    }
}
