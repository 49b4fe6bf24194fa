// Stand-in for the map SDK's marker description.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private InfoWindow infoWindow;
    private float rotate;
    private int zIndex;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions infoWindow(InfoWindow infoWindow) { this.infoWindow = infoWindow; return this; }
    public MarkerOptions rotate(float rotate) { this.rotate = rotate; return this; }
    /**
     * This is ignored here, while the SDK keeps it to draw the marker in perspective.
     */
    public MarkerOptions perspective(boolean perspective) { return this; }
    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }

}
