/*
 * Carries one search key string, fixed when the event is built.
 */
package com.talnobex.evcharge.network.event;

public class SearchActivityEvent {

    private String searchKey;

    public SearchActivityEvent(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
