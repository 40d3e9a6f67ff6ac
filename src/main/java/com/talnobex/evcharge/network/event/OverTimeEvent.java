/*
 * Holds a public int type; the no-argument constructor leaves it at 0.
 */
package com.talnobex.evcharge.network.event;

public class OverTimeEvent {

    public int type;

    public OverTimeEvent() {
    }

    public OverTimeEvent(int type) {
        this.type = type;
    }
}
