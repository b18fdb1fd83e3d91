/*
 * Empty class with no fields; the type alone is the signal.
 */
package com.dalviro.tianxing.Events;

public class FinishLoginActivityEvent {
    public FinishLoginActivityEvent() {
    }
}
