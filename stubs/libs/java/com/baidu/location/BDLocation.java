// Stand-in for the location SDK's fix, read from settings carclub.lat, carclub.lng (bd09ll), carclub.city, carclub.district, carclub.addr (default: central Beijing, addr = city + district).
package com.baidu.location;

public class BDLocation {
    private static final String LAT = "39.915", LNG = "116.404", CITY = "北京市", DISTRICT = "东城区";
    private final double latitude = Double.parseDouble(System.getProperty("carclub.lat", LAT));
    private final double longitude = Double.parseDouble(System.getProperty("carclub.lng", LNG));
    private final String city, district, addrStr;

    public BDLocation() { this(true); }

    BDLocation(boolean needAddress) {
        city = needAddress ? System.getProperty("carclub.city", CITY) : null;
        district = needAddress ? System.getProperty("carclub.district", DISTRICT) : null;
        addrStr = needAddress ? System.getProperty("carclub.addr", city + district) : null;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddrStr() { return addrStr; }
    /**
     * These are fixed values here, while the SDK reports radius and direction from each fix.
     */
    public float getRadius() { return 10f; }
    public float getDirection() { return 0f; }
}
