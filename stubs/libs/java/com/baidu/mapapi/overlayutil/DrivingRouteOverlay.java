// Stand-in for the map SDK demo's route overlay helper: adds the route's line and its start and end markers to the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay {
    private final BaiduMap map;
    private String startAsset = "Icon_start.png", terminalAsset = "Icon_end.png";
    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap map) { this.map = map; }

    public void setStartMarker(String asset) { startAsset = asset; }
    public void setTerminalMarker(String asset) { terminalAsset = asset; }
    public void setData(DrivingRouteLine line) { this.line = line; }

    public void addToMap() {
        if (map == null || line == null) return;
        map.addOverlay(new PolylineOptions().points(line.getPoints()));
        map.addOverlay(new MarkerOptions().position(line.getStarting()).icon(BitmapDescriptorFactory.fromAssetWithDpi(startAsset)));
        map.addOverlay(new MarkerOptions().position(line.getTerminal()).icon(BitmapDescriptorFactory.fromAssetWithDpi(terminalAsset)));
    }
}
