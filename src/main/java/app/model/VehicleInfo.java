/*
 * Serializable vehicle bean: identity strings such as VIN, plate and engine number, descriptive
 * strings such as model and fuel type, and three Integer fields. Setters assign directly with no
 * validation.
 */
package app.model;

import java.io.Serializable;

public class VehicleInfo implements Serializable {

    private String engineNumber;
    private String fuelType;
    private String insurance;
    /**
     * Declared as Integer, so isbusy, isdelete and qacId can be null when absent. Assigning one of
     * them to an int without a null check throws a NullPointerException.
     */
    private Integer isbusy;
    private Integer isdelete;
    /**
     * The plate number and VIN are stored as given, with no format check.
     */
    private String lpNumber;
    private String model;
    private Integer qacId;
    private String snid;
    private String tel;
    private String type;
    private String vin;

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getInsurance() {
        return insurance;
    }

    public Integer getIsbusy() {
        return isbusy;
    }

    public Integer getIsdelete() {
        return isdelete;
    }

    public String getLpNumber() {
        return lpNumber;
    }

    public String getModel() {
        return model;
    }

    public Integer getQacId() {
        return qacId;
    }

    public String getSnid() {
        return snid;
    }

    public String getTel() {
        return tel;
    }

    public String getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setIsbusy(Integer isbusy) {
        this.isbusy = isbusy;
    }

    public void setIsdelete(Integer isdelete) {
        this.isdelete = isdelete;
    }

    public void setLpNumber(String lpNumber) {
        this.lpNumber = lpNumber;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setQacId(Integer qacId) {
        this.qacId = qacId;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
