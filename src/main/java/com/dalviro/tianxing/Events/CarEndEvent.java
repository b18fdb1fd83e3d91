/*
 * Carries an end location as name, AMap LatLonPoint, loadLong and address, the same four fields as
 * BusMapEvent. All are fixed by the constructor and exposed only through getters.
 */
package com.dalviro.tianxing.Events;

import com.amap.api.services.core.LatLonPoint;

public class CarEndEvent {


    private String name;

    private LatLonPoint latLonPoint;

    private String loadLong;

    private String address;

    public CarEndEvent(String name, LatLonPoint latLonPoint, String loadLong, String address) {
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
