/*
 * A pair of coordinates fixed at construction, plus an address field with a getter only.
 */
package com.selviro.ai.data;

/** A point (longitude, latitude) with an optional readable address. */
public class SimpleLocation {
    private double longitude;
    private double latitude;
    private String addressStr;

    /**
     * Leaves both coordinates at 0.0 and the address null.
     */
    public SimpleLocation() {
    }

    /**
     * Longitude comes first, then latitude; addressStr stays null.
     */
    public SimpleLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddressStr() {
        return addressStr;
    }
}
