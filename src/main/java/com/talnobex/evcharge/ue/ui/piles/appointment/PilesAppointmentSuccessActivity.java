/*
 * Shows a confirmed charging-pile appointment passed in the launching Intent and offers driving
 * navigation to it. onCreate fills the text views from the ShakeGoAppointmentItem, plays an entry
 * animation and reveals the navigation button after a delay through the handler. When the
 * application already holds a current location, it builds one start and one end point and sets
 * canNavi. Tapping the button asks AMapNavi for a drive route. Because this activity is the
 * registered listener, a successful route opens ELinkNaviActivity and a failed one shows the error
 * code. onDestroy unregisters the listener and stops the request queue.
 */
package com.talnobex.evcharge.ue.ui.piles.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ShakeGoAppointmentItem;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.ELinkNaviActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

/**
 * 预约成功，查看预约地址，导航。
 *
 */
@Deprecated
public class PilesAppointmentSuccessActivity extends BasicActivity implements AMapNaviListener {

    private TextView pilesName;
    private TextView pilesAddress;
    private TextView pilesNumber;
    private TextView startTime;
    private TextView durationTime;

    private ImageView appointmentTopIcon;
    private LinearLayout appointmentLayout;
    private Button navigationBtn;

    private RequestQueue mQueue;//请求队列

    private AMapNavi mAMapNavi;
    private NaviLatLng naviStart;
    private NaviLatLng naviStop;

    /**
     * Each list holds at most one point and is filled only in onCreate when a location is known;
     * calculateDriveRoute passes both lists to AMapNavi.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();

    /**
     * Set true only when a current location existed at creation; onClickEffective checks it so a
     * route is never requested with empty point lists.
     */
    private boolean canNavi; //是否能开启导航

    private ShakeGoAppointmentItem appointmentInfo;//预约信息

    /**
     * Any message makes the navigation button visible; the message's what value is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            navigationBtn.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piles_appointment_success);

        // The listener is registered here and removed in onDestroy, so route callbacks reach this
        // activity only while it is alive.
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.setAMapNaviListener(this);

        appointmentLayout = (LinearLayout) findViewById(R.id.personalinfo_appointment_zone);
        appointmentTopIcon = (ImageView) findViewById(R.id.userinfo_appointment_top_bar_view);

        navigationBtn = (Button) findViewById(R.id.navigation_btn);

        mQueue = Volley.newRequestQueue(this);
        appointmentTopIcon.setVisibility(View.VISIBLE);
        appointmentLayout.setVisibility(View.VISIBLE);
        appointmentLayout.setAnimation(AnimationUtils
                .loadAnimation(this, R.anim.appointment_enter));

        // Keeps the navigation button hidden until about 1050 ms after creation, while the
        // appointment_enter animation plays.
        handler.sendEmptyMessageDelayed(1, 1050);

        pilesName = (TextView) findViewById(R.id.piles_name);
        pilesAddress = (TextView) findViewById(R.id.piles_address);
        pilesNumber = (TextView) findViewById(R.id.piles_number);
        startTime = (TextView) findViewById(R.id.start_time);
        durationTime = (TextView) findViewById(R.id.duration_time);

        // Both the navigation button and the title's left view get this activity as click
        // listener, and onClickEffective tells them apart by id.
        navigationBtn.setOnClickListener(this);

        Util.initCommonTitle(this, "预约", R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);

        // The extra must be present under the key "appointmentInfo"; the lines below dereference
        // it without a null check, so a missing extra throws NullPointerException.
        appointmentInfo = (ShakeGoAppointmentItem) getIntent().getSerializableExtra(
                "appointmentInfo");

        pilesName.setText(appointmentInfo.getGroupName());
        pilesAddress.setText(appointmentInfo.getAddress());
        // Concatenating an empty string makes a String, so setText(CharSequence) is chosen
        // whatever type the getter returns.
        pilesNumber.setText(appointmentInfo.getPileNumber() + "");
        startTime.setText(appointmentInfo.getStartTimeAppointment());
        // The duration is shown with a minutes suffix, e.g. 30 becomes "30分钟".
        durationTime.setText(appointmentInfo.getDurationAppointmen() + "分钟");

        // The location is read only once, here; a location that arrives later does not enable
        // navigation on this screen.
        if (ELinkApplication.mELinkApplication.currentLocation != null) {
            canNavi = true;
            naviStart = new NaviLatLng(
                    ELinkApplication.mELinkApplication.currentLocation.getLatitude(),
                    ELinkApplication.mELinkApplication.currentLocation.getLongitude());
            // Coordinates arrive as strings; a malformed value makes Double.parseDouble throw and
            // a null one throws NullPointerException.
            naviStop = new NaviLatLng(Double.parseDouble(appointmentInfo.getLatitude()),
                    Double.parseDouble(appointmentInfo.getLongitude()));
            mStartPoints.add(naviStart);
            mEndPoints.add(naviStop);
        }

    }

    /**
     * 开启导航计算导航路线。
     */
    private void calculateDriveRoute() {
        // Passes no waypoints and the default driving strategy. A false return means no
        // calculation started, so the progress dialog appears only on success and is dismissed by
        // the route callbacks.
        boolean isSuccess = mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null,
                AMapNavi.DrivingDefault);
        if (!isSuccess) {
            Toast.makeText(this, "路线计算失败,检查参数情况", Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialogManager.showProgressDialog(this,
                    getString(R.string.calculateroute));
        }
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.navigation_btn:
                if (canNavi) {
                    calculateDriveRoute();
                } else {
                    Toast.makeText(this, "无法获取当前位置，导航失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.left_view:
                finish();
                break;
        }
    }

    @Override
    public void onInitNaviSuccess() {
    }

    /**
     * 路线计算成功后开启路线导航
     */
    @Override
    public void onCalculateRouteSuccess() {
        // The dialog is dismissed before leaving so it does not stay over the navigation screen.
        LoadingDialogManager.dismissProgressDialog();
        Intent intent = new Intent(this, ELinkNaviActivity.class);
        startActivity(intent);
    }

    /**
     * 路线计算失败
     */
    @Override
    public void onCalculateRouteFailure(int arg0) {
        LoadingDialogManager.dismissProgressDialog();
        // The failure code from AMapNavi is appended to the message, e.g. code 3 gives "路径规划出错3".
        Toast.makeText(this, "路径规划出错" + arg0, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int arg0) {
    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {
    }

    @Override
    public void onGpsOpenStatus(boolean arg0) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onStartNavi(int arg0) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps AMapNavi from calling back into a destroyed activity.
        mAMapNavi.removeAMapNaviListener(this);
        // Stops the Volley queue's dispatcher threads that Volley.newRequestQueue started in
        // onCreate.
        mQueue.stop();
    }

}
