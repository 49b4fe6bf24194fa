/*
 * Serializable record of one attribute value with its code, channel, extra info, time, price,
 * count and total price, all read-only strings.
 */
package app.model;

import java.io.Serializable;

public class AttributeValue implements Serializable {
    private String value;
    private String code;
    private String channel;
    private String otherInfo;
    private String time;
    /**
     * Price, count and total are strings, so any arithmetic needs parsing first, and nothing here
     * checks that totalPrice equals price times count.
     */
    private String price;
    private String count;
    private String totalPrice;

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getChannel() {
        return channel;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
