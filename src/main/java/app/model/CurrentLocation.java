/*
 * Mutable, serializable location made of latitude and longitude doubles and an address string,
 * each with a getter and setter.
 */
package app.model;

import java.io.Serializable;

public class CurrentLocation implements Serializable {
    /**
     * Until set, both coordinates read 0.0 and the address reads null.
     */
    private double latitude;
    private double longitude;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
