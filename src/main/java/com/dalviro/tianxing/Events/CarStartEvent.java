/*
 * Carries a start location as name, AMap LatLonPoint and address, set only in the constructor. It
 * has no loadLong field, unlike CarEndEvent and BusMapEvent.
 */
package com.dalviro.tianxing.Events;

import com.amap.api.services.core.LatLonPoint;

public class CarStartEvent {
    private String name;

    private LatLonPoint latLonPoint;

    private String address;

    public CarStartEvent(String name, LatLonPoint latLonPoint, String address) {
        this.name = name;
        this.latLonPoint = latLonPoint;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAddress() {
        return address;
    }
}
