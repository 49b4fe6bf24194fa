/*
 * Serializable quote holder: a whole-number price total, a fractional man-hour figure and a list
 * of AttributeValue items.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 报价信息
 */

public class QuoteInfo implements Serializable {

    /**
     * Stored as int, so the total carries no fractional part, unlike manHour.
     */
    private int itemPriceTotal;
    private double manHour;
    private List<AttributeValue> vehicleAttributeValuesItemSet;

    public int getItemPriceTotal() {
        return itemPriceTotal;
    }

    public double getManHour() {
        return manHour;
    }

    public List<AttributeValue> getVehicleAttributeValuesItemSet() {
        return vehicleAttributeValuesItemSet;
    }

    public void setItemPriceTotal(int itemPriceTotal) {
        this.itemPriceTotal = itemPriceTotal;
    }

    public void setManHour(double manHour) {
        this.manHour = manHour;
    }

    /**
     * Keeps the caller's list reference as is; null is accepted.
     */
    public void setVehicleAttributeValuesItemSet(List<AttributeValue> vs) {
        this.vehicleAttributeValuesItemSet = vs;
    }
}
