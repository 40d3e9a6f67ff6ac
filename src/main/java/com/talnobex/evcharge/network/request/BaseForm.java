/*
 * Base for the request forms: a JSONObject that is also Serializable, giving each subclass two
 * extra fields, a client type that defaults to "1" and an org id.
 */
package com.talnobex.evcharge.network.request;

import com.talnobex.evcharge.util.AppUrlManager;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 基础Form
 */

public class BaseForm extends JSONObject implements Serializable{
    private String evcharge_client_type = "1";

    /**
     * Read from AppUrlManager.reservedUrl3 each time a form is constructed, so later changes to
     * that value do not reach forms already built.
     */
    private String evcharge_org_id = AppUrlManager.reservedUrl3;

    public String getEvcharge_client_type() {
        return evcharge_client_type;
    }

    public String getEvcharge_org_id() {
        return evcharge_org_id;
    }

    public void setEvcharge_client_type(String evcharge_client_type) {
        this.evcharge_client_type = evcharge_client_type;
    }

    public void setEvcharge_org_id(String evcharge_org_id) {
        this.evcharge_org_id = evcharge_org_id;
    }
}
