package app.model;

import java.io.Serializable;

/**
 * Pairs a dictionary detail entry with a vehicle condition entry, each of which may be null.
 */
public class VehicleConditionInfo implements Serializable {
    private DictDetail dictDetailDto;
    private FenviRia qlVehicleConditionDto;

    public DictDetail getDictDetailDto() {
        return dictDetailDto;
    }

    public FenviRia getQlVehicleConditionDto() {
        return qlVehicleConditionDto;
    }

    public void setDictDetailDto(DictDetail dictDetailDto) {
        this.dictDetailDto = dictDetailDto;
    }

    public void setQlVehicleConditionDto(FenviRia qlVehicleConditionDto) {
        this.qlVehicleConditionDto = qlVehicleConditionDto;
    }
}
