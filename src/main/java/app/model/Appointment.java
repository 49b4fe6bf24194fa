/*
 * Serializable appointment record read through getters only: status and type codes, contact name
 * and phone, times kept as strings, and links to a member car, a GPS log and feedback options.
 */
package app.model;

import app.model2.GpsLog;
import java.io.Serializable;
import java.util.List;

public class Appointment implements Serializable {
    /**
     * state and type are bare ints; this class defines no codes for them.
     */
    private int id;
    private int state;
    private int type;
    private String name;
    private String phone;
    private String description;
    /**
     * Every time and date field stays a string; nothing here parses or checks its format.
     */
    private String startTime;
    private String endTime;
    private String createTime;
    private String appointmentDate;
    private String serviceOrderNo;
    private MemberCar qlMemeberCar;
    private GpsLog qlGpsLog;
    private List<FeedbackOption> feedbacks;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public MemberCar getQlMemeberCar() {
        return qlMemeberCar;
    }

    public GpsLog getQlGpsLog() {
        return qlGpsLog;
    }

    public List<FeedbackOption> getFeedbacks() {
        return feedbacks;
    }
}
