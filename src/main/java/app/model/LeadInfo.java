/*
 * Serializable bean for a lead record: address, car number, creator and follower names,
 * description, contact name and phone, plus an int status and a long timer. Setters store values
 * as given, with no validation.
 */
package app.model;

import java.io.Serializable;


public class LeadInfo implements Serializable {

    private String address;
    private String carNo;
    private String createName;
    private String desc;
    private String followName;
    private String name;
    private String phone;
    /**
     * No status values are defined here; an unset status reads as 0.
     */
    private int status;
    /**
     * Stored as a raw long with no conversion; it is 0 until set.
     */
    private long timer;

    public String getAddress() {
        return address;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCreateName() {
        return createName;
    }

    public String getDesc() {
        return desc;
    }

    public String getFollowName() {
        return followName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public long getTimer() {
        return timer;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
