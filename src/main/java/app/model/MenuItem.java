/*
 * Serializable menu entry holding an image URL, a path, a title and an iFrame flag. All of them
 * are read-only, and the boolean is read through isIFrame.
 */
package app.model;

import java.io.Serializable;

public class MenuItem implements Serializable {
    private String imgurl;
    private String path;
    private String title;
    private boolean iFrame;

    public String getImgurl() {
        return imgurl;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIFrame() {
        return iFrame;
    }
}
