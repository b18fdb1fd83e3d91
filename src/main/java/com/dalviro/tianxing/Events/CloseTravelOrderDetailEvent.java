/*
 * Has no state; only its type carries meaning to whoever receives it.
 */
package com.dalviro.tianxing.Events;

public class CloseTravelOrderDetailEvent {
    public CloseTravelOrderDetailEvent() {
    }
}
