/*
 * Declares one callback that receives a station status as a string.
 */
package com.talnobex.evcharge.presenter;

public interface ResultCallback3 {
    void onResult(String stationStatus);
}
