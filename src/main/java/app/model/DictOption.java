/*
 * Serializable option entry with an int img, title, label, value, second value, small and big
 * image strings and an enable flag. Only img, title and label have setters; the other five fields
 * are read-only here.
 */
package app.model;

import java.io.Serializable;

public class DictOption implements Serializable {
    /**
     * An int, unlike dictSmallImg and dictBigImg, which are strings, so the two kinds of image
     * live in separate fields.
     */
    private int img;
    private String title;
    private String label;
    private String value;
    private String secondValue;
    private String dictSmallImg;
    private String dictBigImg;
    private boolean enable;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getDictSmallImg() {
        return dictSmallImg;
    }

    public String getDictBigImg() {
        return dictBigImg;
    }

    public boolean isEnable() {
        return enable;
    }
}
