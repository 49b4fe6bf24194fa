/*
 * Serializable car position: latitude and longitude as doubles plus a float direction, all
 * read-only with no setters.
 */
package app.model;

import java.io.Serializable;

public class CarPoint implements Serializable {
    private double latitude;
    private double longitude;
    private float direction;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }
}
