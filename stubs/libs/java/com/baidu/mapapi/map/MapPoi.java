// Stand-in for the map SDK's clicked point of interest.
package com.baidu.mapapi.map;

public class MapPoi {
}
