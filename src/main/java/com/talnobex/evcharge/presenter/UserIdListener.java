/*
 * Declares one callback that receives a user id.
 */
package com.talnobex.evcharge.presenter;

public interface UserIdListener {
    
    void notifyUserId(String userId);
    
}
