/*
 * Serializable holder of a single day_ string, read through getDay_ only.
 */
package app.model;

import java.io.Serializable;

public class DayCount implements Serializable {
    private String day_;

    public String getDay_() {
        return day_;
    }
}
