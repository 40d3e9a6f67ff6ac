/*
 * Declares one callback that delivers a message together with an id.
 */
package com.talnobex.evcharge.presenter;

public interface ResultCallback {
    
    void onResult(String message, String id);
    
}
