// Stand-in for the Tencent map SDK's marker icon handle; the stand-in map draws no icons.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
