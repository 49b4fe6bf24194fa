/*
 * Serializable condition entry with a long id, plus time and mileage kept as strings.
 */
package app.model;

import java.io.Serializable;

public class VehicleCondition implements Serializable {
    private long id;
    private String time;
    private String mileage;

    public long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getMileage() {
        return mileage;
    }
}
