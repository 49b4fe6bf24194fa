// Stand-in for the map SDK's bounding box: the smallest box holding the included points.
package com.baidu.mapapi.model;

import java.util.List;

public class LatLngBounds {
    public final LatLng northeast, southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public static class Builder {
        private double n = -90, s = 90, e = -180, w = 180;
        private boolean any;

        public Builder include(List<LatLng> points) {
            for (LatLng p : points) {
                n = Math.max(n, p.latitude); s = Math.min(s, p.latitude);
                e = Math.max(e, p.longitude); w = Math.min(w, p.longitude);
                any = true;
            }
            return this;
        }

        public LatLngBounds build() {
            if (!any) throw new IllegalStateException("no points included");
            return new LatLngBounds(new LatLng(n, e), new LatLng(s, w));
        }
    }
}
