/*
 * Carries one int position, fixed at construction; nothing here checks it against any list size.
 */
package com.dalviro.tianxing.Events;

public class PeopleModifyEvent {
    private int position;

    public PeopleModifyEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
