/*
 * Bundles an image encoded as base64 text with a flag and a user id for sending. The two-argument
 * constructor leaves userid at 0 until setUserid is called. Base64 text is about four thirds of
 * the raw size, so a 3000-byte image becomes 4000 characters.
 */
package app.model2;

import java.io.Serializable;

public class ImageUpload implements Serializable {
    private String base64Img;
    private long userid;
    private boolean flag;

    public ImageUpload(String base64Img, boolean flag) {
        this.base64Img = base64Img;
        this.flag = flag;
    }

    public String getBase64Img() {
        return base64Img;
    }

    public long getUserid() {
        return userid;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public ImageUpload(String base64Img, boolean flag, long userid) {
        this.base64Img = base64Img;
        this.flag = flag;
        this.userid = userid;
    }


}
