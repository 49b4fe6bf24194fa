/*
 * Serializable captcha reply holding an image string, a uuid and an int rand, each exposed
 * read-only.
 */
package app.model;

import java.io.Serializable;

public class CaptchaResult implements Serializable {
    private String img;
    private String uuid;
    private int rand;

    public String getImg() {
        return img;
    }

    public String getUuid() {
        return uuid;
    }

    public int getRand() {
        return rand;
    }
}
