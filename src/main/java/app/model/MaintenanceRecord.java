/*
 * Serializable record for a maintenance entry. It holds mileage, time, service name and state name
 * as plain strings, with no parsing or unit handling. It also holds references to an OrderDetail
 * and a VehicleAttributes object.
 */
package app.model;

import java.io.Serializable;

public class MaintenanceRecord implements Serializable{

    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    private String mileage;
    private OrderDetail qlService;
    private VehicleAttributes qlVehicleAttrValuesVo;
    private String serviceName;
    private String stateName;
    private String time;

    public String getMileage() {
        return mileage;
    }

    public OrderDetail getQlService() {
        return qlService;
    }

    public VehicleAttributes getQlVehicleAttrValuesVo() {
        return qlVehicleAttrValuesVo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTime() {
        return time;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Stores the given reference, so later changes to that OrderDetail object show through this
     * record.
     */
    public void setQlService(OrderDetail qlService) {
        this.qlService = qlService;
    }

    public void setQlVehicleAttrValuesVo(VehicleAttributes qlVehicleAttrValuesVo) {
        this.qlVehicleAttrValuesVo = qlVehicleAttrValuesVo;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
