// Stand-in for the map SDK's marker image: only names its asset.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final String asset;

    BitmapDescriptor(String asset) { this.asset = asset; }

    public String getAsset() { return asset; }
}
