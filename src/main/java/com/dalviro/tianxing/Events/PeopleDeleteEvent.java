/*
 * Carries one int list position set in the constructor; no range check is made here.
 */
package com.dalviro.tianxing.Events;

public class PeopleDeleteEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public PeopleDeleteEvent(int position) {
        this.position = position;
    }
}
