// Stand-in for the WeChat request base type (the app's reply handler receives none here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
