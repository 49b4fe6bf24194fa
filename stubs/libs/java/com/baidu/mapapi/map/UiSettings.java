// Stand-in for the map SDK's gesture settings.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {}
}
