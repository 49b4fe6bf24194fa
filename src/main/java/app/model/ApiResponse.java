/*
 * Holds a message type and a location payload made of a car point and a GPS location; with no
 * setters, its fields are filled only by reflection.
 */
package app.model;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    /**
     * msgType is kept as plain text; nothing here checks its value.
     */
    private String msgType;
    private LocationData data;

    public String getMsgType() {
        return msgType;
    }

    public LocationData getData() {
        return data;
    }

    public static class LocationData implements Serializable {
        private CarPoint carPoint;
        private GpsLocation gpsLocation;

        public CarPoint getCarPoint() {
            return carPoint;
        }

        public GpsLocation getGpsLocation() {
            return gpsLocation;
        }
    }

    public static class GpsLocation implements Serializable {
        private String lpNumber;

        public String getLpNumber() {
            return lpNumber;
        }
    }
}
