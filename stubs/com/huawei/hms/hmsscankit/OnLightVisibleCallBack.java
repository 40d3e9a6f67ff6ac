// Stand-in for the HMS ScanKit dark-scene callback; the stand-in has no camera and never calls it.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
