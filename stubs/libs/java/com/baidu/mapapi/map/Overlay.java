// Stand-in for the map SDK's added overlay: keeps the options it was made from; remove() takes it off its map.
package com.baidu.mapapi.map;

public class Overlay {
    private final BaiduMap map;
    private final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }


    public void remove() { map.getOverlays().remove(this); }
}
