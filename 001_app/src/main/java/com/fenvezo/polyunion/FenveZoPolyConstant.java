package com.fenvezo.polyunion;

/**
 * Constants shared by the aggregator's public settings.
 */
public class FenveZoPolyConstant {
    // same value as AdConfig.NETWORK_TYPE_WIFI
    public static final int NETWORK_TYPE_WIFI = 1;
}
