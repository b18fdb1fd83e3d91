/*
 * Carries one name string, fixed by the constructor, with a getter only.
 */
package com.dalviro.tianxing.Events;

public class LocationEvent {
    private String  name;

    public LocationEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
