/*
 * Shows one promotion's details with its list of sub-activities, and starts recharge or
 * station-map navigation from each row's button. onCreate attaches the presenter, builds the views
 * and asks for payment info using either an id extra or the id of a serialized record extra. The
 * detail reaches the screen through showActivityDetail, which fills the header, loads the list and
 * gives the ListView a fixed height so it can sit inside the ScrollView. Each row's button opens
 * login or recharge, or it closes open station screens and opens a map chosen by the row's rType.
 * Recharge payment goes through showRechargeDialog and the ok and cancel ids in onClickEffective.
 */
package com.talnobex.evcharge.ue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.ChargePayPresenter;
import com.talnobex.evcharge.mvp.view.ActivityDetailView;
import com.talnobex.evcharge.network.response.entity.ActivityDetail;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.MriInfo;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.ActivityStack;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.RechargeDialog;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情界面
 */

public class ActyDetailActivity extends BaseIIActivity<ChargePayPresenter> implements ActivityDetailView {

    private TTToolbar toolbar;
    public static final String TAG = ActyDetailActivity.class.getSimpleName();
    private RechargeDialog rechargeDialog;
    private ListView activityList;
    private BaseListAdapter<ActivityDetail> adapter;
    /**
     * Lets the global-layout pass in measureListHeight adjust the list only once; it is cleared
     * after the first adjustment and never set back to true.
     */
    private boolean needMeasure = true;
    private ScrollView scrollView;
    private String payType;
    /**
     * bindItem overwrites this for every row it binds, so it holds the status of the most recently
     * bound row, not one value for the whole screen.
     */
    private boolean activityStatus;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .injectActyDetailActivity(this);
    }

    @Override
    public void showDetailMessage(String msg) {

    }

    /**
     * 显示活动信息和活动图片
     *
     * @param mriInfo
     */
    private void showMriInfo(MriInfo mriInfo) {
        toolbar.setTitle(mriInfo.getTitle());
        toolbar.setSupportBack(this);
        viewHelper.setText2(R.id.activity_name, mriInfo.getPromotionMerchant());
        viewHelper.setText2(R.id.activity_desc, mriInfo.getContent());
        // Without a promotion URL the header keeps its texts, but no image is requested.
        if (ViewUtils.isEmpty(mriInfo.getPromotionUrl())) {
            return;
        }
        ImageView icon = (ImageView) viewHelper.getView(R.id.acty_image);
        // Builds the full address by putting picBaseUrl in front of the relative path; for
        // example, a path of banner.png becomes picBaseUrl followed by banner.png.
        String iconUrl = ((mriInfo.getPromotionUrl() == null || mriInfo.getPromotionUrl().equals("")) ?
                "" : AppUrlManager.picBaseUrl + mriInfo.getPromotionUrl());
        ImageLoader.getInstance().displayImage(iconUrl, icon, ViewUtils.defaultImageOptions());
    }


    /**
     * 绑定每个item的View
     *
     * @param helper   复用的ViewHolder
     * @param item     每个item对应的实体
     * @param position 每个item位置
     */
    private void bindItem(CommonViewHolder helper, final ActivityDetail item, final int position) {
        activityStatus = item.isActivityStatus();
        helper.setText2(R.id.item_title, item.getActivityTitle());
        helper.setText2(R.id.item_content, item.getActivityContent());
        helper.setText2(R.id.item_active_time, ViewUtils.formatDateTime(item.getsTime())
                + "\n" + ViewUtils.formatDateTime(item.geteTime()));

        Button btnOk = (Button) helper.getView(R.id.ok_btn);
        // The listener closes over this row's item, and a new one is set on each bind, so a reused
        // button always acts on the row it currently shows.
        ViewUtils.setClickListener(btnOk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 rows lead to recharge, or to login first when no user is signed in; every
                // other type leads to a station map.
                if (item.getActivityType() == 1) {
                    if (!TTApplication.getInstance().isLogin()) {
                        ActivityNavigator.openLogin(mContext);
                    } else {
                        ActivityNavigator.openRecharge(mContext, null, false, "null", "isRecharge");
                    }
                } else {
                    //跳转充电桩
                    Activity chargeStaion = ActivityStack.getActivity("ChargeStation");
                    // Finishes any station or map screen already registered in ActivityStack under
                    // these names before opening a new map; this screen finishes afterwards too.
                    Activity stationmap = ActivityStack.getActivity("StationsMap");
                    if (chargeStaion != null) {
                        chargeStaion.finish();
                    }
                    if (stationmap != null) {
                        stationmap.finish();
                    }
                    Log.d("dzhitem", "onClick: " + String.valueOf(item));
                    // rType picks the map. With 2, rInfo is the first area argument, and with 3 it
                    // is the second. With 1, an area map with no filter opens after the app tries
                    // to store the current city. Any other value opens a search with an empty key.
                    if (item.getrType() == 2) {
                        ActivityNavigator.openStationsMapByArea(mContext, item.getrInfo(), "");

                    } else if (item.getrType() == 3) {
                        ActivityNavigator.openStationsMapByArea(mContext, "", item.getrInfo());
                    } else {
                        if (item.getrType() == 1) {
                            AMapLocation location = TTApplication.getInstance().getLocation();
                            // Without a location fix the user gets a toast asking them to turn on
                            // location, but the map still opens.
                            if (location != null) {
                                TTApplication.getInstance().setCity(String.valueOf(location.getCity()));
                            } else {
                                ToastUtils.showToast("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。");
                            }
                            ActivityNavigator.openStationsMapByArea(mContext, "", "");
                        } else {
                            ActivityNavigator.openStationsMapBySearchKey(mContext, "");
                        }
                    }
                    ActyDetailActivity.this.finish();
                }
            }
        });
        if (item.getActivityType() == 1) {
            btnOk.setText(R.string.detail_recharge);
        } else {
            btnOk.setText(R.string.detail_pile);
        }
        // Rows are recycled, so the button's original background is saved in its tag the first
        // time the button is disabled. It is put back when a later active item reuses the view;
        // without the tag, an enabled row would keep the disabled background.
        if (!activityStatus) {
            if (btnOk.getTag(R.id.ok_btn) == null) {
                btnOk.setTag(R.id.ok_btn, btnOk.getBackground());
            }
            btnOk.setEnabled(false);
            btnOk.setBackgroundResource(R.drawable.btn_unable);
        } else {
            btnOk.setEnabled(true);
            if (btnOk.getTag(R.id.ok_btn) instanceof Drawable) {
                btnOk.setBackgroundDrawable((Drawable) btnOk.getTag(R.id.ok_btn));
            }
        }
    }

    private void initView() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setSupportBack(this);
        scrollView = (ScrollView) findViewById(R.id.content_sv);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dialogs on this screen are 90% of the screen width; for example, a 1080 px wide screen
        // gives 1080 * 9 / 10 = 972 px, and integer division drops any fraction.
        dialogWidth = dm.widthPixels * 9 / 10;
        activityList = (ListView) findViewById(R.id.activity_list);
        activityList.setFocusable(false);
        // Starts empty; rows appear only when showActivityDetail supplies data, and bindItem binds
        // each one.
        adapter = new BaseListAdapter<ActivityDetail>(this, new ArrayList<ActivityDetail>(), R.layout.list_acty_detail) {
            @Override
            public void convert(CommonViewHolder helper, ActivityDetail item, int position) {
                bindItem(helper, item, position);
            }
        };
        activityList.setAdapter(adapter);

    }

    @Override
    public void showActivityDetail(MriInfo mriInfo, List<ActivityDetail> activityList) {
        showMriInfo(mriInfo);
        adapter.setData(activityList, true);

        DebugLog.logDebug(TAG, "setMriDetail*********=");
        // Sizing must come after setData so the adapter counts the new rows.
        measureListHeight(this.activityList);
    }


    public void pay(double money, String payType, String userId) {
        this.payType = payType;
        // Remembers the payment type and asks the presenter to continue with the amount, type and
        // user id.
        mPresenter.showLocationInfo(money, payType, userId, 1);
    }

    /**
     * Gives the ListView an explicit height that covers all its rows, so a list nested in the
     * ScrollView shows every row instead of scrolling on its own.
     */
    public void measureListHeight(final ListView lv) {
        ListAdapter mAdapter;
        mAdapter = lv.getAdapter();
        DebugLog.logDebug(TAG, "mAdapter == null=" + (mAdapter == null));
        if (mAdapter == null) {
            return;
        }
        // First pass: inflate each row off-screen with no size limit and add the divider gaps. For
        // example, rows of 100, 120 and 80 px with a 2 px divider give 300 + 2 * 2 = 304 px.
        int totalHeight = 0;
        // 获取ListView的总高度
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, lv);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + (lv.getDividerHeight() * (mAdapter.getCount() - 1));
        lv.setLayoutParams(params);
        lv.requestLayout();
        // Second pass, after layout: adds up the heights of the child views actually laid out,
        // adding a divider after every row except the last, then scrolls the page back to the top.
        lv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!needMeasure) {
                    return;
                }
                int totalHeight = 0;
                ListAdapter listAdapter = lv.getAdapter();
                if (listAdapter == null) {
                    return;
                }
                int len = listAdapter.getCount();
                for (int i = 0; i < len; i++) {
                    // getChildAt only returns rows that are currently attached, so rows that are
                    // not attached are skipped rather than counted.
                    View listItem = lv.getChildAt(i);
                    if (listItem != null) {
                        listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        totalHeight += listItem.getHeight();
                        if (i < len - 1) {
                            totalHeight += lv.getDividerHeight();
                        }
                    }
                }

                ViewGroup.LayoutParams params = lv.getLayoutParams();
                params.height = totalHeight;
                lv.setLayoutParams(params);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                // The listener is never removed and each call adds another, so later layouts still
                // call it; this flag makes those calls return at once.
                needMeasure = false;
            }
        });
    }

    /**
     * 缴费界面选择支付方式
     *
     * @param recMoney
     */
    public void showRechargeDialog(double recMoney) {
            //缴费界面
            rechargeDialog = new RechargeDialog(this, this, recMoney);
            // Each call builds a new dialog, centres it and sets its width to dialogWidth;
            // rechargeDialog then refers to the newest one.
            Window dialogWindow = rechargeDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = dialogWidth;

            dialogWindow.setAttributes(layoutParams);
            rechargeDialog.show();
    }

    @Override
    public void hideDetailLoading() {
        // Finishes the screen when the view is told to hide its loading.
        finish();
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            // These two ids act on rechargeDialog, so they rely on showRechargeDialog having run
            // first.
            case R.id.ok_btn:  // 提交充值请求
                rechargeDialog.submitRecharge(this);
                break;
            case R.id.cancel_btn:
                rechargeDialog.resetAndDismiss();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initView();

        // An id equal to the string "null" is treated as absent. When both a usable id and a
        // record extra are present, payment info is requested once for each.
        String id = "null";
        if (getIntent() != null && getIntent().getExtras() != null) {
            ActivityPromotions promotions = (ActivityPromotions) getIntent().getExtras().getSerializable("record");
            id = getIntent().getExtras().getString("id");
            if (id != null && !id.equals("null")) {
                mPresenter.showPaymentInfo(id, "2", "206");
            }
            if (promotions != null) {
                mPresenter.showPaymentInfo(promotions.getId(), "2", "206");
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Clears the presenter's links to this activity before it is destroyed.
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
