// Stand-in for the AMap navigation listener: the callbacks of both listener generations the app
// implements, each a no-op unless overridden. The stand-in engine calls the init, route,
// start, way-point and arrival ones.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * These no-op defaults are stub-only; the real interface leaves each method abstract, so a real
 * implementation must define them all.
 */
public interface AMapNaviListener {
    default void onInitNaviFailure() {}

    default void onInitNaviSuccess() {}

    default void onStartNavi(int type) {}

    default void onTrafficStatusUpdate() {}

    /**
     * The stub engine never calls this or the text callbacks below, which the real engine sends
     * while navigating.
     */
    default void onLocationChange(AMapNaviLocation location) {}

    default void onGetNavigationText(int type, String text) {}

    default void onGetNavigationText(String text) {}

    default void onEndEmulatorNavi() {}

    default void onArriveDestination() {}

    default void onArrivedWayPoint(int wayId) {}

    default void onCalculateRouteSuccess() {}

    default void onCalculateRouteSuccess(int[] routeIds) {}

    default void onCalculateRouteSuccess(AMapCalcRouteResult result) {}

    default void onCalculateRouteFailure(int errorCode) {}

    default void onCalculateRouteFailure(AMapCalcRouteResult result) {}

    default void onReCalculateRouteForYaw() {}

    default void onReCalculateRouteForTrafficJam() {}

    default void onGpsOpenStatus(boolean enabled) {}

    default void onGpsSignalWeak(boolean weak) {}

    default void onNaviInfoUpdated(AMapNaviInfo info) {}

    default void onNaviInfoUpdate(NaviInfo info) {}

    default void updateCameraInfo(AMapNaviCameraInfo[] infos) {}

    default void updateIntervalCameraInfo(AMapNaviCameraInfo first, AMapNaviCameraInfo second, int status) {}

    default void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {}

    default void showCross(AMapNaviCross cross) {}

    default void hideCross() {}

    default void showModeCross(AMapModelCross cross) {}

    default void hideModeCross() {}

    default void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {}

    default void showLaneInfo(AMapLaneInfo laneInfo) {}

    default void hideLaneInfo() {}

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {}

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {}

    default void updateAimlessModeStatistics(AimLessModeStat stat) {}

    default void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {}

    default void onPlayRing(int type) {}

    default void onNaviRouteNotify(AMapNaviRouteNotifyData data) {}

    default void notifyParallelRoad(int type) {}
}
