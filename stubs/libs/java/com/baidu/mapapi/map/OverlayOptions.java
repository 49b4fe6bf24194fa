// Stand-in for the map SDK's base of things that can be added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
