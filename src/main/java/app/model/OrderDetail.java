/*
 * Serializable order with an int id, type and state, an isAM int, start and end times and an
 * appointment date as strings, an order number, contact name and phone, and a description. It also
 * holds nested Alliance, MemberCar, UserInfo, VehicleInfo and GpsLog objects. Every field is
 * read-only.
 */
package app.model;

import app.model2.GpsLog;
import java.io.Serializable;

public class OrderDetail implements Serializable {
    private int id;
    private int type;
    private int state;
    /**
     * An int rather than a boolean; this class gives its values no meaning, so callers compare it
     * as a number.
     */
    private int isAM;
    private String startTime;
    private String endTime;
    private String appointmentDate;
    private String serviceOrderNo;
    private String name;
    private String phone;
    private String description;
    private Alliance qlAlliance;
    private MemberCar qlMemeberCar;
    private UserInfo user;
    private VehicleInfo qlAllianceCar;
    /**
     * Java serialization of an order succeeds only if every nested type is Serializable; GpsLog,
     * MemberCar and UserInfo all are.
     */
    private GpsLog qlGpsLog;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public int getIsAM() {
        return isAM;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public Alliance getQlAlliance() {
        return qlAlliance;
    }

    public MemberCar getQlMemeberCar() {
        return qlMemeberCar;
    }

    public UserInfo getUser() {
        return user;
    }

    public VehicleInfo getQlAllianceCar() {
        return qlAllianceCar;
    }

    public GpsLog getQlGpsLog() {
        return qlGpsLog;
    }
}
