/*
 * Carries no data; receivers learn everything from the type alone.
 */
package com.dalviro.tianxing.Events;

/**
 * 关闭支付页
 */
public class ClosePayEvent {

    public ClosePayEvent() {
    }
}
