/*
 * Serializable selectable entry whose id and name are read-only; only the select flag, false at
 * first, can be toggled with setSelect.
 */
package app.model;

import java.io.Serializable;

public class SelectItem implements Serializable {
    private long id;
    private String name;
    private boolean select;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
