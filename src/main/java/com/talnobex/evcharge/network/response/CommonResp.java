package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every reply: result "0" means the server handled the request. The older
 * servers name the same keys resultCode and resultMsg. success, tag and viewDatas are set on
 * the client by the subscriber that posts the reply.
 */
public class CommonResp implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName(value = "result", alternate = {"resultCode"})
    private String result;

    @SerializedName(value = "message", alternate = {"resultMsg"})
    private String message;

    private boolean success;

    private int tag;

    private transient Object[] viewDatas;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Object[] getViewDatas() {
        return viewDatas;
    }

    public void setViewDatas(Object[] viewDatas) {
        this.viewDatas = viewDatas;
    }

    /**
     * True when the server answered result "0" with its data (the reply type's {@code data}), so the
     * data can be read. A reply type that has no data has only its result.
     */
    public boolean hasAdaptaData() {
        if (!"0".equals(result)) {
            return false;
        }
        try {
            return getClass().getMethod("getData").invoke(this) != null;
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }
}
