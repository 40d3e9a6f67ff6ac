/*
 * Hosts the main tabbed screen and serves as the view that MainPresenter calls back into once
 * attached. onCreate attaches the presenter, builds one tab per MainTab value, logs a saved
 * account back in, checks for an app update when online, handles the push reopen extra and
 * registers the push alias. The red-packet callbacks share redPacketPicList, redPacketInfo and the
 * redPacketReady flag, and they decide when RedPacketDialog shows pictures or packet details.
 * onStop sets needsRefresh when the whole app goes to the background. onResume then forces a
 * login, applies any tab requested through showPicker and, one second later, recomputes the unread
 * dot on the third tab.
 */
package com.talnobex.evcharge.ue.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.MainPresenter;
import com.talnobex.evcharge.mvp.view.HomeView;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.RedPacketInfo;
import com.talnobex.evcharge.network.response.entity.RedPacketPicInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.map.StationListFragment;
import com.talnobex.evcharge.ue.ui.map.StationMapFragment;
import com.talnobex.evcharge.ue.ui.personal.PersonalCenterFragment;
import com.talnobex.evcharge.ue.ui.view.MainTab;
import com.talnobex.evcharge.ue.ui.view.RedPacketDialog;
import com.talnobex.evcharge.ue.ui.view.TabHostView;
import com.talnobex.evcharge.ue.ui.view.dialog.AddCarDialog;
import com.talnobex.evcharge.util.AppUpdateManager;
import com.talnobex.evcharge.util.DoubleClickExitHelper;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Set;

public class HomeActivity extends BaseIIActivity<MainPresenter> implements HomeView, HomeFragment.UserInfoCallback {
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Assigned in bindTabHost and null until initView has run, so every tab call depends on
     * onCreate having finished initView.
     */
    public TabHostView tabHost;

    /**
     * Decides whether a back press is consumed. It is created in initView, before any key event
     * can arrive.
     */
    private DoubleClickExitHelper dialogHelper;

    private FragmentManager fragmentManager;

    private AppUpdateManager updateManager;


    private LinearLayout bottomLayout;

    private RedPacketDialog redPacketDialog;

    /**
     * Null means the picture list has not been loaded yet. showHomeEmpty then requests it, and
     * hideHomeLoading does nothing. A non-null empty list stops further requests but never shows
     * the dialog.
     */
    private List<RedPacketPicInfo> redPacketPicList;

    /**
     * Taken from the indicator of the tab at index 2. refreshUnreadDot and showStationError toggle
     * it.
     */
    private ImageView unreadFlagView;

    /*
     * 是否显示红点
     */
    private boolean showNewVersionDot;
    /**
     * Once set, showHomeRetry stops requesting a packet and hideHomeLoading shows these details
     * instead of the pictures.
     */
    private RedPacketInfo redPacketInfo;
    /**
     * Set by showPicker and applied then cleared in onResume, so a tab switch requested while
     * paused takes effect on return.
     */
    private MainTab pendingMainTab = null;

    /**
     * Set in onStop only when the whole app is in the background. onResume clears it after forcing
     * a login.
     */
    private boolean needsRefresh = false;

    /**
     * Set by showHomeLoading and cleared after the picture dialog is shown. The pictures appear
     * only when this flag is set and the list is non-empty, whichever of the two arrives last.
     */
    private boolean redPacketReady = false;

    private boolean hasUnreadMessage = false;

    /**
     * Non-null while the add-car dialog is on screen, which stops showHomeVehicle from opening a
     * second one. Each button sets it back to null.
     */
    private AddCarDialog addCarDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);
        // The presenter is attached before initView and refreshAccount because refreshAccount may
        // call mPresenter.login straight away.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        ScreenUtils.setTransparentStatusBar(this);
        ScreenUtils.setFitsSystemWindows(false, this);
        fragmentManager = getSupportFragmentManager();
        initView();
        // Passing false logs in only when the saved account's status is "1".
        refreshAccount(false);

        updateManager = new AppUpdateManager();
        // The update check and the version request are only made when online.
        if (TTApplication.isNetworkAvailable()) {
            updateManager.init(mContext, false, true);
            mPresenter.checkVersion();
        }

        initIntentHandling();

        initJPush();

        // A BatteryID extra of 1 pushes PersonalCenterFragment onto the back stack. A missing
        // extra reads as 0 and opens nothing.
        int batteryID = getIntent().getIntExtra("BatteryID", 0);
        if (batteryID == 1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.persional_fragment_layout, new PersonalCenterFragment())
                    .addToBackStack(null).commit();
        }

        SpUtil.remove(mContext, null, "ShakeStation");
        SpUtil.remove(mContext, null, "ShakeStation");

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches view and context so the presenter keeps no reference to the destroyed activity.
        // The steps after that empty the image loader's memory and disk caches, clear the filter
        // preferences and notify the application.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        FilterUtils.clearFilterPrefs(this);
        TTApplication.getInstance().onHomeDestroyed();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DoubleClickExitHelper decides whether back is consumed. Other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return dialogHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because initIntentHandling reads getIntent(). Without it, the extras
        // of the first intent would be read again.
        setIntent(intent);
        initIntentHandling();
    }

    /**
     * When online, logs in if show is true, or if the saved account exists with status "1". For
     * example, show false with status "0" does nothing. When offline, the account's status is set
     * to "0", so a later call with false skips the login until show is true.
     */
    private void refreshAccount(boolean show) {
        UserAccount account = TTApplication.getInstance().getUserAccount();
        if (TTApplication.isNetworkAvailable()) {
            if (show || (account != null && account.getLoginStatus() != null && account.getLoginStatus().equals("1"))) {
                mPresenter.login(account);
            }
        } else if (account != null) {
            account.setLoginStatus("0");
        }
    }

    private void initIntentHandling() {
        // Registers this activity's composite subscription with the application. This runs on
        // every new intent as well as on creation.
        TTApplication.getInstance().setCompositeSubscription(getCompositeSubscription());
        Intent intent = getIntent();

        if (intent != null) {
            boolean reopenFromJPush = intent.getBooleanExtra("reopen_app", false);
            // A reopen_app extra of true, read as false when absent, opens the message screen.
            if (reopenFromJPush) {
                ActivityNavigator.openMyMessage(this, true, false);
            }
        }
    }

    /**
     * Adds one tab per MainTab in declaration order. Each tag is the title resource id as a
     * string, the same form that setCurrentTabByTag in onResume and the findFragmentByTag lookups
     * use.
     */
    private void initTabs() {
        for (int i = 0, size = MainTab.values().length; i < size; i++) {
            MainTab mainTab = MainTab.values()[i];
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(mainTab.getTitleRes()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_tab_indicator, null);
            TextView title = indicator.findViewById(R.id.tab_title);
            ImageView mImageView = indicator.findViewById(R.id.tab_ic);
            // Only the tab at index 2 keeps a reference to its unread flag.
            if (i == 2) {
                unreadFlagView = indicator.findViewById(R.id.iv_flag_unread);
            }
            // On Lollipop and later, the theme-aware getDrawable overload is used.
            mImageView.setImageDrawable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(mainTab.getIconRes(), null) : getResources().getDrawable(mainTab.getIconRes()));
            title.setText(getString(mainTab.getTitleRes()));
            tabSpec.setIndicator(indicator);
            tabHost.addTab(tabSpec, mainTab.getFragmentClass(), mainTab.getArguments());
        }

    }

    /* 初始化极光推送 */
    private void initJPush() {
        // Sets the push alias to this device's registration ID. The callback only logs the result
        // code and alias.
        String registrationID = JPushInterface.getRegistrationID(this);
        DebugLog.logWarning("DEBUG", "onCreate : jpush: " + registrationID);
        JPushInterface.setAlias(this, registrationID, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                DebugLog.logWarning("DEBUG", "gotResult:i " + i + ">>s:" + s);
            }
        });

    }


    private void bindTabHost() {
        tabHost = findViewById(R.id.tabhost);
        // setup must run before initTabs adds any tab. It also names the container the tab
        // fragments go into.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
    }

    private void initView() {
        dialogHelper = new DoubleClickExitHelper(this);
        bindTabHost();
        // Tab dividers are hidden only when the SDK level is above 10.
        if (Build.VERSION.SDK_INT > 10) {
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        initTabs();
    }


    /**
     * Does nothing unless the user is logged in. The dot shows if there is an unread message, or
     * if a new version exists and the "isNewVersion" preference is not "1". For example, with no
     * unread message, a new version and the preference set to "1", the dot is hidden.
     */
    public void refreshUnreadDot() {
        if (TTApplication.getInstance().isLoggedIn()) {
            String token = TTApplication.getInstance().getToken();
            // 判断未读消息
            hasUnreadMessage = EvMessage.hasUnreadMessage(TTApplication.getInstance().getUserId_2());
            showNewVersionDot = false;
            if (TTApplication.getInstance().hasNewVersion() && !SpUtil.getString(mContext, "welcomeSharePreferences", "isNewVersion").equals("1")) {
                showNewVersionDot = true;
            }
            unreadFlagView.setVisibility(View.GONE);

            if (hasUnreadMessage || showNewVersionDot) {
                unreadFlagView.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * When offline, shows a toast and stops. When the GPS provider is off, shows a dialog that
     * can't be cancelled, whose settings button opens location settings with request code 0, plus
     * a toast. When GPS is on, nothing happens.
     */
    public void showGpsDialog() {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }
        final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        final boolean gpsEnable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnable) {
            //提示用户去设置界面打开GPS
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    })
                    .setPositiveButton("设置", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(i, 0);
                        }
                    }).setCancelable(false).show();

            ToastUtils.show(R.string.open_gps);
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        DisplayMetrics dm = new DisplayMetrics();  // 初始化对象
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取其属性的值

        // Forces a login on return from the background, even when the saved status is not "1".
        if (needsRefresh) {
            refreshAccount(true);
            needsRefresh = false;
        }
        if (pendingMainTab != null) {
            tabHost.setCurrentTabByTag(String.valueOf(pendingMainTab.getTitleRes()));
            pendingMainTab = null;
        }

        // refreshUnreadDot runs 1000 ms after each resume.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                refreshUnreadDot();
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a move of the whole app to the background triggers a refresh, not opening another
        // screen of the app.
        if (ViewUtils.isAppInBackground(this)) {
            needsRefresh = true;
        }
    }

    @Override
    public void onClickEffective(View v) {
        // These ids are the buttons of the update dialog that updateManager shows from
        // showVersionInfo.
        switch (v.getId()) {
            case R.id.ok_btn:
                updateManager.startDownload(this);
                break;
            case R.id.cancel_btn:
                updateManager.onDialogDismiss(this);
                break;
            case R.id.next_btn:
                updateManager.skipVersion(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showHomeLoading() {
        redPacketReady = true;
    }

    @Override
    public void showHomeEmpty() {
        if (!TTApplication.getInstance().isLoggedIn()) {
            return;
        }
        if (redPacketPicList == null) {
            mPresenter.loadRedPacketPic(TTApplication.getInstance().getToken());
            return;
        }
        if (redPacketReady && redPacketPicList.size() > 0) {
            hideHomeLoading();
        }
    }

    @Override
    public void showHomeDone() {
        // Pauses the map fragment if it is present under its tag.
        StationMapFragment mapFragment = (StationMapFragment) fragmentManager.findFragmentByTag(String.valueOf(R.string.map_view));
        if (mapFragment != null) {
            mapFragment.onPause();
        }
    }

    @Override
    public void showHomeRetry() {
        if (!TTApplication.getInstance().isLoggedIn()) {
            return;
        }
        if (redPacketInfo != null) {
            return;
        }
        mPresenter.loadRedPacket(TTApplication.getInstance().getToken());
    }

    @Override
    public void showHomeVehicle(UserVehicleResp userVehicleResp) {
        // Skips the dialog when the reminder state is 1 ("later"), when the addCar preference is
        // "0" ("never") or when a dialog is already showing.
        if (TTApplication.getInstance().getAddCarRemindState() == 1) {
            return;
        }
        if (SpUtil.getString(mContext, "welcomeSharePreferences", "addCar").equals("0")) {
            return;
        }
        if (addCarDialog != null) {
            return;
        }
        addCarDialog = new AddCarDialog(mContext);

        //开通服务
        addCarDialog.setButton1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-car screen, then dismisses the dialog and releases the reference.
                ActivityNavigator.openAddCar(mContext, 4, null, 0, 0);

                addCarDialog.dismiss();
                addCarDialog = null;
            }
        });

        //以后再说
        addCarDialog.setButton2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the reminder state to 1, so later calls return early.
                TTApplication.getInstance().setAddCarRemindState(1);

                addCarDialog.dismiss();
                addCarDialog = null;
            }
        });

        //不再提醒
        addCarDialog.setButton3Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCarDialog.dismiss();
                // Stores "0" so the dialog stays off across launches.
                SpUtil.putString(mContext, "welcomeSharePreferences", "addCar", "0");

                addCarDialog = null;
            }
        });

        addCarDialog.show();

    }

    @Override
    public void showVersionInfo(VersionInfoResp newVersionResp) {
        updateManager.handleVersionResponse(this, newVersionResp, false, dialogWidth, this, this);
    }

    @Override
    public void showNearbyStations(List<StationItem> stations) {
        // If the list fragment is not present, the stations are dropped.
        StationListFragment fragment = (StationListFragment) fragmentManager.findFragmentByTag(String.valueOf(R.string.stations));
        if (fragment != null) {
            fragment.updateStations(stations);
        }
    }

    @Override
    public void showStationError() {
        String token = TTApplication.getInstance().getToken();
        // Applies the same unread-dot rule as refreshUnreadDot.
        if (TTApplication.getInstance().isLoggedIn()) {

            // 判断未读消息
            hasUnreadMessage = EvMessage.hasUnreadMessage(TTApplication.getInstance().getUserId_2());

            showNewVersionDot = false;

            if (TTApplication.getInstance().hasNewVersion() && !SpUtil.getString(mContext, "welcomeSharePreferences", "isNewVersion").equals("1")) {
                showNewVersionDot = true;
            }

            unreadFlagView.setVisibility(View.GONE);

            if (hasUnreadMessage || showNewVersionDot) {
                unreadFlagView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRedPacketLoading() {
        // Switches to the third tab, index 2.
        tabHost.setCurrentTab(2);

    }

    @Override
    public void showRedPacket(RedPacketInfo packet) {
        // Stores the packet first, so hideHomeLoading takes the packet-details path.
        redPacketInfo = packet;
        hideHomeLoading();
    }

    @Override
    public void showRedPacketEmpty() {
    }

    @Override
    public void hideHomeLoading() {
        if (redPacketPicList == null) {
            return;
        }
        if (redPacketDialog == null) {
            redPacketDialog = new RedPacketDialog(mContext);
        }
        if (redPacketInfo != null) {
            redPacketDialog.showPacketInfo(redPacketInfo);
            return;
        }
        redPacketDialog.showPictures(redPacketPicList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeRetry();
            }
        });
        redPacketDialog.show();

        // The flag is cleared only on the picture path, so another showHomeLoading is needed
        // before the pictures show again.
        redPacketReady = false;
    }

    @Override
    public void setUserInfo(UserInfoItem info) {
        if (info.getCorId() != null) {
            return;
        }
        if (!TTApplication.getInstance().isLoggedIn()) {
            return;
        }
        if (info.getUserType() != 3) {
            return;
        }
        if (info.getUserFrom() != 4) {
            mPresenter.loadUserVehicles(TTApplication.getInstance().getToken());
        }
    }

    @Override
    public void showRedPacketPics(List<RedPacketPicInfo> redPacketPicInfoList) {
        // Stored before the check, so a later showHomeLoading followed by showHomeEmpty can still
        // show the dialog.
        redPacketPicList = redPacketPicInfoList;
        if (redPacketReady && redPacketPicInfoList.size() > 0) {
            hideHomeLoading();
        }
    }

    @Override
    public void showPicker(MainTab mainTab) {
        // Applied in onResume rather than at once.
        pendingMainTab = mainTab;
    }

    @Override
    public void showUserAccount(final UserAccount user) {
        mPresenter.login(user);
    }

    @Override
    public void showStationList(List<StationItem> stations) {
        // If the map fragment is not present, the stations are dropped.
        StationMapFragment mapFragment = (StationMapFragment) fragmentManager.findFragmentByTag(String.valueOf(R.string.map_view));
        if (mapFragment != null) {
            mapFragment.refreshStations(stations);
        }

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component on top of the app component and asks it to inject this
        // activity.
        ActivityComponentImpl.builder().appComponent(appComponent).build().injectHomeActivity(this);
    }
}
