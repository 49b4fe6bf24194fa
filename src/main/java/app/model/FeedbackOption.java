/*
 * Serializable feedback entry pairing an int fstarts with a text ftext, both read-only.
 */
package app.model;

import java.io.Serializable;

public class FeedbackOption implements Serializable {
    private int fstarts;
    private String ftext;

    public int getFstarts() {
        return fstarts;
    }

    public String getFtext() {
        return ftext;
    }
}
