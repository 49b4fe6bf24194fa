/*
 * Serializable pair linking a DictDetail with a VehicleCondition, with plain getters and setters.
 */
package app.model;

import java.io.Serializable;

public class VehicleConditionInfo implements Serializable {
    private DictDetail dictDetailDto;
    private VehicleCondition qlVehicleConditionDto;

    public DictDetail getDictDetailDto() {
        return dictDetailDto;
    }

    public VehicleCondition getQlVehicleConditionDto() {
        return qlVehicleConditionDto;
    }

    public void setDictDetailDto(DictDetail dictDetailDto) {
        this.dictDetailDto = dictDetailDto;
    }

    public void setQlVehicleConditionDto(VehicleCondition qlVehicleConditionDto) {
        this.qlVehicleConditionDto = qlVehicleConditionDto;
    }
}
