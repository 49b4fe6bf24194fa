/*
 * Serializable wrapper around one nested FrontInfo, which holds the vehicle type, model, VIN,
 * engine number, plate number, issue date and register date as strings.
 */
package app.model;

import java.io.Serializable;

public class LicenseFront implements Serializable {
    /**
     * Starts null and has no setter, so callers check it before reading any of its fields.
     */
    private FrontInfo frontInfo;

    public FrontInfo getFrontInfo() {
        return frontInfo;
    }

    /**
     * Static, so it needs no enclosing LicenseFront instance; it is Serializable itself because
     * Java serialization of the outer field requires it.
     */
    public static class FrontInfo implements Serializable {
        private String vehicleType;
        private String model;
        private String vin;
        private String engineNo;
        private String plateNo;
        private String issueDate;
        private String registerDate;

        public String getVehicleType() {
            return vehicleType;
        }

        public String getModel() {
            return model;
        }

        public String getVin() {
            return vin;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getRegisterDate() {
            return registerDate;
        }
    }
}
