/*
 * Shows one charging station's details and its piles in two tabs, with share, service-call,
 * feedback and start-charging actions. onCreate reads the station id, name and distance from the
 * intent and the last fix from the application, then asks the presenter for the station. The
 * presenter answers through showStationInfo, which builds the pager. Starting a charge passes
 * camera permission and login, then reads an unpaid-order flag from preferences. "0" opens the
 * scanner; anything else fetches the bill difference and shows a pay dialog that may settle the
 * bill, with the outcome returning in billSettleInfo.
 */
package com.talnobex.evcharge.ue.ui.station;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.BillPresenter;
import com.talnobex.evcharge.mvp.view.BillStationView;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.ActivityStack;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ChargeStationActivity extends BaseIIActivity<BillPresenter> implements BillStationView {
    /**
     * contentView and loadingView swap visibility: initView shows only the loading text, and
     * setupViewPager shows only the content once station data arrives.
     */
    private RelativeLayout contentView;
    private TextView loadingView;
    private SmartTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ChargeStationDetailFragment stationInfoFragment;
    private StationPileFragment pilesFragment;
    private TTToolbar toolbar;
    private List<String> titles;
    private Button nextButton;
    private LinearLayout kefuLayout, feedbackLayout;
    /**
     * Both come from the intent in onCreate. stationName titles the toolbar and goes to the
     * feedback screen. stationId keys the request, both fragments and the share link.
     */
    private String stationId, stationName;

    /**
     * Kept so shareCurrentStation can read the station name; it is null until showStationInfo
     * runs.
     */
    private StationInfoDataResp stationInfo;

    /**
     * Unpaid-order state. unpaidChargeLog is read from preferences at each start-charge click. The
     * other four are filled by billDifferenceInfo and read by showUnpaidDialog as numeric strings.
     */
    private String unpaidChargeLog, billCount, accountWay, balance, billDifference;

    /**
     * Taken from the caller's intent with a default of 0, and forwarded unchanged to the detail
     * fragment.
     */
    private long distance;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Shared by every branch in showShareBoard, so its toasts apply to all offered platforms.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE gets a "saved" toast; every other platform gets a "shared" toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showToast("收藏成功");
            } else {
                ToastUtils.showToast("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // QQ and QZONE skip this generic failure toast because they get their own message
            // below. Other platforms show it first and may then get the 2004 toast as well.
            if (!platform.equals(SHARE_MEDIA.QQ) && !platform.equals(SHARE_MEDIA.QZONE)) {
                ToastUtils.showToast("分享失败");
            }
            String message = t.getMessage();
            // On any platform, an error message containing 2004 asks the user to check read/write
            // storage permission.
            if (message.contains("2004")) {
                ToastUtils.showToast("请检查程序是否已开启读写存储权限！");
            } else {
                // Remaining error texts are shown only for QQ and QZONE. One containing 2008
                // becomes an "app not installed" toast; anything else is shown as raw text.
                if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                    message.contains("2008");
                    if (message.contains("2008")) {
                        ToastUtils.showToast("没有安装应用");
                    } else {
                        ToastUtils.showToast(message);
                    }
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // SINA cancels are silent; every other platform shows a "share cancelled" toast.
            if (!platform.equals(SHARE_MEDIA.SINA)) {
                ToastUtils.showToast("分享取消");
            }
        }
    };
    /**
     * When the application has no location fix, empty strings rather than null are sent to the
     * presenter.
     */
    private String latitude = "";
    private String longitude = "";

    /**
     * Needs the views looked up in initView, and a station whose info item is non-null, since
     * getIsThirdParty is read from it.
     */
    private void setupViewPager(List<String> titles, StationInfoDataResp stationInfo) {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        stationInfoFragment = new ChargeStationDetailFragment();
        Bundle bun1 = new Bundle();
        bun1.putLong("distance", distance);
        bun1.putString("stationId", stationId);
        // These keys must match what ChargeStationDetailFragment reads: distance, stationId and
        // the whole station object under StationInfoDataResp.
        bun1.putSerializable("StationInfoDataResp", stationInfo);
        stationInfoFragment.setArguments(bun1);

        pilesFragment = new StationPileFragment();
        Bundle bun2 = new Bundle();
        bun2.putString("stationId", stationId);
        // The piles tab gets only the station id and the third-party flag.
        bun2.putString("isThirdParty", stationInfo.getInfoItem().getIsThirdParty());
        pilesFragment.setArguments(bun2);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(stationInfoFragment);
        fragments.add(pilesFragment);

        StationPagerAdapter adapter =
                new StationPagerAdapter(getSupportFragmentManager(),
                        titles,
                        fragments);
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // The pager is looked up only here, so it stays null until station info has arrived.
        viewPager = viewHelper.findView(R.id.viewpager);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(adapter);
        // Bound last, after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter and page titles.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Serves a fixed list of fragments. position indexes both lists, so titles needs at least as
     * many entries as fragments (two each here).
     */
    class StationPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public StationPagerAdapter(FragmentManager fm, List<String> titles, ArrayList fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void initToolbar() {
        toolbar = viewHelper.findView(R.id.toolbar);
        toolbar.setTitle(stationName);
        // The activity is the back listener, so the tap reaches its own click handling.
        toolbar.setSupportBack(this);
    }

    /**
     * Also stores the list in the titles field. Its order, info then piles, must match the
     * fragment order in setupViewPager.
     */
    private List<String> buildTitles() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.charge_station_info_text1));
        titles.add(getString(R.string.piles_list_text));
        return titles;
    }

    /**
     * Shares only after station data with a name has arrived; otherwise it does nothing.
     */
    private void shareCurrentStation() {
        if (stationInfo != null && stationInfo.getInfoItem() != null && stationInfo.getInfoItem().getStationName() != null)
            showShareBoard(stationId, stationInfo.getInfoItem().getStationName());
    }

    @Override
    public void showStationInfo(StationInfoDataResp stationInfoDataResp) {
        // Stored before the pager is built so sharing can use it. Each call creates new fragments
        // and a new adapter.
        stationInfo = stationInfoDataResp;
        setupViewPager(buildTitles(), stationInfoDataResp);
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        if (isFavorite) {
            ((ImageView) viewHelper.findView(R.id.collect_img)).setImageResource(R.drawable.bar_coll_black);
        } else {
            ((ImageView) viewHelper.findView(R.id.collect_img)).setImageResource(R.drawable.bar_coll_yellow);
        }
    }

    @Override
    public void showStatus(int code) {

    }

    @Override
    public void clearStations() {
        viewHelper.hideLoading();
    }

    private void noOp() {
    }

    private void initView() {
        loadingView = findViewById(R.id.jiazai_tv);
        loadingView.setVisibility(View.VISIBLE);
        contentView = findViewById(R.id.contentView);
        contentView.setVisibility(View.GONE);
        nextButton = findViewById(R.id.btn_next);
        kefuLayout = findViewById(R.id.kefu_ll);
        String phoneNumber = getString(R.string.phone_no_format_text);
        // With an empty phone string the service entry is made INVISIBLE, so it keeps its space in
        // the layout; its click listener is still set below.
        if (phoneNumber.length() == 0) {
            kefuLayout.setVisibility(View.INVISIBLE);
        }
        feedbackLayout = findViewById(R.id.feedback_ll);
        ViewUtils.setClickListener(nextButton, this);
        ViewUtils.setClickListener(kefuLayout, this);
        ViewUtils.setClickListener(feedbackLayout, this);

        tabLayout = viewHelper.findView(R.id.viewpagertab);
        // The tab strip stays hidden along with the content until setupViewPager shows it.
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Opened when the settle result is not "0". Its OK button calls openMyRecord with 0 and false
     * and then dismisses; cancel only dismisses.
     */
    private void showBillSettleDialog() {
        final NotPayDialog dialog = new NotPayDialog(mContext);
        dialog.setOkListener(this);
        dialog.setCancelListener(this);
        String unpaid = mContext.getString(R.string.pay_bill_fail);
        dialog.showSingleButton(mContext.getString(R.string.ok_btn_text2));
        dialog.setMessageText(unpaid);
        // View.setOnClickListener keeps one listener per view, so these replace any listener
        // already on ok_btn and cancel_btn.
        dialog.getWindow().findViewById(R.id.ok_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openMyRecord(ChargeStationActivity.this, 0, false);
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // dialogWidth comes from the base activity. The dialog is centred and cannot be dismissed
        // by tapping outside.
        p.width = dialogWidth;
        dialogWindow.setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRefresh() {
        noOp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can finish its platform callbacks. Every result then reruns
        // the GPS and network check, including the return from location settings.
        UMShareAPI.get(ChargeStationActivity.this).onActivityResult(requestCode, resultCode, data);
        checkGpsAndNetwork();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_charge_station_detail_activity);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        ActivityStack.putActivity(this, "ChargeStation");
        AMapLocation location = TTApplication.getInstance().getLocation();
        if (location != null) {
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
        } else {
            longitude = "";
            latitude = "";
        }
        // distance defaults to 0. stationId and stationName are null if the caller left them out.
        distance = getIntent().getLongExtra("distance", 0);
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        // The station request is sent before initView and initToolbar. The answer reaches
        // showStationInfo, which needs the views those two methods set up.
        mPresenter.onSubmit(stationId, longitude, latitude);
        initView();
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Attaching null drops the presenter's references to this activity before it is
            // destroyed.
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Location in the application is stopped each time the screen stops; onResume here does
        // not restart it.
        TTApplication.getInstance().stopLocation();
        super.onStop();
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectChargeStationActivity(this);
    }

    /**
     * 检查gps和网络
     */
    public void checkGpsAndNetwork() {
        //检查网络连接情况：
        if (!TTApplication.isNetworkConnected()) {
            // Without a network the GPS check is skipped and only this toast appears.
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // 判断GPS模块是否开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The dialog cannot be dismissed with back. "取消" only closes it. "设置" opens system
            // location settings with request code 0; returning from there re-enters
            // onActivityResult and runs this check again.
            new AlertDialog.Builder(mContext)
                    .setTitle("提示").setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);

                        }
                    })

                    .setCancelable(false).show();
            // This toast appears at the same time as the dialog.
            ToastUtils.showToast(R.string.open_gps);
            return;

        }
    }

    /**
     * 分享
     *
     * @param stationId 充电站id
     */
    public void showShareBoard(String stationId, final String shareName) {
        // For example, stationId 42 gives AppUrlManager.shareUrl followed by
        // index.html?stationId=42.
        String url = AppUrlManager.shareUrl + "index.html?stationId=" + stationId;
        DebugLog.logDebug("shareStation", "url::::" + url);

        ShareBoardConfig config;
        config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);

        final ShareAction shareAction = new ShareAction(ChargeStationActivity.this);
        // Six platforms are offered; the click callback below picks the content for each one.
        shareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE);
        final UMImage imageUrl = new UMImage(ChargeStationActivity.this, R.drawable.ic_launcher);
        imageUrl.compressStyle = UMImage.CompressStyle.SCALE;
        UMImage imageThumb = new UMImage(ChargeStationActivity.this, R.drawable.ic_launcher);
        imageThumb.compressStyle = UMImage.CompressStyle.SCALE;
        // The same launcher image serves as the picture and, scaled, as its own thumbnail.
        imageUrl.setThumb(imageThumb);

        shareAction.setShareboardclickCallback(
                new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // WEIXIN_CIRCLE and WEIXIN_FAVORITE get a web card titled with the share
                        // text, a dash, and the station name.
                        if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || share_media.equals(SHARE_MEDIA.WEIXIN_FAVORITE)) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(getString(R.string.share_station) + "-" + shareName);//标题
                            web.setThumb(imageUrl);  //缩略图

                            new ShareAction(ChargeStationActivity.this).setPlatform(share_media)
                                    .withMedia(web)//分享内容
                                    .setCallback(shareListener)
                                    .share();
                        } else if (share_media.equals(SHARE_MEDIA.SINA)) {

                            // SINA gets plain text, the title with the link appended, plus the
                            // image.
                            new ShareAction(ChargeStationActivity.this).setPlatform(share_media)
                                    .withText(getString(R.string.share_station) + "-" + shareName + " " + url)
                                    .withMedia(imageUrl)
                                    .setCallback(shareListener)
                                    .share();

                        } else {
                            // QQ, QZONE and WEIXIN get a web card with the generic title, and the
                            // station name as its description.
                            UMWeb web = new UMWeb(url);
                            web.setTitle(getString(R.string.share_station));//标题
                            web.setThumb(imageUrl);  //缩略图
                            web.setDescription(shareName);//描述

                            new ShareAction(ChargeStationActivity.this).setPlatform(share_media)
                                    .withMedia(web)//分享内容
                                    .setCallback(shareListener)
                                    .share();
                        }

                    }
                });
        // Only opens the board; nothing is shared until a platform is picked.
        shareAction.open(config);
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.btn_next:
                // Camera permission is checked before login. A denial shows a toast and stops.
                PermissionHelper.requestCameraPermission(this, new ResultCallback() {
                    @Override
                    public void doCallBack(boolean isGranted) {
                        if (isGranted) {
                            if (!ActivityNavigator.checkLoginOrOpenLogin(mContext)) {
                                return;
                            }
                            String welcomeSharePreferences = "welcomeSharePreferences";
                            // Read fresh from the welcomeSharePreferences file on every click. The
                            // field keeps the value so showUnpaidDialog can pass it to the top-up
                            // screen later.
                            unpaidChargeLog = SpUtil.getString(mContext, welcomeSharePreferences, "getUnpaidChargeLog");
                            if (unpaidChargeLog.equals("0")) {
                                // For example, a 24 px status bar and a 56 px toolbar give top =
                                // 80, the height the scan screen leaves clear.
                                int top = ViewUtils.getStatusBarHeight(getWindow()) + toolbar.getHeight();
                                ActivityNavigator.openScanChargeActivity(ChargeStationActivity.this, 0, top);
                            } else {
                                // The answer comes back in billDifferenceInfo, which opens the
                                // unpaid dialog.
                                mPresenter.queryBillDifference(TTApplication.getInstance().getUserId_2());
                            }
                        } else {
                            ToastUtils.showToast(R.string.open_camera_text);
                        }
                    }
                });
                break;
            case R.id.kefu_ll:
                ActivityNavigator.requestCallPermission(ChargeStationActivity.this);
                break;
            case R.id.feedback_ll:
                // Feedback needs login; it passes the station id and name with type 1.
                if (ActivityNavigator.checkLoginOrOpenLogin(mContext)) {
                    ActivityNavigator.openFeedback(ChargeStationActivity.this, stationId, stationName, 1);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void billDifferenceInfo(UserBillMessageDataResp userBillMessageDataResp) {
        // Stores the values as strings. showUnpaidDialog later parses accountWay, billDifference
        // and balance, so those must be numeric.
        billCount = userBillMessageDataResp.getCount();
        accountWay = userBillMessageDataResp.getAccountWay();
        balance = userBillMessageDataResp.getBalance();
        billDifference = userBillMessageDataResp.getBillDifference();
        showUnpaidDialog(unpaidChargeLog);
    }

    @Override
    public void billSettleInfo(BillSettleResp billSettleResp) {
        // Any result other than "0" opens the failure dialog; "0" shows a tip instead.
        if (!billSettleResp.getResult().equals("0")) {
            showBillSettleDialog();
        } else {
            ToastUtils.showTip(mContext.getString(R.string.booking_status9_text));
        }
    }

    public void showUnpaidDialog(final String unpaidChargeLog) {
        final NotPayDialog dialog = new NotPayDialog(mContext);
        dialog.setOkListener(this);
        dialog.setCancelListener(this);
        // accountWay must hold an integer string, or parseInt throws. When it is 3, the dialog
        // gets one button and a fixed message. Otherwise billDifference and then balance are
        // formatted into pay_balance_bill_difference.
        final int payType = Integer.parseInt(accountWay);
        String unpaid;
        if (payType == 3) {
            unpaid = mContext.getString(R.string.pay_balance_wechat);
            dialog.showSingleButton(mContext.getString(R.string.ok_btn_text1));
        } else {
            unpaid = String.format(mContext.getString(R.string.pay_balance_bill_difference), billDifference, balance);
        }
        dialog.setMessageText(unpaid);
        dialog.getWindow().findViewById(R.id.ok_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (payType == 3) {
                            //跳转微信
                            ViewUtils.openWechat(ChargeStationActivity.this);
                        } else {
                            // For example, a difference of 30.00 against a balance of 20.00 opens
                            // the top-up screen with unpaidChargeLog. A difference of 12.50
                            // against 20.00 asks the presenter to settle, and the outcome arrives
                            // in billSettleInfo.
                            double billDifferenceFloat = Double.parseDouble(billDifference);
                            double balanceFloat = Double.parseDouble(balance);
                            if (billDifferenceFloat > balanceFloat) {
                                //跳转充值
                                ActivityNavigator.openPayInfo(mContext, unpaidChargeLog);
                            }
                            if (billDifferenceFloat <= balanceFloat) {
                                mPresenter.settleBill(TTApplication.getInstance().getUserId_2());
                            }
                        }
                        // The dialog closes after the OK action, whichever branch ran.
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Same centred, fixed-width setup as showBillSettleDialog, with no dismissal by tapping
        // outside.
        p.width = dialogWidth;
        dialogWindow.setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
