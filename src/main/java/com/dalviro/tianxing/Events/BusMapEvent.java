/*
 * Bundles a place chosen on a map: a name, an AMap LatLonPoint coordinate, a loadLong string and
 * an address. All four are assigned once in the constructor; with no setters they are not
 * reassigned afterwards.
 */
package com.dalviro.tianxing.Events;

import com.amap.api.services.core.LatLonPoint;

public class BusMapEvent {

    private String name;

    private LatLonPoint latLonPoint;

    private String loadLong;

    private String address;

    public BusMapEvent(String name, LatLonPoint latLonPoint, String loadLong, String address) {
        this.name = name;
        this.latLonPoint = latLonPoint;
        this.loadLong = loadLong;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getLoadLong() {
        return loadLong;
    }

    public String getAddress() {
        return address;
    }
}
