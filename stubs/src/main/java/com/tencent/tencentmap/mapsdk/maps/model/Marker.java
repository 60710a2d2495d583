// Stand-in for the Tencent map SDK's marker: it keeps its position.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private LatLng position;
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
