/*
 * Holds one article's title, image source list, float star rating, author and creation time as a
 * serializable value; with no setters or constructor, its fields are filled only through
 * reflection or deserialization.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {
    private String title;
    private List<String> imageSrc;
    private float stars;
    private String createBy;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public List<String> getImageSrc() {
        return imageSrc;
    }

    public float getStars() {
        return stars;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }
}
