/*
 * Serializable brand entry holding a name and an image string, with getters only.
 */
package app.model;

import java.io.Serializable;

public class Brand implements Serializable {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
