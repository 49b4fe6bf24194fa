// Stand-in for the location SDK's client options: keeps the scan span and whether an address is wanted.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }
    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean open) {}
    public void setCoorType(String type) {}
    public void setScanSpan(int ms) { scanSpan = ms; }
    public void setNeedDeviceDirect(boolean need) {}
    public void setLocationMode(LocationMode mode) {}
    public void setIsNeedAddress(boolean need) { needAddress = need; }
    public void setNeedNewVersionRgc(boolean need) {}
}
