// Stand-in for the map SDK's map controller: draws nothing; keeps its overlays, camera state, "my location" data and click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(null, 12);
    private MyLocationData locationData;
    private OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
        void onMapPoiClick(MapPoi poi);
    }

    /**
     * These three ignore their arguments, while the SDK changes the map type and the my-location
     * layer.
     */
    public void setMapType(int type) {}
    public void setMyLocationEnabled(boolean enabled) {}
    public void setMyLocationConfiguration(MyLocationConfiguration config) {}
    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMapClickListener(OnMapClickListener listener) { clickListener = listener; }

    void click() {
        if (clickListener != null) clickListener.onMapClick(status.target);
    }

    public void setMyLocationData(MyLocationData data) { locationData = data; }

    public void setMapStatus(MapStatusUpdate update) { status = update.apply(status); }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = new Overlay(this, options);
        overlays.add(o);
        return o;
    }

    public List<Overlay> getOverlays() { return overlays; }

    public void clear() { overlays.clear(); }
}
