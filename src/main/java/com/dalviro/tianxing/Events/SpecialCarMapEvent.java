/*
 * Bundles a place picked on a map for this flow: a name, an AMap LatLonPoint, a loadLong string
 * and an address. The constructor sets all four and there are no setters, matching BusMapEvent
 * field for field.
 */
package com.dalviro.tianxing.Events;

import com.amap.api.services.core.LatLonPoint;

public class SpecialCarMapEvent {

    private String name;

    private LatLonPoint latLonPoint;

    private String loadLong;

    private String address;

    public SpecialCarMapEvent(String name, LatLonPoint latLonPoint, String loadLong, String address) {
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
