/*
 * Serializable pair of an attribute type and a name, both read through getters only.
 */
package app.model;

import java.io.Serializable;

public class AttributeItem implements Serializable {
    private String attributeType;
    private String name;

    public String getAttributeType() {
        return attributeType;
    }

    public String getName() {
        return name;
    }
}
