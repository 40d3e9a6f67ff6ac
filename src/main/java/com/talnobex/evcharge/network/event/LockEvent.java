/*
 * Wraps one int state, set once in the constructor.
 */
package com.talnobex.evcharge.network.event;

public class LockEvent {

    private int state;

    public LockEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
