// Stand-in for the AMap navigation view listener; the stand-in view calls onNaviViewLoaded.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    default void onNaviSetting() {}

    default void onNaviCancel() {}

    default boolean onNaviBackClick() {
        return false;
    }

    default void onNaviMapMode(int mode) {}

    default void onNaviTurnClick() {}

    default void onNextRoadClick() {}

    default void onScanViewButtonClick() {}

    default void onLockMap(boolean isLock) {}

    default void onNaviViewLoaded() {}

    default void onMapTypeChanged(int type) {}

    default void onNaviViewShowMode(int mode) {}
}
