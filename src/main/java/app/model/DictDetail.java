/*
 * Serializable label and value pair, both read-only, with no setters in the class.
 */
package app.model;

import java.io.Serializable;

public class DictDetail implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
