/*
 * Home screen fragment that ties a city label, a banner, a promotion list, a notice ticker, a grid
 * menu and a shake-to-find-stations feature to a presenter whose replies come back through the
 * MainView callbacks. Most clicks and menu taps either open another screen through
 * ActivityNavigator or set a pending flag and then call the presenter; reply callbacks such as
 * showMainDone, showMainStations, showMainLocation and billDifferenceInfo read those flags and act
 * on them. The shake path runs from onSensorChanged through vibrateOnShake and checkGpsAndShake to
 * startShakeCountdown, which requests nearby stations and then races a 7-second timer against
 * showMainStations, all sharing shakeHandled, isShaking and shakeFinished. The static
 * appointmentEnabled and hasUnreadMessage flags are set here, and each change is followed by
 * notifyDataSetChanged on the menu adapter.
 */
package com.talnobex.evcharge.ue.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.HomePresenter;
import com.talnobex.evcharge.mvp.view.MainView;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.data.MessageTextDataResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.network.response.entity.UserStatusInfo;
import com.talnobex.evcharge.ue.adapter.StationListAdapter;
import com.talnobex.evcharge.ue.editHome.MenuHelper;
import com.talnobex.evcharge.ue.editHome.adapter.MenuRecyclerGridAdapter;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.editHome.recyclerview.OnRecyclerItemClickListener;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.map.StationMapFragment;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.view.ActivityBannerLoader;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.ue.ui.view.PopupShakeWindow;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ButtonClickGuard;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页界面-Fragment
 */
public class HomeFragment extends BaseFragment<HomePresenter>
        implements MainView, OnBannerListener, OnRecyclerItemClickListener<MenuItem>, SensorEventListener {

    /**
     * True when the activity time passed to showCountdown is newer than the one saved in
     * preferences; it drives the unread flag image and is cleared when the activity entry is
     * clicked.
     */
    private boolean hasNewActivity = false;
    /**
     * Last time passed to showCountdown. Clicking the activity entry saves it as a string under
     * "activity_new_time", so a later showCountdown with the same time no longer counts as new.
     */
    private long activityNewTime = 0L;
    private final String logTag = HomeFragment.class.getSimpleName();
    /**
     * userType and userFrom are set only by showMainProgress and are passed on to the car screen
     * and the edit-home screen.
     */
    private int userType;
    private int userFrom;
    /**
     * 设置用户信息回调
     */
    public interface UserInfoCallback {
        void setUserInfo(UserInfoItem userInfo);
    }

    /**
     * Holds the single placeholder promotion built in initViews, which is the banner's first image
     * set; showMainActivities later hands the banner a separate list.
     */
    private ArrayList<ActivityPromotions> bannerPromotions = new ArrayList<>();  // 轮播图列表

    public static final String EMPTY_STRING = ""; // 空字符

    private UserInfoCallback userInfoCallback;

    private TTToolbar toolbar;
    private LinearLayout toolbarLayout;
    private ImageView topImage;
    private LinearLayout activityContainer;
    private LinearLayout activityTextLayout;          //活动浮层
    private TextView cityCodeView;     //城市简称
    private RelativeLayout headerLayout;
    private Banner banner;
    /**
     * Index into shakeStations of the station tapped for navigation; showMainLocation returns
     * early when it is not below the list size.
     */
    private int selectedStationIndex;

    private ActivityPromotions bannerPromotion;    //活动对象
    /**
     * OnBannerClick acts only when this is true, because promotionList is empty while the
     * placeholder image is shown.
     */
    private boolean hasBanners;                    //是否存在活动列表
    /**
     * Set by every onCreate and cleared either by the first onViewCreated with a logged-in user or
     * by the first showMainLocation, which then takes its first-load branch.
     */
    private boolean isFirstLoad = false; // 是否首次加载
    /**
     * Set whenever the bill difference dialog is built; while it is true, scan taps reopen that
     * dialog instead of going to the scan page. It is cleared by a successful settle, by
     * isNotShowDialog and by onDestroyView.
     */
    private boolean isBillDialogShowing = false;    // 账单差额Dialog
    /**
     * Serial from setSerialNumberForBill; it is passed to the pay page from the bill dialog and to
     * the edit-home screen.
     */
    private String serialNumber;    // 单据流水号
    private boolean pendingCharge = false;      // 是否点击了充电订单
    private boolean pendingLocationCheck;       // 是否点击了扫码充电按钮
    private String currentCityName = "";        // 当前城市名字
    private String cityCode = "";               // 当前城市简称
    private String searchKey = "";              // 搜索关键字

    private RecyclerView menuRecycler;
    private List<MenuItem> menuItems;           // 菜单列表
    private MenuRecyclerGridAdapter menuAdapter;
    private HomeMenuReceiver menuReceiver;

    /**
     * Banner items in display order, so that OnBannerClick can look an item up by its position.
     */
    private ArrayList<ActivityPromotions> promotionList = new ArrayList<>();
    /**
     * Stations shown under the shake image, restored from the "ShakeStation" preference list in
     * initViews and replaced by showMainStations.
     */
    private ArrayList<StationItem> shakeStations = new ArrayList<>();

    /**
     * Marks the "more" entry that refreshMenuItems always appends last; onItemClick sends it to
     * the edit-home screen rather than the name switch.
     */
    static final int MORE_ITEM_ID = -1;
    /**
     * Static, so the value is shared by every instance of the fragment; setAppoBtnStatus and
     * setSerialNumberForBill change it.
     */
    public static boolean appointmentEnabled = false; // 预约充电是否可点击
    public static boolean hasUnreadMessage = false;     // 是否有未读消息

    private ListView stationListView;
    private StationListAdapter shakeStationAdapter;
    private PopupShakeWindow shakePopup;
    private Timer shakeTimer;
    /**
     * True while a shake, or a tap on the shake image, is being handled; checkGpsAndShake only
     * starts the countdown while it is set.
     */
    private boolean isShaking;  // 是否正在摇一摇
    /**
     * Guard that makes onSensorChanged react once per shake; it is reset by the timeout, by a
     * station reply and by every failure branch in checkGpsAndShake.
     */
    private boolean shakeHandled;
    /**
     * Set by a tap on a shake station and consumed by showMainLocation, which navigates once and
     * then clears it.
     */
    private boolean needNavigate; // 是否需要直接导航到
    /**
     * Set by the 7-second timeout so that a late showMainStations reply is ignored; cleared again
     * when a countdown starts or a list is shown.
     */
    private boolean shakeFinished; // 摇一摇倒计时是否结束
    /**
     * Taken from showMainUser and passed to the charge settings and edit-home screens.
     */
    private int appChargeMode;      // 充电模式
    private UserBillMessageDataResp billMessage;    // 账单数据
    private String accountWay;
    private String balance;
    private String billDifference;
    private String billCount;
    private boolean hasUnreadMsg;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private SoundPool soundPool;
    /**
     * Music stream volume as a fraction from 0 to 1, used for both channels in playShakeSound.
     */
    private float shakeVolume;
    private int soundId;
    private AMapLocation currentLocation;
    private Vibrator vibrator;
    /**
     * isSoundPlaying and isVibrating block overlapping sound or vibration; the handler clears them
     * when the timers in playShakeSound and vibrateOnShake fire.
     */
    private boolean isSoundPlaying;
    private boolean isVibrating;

    private LinearLayout msgLayout;         // 首页消息通知栏
    private View msgTopView;                // 首页消息通知上方
    private View msgBottomView;             // 首页消息通知底部
    private TextSwitcherAnimation noticeSwitcher;
    private LinearLayout msgClickLayout;    // 消息栏条目
    private TextView noticeTextView;        // 首页消息通知
    /**
     * One title per app notice, in list order, handed to the switcher when there is more than one
     * notice.
     */
    private String[] noticeTitles;          // 首页公告标题

    /**
     * Message codes sent by the timer tasks to the handler below.
     */
    private final int MSG_SOUND_DONE = 0;
    private final int MSG_VIBRATE_DONE = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * timer threads post here and the flags are cleared on that thread rather than on the timer
     * thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg!=null){
                switch (msg.what){
                    case MSG_SOUND_DONE:
                        // 摇一摇的声音播放完成
                        isSoundPlaying = false;
                        break;
                    case MSG_VIBRATE_DONE:
                        // 摇一摇的震动完成
                        isVibrating = false;
                        break;
                }
            }
        }
    };

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the root of fragment_home
        // are not applied against any container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast happens on every attach, so the callback always points at the current host
        // activity.
        userInfoCallback = (UserInfoCallback) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh creation, so that the next onViewCreated and the next showMainLocation can
        // run their one-time branches.
        isFirstLoad = true;

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectHomeFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view and context attached here are detached again in onDestroy.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
        // initMenu runs first because it creates menuAdapter, which setAppoBtnStatus and several
        // reply callbacks call notifyDataSetChanged on.
        initMenu();
        initViews(view);
        presenter.showStationTip(TTApplication.getInstance().getUserId_2());
        presenter.showStationCount(2);
        // Only on the first view after onCreate, and only when checkLoginOrOpenLogin returns true,
        // is this call made; otherwise isFirstLoad stays true, so the next showMainLocation takes
        // its first-load branch.
        if (isFirstLoad&&ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
            presenter.showStationDistance(TTApplication.getInstance().getUserId_2());
            isFirstLoad = false;
        }
        // String.split takes a regular expression: "." matches every character, so every piece is
        // empty and, once trailing empties are dropped, the length is 0, while the escaped "\\."
        // gives the two parts "0" and "5".
        final String[] split = "0.5".split(".");
        Log.d("BoB", "arrrrr:"+split.length);
        final String[] split2 = "0.5".split("\\.");
        Log.d("BoB", "arrrrr111111:"+split2.length);
        // The accelerometer is only fetched here; it is registered in onResume and unregistered in
        // onPause.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The view can be created again for the same fragment instance, so a pool from an earlier
        // onViewCreated is released first; onDestroy sets the field to null so that this check
        // skips an already released pool.
        if (soundPool != null) {
            soundPool.release();
        }
        // One stream at most. load returns the sound id at once, while the sample itself loads in
        // the background.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(context, R.raw.shake, 1);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int x = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int y = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The 1.0 factor forces floating-point division; for example volume 7 of a maximum of 15
        // gives 0.467, where integer division would give 0.
        shakeVolume = (float)(1.0*x/y);
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Binds the views, picks the city name, sizes the banner, registers the click ids, chooses the
     * banner image and restores the saved shake stations.
     */
    private void initViews(View rootView) {
        toolbarLayout = viewHelper.findView(R.id.toolbar_ll);
        // The top padding equals the status bar height, so the toolbar content starts below the
        // status bar.
        toolbarLayout.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
        msgTopView = viewHelper.findView(R.id.home_msg_top_view);
        msgBottomView = viewHelper.findView(R.id.home_msg_bottom_view);
        msgLayout = viewHelper.findView(R.id.home_msg_ll);
        activityTextLayout = viewHelper.findView(R.id.home_acty_text_ll);
        cityCodeView = viewHelper.findView(R.id.city_code);
        cityCodeView.setText(getString(R.string.default_city_code));
        activityContainer = viewHelper.findView(R.id.acty_ll);
        // The notice bar and its two dividers stay hidden until showMainMessage receives at least
        // one notice.
        msgTopView.setVisibility(View.GONE);
        msgBottomView.setVisibility(View.GONE);
        msgLayout.setVisibility(View.GONE);
        toolbar = viewHelper.findView(R.id.toolbar);
        toolbar.setTitleWithSearch(R.string.evcharge_map, true, this);
        toolbar.setSupportAdvanceSearch(this);
        String NoPhone = getString(R.string.phone_no_text);
        // The right-hand service icon is shown only when phone_no_text is non-empty; its click
        // goes through the rightActionView case to the call permission request.
        if (NoPhone.length()>0) {
            toolbar.setRightIcon(R.drawable.tab_ic_service, this);
        }else {
            toolbar.hideRightActions();
        }
        // The city name is chosen in this order: the name already stored in the application, then
        // the city of the last location (stored back), then default_city (also stored).
        currentLocation = TTApplication.getInstance().getLocation();
        if(!ViewUtils.isEmpty(TTApplication.getInstance().getCityName())){
            currentCityName = TTApplication.getInstance().getCityName();
            Log.d("dzh", "C"+TTApplication.getInstance().getCityName());
        }else if (null != currentLocation) {
            // String.valueOf turns a null city into the text "null", while the raw value is what
            // gets stored in the application.
            currentCityName = String.valueOf(currentLocation.getCity());
            TTApplication.getInstance().setCityName(currentLocation.getCity());
            Log.d("dzh", "aM"+currentLocation.getCity());
        } else {
            TTApplication.getInstance().setCityName(getString(R.string.default_city));
            Log.d("dzh", "de");
            currentCityName = getString(R.string.default_city);
        }
        Log.d("dzh", "de"+currentCityName);
        toolbar.setLeftText(currentCityName, this);

        // Clearing the search box also empties the local searchKey.
        toolbar.setRemoveSearchListener(true, new OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.setSearchViewKey("");
                searchKey = "";
            }
        });

        // 添加Banner
        banner = (Banner) rootView.findViewById(R.id.banner);
        hasBanners = false;
        // The banner keeps a 1.875 width-to-height ratio; for example 1080 px wide gives 576 px
        // high. A positive layout width is used when set, while MATCH_PARENT or WRAP_CONTENT, both
        // negative, fall back to the screen width.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int device_width = dm.widthPixels;
        //取控件宽度
        if( layoutParams==null){
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (device_width / 1.875));
        }else{
            if(layoutParams.width>0){
                layoutParams.height = (int)(layoutParams.width / 1.875);
            }else{
                layoutParams.height = (int)(device_width / 1.875);
            }
        }
        banner.setLayoutParams(layoutParams);

        // The placeholder shows the bundled index_top drawable unless a downloaded image replaces
        // it below.
        bannerPromotion = new ActivityPromotions();
        bannerPromotion.setRes(R.drawable.index_top);

        // Every id registered here has a case in onViewClicked.
        viewHelper.setClickListener(R.id.scanZone, this);
        viewHelper.setClickListener(R.id.appointmentZone, this);
        viewHelper.setClickListener(R.id.station, this);
        viewHelper.setClickListener(R.id.chongzhiZone, this);
        viewHelper.setClickListener(R.id.myCarZone, this);
        viewHelper.setClickListener(R.id.cardZone, this);
        viewHelper.setClickListener(R.id.apply, this);
        viewHelper.setClickListener(R.id.busnessActivity, this);
        viewHelper.setClickListener(R.id.aboutZone, this);
        viewHelper.setClickListener(R.id.callZone, this);
        viewHelper.setClickListener(R.id.shake_image, this);

        // The first downloaded entry whose SD url contains "top" switches the placeholder to its
        // local file path; res 0 makes the loader use the url, and break keeps the first match.
        List<AppUrlDetailInfo> dbs = TTApplication.getInstance().getAppUrlDetailList();
        if(null != dbs && dbs.size()>0){
            for(AppUrlDetailInfo detail : dbs){
                if(detail.isDownload()&&detail.getImgSDUrl().contains("top")){
                    //是否是首页顶部顶部
                    bannerPromotion.setPromotionUrl("file://"+ViewUtils.getLocalImagePath(context, detail));//本地文件路径
                    bannerPromotion.setRes(0);    //加载网络图片
                    break;
                }
            }
        }
        // Clearing first keeps the list at exactly one placeholder when the views are built again.
        bannerPromotions.clear();
        bannerPromotions.add(bannerPromotion);

        // 设置图片集合
        banner.setImages(bannerPromotions)
                // 设置图片加载器
                .setImageLoader(new ActivityBannerLoader())
                //设置监听器
                .setOnBannerListener(this)
                // 开始调用的方法，启动轮播图。
                .start();
        if (hasNewActivity){
            ((ImageView) viewHelper.findView(R.id.iv_flag_unread)).setVisibility(View.VISIBLE);
        }else{
            ((ImageView) viewHelper.findView(R.id.iv_flag_unread)).setVisibility(View.GONE);
        }
        // Status 0 turns appointmentEnabled off 500 ms later and refreshes the menu.
        setAppoBtnStatus(0);
        presenter.finishRefresh();

        // The raw list from preferences is copied into shakeStations, whose elements are read as
        // StationItem; the list is only shown when it is not empty.
        List shakeList = SpUtil.getList(context, "ShakeStation");
        if(null!=shakeList&&!shakeList.isEmpty()){
            shakeStations.clear();
            shakeStations.addAll(shakeList);
            showShakeStations();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if(hasBanners){
            ActivityPromotions item = promotionList.get(position);
            ActivityNavigator.openActyDetail(context, item, "null");
            ViewUtils.onEvent(context, "home_banner_click");
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Left toolbar text, the city name, opens the city picker.
            case R.id.leftActionView:
                ActivityNavigator.openCityPicker(context);
                break;
            case R.id.busnessActivity:
                // Saving activityNewTime makes a later showCountdown with the same time hide the
                // flag; for example saved 100 and new 200 shows it, the click saves 200, and 200
                // is not below 200.
                if (hasNewActivity){
                    hasNewActivity = false;
                    SpUtil.putString(getContext(), "temp_data", "activity_new_time", String.valueOf(activityNewTime));
                    ((ImageView) viewHelper.findView(R.id.iv_flag_unread)).setVisibility(View.GONE);
                }
                ActivityNavigator.openActyList(getContext());
                break;
            case R.id.scanZone:
                // Order: camera permission, then login, then either reopen the unpaid difference
                // dialog or set the pending flag and call the presenter.
                PermissionHelper.requestCameraPermission(getActivity(), new ResultCallback() {
                    @Override
                    public void doCallBack(boolean isGrant) {
                        if (!isGrant) {
                            ToastUtils.showRes(R.string.open_camera_text);
                        } else {
                            if (ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                                if(isBillDialogShowing){
                                    // 提示存在未支付差额
                                    // 继续支付
                                    showBillDifferenceDialog(serialNumber);
                                }else{
                                    // showMainDone sees this flag and opens the scan page.
                                    pendingLocationCheck = true;
                                    // The progress dialog is dismissed by isNotShowDialog or by
                                    // the failure branch of showMainLocation.
                                    LoadingDialogManager.showProgressDialog(context, R.string.loading);
                                    presenter.showStationDistance(TTApplication.getInstance().getUserId_2());
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.search_key_txt:
                // 搜索充电站
                ActivityNavigator.openSearch(context, "true", currentCityName, cityCode, 0);
                break;
            case R.id.station:
                // 地图找站
                ActivityNavigator.openStationsMapBySearchKey(getContext(), EMPTY_STRING);
                break;
            case R.id.aboutZone:
                // 关于我们
                ActivityNavigator.openAbout(getContext());
                break;
            case R.id.apply:
                // 申请建桩
                viewHelper.<View>findView(R.id.apply).setEnabled(false);
                presenter.showStationAddress(TTApplication.getInstance().getUserId_2());
                break;
            case R.id.chongzhiZone:
                // 充值中心
                ActivityNavigator.openRecharge(getContext(), null,false, "null", "isRecharge");
                break;
            // The toolbar's right icon and the hotline zone share the call permission request.
            case R.id.rightActionView:
            case R.id.callZone:
                // 电话热线
                ActivityNavigator.requestCallPermission(getActivity());
                break;
            case R.id.appointmentZone:
                // 预约充电
                if (ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                    // Disabled before the request, so repeated taps cannot send it again.
                    viewHelper.<View>findView(R.id.appointmentZone).setEnabled(false);
                    // Two or more open orders open the one-card list; fewer go on to the appointment status.
                    presenter.showStationDetail(TTApplication.getInstance().getUserId_2(), "3");
                }
                break;
            case R.id.cardZone:
                // The card zone is enabled again only by setCardBtnStatus with status 3.
                viewHelper.<View>findView(R.id.cardZone).setEnabled(false);
                presenter.showStationName(TTApplication.getInstance().getUserId_2());
                break;
            case R.id.myCarZone:
                ActivityNavigator.openCar(getContext(), userType, userFrom);
                break;
            case R.id.shake_image:
                // A tap sets the same flags as a detected shake, so onSensorChanged ignores motion
                // meanwhile and checkGpsAndShake takes the countdown branch once location
                // permission is granted.
                shakeHandled = true;
                isShaking = true;
                checkGpsAndShake();
                break;
        }
    }

    @Override
    public void onResume() {
        presenter.showError(TTApplication.getInstance().getUserId_2());
        super.onResume();
        if(TTApplication.getInstance().isLogin()){
            presenter.hideLoading();
        }
        // Auto play started here is stopped in onStop.
        banner.startAutoPlay();//开始轮播
        // Registered here and unregistered in onPause, so shakes are only detected while the
        // fragment is resumed; SENSOR_DELAY_GAME gives frequent samples.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this,accelerometer);
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();//结束轮播
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        if (menuReceiver != null) {
            getActivity().getApplicationContext().unregisterReceiver(menuReceiver);
        }
        soundPool.release();
        // Nulling the field makes the release check in onViewCreated skip a pool that is already
        // released.
        soundPool = null;
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 还原默认状态
        isBillDialogShowing = false;
        pendingLocationCheck = false;
        pendingCharge = false;
        serialNumber = EMPTY_STRING;
    }

    @Override
    public void setSerialNumberForBill(String serialId) {
        serialNumber = serialId;
        appointmentEnabled = true;
        menuAdapter.notifyDataSetChanged();
        presenter.requestBillDifference(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void setUnReadFlag(String userId) {
        // The static hasUnreadMessage and the instance hasUnreadMsg both take the result; the
        // instance copy is passed to the message and edit-home screens.
        boolean unread = EvMessage.hasUnreadMessage(userId);
        if(unread){
            hasUnreadMessage = true;
        }else{
            hasUnreadMessage = false;
        }
        hasUnreadMsg = unread;
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCityData(String cityName, String cityKey) {
        Log.d("DZHsetcity", "getStationsByCityList: "+cityName+"-"+cityKey);
        currentCityName = cityName;
        toolbar.setLeftText(cityName, this);
        TTApplication.getInstance().setCityName(toolbar.getLeftText());
        cityCodeView.setText(cityKey);
        cityCode = cityKey;
    }

    @Override
    public void showCityList(CityListEvent cityListEvent) {
        String text = cityListEvent.getCityName();
        currentCityName = cityListEvent.getCityName();
        cityCodeView.setText(cityListEvent.getKey());
        cityCode = cityListEvent.getKey();
        toolbar.setLeftText(text, this);
        TTApplication.getInstance().setCityName(toolbar.getLeftText());
        Log.d("DZHgetcity", "getStationsByCityList: "+cityListEvent);
    }

    @Override
    public void showCountdown(long time) {
        activityNewTime = time;
        long oldTime = ViewUtils.parseLong(SpUtil.getString(getContext(), "temp_data", "activity_new_time"));
        if(oldTime<activityNewTime){
            hasNewActivity = true;
            ((ImageView) viewHelper.findView(R.id.iv_flag_unread)).setVisibility(View.VISIBLE);
        }else{
            hasNewActivity = false;
            ((ImageView) viewHelper.findView(R.id.iv_flag_unread)).setVisibility(View.GONE);
        }
    }

    @Override
    public void showMainLocation(AMapLocation location) {
        Log.d("dzhplanToNav", "开始定位 ");
        if(isFirstLoad){
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS&&(location.getCity().length()>0)){
                currentCityName = String.valueOf(location.getCity());
            }
            toolbar.setLeftText(currentCityName, this);
            TTApplication.getInstance().setCityName(currentCityName);
            isFirstLoad = false;
            return;
        }
        // Later calls prefer the stored city name, then the location's city, then default_city
        // with a toast naming it.
        String cityName;
        if(!ViewUtils.isEmpty(TTApplication.getInstance().getCityName())){
            cityName = TTApplication.getInstance().getCityName();
            currentCityName = cityName;
        }else if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS&&(location.getCity().length()>0)){
            cityName = String.valueOf(location.getCity());
            currentCityName = cityName;
        }else{
            TTApplication.getInstance().setCityName(getString(R.string.default_city));
            cityName = TTApplication.getInstance().getCityName();
            currentCityName = cityName;
            ToastUtils.showText("定位失败，默认切换为"+cityName);
        }

        toolbar.setLeftText(cityName, this);

        // An index at or beyond the list size, including an empty list, ends the call here.
        if(selectedStationIndex >= shakeStations.size()){
            return;
        }
        // Navigation from the current position to the station runs only while needNavigate is set
        // and is done once; a station without a latitude dismisses the progress dialog and shows
        // the failure message.
        if(null!=location&&null!=shakeStations.get(selectedStationIndex)&&null!=shakeStations.get(selectedStationIndex).getLat()) {
            if(needNavigate){
                ActivityNavigator.openGpsNav(getActivity(), location.getLatitude(), location.getLongitude(), ViewUtils.parseDouble(shakeStations.get(selectedStationIndex).getLat()),
                        ViewUtils.parseDouble(shakeStations.get(selectedStationIndex).getLon()));
                needNavigate = false;
            }
        }else{
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showRes(R.string.location_text_fail);
        }
    }

    @Override
    public void showMainUser(UserInfoItem userInfoItem) {
        // The charge mode is kept for the settings and edit-home screens, and the user info is
        // forwarded to the host activity.
        appChargeMode = userInfoItem.getAppChargeMode();
        userInfoCallback.setUserInfo(userInfoItem);
    }

    @Override
    public void showMainPromotions(List<ActivityPromotions> items) {
        // An empty list hides the promotion container and the floating text layout.
        if(items.size() == 0) {
            activityContainer.setVisibility(View.GONE);
            activityTextLayout.setVisibility(View.GONE);
            return;
        }
        // Only promotions whose end time is still ahead of now are kept; for example an end time
        // one second in the past drops that item.
        long nowTime = System.currentTimeMillis();
        List<ActivityPromotions> activityPromotions = new ArrayList<>();
        for (ActivityPromotions p : items) {
            if(nowTime<p.getEndTime()){
                activityPromotions.add(p);
            }
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        activityContainer.removeAllViews();
        int size = 0;
        // At most five rows are added; the break after the fifth stops the loop.
        for (final ActivityPromotions promotion : activityPromotions) {
            View view = inflater.inflate(R.layout.list_acty_item, null, false);
            TextView titleTextView = (TextView) view.findViewById(R.id.title_tv);
            titleTextView.setText(promotion.getTitle());
            TextView contentTextView = (TextView) view.findViewById(R.id.content_tv);
            contentTextView.setText(promotion.getContent());
            ImageView iconView = view.findViewById(R.id.icon);
            String iconUrl = "";
            // A non-empty promotion url is treated as relative and prefixed with picBaseUrl;
            // otherwise an empty url is passed to the image loader.
            if (promotion.getPromotionUrl() != null && !promotion.getPromotionUrl().equals("")) {
                String url = promotion.getPromotionUrl();
                String imageUrl = AppUrlManager.picBaseUrl + url;
                iconUrl = imageUrl;
            }

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(iconUrl, iconView, ViewUtils.getDisplayOptions());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openActyDetail(context, promotion, "null");
                    ViewUtils.onEvent(context, "home_newactivities_click");
                }
            });
            activityContainer.addView(view);
            size++;
            if(size == 5){
                break;
            }
        }
        activityContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMainActivities(List<ActivityPromotions> items) {
        // promotionList is cleared before the size check, so an empty reply leaves no stale items
        // for OnBannerClick, which hasBanners=false blocks anyway while the old images remain.
        promotionList.clear();
        if(items.size() == 0) {
            hasBanners = false;
            return;
        }
        ArrayList<ActivityPromotions> banners = new ArrayList<>();
        // The banner receives its own copy, while promotionList holds the same items for lookup by
        // position.
        banners.addAll(items);
        banner.update(banners);
        hasBanners = true;
        promotionList.addAll(items);
    }

    @Override
    public void showMainDone() {
        // Each pending flag is consumed once here, so a later completion does not repeat the
        // navigation or the order-status request.
        if(pendingLocationCheck){
            // The scan page is offset by the status bar height plus the toolbar height.
            ActivityNavigator.openScanChargeFragment(this, 0, ViewUtils.getStatusBarHeight(getActivity().getWindow()) + toolbar.getHeight());
            pendingLocationCheck = false;
        }
        if(pendingCharge){
            presenter.showNoNetwork();
            pendingCharge = false;
        }
    }

    @Override
    public void showMainStations(List<StationItem> stationItems) {
        if(shakeFinished){
            return;
        }
        isShaking = false;
        shakeTimer.cancel();
        shakeHandled = false;
        shakePopup.dismiss();
        shakeStations.clear();
        shakeStations.addAll(stationItems);
        SpUtil.putList(context, shakeStations, "ShakeStation");
        showShakeStations();
    }

    /**
     * Run on the UI thread by the countdown timeout, because the popup must be dismissed there.
     */
    Runnable dismissShakeRunnable = new Runnable() {
        @Override
        public void run() {
            shakePopup.dismiss();
        }
    };

    @Override
    public void showMainStatus(UserCurrentStatusResp data) {
        if(data.hasAdaptaData()){
            UserStatusInfo userState = data.getData().getUserStateInfo();
            if(userState.getUserStatus() == 0
                    || ViewUtils.isEmpty(userState.getSerialNumber())){
                // 没有单据，查看账单
                ActivityNavigator.openChargeOrder(context);
            } else if(userState.getUserStatus() == 1){
                if(userState.getLockState() == -1){
                    ActivityNavigator.openOrder(context, data);
                }else{
                    if(userState.getLockState() == 1){
                        if(userState.getAppointmentStartStatus() == 1){
                            // 打开充电中
                            ActivityNavigator.startChargingDelayed(context, userState.getGunNum(), EMPTY_STRING,
                                    userState.getSerialNumber(), false,
                                    userState.getLockState()!= -1, 99,
                                    0);
                        } else {
                            ActivityNavigator.openOrder(context, data);
                        }
                    } else {
                        ActivityNavigator.openOrder(context, data);
                    }
                }
            } else if(userState.getUserStatus() == 2
                    || userState.getUserStatus() == 4
                    || userState.getUserStatus() == 5) {
                if(ViewUtils.isActivityRunning(context, ChargingWSActivity.class.getSimpleName())){
                    // ws正在运行，避免重复启动
                } else {
                    ActivityNavigator.startChargingDelayed(context, userState.getGunNum(), EMPTY_STRING,
                            userState.getSerialNumber(), false, userState.getLockState()!= -1, 99,
                            0);
                }
            }
        }
    }

    @Override
    public void showMainProgress(int userType, int userFrom) {
        // Stored values are read when the car screen or the edit-home screen is opened.
        this.userType = userType;
        this.userFrom = userFrom;
    }

    @Override
    public void setApplyBtnStatus(int status) {
        switch (status) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                break;
            case 3:
                viewHelper.<View>findView(R.id.apply).setEnabled(true);
                break;
            case 0:
            case 7:
            case 8:
            case 9:
                break;
        }
    }

    @Override
    public void setCardBtnStatus(int status) {
        switch (status) {
            case 1:
            case 2:
                break;
            case 4:
                break;
            case 3:
                viewHelper.<View>findView(R.id.cardZone).setEnabled(true);
                break;
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
        }
    }

    @Override
    public void setAppoBtnStatus(final int status) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case 1:
                        appointmentEnabled = true;
                        menuAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        appointmentEnabled = true;
                        menuAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        presenter.markDialogShown();
                        appointmentEnabled = true;
                        presenter.showStationDistance(TTApplication.getInstance().getUserId_2());
                        menuAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        break;
                    case 0:
                        appointmentEnabled = false;
                        menuAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        appointmentEnabled = true;
                        menuAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, 500);
    }

    /**
     * 摇一摇计时并提示用户
     */
    public void startShakeCountdown() {
        if(isShaking){
            shakeFinished = false;
            requestNearbyStations();
            shakePopup = new PopupShakeWindow(getContext());
            shakePopup.show(getView().findViewById(R.id.shake_image));
            shakeTimer = new Timer();
            shakeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // On timeout shakeHandled is reset so a new shake can start, and shakeFinished
                    // makes a late station reply be ignored.
                    shakeHandled = false;
                    shakeFinished = true;
                    // 7s内无数据响应，摇一摇超时
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(dismissShakeRunnable);
                    }
                    // The Timer thread has no Looper of its own, so the toast is posted to the
                    // main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showText("再摇一摇看看！");
                        }
                    });
                }
            }, 7000L);
        }
    }

    /**
     * 请求周边站点
     */
    private void requestNearbyStations() {
        // Offline, no request is sent, so the countdown ends through the 7-second timeout and its
        // toast.
        if(!TTApplication.isNetworkConnected()){
            return;
        }
        String longitude, latitude;
        AMapLocation aMapLocation = TTApplication.getInstance().getLocation();
        // Without a stored location the default map coordinates are used.
        if(aMapLocation!=null){
            longitude = String.valueOf(aMapLocation.getLongitude());
            latitude = String.valueOf(aMapLocation.getLatitude());
        } else {
            longitude = StationMapFragment.DEFAULT_LON;
            latitude = StationMapFragment.DEFAULT_LAT;
        }

        StationsListForm form = new StationsListForm();
        form.setArea_code(EMPTY_STRING);
        form.setLon(longitude);
        form.setLat(latitude);
        form.setSearchKey(EMPTY_STRING);
        form.setIsThirdParty("2");
        form.setSortType(ViewUtils.intToString(1));
        // A guest sends the literal text "null" as the user id.
        if(TTApplication.getInstance().isLogin()){
            form.setUserId(TTApplication.getInstance().getUserId_2());
        }else {
            form.setUserId("null");
        }
        presenter.showStationList(form);
    }

    /**
     * Rebuilds the menu from the user's preferred list and always appends the "more" entry last.
     */
    private void refreshMenuItems(){
        if(menuItems!=null){
            // The existing list is cleared in place, so this is the same list object that initMenu
            // passed to MenuRecyclerGridAdapter.
            menuItems.clear();
        } else {
            menuItems = new ArrayList<>();
        }
        menuItems.addAll(MenuHelper.getPreferHomeList());
        MenuItem item = new MenuItem();
        item.setName("更多功能");
        item.setIcon("ic_more_home");
        item.setItemId(MORE_ITEM_ID);
        menuItems.add(item);
    }

    /**
     * 初始化菜单列表
     */
    private void initMenu() {
        refreshMenuItems();
        menuRecycler = viewHelper.findView(R.id.recycler_display);
        menuRecycler.setLayoutManager(
                new GridLayoutManager(context, 4));
        menuAdapter = new MenuRecyclerGridAdapter(menuItems, 0);
        menuAdapter.setOnRecyclerItemClickListener(this);
        menuRecycler.setAdapter(menuAdapter);
        // Any earlier receiver is unregistered before a new one is registered, so a rebuilt view
        // does not leave two receivers active.
        if (menuReceiver != null) {
            getActivity().getApplicationContext().unregisterReceiver(menuReceiver);
        }
        menuReceiver = new HomeMenuReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering with it delivers the last
        // battery intent at once, and every later battery change also runs onReceive and rebuilds
        // the menu.
        IntentFilter menuIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        menuIntentFilter.setPriority(1000);
        // 为BroadcastReceiver指定action，使之用于接收同action的广播
        menuIntentFilter.addAction("refreshMainListData");
        getActivity().getApplicationContext().registerReceiver(menuReceiver,menuIntentFilter);
    }

    /**
     * Any value other than "1", null included, counts as unset, because the equals call is made on
     * the literal.
     */
    private boolean isFirstRunFlagUnset() {
        return !"1".equals(SpUtil.getString(context, "welcomeSharePreferences", "firstrunning"));
    }

    @Override
    public void showMainMessage(final MessageTextDataResp messageTextData) {
        if (!messageTextData.getAppNoticeList().isEmpty() && messageTextData.getAppNoticeList().size() != 0) {
            noticeTitles = new String[messageTextData.getAppNoticeList().size()];
            for(int i = 0; i < messageTextData.getAppNoticeList().size(); i++) {
                noticeTitles[i] = messageTextData.getAppNoticeList().get(i).getTitle();
            }
            msgTopView.setVisibility(View.VISIBLE);
            msgBottomView.setVisibility(View.VISIBLE);
            msgLayout.setVisibility(View.VISIBLE);

            noticeSwitcher = (TextSwitcherAnimation) viewHelper.findView(R.id.textSwitcher1);
            noticeTextView = (TextView) viewHelper.findView(R.id.test_switch_one);
            msgClickLayout = viewHelper.findView(R.id.home_msg_onclick_ll);
            // One notice is shown as black 15sp single-line text, cut off with an ellipsis at the
            // end, and a click opens that notice.
            if (messageTextData.getAppNoticeList().size() == 1) {
                noticeSwitcher.setVisibility(View.GONE);
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(messageTextData.getAppNoticeList().get(0).getTitle());
                noticeTextView.setTextColor(Color.parseColor("#000000"));
                noticeTextView.setTextSize(15);
                noticeTextView.setEllipsize(TextUtils.TruncateAt.END);
                noticeTextView.setSingleLine(true);
                msgClickLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 打开消息界面
                        ActivityNavigator.openMessageDetail(getContext(), messageTextData.getAppNoticeList().get(0));
                    }
                });
            } else {
                noticeSwitcher.setVisibility(View.VISIBLE);
                noticeTextView.setVisibility(View.GONE);
                noticeSwitcher.setResources(noticeTitles);
                // Each title stays on screen for 2500 ms; a click opens the notice at the
                // switcher's current index, which matches noticeTitles order.
                noticeSwitcher.setTextStillTime(2500);
                msgClickLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 打开消息界面
                        ActivityNavigator.openMessageDetail(getContext(), messageTextData.getAppNoticeList().get(noticeSwitcher.getIndex()));
                    }
                });
            }
        }
    }

    @Override
    public void showMainChargeList(ChargeListResp data) {
        ActivityNavigator.openOneCard(context);
    }

    @Override
    public void billDifferenceInfo(UserBillMessageDataResp billMessageDataResp) {
        // The reply fields are copied into fields first because showBillDifferenceDialog and its
        // click handler read them from there.
        billMessage = billMessageDataResp;
        billCount = billMessageDataResp.getCount();
        accountWay = billMessageDataResp.getAccountWay();
        balance = billMessageDataResp.getBalance();
        billDifference = billMessageDataResp.getBillDifference();
        showBillDifferenceDialog(serialNumber);
    }

    public void showBillDifferenceDialog(final String miniId){
        // The flag is set before the dialog is shown, so scan taps reopen this dialog until the
        // bill is settled or cleared.
        isBillDialogShowing = true;
        final NotPayDialog dialog = new NotPayDialog(context);
        dialog.setOkListener(this);
        dialog.setCancelListener(this);
        String msg = String.format(context.getString(R.string.pay_balance_bill_difference), billDifference, balance);
        // accountWay must be a whole number; parseInt throws NumberFormatException otherwise. Type
        // 3 replaces the message and shows a single button.
        final int type = Integer.parseInt(accountWay);
        if(type == 3){
            msg = context.getString(R.string.pay_balance_wechat);
            dialog.showSingleButton(context.getString(R.string.ok_btn_text1));
        }
        dialog.setMessageText(msg);
        dialog.getWindow().findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 补缴差额
                if(type == 3){
                    ViewUtils.openWechat(getActivity());
                } else {
                    // The amounts are compared as doubles, and exactly one branch runs: for
                    // example a difference of 12.5 against a balance of 10 opens the pay page with
                    // miniId, while 8 against 10 settles from the balance.
                    double differenceDouble = Double.parseDouble(billDifference);
                    double balanceDouble = Double.parseDouble(balance);
                    if(differenceDouble>balanceDouble){
                        // 补缴差额
                        ActivityNavigator.openPayInfo(getContext(), miniId);
                    }
                    if(differenceDouble<=balanceDouble){
                        // 结算
                        presenter.requestBillSettle(TTApplication.getInstance().getUserId_2());
                    }
                }
                // The dialog closes after any OK action; isBillDialogShowing is left as it is
                // until the settle reply or isNotShowDialog.
                dialog.dismiss();
            }
        });

        dialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // screenWidth is a width in pixels, and the dialog is centred on the screen.
        wl.width = screenWidth;
        window.setAttributes(wl);
        // 点击外部Dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void billSettleInfo(BillSettleResp billSettleResp) {
        // Only the result "0" counts as success; any other result, including an empty one, shows
        // the payment failure dialog.
        if(!billSettleResp.getResult().equals("0")){
            showPayFailDialog();
        } else {
            // Success clears the flag, so the next scan tap goes on to the scan page.
            isBillDialogShowing = false;
            ToastUtils.showSuccess(context.getString(R.string.booking_status9_text));
        }
    }

    @Override
    public void isNotShowDialog() {
        // Clears the bill flag and closes the progress dialog opened by the scan path.
        isBillDialogShowing = false;
        LoadingDialogManager.dismissProgressDialog();
    }

    /**
     * Same layout rules as the difference dialog, but with one button that opens the record list.
     */
    private void showPayFailDialog(){
        final NotPayDialog dialog = new NotPayDialog(context);
        dialog.setOkListener(this);
        dialog.setCancelListener(this);
        String msg = context.getString(R.string.pay_bill_fail);
        dialog.showSingleButton(context.getString(R.string.ok_btn_text2));
        dialog.setMessageText(msg);
        dialog.getWindow().findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 支付失败
                ActivityNavigator.openMyRecord(getActivity(), 0,false);
                dialog.dismiss();
            }
        });

        dialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        wl.width = screenWidth;
        window.setAttributes(wl);
        // 点击外部Dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onItemClick(View view, MenuItem item, int position, int segment) {
        if(item.getItemId()==MORE_ITEM_ID){
            ActivityNavigator.openEditHome(context, serialNumber, billMessage, isBillDialogShowing, userType,
                    userFrom, appChargeMode, hasUnreadMsg, currentCityName, cityCode);
        } else {
            ViewUtils.onEvent(context, item.getUmengActionName());
            switch(item.getName()){
                case "大客户":
                    presenter.showStationPrice(TTApplication.getInstance().getUserId_2());
                    break;
                case "实体卡":
                    viewHelper.<View>findView(R.id.cardZone).setEnabled(false);
                    presenter.showStationName(TTApplication.getInstance().getUserId_2());
                    break;
                case "充值中心":
                    ActivityNavigator.openRecharge(getContext(), null,false, "null", "isRecharge");
                    break;
                case "关于我们":
                    ActivityNavigator.openAbout(getContext());
                    break;
                case "充电订单":
                    // ButtonClickGuard drops a repeated tap on the same view id, and the login
                    // check comes after it.
                    if(!ButtonClickGuard.isRepeatClick(view.getId()) && ActivityNavigator.checkLoginOrOpenLogin(getContext())){
                        // showMainDone sees this flag and asks the order status, whose reply
                        // opens the order list or the open order.
                        pendingCharge = true;
                        presenter.showStationDistance(TTApplication.getInstance().getUserId_2());
                    }
                    break;
                case "充电设置":
                    ActivityNavigator.openChargeSetting(getContext(), appChargeMode);
                    break;
                case "发票服务":
                    ActivityNavigator.openMyRecord(getContext(), 0, true);
                    break;
                case "地图找站":
                    ActivityNavigator.openStationsMap(getContext(), EMPTY_STRING, currentCityName, cityCode, true, 3);
                    break;
                case "实名认证":
                    presenter.showStationStatus(TTApplication.getInstance().getUserId_2());
                    break;
                case "我的卡包":
                    ActivityNavigator.openCouponList(getContext(), 0.0);
                    break;
                case "我的收藏":
                    ActivityNavigator.openFavorite(getContext());
                    break;
                case "我的消息":
                    ActivityNavigator.openMyMessage(getContext(), hasUnreadMsg, false);
                    break;
                case "我的记录":
                    ActivityNavigator.openMyRecord(getContext(), 0, false);
                    break;
                case "我的车辆":
                    ActivityNavigator.openCar(getContext(), userType, userFrom);
                    break;
                case "扫码充电":
                    // Same permission, login and bill steps as the scan zone in onViewClicked,
                    // behind the repeat-click guard.
                    if(!ButtonClickGuard.isRepeatClick(view.getId())){
                        PermissionHelper.requestCameraPermission(getActivity(), new ResultCallback() {
                            @Override
                            public void doCallBack(boolean isGrant) {
                                if (!isGrant) {
                                    ToastUtils.showRes(R.string.open_camera_text);
                                } else {
                                    if (ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                                        if(isBillDialogShowing){
                                            // 提示存在未支付差额
                                            // 继续支付
                                            showBillDifferenceDialog(serialNumber);
                                        }else{
                                            // When the presenter later calls showMainDone, the flag
                                            // makes it open the scan page and then clears it.
                                            pendingLocationCheck = true;
                                            LoadingDialogManager.showProgressDialog(context, R.string.loading);
                                            presenter.showStationDistance(TTApplication.getInstance().getUserId_2());
                                        }
                                    }
                                }
                            }
                        });
                    }
                    break;
                case "申请建桩":
                    // 打开申请建桩
                    viewHelper.<View>findView(R.id.apply).setEnabled(false);
                    presenter.showStationAddress(TTApplication.getInstance().getUserId_2());
                    break;
                case "站点搜索":
                // Station search and appointment charging both open the city station map with mode
                // 2.
                case "预约充电":
                    ActivityNavigator.openStationsMapByCity(getContext(), cityCode, currentCityName, 2);
                    break;
                case "违章查询":
                    if(ActivityNavigator.checkLoginOrOpenLogin(getContext())){
                        ActivityNavigator.openViolationQuery(getContext());
                    }
                    break;
            }
        }
    }

    /**
     * Accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];
            // All three axes must pass 8 m/s² at the same time: (9, 9, 9) triggers a shake, while
            // (12, 0, 0) or gravity alone on one axis does not.
            if(Math.abs(x)>8&&Math.abs(y)>8&&Math.abs(z)>8){
                // 确保只响应一次摇一摇
                if(!shakeHandled){
                    isShaking = true;
                    shakeHandled = true;
                    vibrateOnShake();
                }
            }
        }
    }

    /**
     * 摇一摇导航动效
     */
    public void checkGpsAndShake(){
        // Without network nothing starts, and the shake flags are reset so a later shake can try again.
        if(!TTApplication.isNetworkConnected()){
            ToastUtils.showRes(R.string.network_disconnect_text);
            shakeHandled = false;
            isShaking = false;
            return;
        }
        presenter.showRefreshing();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // 跳转GPS设置界面
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The settings screen is opened with request code 1.
                            startActivityForResult(intent, 1);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            ToastUtils.showText("不开启GPS,将无法使用导航定位功能!");
                        }
                    })
                    .setCancelable(false)
                    .show();
            // The flags are reset right away, without waiting for the dialog, so the next shake
            // can run the check again.
            shakeHandled = false;
            isShaking = false;
            ToastUtils.showRes(R.string.open_gps);
        } else {
            PermissionHelper.requestLocationPermission(getActivity(), new ResultCallback() {
                @Override
                public void doCallBack(boolean isGrant) {
                    // With permission granted, a shake starts the countdown, and any other call
                    // starts a location update for the current city.
                    if (isGrant) {
                        if(isShaking){
                            startShakeCountdown();
                        } else {
                            // 定位当前城市
                            TTApplication.getInstance().startLocation(true, false);
                        }
                    } else {
                        if(isShaking){
                            ToastUtils.showRes(R.string.open_location_text);
                        }
                        // On denial the toast shows only during a shake, but the flags are always
                        // reset.
                        shakeHandled = false;
                        isShaking = false;
                    }
                }
            });
        }
    }

    /**
     * Runs at most once per 500 ms: it vibrates for 500 ms, starts the shake check, and a new
     * Timer posts MSG_VIBRATE_DONE to reopen the guard.
     */
    private void vibrateOnShake(){
        if(!isVibrating){
            isVibrating = true;
            vibrator.vibrate(500);
            checkGpsAndShake();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // 完成震动时释放
                    handler.sendEmptyMessage(MSG_VIBRATE_DONE);
                }
            }, 500);
        }
    }

    /**
     * Plays once at shakeVolume on both channels, priority 1, no loop and normal speed; the guard
     * reopens after 1000 ms through the handler.
     */
    private void playShakeSound(){
        if(!isSoundPlaying){
            isSoundPlaying = true;
            soundPool.play(soundId, shakeVolume, shakeVolume, 1, 0, 1);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // 完成播放时释放
                    handler.sendEmptyMessage(MSG_SOUND_DONE);
                }
            }, 1000);
        }
    }

    private void showShakeStations(){
        // shakeFinished is cleared so that the next countdown starts from a clean state.
        shakeFinished = false;
        stationListView = (ListView)viewHelper.getRootView().findViewById(R.id.shake_stations_listview);
        shakeStationAdapter = new StationListAdapter(context);
        shakeStationAdapter.setItems(shakeStations);
        shakeStationAdapter.notifyDataSetChanged();
        stationListView.setAdapter(shakeStationAdapter);
        stationListView.setOnItemClickListener(this);
        // Tapping a row's item handler ends shake mode, remembers the index and starts a location
        // update; showMainLocation then navigates to that station.
        shakeStationAdapter.setItemClickListener(new StationListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // 导航到摇一摇的站点
                isShaking = false;
                needNavigate = true;
                selectedStationIndex = position;
                presenter.showRefreshing();
                TTApplication.getInstance().startLocation(true, false);
            }
        });
        ViewGroup.LayoutParams layoutParams = stationListView.getLayoutParams();
        // The list is sized to show every row without scrolling: the sum of the item heights plus
        // the dividers between them, for example 3 rows of 120 px with a 2 px divider give 364 px.
        int totalHeight = measureStationListHeight() + ( stationListView.getDividerHeight() * (shakeStationAdapter.getCount() - 1));
        layoutParams.height = totalHeight;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
        mlp.setMargins(0, 0, 0, 0);
        stationListView.setLayoutParams(layoutParams);
    }

    /**
     * Each row is built and measured with measure(0, 0), an unspecified width and height, so it
     * reports its natural height.
     */
    private int measureStationListHeight() {
        int totalHeight = 0;
        for (int i = 0; i < shakeStationAdapter.getCount(); i++) {
            View listItem = shakeStationAdapter.getView(i, null, stationListView);
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Opens the station detail with the id, name and distance of the clicked row.
        StationItem item = (StationItem) shakeStationAdapter.getItem(position);
        ActivityNavigator.openChargeStation(context, item.getStationId(), item.getStationName(), item.getDistance());
    }

    // 广播
    private class HomeMenuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMenuItems();
            menuAdapter.notifyDataSetChanged();
        }
    }
}
