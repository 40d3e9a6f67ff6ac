/*
 * Shows one coupon list handed over by CouponListActivity. The list arrives as a serializable
 * argument under totalList, isUseList or endList. initList takes the first key present, in that
 * order, and binds that list with item_coupon rows. The key found also decides each row's style
 * and which count it shows, through bindCouponItem. The presenter is attached once the view exists
 * and detached in onDestroy. The ActivityUserView callbacks do nothing here.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.ActivityUserView;
import com.talnobex.evcharge.presenter.UserActivityPresenter;
import com.talnobex.evcharge.network.response.entity.ActivityUser;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment<UserActivityPresenter> implements ActivityUserView {
    private BaseListAdapter<ActivityUser> adapter;
    private PullToRefreshListView listView;
    private ArrayList<ActivityUser> totalList;
    private ArrayList<ActivityUser> endList;
    private ArrayList<ActivityUser> isUseList;
    private ArrayList<ActivityUser> couponList = new ArrayList<>();
    /**
     * Scratch value shared by all rows. bindCouponItem overwrites it for each row before
     * formatting the count, except when no list key was present.
     */
    private int amount = 0;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
        // initList needs listView, so the lookup has to come first.
        listView = (PullToRefreshListView) view.findViewById(R.id.plistview);
        initList();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    private void initList() {

        totalList = null;
        isUseList = null;
        endList = null;
        // getArguments must be non-null. A fragment created without setArguments fails on the next
        // line with a NullPointerException.
        Bundle bundle = getArguments();
        totalList = (ArrayList<ActivityUser>) bundle.getSerializable("totalList");
        isUseList = (ArrayList<ActivityUser>) bundle.getSerializable("isUseList");
        endList = (ArrayList<ActivityUser>) bundle.getSerializable("endList");
        // The first non-null list wins, in the order total, used, unused. If none is present,
        // couponList stays the empty list it started as.
        if (totalList != null) {
            couponList = totalList;
        } else if (isUseList != null) {
            couponList = isUseList;
        } else if (endList != null) {
            couponList = endList;
        }
        adapter = new BaseListAdapter<ActivityUser>(context, couponList, R.layout.item_coupon) {
            @Override
            public void convert(CommonViewHolder helper, final ActivityUser item, final int position) {
                bindCouponItem(helper, item, position);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the list position before reading the adapter, so list
                // position 1 maps to adapter item 0.
                ActivityUser data = (ActivityUser) adapter.getItem(position - 1);
                if (data != null) {
                    ActivityNavigator.openCouponInfo(context, data);
                }
            }
        });

    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injects this fragment through the activity component, which supplies presenter.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectCouponFragment(this);
    }


    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void showActivityUsers(List<ActivityUser> activityUsers) {

    }

    @Override
    public void refreshActivityUsers() {

    }

    @Override
    public void showUserEmpty() {

    }

    /**
     * 绑定Coupon布局ViewHolder
     */
    private void bindCouponItem(CommonViewHolder helper, final ActivityUser data, final int position) {

        // The defaults are the invalid background and black bar. The total list switches to the
        // used background and blue bar and shows getTotal. The used and unused lists keep the
        // defaults and show getIsUse or getUnUse. With no list present, the unused background and
        // blue bar are used and amount keeps its last value.
        int couponBg = R.drawable.bg_coupon_invalid;
        int barTopup = R.drawable.bar_topup_black;
        if (this.totalList != null) {
            couponBg = R.drawable.bg_coupon_used;
            amount = data.getTotal();
            barTopup = R.drawable.bar_topup_blue;
        } else if (this.isUseList != null) {
            amount = data.getIsUse();
        } else if (this.endList != null) {
            amount = data.getUnUse();
        } else {
            couponBg = R.drawable.bg_coupon_unuse;
            barTopup = R.drawable.bar_topup_blue;
        }

        if (data != null) {
            helper.setBackgroundResource(R.id.topZone, couponBg);
            helper.setImageResource2(R.id.icon, barTopup);
            helper.setText2(R.id.name_tv, data.getTitle());
            helper.setText2(R.id.total_tv, String.format(getString(R.string.coupon_total_text), String.valueOf(ViewUtils.formatCount(amount))));
            helper.setText2(R.id.timeinfo, ViewUtils.formatTimeInfo(data.getStartTime()) + " - " + ViewUtils.formatTimeInfo(data.getEndTime()));
            // Looks the item up again by position at click time and opens
            // ActivityNavigator.openCouponInfo only for a non-null item.
            helper.setOnClickListener(R.id.coupon_info_tv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUser activityUser = (ActivityUser) adapter.getItem(position);
                    if (activityUser != null){
                        ActivityNavigator.openCouponInfo(context, (ActivityUser) adapter.getItem(position));

                    }

                }
            });
        }
    }
}
