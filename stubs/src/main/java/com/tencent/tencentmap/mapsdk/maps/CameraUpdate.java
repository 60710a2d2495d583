// Stand-in for the Tencent map SDK's camera update; the stand-in map has no camera to move.
package com.tencent.tencentmap.mapsdk.maps;

public class CameraUpdate {
    CameraUpdate() {
    }
}
