/*
 * Holds server connection settings as strings: IP and port pairs for agreement, service, share and
 * websocket endpoints, plus an ossBucket name, all read by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ConfigInfo implements Serializable {

    /**
     * Each host and port come from separate keys and stay strings, so building an address means
     * joining them and parsing the port, e.g. Integer.parseInt on the port string, which throws
     * NumberFormatException for null or non-digits.
     */
    @SerializedName("agreementIP")
    private String agreementIP;

    @SerializedName("agreementPort")
    private String agreementPort;

    /**
     * ossBucket is kept as sent; nothing here checks it.
     */
    @SerializedName("ossBucket")
    private String ossBucket;

    @SerializedName("serviceIP")
    private String serviceIP;

    @SerializedName("servicePort")
    private String servicePort;

    @SerializedName("shareIP")
    private String shareIP;

    @SerializedName("sharePort")
    private String sharePort;

    @SerializedName("websocketIP")
    private String websocketIP;

    @SerializedName("websocketPort")
    private String websocketPort;

    public String getAgreementIP() {
        return agreementIP;
    }

    public String getAgreementPort() {
        return agreementPort;
    }

    public String getOssBucket() {
        return ossBucket;
    }

    public String getServiceIP() {
        return serviceIP;
    }

    public String getServicePort() {
        return servicePort;
    }

    public String getShareIP() {
        return shareIP;
    }

    public String getSharePort() {
        return sharePort;
    }

    public String getWebsocketIP() {
        return websocketIP;
    }

    public String getWebsocketPort() {
        return websocketPort;
    }
}
