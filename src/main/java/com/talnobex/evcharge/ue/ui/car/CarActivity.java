/*
 * Shows the signed-in user's vehicles in a pull-to-refresh list and opens the add or edit car
 * screen from it. The list is requested through the presenter's onChargeFailed with the
 * application's user id in onCreate, onResume and on pull-down, and the presenter answers through
 * the VehicleView callbacks, chiefly showVehicle. Rows mask plate numbers, show auth status and
 * link verified cars to the battery guide. The userType and userFrom extras decide whether adding
 * is offered and which mode a tapped row opens.
 */
package com.talnobex.evcharge.ue.ui.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.VehicleView;
import com.talnobex.evcharge.presenter.MyVehiclePresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryGuideActivity;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ToastUtils;

import java.util.ArrayList;

/****
 * 我的车辆
 */
public class CarActivity extends BaseIIActivity<MyVehiclePresenter> implements VehicleView {
    private PullToRefreshListView carListView;
    private NoDataTipsView noDataTips;

    /**
     * Given to the adapter at construction; the refresh path of showVehicle, showVehicleError,
     * showVehicleCount and showVehicleIndex change it, and the add action reads its size for the
     * five-car limit.
     */
    private ArrayList<GetUserVehicleItem> vehicles = new ArrayList<>();
    private ArrayList<GetUserVehicleItem> userVehicles = new ArrayList<>();
    /**
     * Replaced in initViews from the userType extra, where an extra of 0 maps back to this default
     * of 3.
     */
    private int userType = 3;
    /**
     * Replaced in initViews from the required userFrom extra; with userType 3, a value of 4 hides
     * the add action and makes row taps open mode 3.
     */
    private int userFrom = 4;
    private int defaultCarFlag = 0;
    /**
     * Set by pull-down. While it is true, the next showVehicle replaces the adapter's list in place
     * instead of calling setItems.
     */
    private boolean refreshing = false;
    private BaseListAdapter<GetUserVehicleItem> vehicleAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectCarActivity(this);
    }

    private void initCarAdapter() {
        vehicleAdapter = new BaseListAdapter<GetUserVehicleItem>(this, vehicles, R.layout.list_car_item) {
            @Override
            public void convert(final CommonViewHolder helper, final GetUserVehicleItem b, int position) {

                helper.setText(R.id.my_car_detail_model_name, b.getModelName());
                helper.setText(R.id.my_car_detail_barnd_name, b.getBrandName());
                String plateNumber = b.getPlateNumber();
                int length = plateNumber.length();
                String plateNumberStr;
                // The plate keeps its first two characters and a tail after a masked middle: with
                // six or more characters the tail starts at index 5, so AB12345 shows as AB ***45,
                // and shorter plates keep the last two, so AB123 shows as AB ***23.
                if(length>=6)
                    plateNumberStr =plateNumber.substring(0,2) + " ***" + plateNumber.substring(5);
                else
                    plateNumberStr =plateNumber.substring(0,2) + " ***" + plateNumber.substring(plateNumber.length()-2);

                    helper.setText(R.id.my_car_detail_car_number, plateNumberStr);
                    final Integer authStatus = b.getAuthStatusValue();   //0 未认证、1 认证中、2 已认证、3 认证失败
                    final TextView authStatusView = (TextView) helper.getView(R.id.car_authstatus_tv);
                    final ImageView statusIcon = (ImageView) helper.getView(R.id.status_iv);
                    final ConstraintLayout clBatteryCheck = (ConstraintLayout) helper.getView(R.id.battery_check_cl);
                    // Only a verified car (status 2) opens BatteryGuideActivity, with isMine false
                    // and the row's item as carModel; any other status only shows a toast.
                    clBatteryCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(authStatus==2){
                                Intent it = new Intent(CarActivity.this.mContext, BatteryGuideActivity.class);
                                it.putExtra("isMine",false);
                                it.putExtra("carModel",b);
                                CarActivity.this.mContext.startActivity(it);
                            }
                            else{
                                ToastUtils.showToast("请先认证车辆！");
                            }
                        }
                    });
                    // Each known status sets text, colour and the status icon together; only
                    // status 2 shows the icon.
                    if(authStatus==0){
                        helper.setText(R.id.car_authstatus_tv,"  未认证  ");
                        authStatusView.setTextColor(Color.GRAY);
                        statusIcon.setVisibility(View.GONE);
                    }
                    else if(authStatus==1){
                        helper.setText(R.id.car_authstatus_tv,"  认证中  ");
                        authStatusView.setTextColor(Color.parseColor("#007aff"));
                        statusIcon.setVisibility(View.GONE);
                    }
                    else if(authStatus==2){
                        helper.setText(R.id.car_authstatus_tv,"      已认证");
                        authStatusView.setTextColor(Color.parseColor("#007aff"));
                        statusIcon.setVisibility(View.VISIBLE);
                    }
                    else if(authStatus==3){
                        helper.setText(R.id.car_authstatus_tv,"认证失败");
                        authStatusView.setTextColor(Color.RED);
                        statusIcon.setVisibility(View.GONE);
                    }

                // The default tag is visible only when defaultCar equals 1, the flag that
                // showVehicleIndex sets.
                helper.setVisible(R.id.default_tag_tv, b.getDefaultCar() == 1);
            }
        };
        carListView.setAdapter(vehicleAdapter);
        carListView.setOnItemClickListener(this);
    }

    private void initViews() {
        // Both extras are required: the casts unbox them, so an intent without userFrom or
        // userType fails here.
        userFrom = (Integer) getIntent().getExtras().getSerializable("userFrom");
        int oldUserType = (Integer) getIntent().getExtras().getSerializable("userType");
        if (0 != oldUserType) {
            userType = oldUserType;
        } else {
            userType = 3;
        }
        TTToolbar toolbar = (TTToolbar) viewHelper.findView(R.id.toolbar);
        toolbar.setTitle(R.string.my_car_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        // The add action appears under the same condition that selects mode 2 for row taps.
        if (userType == 3) {
            if (userFrom != 4) {
                toolbar.setRightTextRes(R.string.add_car_title, this);
            }
        }
        carListView = (PullToRefreshListView)

                viewHelper.findView(R.id.listView);
        initCarAdapter();
        carListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // refreshing is set only after requestCarList returns, so showVehicle takes the
                // refresh path only when the presenter's answer arrives after this listener has
                // finished. The event carries the row count from before the reload.
                requestCarList();
                EventBusManager.getInstance().post(new StationSListFragmentEvent(true, vehicleAdapter.getCount()));
                refreshing = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Attached to the inner ListView; hideVehicleLoading attaches it again if it is still null
        // when a callback arrives.
        noDataTips = ActivityNavigator.attachNoDataView(carListView.getRefreshableView());
    }

    private void requestCarList() {
        // The same request as in onCreate and onResume, keyed by the application's user id.
        mPresenter.onChargeFailed(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void showVehicleEmpty() {
        if (null != noDataTips) {
            noDataTips.setText(false);
        }
    }

    @Override
    public void hideVehicleLoading() {
        if (null == noDataTips) {
            noDataTips = ActivityNavigator.attachNoDataView(carListView.getRefreshableView());
        }
        carListView.onRefreshComplete();
    }

    @Override
    public void showVehicleLoading() {
        if (carListView != null) {
            // Despite the name, this only ends any refresh in progress 200 ms later, and does
            // nothing if initViews has not yet created the list view.
            carListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    carListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void showVehicleError() {
        hideVehicleLoading();
        // The refresh indicator is ended first, then the adapter is marked empty and the rows
        // cleared.
        vehicleAdapter.setEmpty(true);
        vehicles.clear();
        if (null != noDataTips) {
            noDataTips.setText(true);
        }
    }

    @Override
    public void showVehicleCount(int count) {
        // count is used as a position: remove(int) drops the element at that index, so with rows
        // A, B, C a count of 1 leaves A, C; an index outside the list throws
        // IndexOutOfBoundsException. Once the adapter reports no rows, the application's vehicle
        // state is set to 1.
        vehicles.remove(count);
        vehicleAdapter.notifyDataSetChanged();
        if (vehicleAdapter.getCount() == 0) {
            TTApplication.getInstance().setVehicleState(1);
        }
    }

    @Override
    public void showVehicleIndex(int index) {
        int length = vehicles.size();
        // Exactly one row is marked default: for three rows and index 2 the flags become 0, 0, 1,
        // and an index outside the list clears every flag.
        for (int i = 0; i < length; i++) {
            GetUserVehicleItem vehicle = vehicles.get(i);
            if (i == index) {
                vehicle.setDefaultCar(1);
            } else {
                vehicle.setDefaultCar(0);
            }
        }
        vehicleAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.rightActionView:
                // At most five cars: with four rows the add screen opens in mode 1 with no
                // vehicle, with five a toast is shown.
                if (vehicles.size() < 5) {
                    ActivityNavigator.openAddCar(this, 1, null, userType, userFrom);
                } else {
                    ToastUtils.showToast("最多可添加5辆车");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vehicle);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // Views and the adapter must exist before the first request, since the presenter's
        // callbacks use them.
        initViews();
        // Android calls onResume right after onCreate, so a fresh start sends this request twice.
        mPresenter.onChargeFailed(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Clears the view and context given to the presenter in onCreate, before the base
            // class tears down.
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClickEffective(AdapterView parent, View view, int position, long id) {
        // The row's item id indexes the adapter's items. Mode 2 is used only for userType 3 with userFrom
        // other than 4, and every other case opens mode 3.
        int index = (int) parent.getItemIdAtPosition(position);
        if (userType == 3) {
            if (userFrom != 4) {
                // Mode 2 receives the tapped row's vehicle, whereas the add action in
                // onClickEffective uses mode 1 with none.
                ActivityNavigator.openAddCar(mContext, 2, (GetUserVehicleItem) vehicleAdapter.getItem(index), userType, userFrom);
            } else {
                ActivityNavigator.openAddCar(mContext, 3, (GetUserVehicleItem) vehicleAdapter.getItem(index), userType, userFrom);
            }
        } else {
            ActivityNavigator.openAddCar(mContext, 3, (GetUserVehicleItem) vehicleAdapter.getItem(index), userType, userFrom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, such as after returning from the
        // add or edit screen.
        mPresenter.onChargeFailed(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void showVehicle(UserVehicleResp recResp) {
        ArrayList<GetUserVehicleItem> vehicles = recResp.getData().getVehicles();
        userVehicles = recResp.getData().getVehicles();
        if (refreshing) {
            refreshing = false;
            hideVehicleLoading();
            // The refresh path clears the current rows and copies in the new ones, leaving the
            // field empty on a null list, and derives the adapter's empty flag from the result.
            this.vehicles.clear();
            if (null != vehicles) {
                this.vehicles.addAll(vehicles);
            }
            vehicleAdapter.setEmpty(this.vehicles.isEmpty());
        } else {
            // The null or empty check here runs when no pull-down is pending. That path hands the list to
            // setItems, while the refresh path copies it into the adapter's list.
            if (null == vehicles || vehicles.isEmpty()) {
                if (null != noDataTips) {
                    noDataTips.setText(true);
                }
                vehicleAdapter.setEmpty(true);
            } else {
                vehicleAdapter.setEmpty(false);
                vehicleAdapter.setItems(vehicles, 0, true);
            }
        }
        ActivityNavigator.setupPushMode(carListView, 10);
        vehicleAdapter.notifyDataSetChanged();
    }
}
