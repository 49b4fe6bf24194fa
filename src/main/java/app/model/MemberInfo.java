/*
 * Mutable, non-serializable pair of a text string and an int index, each with a getter and setter.
 */
package app.model;

public class MemberInfo {
    private String text;
    private int index;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
