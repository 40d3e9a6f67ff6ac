package com.talnobex.evcharge.network.response;

/**
 * A reply kept as the raw body text (payment order strings).
 */
public class StringResp extends CommonResp {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
