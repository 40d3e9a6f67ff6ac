/*
 * Runs turn-by-turn driving navigation between two points passed in the launching intent, using
 * the AMap navigation SDK singleton. onCreate shows a progress dialog, records privacy consent,
 * obtains the navigator, registers this activity as both navigation and view listener, and fills
 * startPoints and endPoints from the extras. The SDK then drives the flow: onInitNaviSuccess asks
 * for a route, onCalculateRouteSuccess(int[]) starts guidance, and onNaviViewLoaded closes the
 * dialog. Initialisation failure, route failure and the view's cancel button all go through
 * exitNavigation, and onDestroy stops guidance and destroys the shared navigator.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.NaviErrorUtil;
import com.talnobex.evcharge.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GPSNavActivity extends BaseIIActivity implements AMapNaviListener, AMapNaviViewListener {
    private static final String TAG = GPSNavActivity.class.getSimpleName();

    //导航对象(单例)
    public AMapNavi navi;

    //导航页面
    public AMapNaviView naviView;

    /**
     * Each list holds the single point set in onCreate; both are cleared before the add, so they
     * carry exactly one entry when the intent has extras and stay empty when it does not.
     */
    public ArrayList<NaviLatLng> startPoints = new ArrayList<>();
    public ArrayList<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Not assigned anywhere in this class; it is passed as is to calculateDriveRoute as the via
     * points.
     */
    public List<NaviLatLng> wayPoints;

    /**
     * Selects simulated guidance at a fixed speed instead of real-time guidance once a route is
     * ready; nothing in this class sets it to true.
     */
    private boolean emulatorMode = false;

    /**
     * The empty callbacks in this class exist only to satisfy AMapNaviListener and
     * AMapNaviViewListener and ignore their events.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo amapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    /**
     * 导航初始化失败时的回调函数
     */
    @Override
    public void onInitNaviFailure() {
        DebugLog.logDebug(TAG, "初始化导航失败！");
        // Without an initialised navigator no route can be calculated, so the screen is closed.
        exitNavigation();
    }

    /**
     * 导航初始化成功时的回调函数
     */
    @Override
    public void onInitNaviSuccess() {
        // Stays 0 if strategyConvert throws, and that value is still used to request the route.
        int strategy = 0;
        try {
            // Only congestion avoidance is enabled; the flags are passed in strategyConvert's
            // parameter order, which differs from the order they are declared here.
            boolean chooseAvoidCongestion = true;
            boolean chooseAvoidCost = false;
            boolean chooseTrafficFirst = false;
            boolean chooseAvoidHighWay = false;
            boolean chooseFastestWay = false;
            strategy = navi.strategyConvert(chooseAvoidCongestion, chooseTrafficFirst, chooseAvoidHighWay, chooseFastestWay, chooseAvoidCost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result arrives asynchronously in onCalculateRouteSuccess(int[]) or
        // onCalculateRouteFailure(int), which either starts guidance or closes the screen.
        navi.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation amapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        DebugLog.logInfo(TAG, "onCalculateRouteFailure***********");
        // The raw error code is appended to the localized message shown to the user, while the log
        // adds the text that NaviErrorUtil maps it to.
        ToastUtils.showToast(getString(R.string.drive_route_cal_err_text) + errorInfo);
        DebugLog.logError("dm", "--------------------------------------------");
        DebugLog.logInfo("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= " + NaviErrorUtil.getErrorInfo(errorInfo));
        DebugLog.logInfo("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        DebugLog.logError("dm", "--------------------------------------------");
        // A failed route leaves nothing to navigate, so the screen closes and drops the loading
        // dialog.
        exitNavigation();
    }

    /**
     * This overload does nothing; only the int overload reacts to a failed calculation.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }


    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // The cancel button in the navigation view ends the screen the same way as a failure.
        exitNavigation();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int isLock) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int showMode) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo,
                             byte[] laneRecommendedInfo) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(
            AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }

    @Override
    public void notifyParallelRoad(int type) {
        // Only logs the road type: 0 for the transition between main and side road, 1 for main
        // road, 2 for side road; any other value logs nothing.
        if (type == 0) {
            DebugLog.logDebug(TAG, "当前在主辅路过渡");
            return;
        }
        if (type == 1) {
            DebugLog.logDebug(TAG, "当前在主路");
            return;
        }
        if (type == 2) {
            DebugLog.logDebug(TAG, "当前在辅路");
        }
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] arg0) {
        // In simulated mode the speed is set before startNavi(2) so the simulated drive runs at
        // 80; otherwise startNavi(1) starts real-time guidance.
        if (emulatorMode) {
            //设置模拟导航的行车速度
            navi.setEmulatorNaviSpeed(80);
            navi.startNavi(2);
        } else {
            //开启实时导航
            navi.startNavi(1);
        }
    }

    @Override
    public void onClickEffective(View v) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elinknavi);
        // The dialog stays up until onNaviViewLoaded or exitNavigation dismisses it.
        LoadingDialogManager.showProgressDialog(this, R.string.calculateroute);

        // Consent is recorded before AMapNavi.getInstance so the SDK already has it when the
        // navigator is created.
        NaviSetting.updatePrivacyShow(mContext, true, true);
        NaviSetting.updatePrivacyAgree(mContext, true);

        try {
            // The singleton is created from the application context, not the activity.
            navi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e1) {
            e1.printStackTrace();
        }
        //设置语音模块播报参数
        navi.setUseInnerVoice(true);
        // Registered before the route points are filled in; the SDK reports initialisation through
        // onInitNaviSuccess or onInitNaviFailure on this listener.
        navi.addAMapNaviListener(this);
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view needs the activity's lifecycle forwarded to it, starting here and
        // continuing in onResume, onPause and onDestroy.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        Intent intent = getIntent();
        // Without extras the point lists stay empty; a missing key defaults to 0, so an intent
        // lacking "eLat" puts the end point at latitude 0.0.
        if (intent != null && intent.getExtras() != null) {
            Bundle argument = intent.getExtras();
            double startLat = argument.getDouble("sLat", 0);
            double startLng = argument.getDouble("sLon", 0);
            double endLat = argument.getDouble("eLat", 0);
            double endLng = argument.getDouble("eLon", 0);

            DebugLog.logInfo(TAG, "mStartLatlng***********" + startLat + " " + startLng);
            DebugLog.logInfo(TAG, "mEndLatlng***********" + endLat + " " + endLng);

            NaviLatLng mStartLatlng = new NaviLatLng(startLat, startLng);
            NaviLatLng mEndLatlng = new NaviLatLng(endLat, endLng);

            startPoints.clear();
            startPoints.add(mStartLatlng);
            endPoints.clear();
            endPoints.add(mEndLatlng);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 当sdk不需要使用的时候（如App推出），需要销毁导航资源以及自身的资源
         */
        if (naviView != null) {
            // The view is torn down before the navigator so it stops drawing a route that is about
            // to go away.
            naviView.onDestroy();
        }
        if (navi != null) {
            navi.stopNavi();
            // Guidance is stopped first, then the shared navigator is destroyed so the next
            // navigation screen gets a fresh instance from getInstance.
            AMapNavi.destroy();
        }
    }

    @Override
    public void onNaviViewLoaded() {
        // The navigation view is now on screen, so the loading dialog opened in onCreate is no
        // longer needed.
        LoadingDialogManager.dismissProgressDialog();
        DebugLog.logDebug(TAG, "导航页面加载成功");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (naviView != null) {
            naviView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (naviView != null) {
            naviView.onResume();
        }
    }


    @Override
    protected boolean supportEventBus() {
        return false;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


    /**
     * Dismisses the progress dialog, which is still showing if the navigation view never loaded,
     * then closes the screen.
     */
    private void exitNavigation() {
        LoadingDialogManager.dismissProgressDialog();
        finish();
    }
}
