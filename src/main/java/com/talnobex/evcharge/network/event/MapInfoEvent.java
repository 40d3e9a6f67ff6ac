/*
 * Carries one address string, fixed when the event is constructed.
 */
package com.talnobex.evcharge.network.event;

public class MapInfoEvent {

    private String address;

    public MapInfoEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
