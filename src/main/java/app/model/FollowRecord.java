/*
 * Serializable record of an image, creation time, creator, an int followType and a note; it has
 * getters only, so it is filled by deserialization or reflection.
 */
package app.model;

import java.io.Serializable;

public class FollowRecord implements Serializable {
    private String followImg;
    private String createTime;
    private String createBy;
    private int followType;
    private String note;

    public String getFollowImg() {
        return followImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public int getFollowType() {
        return followType;
    }

    public String getNote() {
        return note;
    }
}
