// Stand-in for the map SDK's "my location" layer style.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon, int accuracyFill, int accuracyStroke) {}
}
