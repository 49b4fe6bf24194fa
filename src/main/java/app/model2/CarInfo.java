/*
 * Holds one vehicle's registration details as a serializable bean, with a linked Brand, owning
 * MemberInfo2 and Alliance. Dates such as issueDate and regDate stay as raw strings and are never
 * parsed, so any format the caller supplies is kept. Setters store arguments unchanged and getters
 * return the same references, with no validation or copying.
 */
package app.model2;

import app.model.Alliance;
import app.model.Brand;
import app.model.MemberInfo2;

import java.io.Serializable;

public class CarInfo implements Serializable{
    private Brand brand;
    private String engineNumber;
    /**
     * The getter is isIsdefault, following the bean rule for boolean fields; field-based JSON
     * mappers such as Gson use the field name isdefault instead.
     */
    private boolean isdefault;
    /**
     * Kept as text; nothing here checks that it is a date.
     */
    private String issueDate;
    private String fuelType;
    private String licensePlate;
    private String model;
    private String vin;
    private String carType;
    private String regDate;
    private String usualAddress;
    /**
     * An int, so it is 0 until set and cannot tell "unset" from an id of 0.
     */
    private int id;
    /**
     * Typed MemberInfo2, not the MemberInfo class in this package that in turn holds a CarInfo.
     */
    private MemberInfo2 qlMember;
    private Alliance qlAlliance;


    /**
     * Returns the stored reference; changes through it affect this object too.
     */
    public Brand getBrand() {
        return brand;
    }

    public String getCarType() {
        return carType;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getFuelType() {
        return fuelType;
    }

    public int getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getModel() {
        return model;
    }

    public Alliance getQlAlliance() {
        return qlAlliance;
    }

    public MemberInfo2 getQlMember() {
        return qlMember;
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

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setQlAlliance(Alliance qlAlliance) {
        this.qlAlliance = qlAlliance;
    }

    public void setQlMember(MemberInfo2 qlMember) {
        this.qlMember = qlMember;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setUsualAddress(String usualAddress) {
        this.usualAddress = usualAddress;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
