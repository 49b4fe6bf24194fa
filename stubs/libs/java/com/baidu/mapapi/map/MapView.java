// Stand-in for the map SDK's map view: a FrameLayout that draws no map; a click reports the map centre to the map's click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        map.click();
        return true;
    }

    public BaiduMap getMap() { return map; }
    public void showScaleControl(boolean show) {}
    public void showZoomControls(boolean show) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
}
