/*
 * Supplies PictureSelector's image loading through Glide, with one shared instance handed out by
 * createEngine. Grid and folder thumbnails are centre-cropped, a plain load fills the view as is,
 * and the preview load decodes a bitmap first so it can choose between the normal view and the
 * scrolling long-image view while reporting loading start and end to the callback.
 */
package app.main.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** PictureSelector's image loading done with Glide. */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized GlideEngine createEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: an image over three times taller than wide goes to the scrolling long-image view. */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loading as a bitmap gives the pixel size that the long-image test needs.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                // A null bitmap leaves both views untouched and the loading indicator still shown.
                if (bitmap == null) {
                    return;
                }
                if (callback != null) {
                    callback.onHideLoading();
                }
                // E.g. 300 wide by 1000 tall is long, since 1000 exceeds 900; 300 by 900 is not;
                // with no long-image view nothing counts as long.
                boolean longImage = longImageView != null && bitmap.getHeight() > bitmap.getWidth() * 3;
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    longImageView.setVisibility(View.VISIBLE);
                    longImageView.setImage(ImageSource.bitmap(bitmap));
                } else {
                    // Hiding the long view keeps only one of the two views visible.
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The super call keeps Glide's default failure handling before the loading
                // indicator is hidden.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
