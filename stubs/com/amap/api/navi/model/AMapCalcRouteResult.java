// Stand-in for the AMap navigation route result: the route ids and an error code (0 = none).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int[] routeId;
    private final int errorCode;

    public AMapCalcRouteResult(int[] routeId, int errorCode) {
        this.routeId = routeId;
        this.errorCode = errorCode;
    }

    public int[] getRouteid() {
        return routeId;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
