// Stand-in for the route SDK's walking route result (never produced: only driving search is used).
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}
