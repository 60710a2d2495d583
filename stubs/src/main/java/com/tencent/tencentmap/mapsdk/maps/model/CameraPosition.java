// Stand-in for the Tencent map SDK's camera position; the stand-in map has no camera, so it keeps nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
