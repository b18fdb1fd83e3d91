/*
 * Has no fields; the type itself is the whole signal.
 */
package com.dalviro.tianxing.Events;

/**
 * 关闭汽车票下单页
 */
public class ClooseTicketOrderEvent {

    public ClooseTicketOrderEvent() {
    }
}
