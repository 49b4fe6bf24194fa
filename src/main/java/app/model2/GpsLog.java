/*
 * Serializable trip log of three points, start, member and end, each an address plus latitude and
 * longitude doubles. The member and end points have setters, while the start point has getters
 * only.
 */
package app.model2;

import java.io.Serializable;

public class GpsLog implements Serializable {
    private String startAddress;
    private String memberAddress;
    private String endAddress;
    /**
     * Coordinates are primitive doubles that default to 0.0, so an unset point reads as 0.0, 0.0
     * rather than null.
     */
    private double startLat;
    private double startLon;
    private double memberLat;
    private double memberLon;
    private double endLat;
    private double endLon;

    public String getStartAddress() {
        return startAddress;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    /**
     * Setting the address does not touch memberLat or memberLon; callers set all three together to
     * keep the point consistent.
     */
    public void setMemberAddress(String memberAddress) {
        this.memberAddress = memberAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public double getMemberLat() {
        return memberLat;
    }

    public void setMemberLat(double memberLat) {
        this.memberLat = memberLat;
    }

    public double getMemberLon() {
        return memberLon;
    }

    public void setMemberLon(double memberLon) {
        this.memberLon = memberLon;
    }

    public double getEndLat() {
        return endLat;
    }

    /**
     * The end point works the same way: endAddress, endLat and endLon are set separately.
     */
    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }
}
