// Stand-in for the map SDK's layout params of a view pinned on the map; laid out as in a FrameLayout.
package com.baidu.mapapi.map;

import android.widget.FrameLayout;
import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends FrameLayout.LayoutParams {
    public enum ELayoutMode { mapMode }
    public final LatLng position;
    public final int yOffset;

    MapViewLayoutParams(int width, int height, LatLng position, int yOffset) {
        super(width, height);
        this.position = position;
        this.yOffset = yOffset;
    }

    public static class Builder {
        private int width = WRAP_CONTENT, height = WRAP_CONTENT, yOffset;
        private LatLng position;

        /**
         * The mode is ignored here, and position never moves the view on the map as it does in the
         * SDK.
         */
        public Builder layoutMode(ELayoutMode mode) { return this; }
        public Builder position(LatLng position) { this.position = position; return this; }
        public Builder width(int width) { this.width = width; return this; }
        public Builder height(int height) { this.height = height; return this; }
        public Builder yOffset(int yOffset) { this.yOffset = yOffset; return this; }
        public MapViewLayoutParams build() { return new MapViewLayoutParams(width, height, position, yOffset); }
    }
}
