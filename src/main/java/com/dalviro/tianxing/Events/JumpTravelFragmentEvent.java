/*
 * No data is held; only the type itself is meaningful.
 */
package com.dalviro.tianxing.Events;

/**
 * 跳转旅游页面
 */
public class JumpTravelFragmentEvent {
    public JumpTravelFragmentEvent() {
    }
}
