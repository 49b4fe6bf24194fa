// Stand-in for the lw banner's image loader: puts one banner image into its view.
package com.lw.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
