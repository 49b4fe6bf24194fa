/*
 * Holds a snapshot of an image view's geometry: the image, crop, scroll and overlay bounds, a
 * pivot point, a scale and a scale type. The constructor copies each rect and the point with set()
 * into new objects it owns, so later changes to the caller's objects do not alter the snapshot.
 */
package ui.gesture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageState {

    public RectF imageBounds;
    public RectF cropBounds;
    public RectF scrollBounds;
    public RectF overlayBounds;
    public PointF pivot;
    public ImageView.ScaleType scaleType;
    public float scale;



    public ImageState(RectF imageBounds, RectF cropBounds, RectF scrollBounds, RectF overlayBounds, PointF pivot, float scale, float zoom, ImageView.ScaleType scaleType) {

        this.imageBounds = new RectF();
        this.cropBounds = new RectF();
        this.scrollBounds = new RectF();
        this.overlayBounds = new RectF();
        this.pivot = new PointF();

        this.imageBounds.set(imageBounds);
        this.cropBounds.set(cropBounds);
        this.scrollBounds.set(scrollBounds);
        this.scaleType = scaleType;
        this.scale = scale;
        this.overlayBounds.set(overlayBounds);
        this.pivot.set(pivot);

    }

}
