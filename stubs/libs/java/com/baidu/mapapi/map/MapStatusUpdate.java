// Stand-in for the map SDK's camera change: a new centre and/or zoom, or a zoom step.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoom, step;

    MapStatusUpdate(LatLng target, float zoom, float step) {
        this.target = target;
        this.zoom = zoom;
        this.step = step;
    }

    MapStatus apply(MapStatus s) {
        float z = Float.isNaN(zoom) ? s.zoom + step : zoom;
        return new MapStatus(target != null ? target : s.target, Math.max(4, Math.min(21, z)));
    }
}
