/*
 * Carries one end city name string, set in the constructor and read-only afterwards.
 */
package com.dalviro.tianxing.Events;

public class EndEvent {
    private String endCity;

    public EndEvent(String endCity) {
        this.endCity = endCity;
    }

    public String getEndCity() {
        return endCity;
    }
}
