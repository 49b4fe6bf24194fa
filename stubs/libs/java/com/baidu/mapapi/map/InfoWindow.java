// Stand-in for the map SDK's info window: keeps its view, anchor and offset; nothing is drawn.
package com.baidu.mapapi.map;

import android.view.View;
import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View view;

    public InfoWindow(View view, LatLng position, int yOffset) { this.view = view; }

}
