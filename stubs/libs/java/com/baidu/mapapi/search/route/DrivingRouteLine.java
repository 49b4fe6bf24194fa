// Stand-in for the route SDK's driving route: a straight leg between its ends, its distance the great-circle metres.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine {
    private final LatLng starting, terminal;

    DrivingRouteLine(LatLng starting, LatLng terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public LatLng getStarting() { return starting; }
    public LatLng getTerminal() { return terminal; }
    public List<LatLng> getPoints() { return Arrays.asList(starting, terminal); }
    public int getDistance() { return (int) Math.round(DistanceUtil.getDistance(starting, terminal)); }
}
