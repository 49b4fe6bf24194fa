// Stand-in for bm PhotoView: an image view whose pinch-zoom is switched on but not drawn here.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean zoomEnabled;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        zoomEnabled = true;
    }
}
