/*
 * Holds one date's remaining morning and afternoon car counts and its timestamp.
 * OrderedTimerAdapter treats a count above zero as bookable and formats the timestamp for display.
 */
package app.model;

import java.io.Serializable;

public class CarSlot implements Serializable {
    private int amCarNum;
    private int pmCarNum;
    private long timestamp;

    public int getAmCarNum() {
        return amCarNum;
    }

    public int getPmCarNum() {
        return pmCarNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAmCarNum(int amCarNum) {
        this.amCarNum = amCarNum;
    }

    public void setPmCarNum(int pmCarNum) {
        this.pmCarNum = pmCarNum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
