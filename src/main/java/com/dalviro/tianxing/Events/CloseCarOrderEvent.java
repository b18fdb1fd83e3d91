/*
 * Fieldless; creating one with the empty constructor is the entire message.
 */
package com.dalviro.tianxing.Events;

/**
 * 关闭下单页
 */
public class CloseCarOrderEvent {

    public CloseCarOrderEvent() {
    }
}
