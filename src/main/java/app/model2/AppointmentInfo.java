/*
 * Carries one appointment as a serializable bean: date as a raw string, an int AM marker, contact
 * name, phone and sex, a description, an int type, and linked Alliance, GpsLog and MemberCar
 * objects. No value is checked or converted; each setter stores its argument as given and each
 * getter returns the stored reference, so nested objects are shared, not copied. Serializing an
 * instance also serializes every non-null nested object, and fails with NotSerializableException
 * if any of them is not serializable.
 */
package app.model2;

import app.model.Alliance;
import app.model.MemberCar;

import java.io.Serializable;

public class AppointmentInfo implements Serializable {

    private String appointmentDate;
    private String description;
    /**
     * Stored as an int, not a boolean, and 0 until set; the code here gives no meaning to its
     * values.
     */
    private int isAM;
    private String name;
    private String phone;
    private Alliance qlAlliance;
    private GpsLog qlGpsLog;
    private MemberCar qlMemeberCar;
    private String sex;
    /**
     * 0 until set; no range is enforced.
     */
    private int type;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getDescription() {
        return description;
    }

    public int getIsAM() {
        return isAM;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Alliance getQlAlliance() {
        return qlAlliance;
    }

    public GpsLog getQlGpsLog() {
        return qlGpsLog;
    }

    public MemberCar getQlMemeberCar() {
        return qlMemeberCar;
    }

    public String getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsAM(int isAM) {
        this.isAM = isAM;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQlAlliance(Alliance qlAlliance) {
        this.qlAlliance = qlAlliance;
    }

    public void setQlGpsLog(GpsLog qlGpsLog) {
        this.qlGpsLog = qlGpsLog;
    }

    public void setQlMemeberCar(MemberCar qlMemeberCar) {
        this.qlMemeberCar = qlMemeberCar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }
}
