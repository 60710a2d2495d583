// Stand-in for the Tencent location SDK's request options.
package com.tencent.map.geolocation;

/** The stand-in answers every request the same way, so the options are not kept. */
public class TencentLocationRequest {
    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        return this;
    }
}
