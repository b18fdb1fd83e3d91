/*
 * Carries one start city string, assigned in the constructor and exposed only through a getter.
 */
package com.dalviro.tianxing.Events;

public class StartEvent {
    private String StartCity;

    public StartEvent(String startCity) {
        StartCity = startCity;
    }

    public String getStartCity() {
        return StartCity;
    }


}
