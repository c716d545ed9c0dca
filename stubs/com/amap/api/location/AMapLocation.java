package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location SDK (not served): a fix (an android.location.Location) with the
 * city and address found for it, and an error code (0 when the fix is good).
 */
public class AMapLocation extends Location {
    /**
     * Keeps only city, address and error code, unlike AMap's fuller class.
     */
    private String city = "";
    private String address = "";
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
