// Stand-in for the route SDK's driving result: one line between the request's ends, or no lines when an end is missing.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteResult {
    private final List<DrivingRouteLine> lines;

    DrivingRouteResult(List<DrivingRouteLine> lines) { this.lines = lines; }

    public List<DrivingRouteLine> getRouteLines() { return lines; }
}
