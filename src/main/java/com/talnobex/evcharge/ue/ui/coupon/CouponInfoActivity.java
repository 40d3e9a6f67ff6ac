/*
 * Shows the details of one coupon activity. The coupon arrives as an ActivityUser in the launching
 * intent, titles the toolbar, and supplies the activity id for the presenter's bindPhone request.
 * showActivityInfo then fills the labels and adds one row per activity item. The presenter gets
 * this activity as view and context in onCreate and loses both in onDestroy. The only click
 * handled is leftActionView, which closes the screen.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.ActivityView;
import com.talnobex.evcharge.presenter.ActivityPresenter;
import com.talnobex.evcharge.network.response.entity.ActivityInfo;
import com.talnobex.evcharge.network.response.entity.ActivityItemInfo;
import com.talnobex.evcharge.network.response.entity.ActivityUser;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.CouponItemLayout;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;

public class CouponInfoActivity extends BaseIIActivity<ActivityPresenter> implements ActivityView {
    private TTToolbar toolbar;
    /**
     * Read from the intent extra "activityUser". It stays null when the intent has no extras; then
     * the toolbar title is empty and no details are requested.
     */
    private ActivityUser activityUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_coupon_info);
        // The null check skips attaching when no presenter was injected.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityUser = (ActivityUser) getIntent().getExtras().getSerializable("activityUser");
        }
        // The toolbar has to be looked up here because showActivityInfo writes its title through
        // the toolbar field.
        initToolbar();
        if (activityUser != null){
            // Requests details with the coupon's activity id and the current user id, taken from
            // the application instance.
            mPresenter.bindPhone(activityUser.getActivityId(), TTApplication.getInstance().getUserId_2());
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void showActivityInfo(ActivityInfo activityInfo) {
        toolbar.getTitle().setText(activityInfo.getTitle());
        viewHelper.setText(R.id.activity_type_tv, activityInfo.getActivityTypeName());
        viewHelper.setText(R.id.activity_content_tv, activityInfo.getContent());
        // Activity types 1 and 4 show the fixed recharge label as the coupon type. Every other
        // type shows the coupon type name from activityInfo.
        if (activityInfo.getActivityType() == 1 || activityInfo.getActivityType() == 4){//活动类型为充值活动，优惠券显示充值活动
            viewHelper.setTextRes(R.id.coupon_type_tv, R.string.activity_type_recharge_text);
        }else {
            viewHelper.setText(R.id.coupon_type_tv, activityInfo.getCouponTypeName());
        }
        viewHelper.setText(R.id.use_start_date_tv, ViewUtils.formatDate(activityInfo.getUseStartTime()));
        viewHelper.setText(R.id.use_end_date_tv, ViewUtils.formatDate(activityInfo.getUseEndTime()));
        viewHelper.setText(R.id.use_dis_tv, activityInfo.getRangeInfoBuf());
        // Only a non-empty item list produces rows. contentView is not cleared first, so a second
        // call appends a second set of rows.
        if (activityInfo.getList() != null && activityInfo.getList().size() > 0){
            LinearLayout contentView = (LinearLayout) viewHelper.getView(R.id.contentView);
            String useType = null;
            for (ActivityItemInfo activityItemInfo : activityInfo.getList()){
                // Only type 1 uses the use-type message. Type 4 gets the recharge label above but
                // uses the condition message here, like every other type. Both formats receive
                // getUseAchieveFee and then getUseFee, each passed through ViewUtils.formatMoney.
                if (activityInfo.getActivityType() == 1){//活动类型为充值活动
                    useType = String.format(getString(R.string.coupon_use_type_msg_text), ViewUtils.formatMoney(activityItemInfo.getUseAchieveFee()), ViewUtils.formatMoney(activityItemInfo.getUseFee()));
                }else{
                    useType = String.format(getString(R.string.coupon_use_cond_msg_text), ViewUtils.formatMoney(activityItemInfo.getUseAchieveFee()), ViewUtils.formatMoney(activityItemInfo.getUseFee()));
                }
                // Each item becomes one CouponItemLayout, built from the formatted message,
                // getDct, and the available and total counts.
                contentView.addView(new CouponItemLayout(mContext, useType, activityItemInfo.getDct(), activityItemInfo.getTotalAvailable(), activityItemInfo.getTotal()));
            }
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        toolbar = (TTToolbar) viewHelper.getView(R.id.toolbar);
        // Falls back to an empty string when there is no coupon or it has no title, so setTitle
        // never receives null.
        String title = activityUser != null && activityUser.getTitle() != null ? activityUser.getTitle(): "";
        toolbar.setTitle(title);
        // Registers this activity for the left icon. onClickEffective treats leftActionView as
        // back and finishes.
        toolbar.setLeftIcon(R.drawable.ic_left, this);
    }

    @Override
    public void onClickEffective(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.leftActionView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickEffective(AdapterView listView, View view, int position, long id) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component from the app component and injects this activity, which is
        // how mPresenter gets its value.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectCouponInfoActivity(this);
    }

    @Override
    public void onDestroy() {
        // Detaches view and context before the base class teardown, so the presenter no longer
        // holds this finished activity.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }
}
