/*
 * Mutable, non-serializable pay channel holding an int img and a name, each with a getter and
 * setter.
 */
package app.model;

public class PayChannel {
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
