// Stand-in for the Baidu location SDK (com.baidu.location, a device location service not usable in
// this build): one location fix: how it was got (loc type), latitude and longitude, and the
// address when one is known.
package com.baidu.location;

public class BDLocation {

    /** Fix from satellite positioning (or a position configured for this device). */
    public static final int TypeGpsLocation = 61;
    /** No fix could be had: no position configured and none known to the device. */
    public static final int TypeCriteriaException = 62;
    /** Fix from network positioning. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed. */
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private String addrStr;

    BDLocation(int locType, double latitude, double longitude, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The address, or null when it was not asked for or is not known. */
    public String getAddrStr() {
        return addrStr;
    }
}
