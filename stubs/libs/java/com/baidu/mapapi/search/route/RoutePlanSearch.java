// Stand-in for the route SDK's search: answers a driving search on the main thread with a result computed from its two ends; nothing after destroy().
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) { this.listener = listener; }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<DrivingRouteLine> lines = null;
        if (option.from != null && option.to != null && option.from.location != null && option.to.location != null) {
            lines = new ArrayList<>();
            lines.add(new DrivingRouteLine(option.from.location, option.to.location));
        }
        final DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
