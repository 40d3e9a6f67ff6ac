package com.talnobex.evcharge.zhifubao;

/**
 * The Alipay pay task's reply as one string, "resultStatus={code};memo={...};result={...}":
 * resultStatus holds the code, or null when the reply has none.
 */
public class Result {

    public String resultStatus;

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
    }
}
