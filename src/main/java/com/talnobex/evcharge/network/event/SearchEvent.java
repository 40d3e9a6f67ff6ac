/*
 * Mutable holder of a search key and an int search type; until they are set, the key is null and
 * the type is 0.
 */
package com.talnobex.evcharge.network.event;

public class SearchEvent {

    private String key;

    private int searchType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
