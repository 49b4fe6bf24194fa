/*
 * Serializable pair of lists, attribute items and QuoteInfo entries, both read-only; each stays
 * null unless deserialization fills it.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class VehicleAttributes implements Serializable {
    private List<AttributeItem> qlVehicleAttributeList;
    private List<QuoteInfo> qlVehicleAttributeValuesList;

    public List<AttributeItem> getQlVehicleAttributeList() {
        return qlVehicleAttributeList;
    }

    public List<QuoteInfo> getQlVehicleAttributeValuesList() {
        return qlVehicleAttributeValuesList;
    }
}
