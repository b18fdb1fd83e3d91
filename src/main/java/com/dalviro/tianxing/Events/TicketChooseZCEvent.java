/*
 * Has no fields; the type alone is the whole signal.
 */
package com.dalviro.tianxing.Events;

/**
 * 选择当前站点
 */
public class TicketChooseZCEvent {
    public TicketChooseZCEvent() {
    }
}
