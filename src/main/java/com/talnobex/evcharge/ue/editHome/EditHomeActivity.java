/*
 * Lets the user choose which menu items appear as shortcuts in a header row, and opens the feature
 * behind an item tapped outside edit mode. initEvents loads the stored lists from MenuHelper,
 * builds four EditItem sections in a MenuRecyclerListAdapter, and wraps it in a
 * MenuRecyclerListHeaderWrapper whose header holds the home list. Each add or delete is written
 * through MenuHelper first, and the header is then rebuilt from storage. The static isShow flag
 * switches between launch mode and edit mode. The presenter reports back through the BillView
 * callbacks, which set the public tip flags, redraw every grid adapter or open unpaid-bill
 * dialogs; onDestroy broadcasts "refreshMainListData" when anything changed.
 */
package com.talnobex.evcharge.ue.editHome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.BillView;
import com.talnobex.evcharge.presenter.UserServicePresenter;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.ue.editHome.adapter.MenuHeaderRecyclerGridAdapter;
import com.talnobex.evcharge.ue.editHome.adapter.MenuRecyclerGridAdapter;
import com.talnobex.evcharge.ue.editHome.adapter.MenuRecyclerListAdapter;
import com.talnobex.evcharge.ue.editHome.adapter.MenuRecyclerListHeaderWrapper;
import com.talnobex.evcharge.ue.editHome.entity.EditItem;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.editHome.recyclerview.OnRecyclerItemClickListener;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.util.ButtonClickGuard;
import com.talnobex.evcharge.util.ClickThrottle;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class EditHomeActivity extends BaseIIActivity<UserServicePresenter> implements MenuHeaderRecyclerGridAdapter.OnDeleteClickListener, MenuRecyclerGridAdapter.OnAddClickListener, BillView {
    /**
     * Passed to the header wrapper as its slot limit; onAddClick checks the literal 11 on its own,
     * so the two values must be changed together.
     */
    static final int MAX_SLOTS = 11;
    private String cityCode = "";
    private String cityName = "";
    private int appChargeMode;
    private RecyclerView mRecyclerView;
    private TTToolbar ttToolbar;
    private List<MenuItem> mHomeList;
    private List<MenuItem> mFindList;
    private List<MenuItem> mBagList;
    private List<MenuItem> mMyList;
    private List<MenuItem> mInfoList;
    private List<EditItem> mEditList;
    private MenuRecyclerListAdapter mListAdapter;
    private List<MenuRecyclerGridAdapter> adapterList;
    private MenuRecyclerListHeaderWrapper mListHeaderWrapper;
    /**
     * True while in edit mode. It is static, so the value outlives this instance, and it is set
     * back to false only in onKeyDown and onClickEffective.
     */
    public static boolean isShow = false;
    /**
     * Set only by the scan flow just before queryUnpaidCharge. isNotShowDialog consumes it to
     * decide whether to open the scanner.
     */
    private boolean isScanCharge = false;
    /**
     * Public static tip flags. setAppoBtnStatus and isShowDialog write the charge flag, and
     * setUnReadFlag writes the message flag, before the grids are redrawn.
     */
    public static boolean isEditShowChargeTips;
    public static boolean isEditShowMsgTips; //显示 我的消息  界面
    /**
     * Set by notifyFavDataAdded and notifyFavDataRemoved; onDestroy reads it together with the
     * drag-change flag.
     */
    private boolean hasChangedListData;
    /**
     * Bill fields come from intent extras or from presenter replies. showUnpaidDialog parses
     * accountWay, billDifference and balance as numbers.
     */
    private UserBillMessageDataResp userBillMessageDataResp;
    private String serialNumber;
    private String count;
    private String billDifference;
    private String accountWay;
    private String balance;
    /**
     * True means a bill is pending. The scan flow then shows the unpaid dialog instead of querying
     * unpaid charges.
     */
    private boolean isShowDialog;
    private boolean isMsg;
    private int userType;
    private int userFrom;
    /**
     * Size of the full stored home list, including the first entry that the header leaves out.
     */
    private int listSize = 0;
    private MenuRecyclerGridAdapter menuRecyclerGridAdapter;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view and context are attached before any presenter call, because the presenter's
        // replies arrive through this activity's BillView methods.
        if (mPresenter != null){
            mPresenter.attachView(this);
            mPresenter.attachContext(mContext);
        }
        setContentView(R.layout.activity_edit);
        // Each extra is read only when its key is present, so any missing key leaves that field at
        // its declared default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("serialNumber")) {
                this.serialNumber = bundle.getString("serialNumber");
            }
            if (bundle.containsKey("userBillMessageDataResp")) {
                this.userBillMessageDataResp = (UserBillMessageDataResp) bundle.getSerializable("userBillMessageDataResp");
            }
            if (bundle.containsKey("count")) {
                this.count = bundle.getString("count");
            }
            if (bundle.containsKey("billDifference")) {
                this.billDifference = bundle.getString("billDifference");
            }
            if (bundle.containsKey("isShowDialog")) {
                this.isShowDialog = bundle.getBoolean("isShowDialog");
            }

            if (bundle.containsKey("isMsg")) {
                this.isMsg = bundle.getBoolean("isMsg");
            }

            if (bundle.containsKey("userType")) {
                this.userType = bundle.getInt("userType");
            }
            if (bundle.containsKey("userFrom")) {
                this.userFrom = bundle.getInt("userFrom");
            }
            if (bundle.containsKey("appChargeMode")) {
                this.appChargeMode = bundle.getInt("appChargeMode");
            }
            if (bundle.containsKey("cityName")){
                this.cityName = bundle.getString("cityName");
            }
            if (bundle.containsKey("cityCode")){
                this.cityCode = bundle.getString("cityCode");
            }
        }
        // initView must run first because initEvents installs the adapter on mRecyclerView.
        initView();
        initEvents();
        // Called after the adapters exist, so callbacks that reach mListAdapter or
        // mListHeaderWrapper find them set.
        mPresenter.refreshUserStatus();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.edit);
        ttToolbar = (TTToolbar) findViewById(R.id.toolbar);
        ttToolbar.setTitle(R.string.edit_home_title);
        // Passing this registers the activity for the toolbar taps, which are handled in
        // onClickEffective.
        ttToolbar.setRightTextRes(R.string.edit_home_text1, this);
        ttToolbar.setSupportBack(this);
    }

    private void initEvents() {
        mHomeList = MenuHelper.getPreferHomeList();
        mFindList = MenuHelper.getPreferFindPileServiceList();
        mBagList = MenuHelper.getPreferPayBagServiceList();
        mMyList = MenuHelper.getPreferMyChargeList();
        mInfoList = MenuHelper.getPreferInfoList();
        // When the package name contains "wxapi", the last info entry is dropped. This assumes the
        // list is not empty, since remove(-1) would throw.
        if (mContext.getPackageName().contains("wxapi")) {
            mInfoList.remove(mInfoList.size() - 1);
        }
        mEditList = new ArrayList<>();
        // The section keyed "home" shows mFindList; the actual home list is shown only in the
        // header added below.
        mEditList.add(new EditItem("home", getString(R.string.home_edit_body_text0), mFindList, 1));
        // The first entry of mMyList is dropped before the section is built; like the remove(0) on
        // mHomeList, this needs a non-empty list.
        mMyList.remove(0);
        mEditList.add(new EditItem("my_charge", getString(R.string.home_edit_body_text2), mMyList, 2));
        mEditList.add(new EditItem("pay_bag_service", getString(R.string.home_edit_body_text1), mBagList, 2));
        mEditList.add(new EditItem("info", getString(R.string.home_edit_body_text3), mInfoList, 4));
        mListAdapter = new MenuRecyclerListAdapter(mEditList);
        mListAdapter.setChildItemClickListener(new ListChildItemClickListener());
        mListAdapter.setOnAddClickListener(this);
        mListHeaderWrapper = new MenuRecyclerListHeaderWrapper(mListAdapter);
        // The grid sections get the same add listener, while the header gets its own click and
        // delete listeners.
        mListHeaderWrapper.setMaxSlots(MAX_SLOTS);
        mListHeaderWrapper.setOnChildItemClickListener(new HeaderChildItemClickListener());
        mListHeaderWrapper.setOnDeleteClickListener(this);
        // The header always shows the stored home list minus its first entry; notifyFavDataAdded
        // and notifyFavDataRemoved repeat this same step.
        mHomeList.remove(0);
        mListHeaderWrapper.addHeader(new EditItem("home", getString(R.string.home_edit_head_title), mHomeList));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mListHeaderWrapper);
        LoadingDialogManager.showProgressDialog(this, R.string.loading);
        // The handler is created in onCreate, so the runnable runs on the main thread 500 ms
        // later. It calls setEditing(false) and only then closes the loading dialog shown above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListHeaderWrapper.getmDragDropManager().setEditing(false);
                LoadingDialogManager.dismissProgressDialog();
            }
        }, 500);
    }

    private class HeaderChildItemClickListener implements OnRecyclerItemClickListener<MenuItem> {
        @Override
        public void onItemClick(View view, MenuItem item, int position, int type) {
            // Header taps launch a feature only outside edit mode. Taps on section items go
            // through onAddClick instead, because ListChildItemClickListener does nothing.
            if (!EditHomeActivity.isShow)
                itemClickWithName(view, item);
        }
    }

    private class ListChildItemClickListener implements OnRecyclerItemClickListener<MenuItem> {
        @Override
        public void onItemClick(View view, MenuItem item, int position, int type) {
        }
    }

    /**
     * Dispatches by exact match of the item's name against the case labels. The event is logged
     * first for every tap, so taps that later return early or match no case are still logged.
     */
    private void itemClickWithName(View v, MenuItem item) {
        String name = item.getName();
        ViewUtils.onEvent(this, item.getUmengActionName());
        switch (name) {
            case "\u5927\u5ba2\u6237"://大客户
                mPresenter.queryCustomerInfo(TTApplication.getInstance().getUserId_2());
                break;
            case "\u5145\u503c\u4e2d\u5fc3"://充值中心
                ActivityNavigator.openRecharge(EditHomeActivity.this, null, false, "null", "isRecharge");
                break;
            case "\u6211\u7684\u5361\u5305"://我的卡包
                String appPackageName = mContext.getPackageName();
                ActivityNavigator.openCouponList(EditHomeActivity.this, 0.0);
                break;
            case "\u5145\u7535\u8ba2\u5355"://充电订单
                // The repeat-click guard is keyed by the tapped view's id, so a second tap on the
                // same view within the guard window returns here.
                if (ButtonClickGuard.isRepeatClick(v.getId()))
                    return;
                if (ActivityNavigator.checkLoginOrOpenLogin(EditHomeActivity.this))
                    mPresenter.checkUserStatus();
                break;
            case "\u626b\u7801\u5145\u7535"://扫码充电
                if (ButtonClickGuard.isRepeatClick(v.getId()))
                    return;
                // Blocked while editing, even if this method is reached with isShow set.
                if (isShow)
                    return;
                // The flow runs only if permission is granted and the login check passes. A
                // pending bill (isShowDialog) shows the unpaid dialog. Otherwise a loading dialog
                // is shown and queryUnpaidCharge is requested for the user.
                PermissionHelper.requestCameraPermission(EditHomeActivity.this, new ResultCallback() {
                    @Override
                    public void doCallBack(final boolean granted) {
                        if (granted) {
                            if (ActivityNavigator.checkLoginOrOpenLogin(EditHomeActivity.this)) {
                                // A bill passed in through the intent is shown at once. If a bill
                                // is pending but no data was passed, the difference is requested
                                // and the reply comes back through the presenter.
                                if (isShowDialog && userBillMessageDataResp != null) {
                                    EditHomeActivity.this.billDifferenceInfo(userBillMessageDataResp);
                                } else if (isShowDialog) {
                                    mPresenter.queryBillDifference(TTApplication.getInstance().getUserId_2());
                                } else {
                                    LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
                                    // isNotShowDialog opens the scanner when the reply finds nothing unpaid.
                                    isScanCharge = true;
                                    mPresenter.queryUnpaidCharge(TTApplication.getInstance().getUserId_2());
                                }
                            }
                        } else {
                            // Without camera permission only a toast is shown, and no state
                            // changes.
                            ToastUtils.showToast(R.string.open_camera_text);
                        }
                    }
                });
                break;

            case "\u5730\u56fe\u627e\u7ad9"://地图找站
                if (isShow)
                    return;
                // Both station cases and the reservation case pass the city stored from extras or
                // setCityData.
                ActivityNavigator.openStationsMap(EditHomeActivity.this,"",cityName,cityCode,true,4);
                break;
            case "\u7ad9\u70b9\u641c\u7d22"://站点搜索
                if (isShow)
                    return;
                ActivityNavigator.openStationsMapByCity(EditHomeActivity.this,cityCode,cityName,4);
                break;
            case "\u6211\u7684\u6d88\u606f"://我的消息
                ActivityNavigator.openMyMessage(EditHomeActivity.this, isMsg,false);
                break;
            case "\u6211\u7684\u8bb0\u5f55"://我的记录
                ActivityNavigator.openMyRecord(EditHomeActivity.this, 0,false);
                break;
            case "\u6211\u7684\u6536\u85cf"://我的收藏
                ActivityNavigator.openFavorite(EditHomeActivity.this);
                break;
            case "\u9884\u7ea6\u5145\u7535"://预约充电
                ActivityNavigator.openStationsMapByCity(EditHomeActivity.this,cityCode,cityName,4);
                break;
            case "\u7533\u8bf7\u5efa\u6869"://申请建桩
                mPresenter.checkApplyAuth(TTApplication.getInstance().getUserId_2());
                break;
            case "\u6211\u7684\u8f66\u8f86"://我的车辆
                ActivityNavigator.openCar(EditHomeActivity.this, userType, userFrom);
                break;
            case "\u5b9e\u4f53\u5361"://实体卡
                mPresenter.queryCardInfo(TTApplication.getInstance().getUserId_2());
                break;
            case "\u53d1\u7968\u670d\u52a1"://发票服务
                ActivityNavigator.openMyRecord(EditHomeActivity.this, 0, true);
                break;
            case "\u5b9e\u540d\u8ba4\u8bc1"://实名认证
                mPresenter.checkRealNameAuth(TTApplication.getInstance().getUserId_2());
                break;
            case "\u5145\u7535\u8bbe\u7f6e"://充电设置
                ActivityNavigator.openChargeSetting(EditHomeActivity.this,appChargeMode);
                break;

            case "\u5173\u4e8e\u6211\u4eec"://关于我们
                ActivityNavigator.openAbout(EditHomeActivity.this);
                break;
            case "\u8054\u7cfb\u5ba2\u670d"://联系客服
                ActivityNavigator.requestCallPermission(EditHomeActivity.this);
                break;
            case "\u8fdd\u7ae0\u67e5\u8be2"://违章查询
                // Violation query opens only when checkLoginOrOpenLogin returns true.
                if (ActivityNavigator.checkLoginOrOpenLogin(this)){
                    ActivityNavigator.openViolationQuery(this);
                }
                break;
        }
    }

    /**
     * 添加/删除
     * view，position
     */
    @Override
    public void onAddClick(View v, MenuItem item, int position) {
        // Read from storage on every tap, so the limit check below sees adds and deletes made
        // earlier in this session.
        listSize = MenuHelper.getPreferHomeList().size();
        if (!isShow) {
            itemClickWithName(v, item);
        } else {
            // In edit mode, taps that come faster than the ClickThrottle interval are refused with
            // a toast and change nothing.
            if (!ClickThrottle.isIntervalElapsed()){
                ToastUtils.showShortToast("点太快啦");
                return;
            }
            // The same three names as the scan, map and search cases in itemClickWithName cannot
            // be added or removed.
            if (item.getName().equals("\u626b\u7801\u5145\u7535") || item.getName().equals("\u7ad9\u70b9\u641c\u7d22") || item.getName().equals("\u5730\u56fe\u627e\u7ad9"))
                return;
            int i = mHomeList.size();
            for (int j = 0; j < i; j++) {
                if (mHomeList.get(j).getViewType() == 1) {
                    break;
                }
            }
            // The add view's tag holds "add" or "del" and chooses the branch. The tag must be set,
            // or equals on null throws. Tag and background are flipped together, so the next tap
            // takes the other branch.
            Object o = v.findViewById(R.id.add).getTag();
            if (o.equals("add")) {
                // For example, with 11 stored entries the header shows 10 and the add is refused.
                // With 10 stored entries the add goes ahead and the header grows to 10 shown
                // items.
                if (listSize == 11) {
                    ToastUtils.showShortToast("\u6700\u591a\u53ea\u53ef\u6dfb\u52a011\u4e2a");
                    return;
                }
                v.findViewById(R.id.add).setBackgroundResource(R.drawable.ic_delect_icon);
                v.findViewById(R.id.add).setTag("del");
                // Storage is updated before notifyFavDataAdded because that method rebuilds the
                // header by reading the stored list again.
                MenuHelper.addPreferHomeItem(item);
                Handler handler = new Handler();
                this.notifyFavDataAdded(item);
            } else if (o.equals("del")) {
                v.findViewById(R.id.add).setBackgroundResource(R.drawable.ic_add_icon);
                v.findViewById(R.id.add).setTag("add");
                // Same order as the add path: remove from storage first, then rebuild the header
                // from it.
                MenuHelper.deletePreferHomeItem(item);
                notifyFavDataRemoved(item);
            }
        }
    }

    /**
     * 删除
     * view，position
     */
    @Override
    public void onDeleteClick(View v, MenuItem item, int position) {
        // Only a "del" tag acts. The section list is then refreshed too, so its grids can redraw
        // the removed item's add/delete state.
        final Object o = v.findViewById(R.id.delete).getTag();
        if (o.equals("del")) {
            MenuHelper.deletePreferHomeItem(item);
            notifyFavDataRemoved(item);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The drag manager is released before isHasDragChanged is read. Either a drag reorder or
        // an add/delete causes the refresh broadcast.
        mListHeaderWrapper.releaseDragManager();
        if (mListHeaderWrapper.isHasDragChanged() || hasChangedListData) {
            sendBroadcast(new Intent("refreshMainListData"));
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        if ((KeyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            isShow = false;
            finish();
        }
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger injection supplies mPresenter through the activity component built from the app
        // component.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectEditHomeActivity(this);
    }

    /**
     * This runs after a 500 ms delay. Type 4 keeps the loading dialog open because it calls
     * queryUnpaidCharge again. Type 0 clears the charge tip flag, and types 1, 2, 4 and 5 set it.
     * Type 3 and unknown types only close the dialog. Type 2 refreshes the sections but not the header.
     */
    @Override
    public void setAppoBtnStatus(final int type) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reused as the loop index in every branch below.
                int count = 0;
                if (type != 4) {
                    LoadingDialogManager.dismissProgressDialog();
                }
                if (type == 0) {
                    isEditShowChargeTips = false;
                    // Each branch that redraws fetches the current grid adapters again and calls
                    // notifyDataSetChanged on each one, so every grid re-reads the charge tip
                    // flag.
                    adapterList = mListAdapter.getMenAdapter();
                    for (count = 0; count < adapterList.size(); count++) {
                        menuRecyclerGridAdapter = adapterList.get(count);
                        menuRecyclerGridAdapter.notifyDataSetChanged();
                    }
                    mListHeaderWrapper.notifyChildDataChanged();
                } else if (type == 3) {

                } else if (type == 1) {
                    isEditShowChargeTips = true;
                    adapterList = mListAdapter.getMenAdapter();
                    for (count = 0; count < adapterList.size(); count++) {
                        menuRecyclerGridAdapter = adapterList.get(count);
                        menuRecyclerGridAdapter.notifyDataSetChanged();
                    }
                    mListHeaderWrapper.notifyChildDataChanged();
                } else if (type == 2) {
                    isEditShowChargeTips = true;
                    adapterList = mListAdapter.getMenAdapter();
                    for (count = 0; count < adapterList.size(); count++) {
                        menuRecyclerGridAdapter = adapterList.get(count);
                        menuRecyclerGridAdapter.notifyDataSetChanged();
                    }
                } else if (type == 4) {
                    // The request is marked pending before queryUnpaidCharge is sent again.
                    mPresenter.markRequestPending();
                    isEditShowChargeTips = true;
                    mPresenter.queryUnpaidCharge(TTApplication.getInstance().getUserId_2());
                    adapterList = mListAdapter.getMenAdapter();
                    for (count = 0; count < adapterList.size(); count++) {
                        menuRecyclerGridAdapter = adapterList.get(count);
                        menuRecyclerGridAdapter.notifyDataSetChanged();
                    }
                    mListHeaderWrapper.notifyChildDataChanged();
                } else if (type == 5) {
                    isEditShowChargeTips = true;
                    adapterList = mListAdapter.getMenAdapter();
                    for (count = 0; count < adapterList.size(); count++) {
                        menuRecyclerGridAdapter = adapterList.get(count);
                        menuRecyclerGridAdapter.notifyDataSetChanged();
                    }
                    mListHeaderWrapper.notifyChildDataChanged();
                }
            }
        }, 500);
    }

    @Override
    public void setCardBtnStatus(int type) {

    }

    @Override
    public void setApplyBtnStatus(int type) {
    }

    @Override
    public void setUnReadFlag(String flag) {
        // Both the static message flag and isMsg follow the result of EvMessage.hasUnreadMessage.
        // isMsg is later passed to openMyMessage.
        if (EvMessage.hasUnreadMessage(flag)) {//有未读消息
            EditHomeActivity.isEditShowMsgTips = true;
            isMsg = true;
        } else {
            EditHomeActivity.isEditShowMsgTips = false;
            isMsg = false;
        }
        adapterList = mListAdapter.getMenAdapter();
        for (int count = 0; count < adapterList.size(); count++) {
            menuRecyclerGridAdapter = adapterList.get(count);
            menuRecyclerGridAdapter.notifyDataSetChanged();
        }
        // The header is rebuilt from the same mHomeList rather than updated in place, then
        // notified, so its items redraw with the new message flag.
        mListHeaderWrapper.removeHeader();
        mListHeaderWrapper.addHeader(new EditItem("home", getString(R.string.home_edit_head_title), mHomeList));
        mListHeaderWrapper.notifyChildDataChanged();
    }


    @Override
    public void setCityData(String cityName, String cityCode) {
        // Replaces the city used by the map, search and reservation cases.
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    @Override
    public void onClickEffective(android.view.View v) {
        // Back finishes the screen. Because each add and delete was already saved through
        // MenuHelper, the right action's save only finishes too. The first tap on it enters edit
        // mode and shows the save text.
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                isShow = false;
                break;
            case R.id.rightActionView:
                if (isShow) {
                    ttToolbar.setRightTextRes(R.string.edit_home_text1,EditHomeActivity.this);
                    isShow = false;
                    finish();
                } else {
                    ttToolbar.setRightText("保存",EditHomeActivity.this);
                    isShow = true;
                }
                // Runs after either branch, even after finish(), so all grids and the header
                // redraw in the new mode.
                adapterList = mListAdapter.getMenAdapter();
                for (int count = 0; count < adapterList.size(); count++) {
                    menuRecyclerGridAdapter = adapterList.get(count);
                    menuRecyclerGridAdapter.notifyDataSetChanged();
                }
                mListHeaderWrapper.removeHeader();
                mListHeaderWrapper.addHeader(new EditItem("home", getString(R.string.home_edit_head_title), mHomeList));
                mListHeaderWrapper.notifyChildDataChanged();
                // setEditing(true) is called every time this button is tapped, in contrast to setEditing(false) at
                // startup.
                mListHeaderWrapper.getmDragDropManager().setEditing(true);
                break;
        }

    }

    /**
     * 初始化dialog弹窗
     */
    @Override
    public void billDifferenceInfo(UserBillMessageDataResp userBillMessageDataResp) {
        // Copies the reply into the fields and then shows the dialog for the serialNumber already
        // stored from the intent, setSerialNumberForBill or isShowDialog.
        count = userBillMessageDataResp.getCount();
        accountWay = userBillMessageDataResp.getAccountWay();
        balance = userBillMessageDataResp.getBalance();
        billDifference = userBillMessageDataResp.getBillDifference();
        showUnpaidDialog(serialNumber);
    }

    /**
     * 初始化dialog弹窗
     */
    public void showUnpaidDialog(final String serialNumber) {
        // Marks the bill as pending, so later scan taps go through the dialog path.
        this.isShowDialog = true;
        final NotPayDialog unpaidDialog = new NotPayDialog(mContext);
        unpaidDialog.setOkListener(this);
        unpaidDialog.setCancelListener(this);
        String content = "";
        // accountWay must be an integer string, or parseInt throws. Value 3 gives the
        // single-button message and opens WeChat on OK; any other value shows the difference and
        // balance.
        final int accountWayInt = Integer.parseInt(accountWay);
        if (accountWayInt == 3) {
            content = mContext.getString(R.string.pay_balance_wechat);
            unpaidDialog.showSingleButton(mContext.getString(R.string.ok_btn_text1));
        } else {
            content = String.format(mContext.getString(R.string.pay_balance_bill_difference), billDifference, balance);
        }
        unpaidDialog.setMessageText(content);
        ((View) unpaidDialog.getWindow().findViewById(R.id.ok_btn)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountWayInt == 3) {
                    ViewUtils.openWechat(EditHomeActivity.this);
                } else {
                    // For example, a difference of "30.5" and a balance of "20" opens the payment
                    // page, while "10" and "20" settles from the balance. Equal values settle.
                    // With a NaN value, neither branch runs.
                    double billDifferenceFl = Double.parseDouble(billDifference);
                    double balanceFl = Double.parseDouble(balance);
                    if (billDifferenceFl > balanceFl) {
                        ActivityNavigator.openPayInfo(mContext, serialNumber);
                    }
                    if (billDifferenceFl <= balanceFl) {
                        mPresenter.settleBill(TTApplication.getInstance().getUserId_2());
                    }
                }
                // Dismissed after either branch, and cancel only dismisses. Because touches
                // outside the dialog are ignored, the buttons are the only way to close it.
                unpaidDialog.dismiss();
            }
        });
        ((View) unpaidDialog.getWindow().findViewById(R.id.cancel_btn)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unpaidDialog.dismiss();

            }
        });
        Window dialogWindow = unpaidDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = dialogWidth; // 宽度
        dialogWindow.setAttributes(lp);
        unpaidDialog.setCanceledOnTouchOutside(false);
        unpaidDialog.show();
    }

    @Override
    public void billSettleInfo(BillSettleResp billSettleResp) {
        // A result of "0" clears the pending flag and shows the success toast. Any other result
        // shows the failure dialog, and a null result throws.
        if (!billSettleResp.getResult().equals("0")) {
            showBillSettleDialog();
        } else {
            isShowDialog = false;
            ToastUtils.showMessage(mContext.getString(R.string.booking_status9_text));
        }
    }

    @Override
    public void setSerialNumberForBill(String orderNum) {
        // The order number is stored before the difference is requested, so showUnpaidDialog later
        // uses this order.
        this.serialNumber = orderNum;
        mPresenter.queryBillDifference(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void isNotShowDialog() {
        // Clears the pending flag. The scanner opens only when this reply follows the scan flow.
        // The flag is reset first, so a later reply does not open it again. The top offset is the
        // status bar height plus the toolbar height.
        isShowDialog = false;
        if (isScanCharge) {
            isScanCharge = false;
            LoadingDialogManager.dismissProgressDialog();
            ActivityNavigator.openScanChargeActivity(this, 0, ViewUtils.getStatusBarHeight(getWindow()) + ttToolbar.getHeight());
        }
    }

    //改变Header的图标显示
    @Override
    public void isShowDialog(String orderNum) {
        // Sets the charge tip flag, redraws every grid and stores the order. It also marks a bill
        // as pending, so the next scan tap shows the unpaid dialog.
        isEditShowChargeTips = true;
        adapterList = mListAdapter.getMenAdapter();
        for (int count = 0; count < adapterList.size(); count++) {
            menuRecyclerGridAdapter = adapterList.get(count);
            menuRecyclerGridAdapter.notifyDataSetChanged();
        }
        isShowDialog = true;
        this.serialNumber = orderNum;
        mListHeaderWrapper.notifyChildDataChanged();
    }

    /**
     * The header is rebuilt from the stored list less its first entry, as initEvents builds it, and
     * the change is marked for the broadcast in onDestroy.
     */
    private void notifyFavDataAdded(MenuItem item) {
        mHomeList = MenuHelper.getPreferHomeList();
        mHomeList.remove(0);
        mListHeaderWrapper.removeHeader();
        mListHeaderWrapper.addHeader(new EditItem("home", getString(R.string.home_edit_head_title), mHomeList));
        // The added item is passed to the wrapper only after the new header is in place.
        mListHeaderWrapper.notifyChildDataAdded(item);
        hasChangedListData = true;
    }

    /**
     * Mirrors notifyFavDataAdded: rebuilds the header from storage minus its first entry, notifies
     * the removal and marks the change for onDestroy.
     */
    private void notifyFavDataRemoved(MenuItem item) {
        mHomeList = MenuHelper.getPreferHomeList();
        mHomeList.remove(0);
        mListHeaderWrapper.removeHeader();
        mListHeaderWrapper.addHeader(new EditItem("home", getString(R.string.home_edit_head_title), mHomeList));
        mListHeaderWrapper.notifyChildDataRemoved(item);
        hasChangedListData = true;
    }

    /**
     * 显示支付尾款申请失败dialog弹框
     */
    private void showBillSettleDialog() {
        // Shown when settlement fails. The single OK button opens the record list and closes the
        // dialog; cancel only closes it.
        final NotPayDialog settleDialog = new NotPayDialog(mContext);
        settleDialog.setOkListener(this);
        settleDialog.setCancelListener(this);
        String content = mContext.getString(R.string.pay_bill_fail);
        settleDialog.showSingleButton(mContext.getString(R.string.ok_btn_text2));
        settleDialog.setMessageText(content);
        ((View) settleDialog.getWindow().findViewById(R.id.ok_btn)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openMyRecord(EditHomeActivity.this, 0, false);
                settleDialog.dismiss();
            }
        });
        ((View) settleDialog.getWindow().findViewById(R.id.cancel_btn)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settleDialog.dismiss();
            }
        });
        Window dialogWindow = settleDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = dialogWidth; // 宽度
        dialogWindow.setAttributes(lp);
        settleDialog.setCanceledOnTouchOutside(false);
        settleDialog.show();
    }

}
