/*
 * Carries nothing but its type; the constructor takes no arguments.
 */
package com.dalviro.tianxing.Events;

public class JumpGateFragmentEvent {
    public JumpGateFragmentEvent() {
    }
}
