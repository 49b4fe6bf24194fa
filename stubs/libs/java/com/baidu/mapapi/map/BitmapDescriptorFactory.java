// Stand-in for the map SDK's marker image factory.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAssetWithDpi(String asset) { return new BitmapDescriptor(asset); }
}
