/*
 * Serializable settlement record: an int payState, out-trade and trade numbers, creation, pay and
 * settle times, qmcPrice and qmcFee, and the member car it concerns.
 */
package app.model;

import java.io.Serializable;

public class OrderSettlement implements Serializable {
    private int payState;
    private String outTradeNo;
    private String tradeNo;
    private String createTime;
    private String payTime;
    private String settleTime;
    /**
     * Price and fee are strings, so sums or comparisons need parsing, and a non-numeric value
     * fails only at that point.
     */
    private String qmcPrice;
    private String qmcFee;
    private MemberCar qlMemeberCar;

    public int getPayState() {
        return payState;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public String getQmcPrice() {
        return qmcPrice;
    }

    public String getQmcFee() {
        return qmcFee;
    }

    public MemberCar getQlMemeberCar() {
        return qlMemeberCar;
    }
}
