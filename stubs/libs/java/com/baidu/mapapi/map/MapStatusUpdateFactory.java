// Stand-in for the map SDK's camera change factory; a bounds update centres on the box and picks the zoom at which its larger span is about 360/2^zoom degrees.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds b) {
        LatLng ne = b.northeast, sw = b.southwest;
        double span = Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
        float zoom = span <= 0 ? 21 : (float) (Math.log(360 / span) / Math.log(2));
        return new MapStatusUpdate(new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2), zoom, 0);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, Float.NaN, -1);
    }
}
