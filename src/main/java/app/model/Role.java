/*
 * Serializable role holding one read-only name string.
 */
package app.model;

import java.io.Serializable;

public class Role implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
