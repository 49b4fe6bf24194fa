// Stand-in for the map SDK's coordinate converter: COMMON (gcj02) to the map's bd09ll by the published offset formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { COMMON }
    private LatLng point;

    public CoordinateConverter from(CoordType type) { return this; }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        if (point == null) return null;
        double xPi = Math.PI * 3000 / 180, x = point.longitude, y = point.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double t = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(t) + 0.006, z * Math.cos(t) + 0.0065);
    }
}
