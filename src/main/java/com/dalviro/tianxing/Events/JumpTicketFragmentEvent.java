/*
 * Fieldless; the type alone tells receivers what is asked.
 */
package com.dalviro.tianxing.Events;

/**
 * 跳转车票页面
 */
public class JumpTicketFragmentEvent {
    public JumpTicketFragmentEvent() {
    }
}
