package app.model;

import android.graphics.Paint;
import android.graphics.Path;

/** One stroke of the signature pad: its path and the paint it was drawn with. */
public class PaintedPath {
    public Path path;
    public Paint paint;
}
