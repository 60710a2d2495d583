// Stand-in for the Tencent map SDK's marker: it keeps its position.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
