package com.talnobex.evcharge.network.response;

/**
 * One WebSocket message: {dataType, result, message, data}; data is kept as JSON text.
 */
public class WSResp extends CommonResp {

    private String dataType;

    private String data;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
