/*
 * Carries one int, named tpye, set at construction and read through getTpye.
 */
package com.talnobex.evcharge.network.event;

public class OneCardFragmentEvent {

    private int tpye;

    public OneCardFragmentEvent(int tpye) {
        this.tpye = tpye;
    }

    public int getTpye() {
        return tpye;
    }
}
