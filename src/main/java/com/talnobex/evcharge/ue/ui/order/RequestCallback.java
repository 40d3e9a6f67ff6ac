/*
 * Callback contract for a JSON request: response or error message.
 */
package com.talnobex.evcharge.ue.ui.order;

import org.json.JSONObject;

public interface RequestCallback {  
    public void onResponse(JSONObject response);  
    public void onErrorResponse(String error);  
}
