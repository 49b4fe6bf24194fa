// Stand-in for the map SDK's line description (used by the route overlay helper).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }

}
