/*
 * Serializable member car: plate, model, default, active and salesman flags, a start and end time,
 * registration and engine details, and nested qlAlliance and qlMember objects. Only licensePlate,
 * model and isdefault can change through setters. MemberInfo2 in turn holds a Set of MemberCar, so
 * a car and its member can refer to each other.
 */
package app.model;

import java.io.Serializable;

public class MemberCar implements Serializable {
    private int id;
    private String licensePlate;
    private String model;
    /**
     * The getter is named isIsdefault because the field name already begins with "is".
     */
    private boolean isdefault;
    private boolean active;
    private boolean salesman;
    /**
     * Start and end times are strings, so comparing or sorting them means parsing them or relying
     * on a fixed format.
     */
    private String startTime;
    private String endTime;
    private String carCard;
    private String carType;
    private String engineNumber;
    private String issueDate;
    private String regDate;
    private String usualAddress;
    private String vin;
    private String roadTime;
    /**
     * The underscore is kept in both the field and its getter, getYear_produced.
     */
    private String year_produced;
    private String engineCapacity;
    /**
     * Like engineCapacity, mileage is a string and must be parsed before any numeric use.
     */
    private String mileage;
    private Alliance qlAlliance;
    /**
     * MemberInfo2 is Serializable, which Java serialization needs for this field to be written.
     */
    private MemberInfo2 qlMember;

    public int getId() {
        return id;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSalesman() {
        return salesman;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCarCard() {
        return carCard;
    }

    public String getCarType() {
        return carType;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getUsualAddress() {
        return usualAddress;
    }

    public String getVin() {
        return vin;
    }

    public String getRoadTime() {
        return roadTime;
    }

    public String getYear_produced() {
        return year_produced;
    }

    public String getEngineCapacity() {
        return engineCapacity;
    }

    public String getMileage() {
        return mileage;
    }

    public Alliance getQlAlliance() {
        return qlAlliance;
    }

    public MemberInfo2 getQlMember() {
        return qlMember;
    }
}
