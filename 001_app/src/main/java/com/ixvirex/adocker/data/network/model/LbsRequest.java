/*
 * A write-only body of two doubles sent as lat and lon. The constructor takes them in that order.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the cell towers around a point.
 */
public class LbsRequest {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    public LbsRequest(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
