/*
 * Shows charge orders as a checkable list and lets the user end several of them at once. Rows
 * start from the ChargeListDataResp passed in the arguments under "data". Each onResume, swipe
 * refresh or hideOrderLoading asks presenter.showStation for fresh data, and showOrderList
 * replaces the rows with those whose physState is "2". The checked state lives on each
 * ChargeListInfo through setCb, selectedCount mirrors it, and updateSelectionCount drives the
 * count text and the stop button. Pressing stop joins the checked gun strings and order numbers
 * with "|" and, after confirmation, sends them to presenter.showOrderDetail; showOrderEmpty clears
 * the selection 3 seconds later.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.ChargeOrderView;
import com.talnobex.evcharge.presenter.ChargeOneCardPresenter;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.data.ChargeListDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;
import com.talnobex.evcharge.ue.adapter.ChargeSelectAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.dialog.ConfirmDialog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class OneCardChargingFragment extends BaseFragment<ChargeOneCardPresenter> implements ChargeOrderView, SwipeRefreshLayout.OnRefreshListener, ChargeSelectAdapter.CheckChangeListener, ChargeSelectAdapter.DetailClickListener {
    private SwipeRefreshLayout        refreshLayout;
    private RecyclerView              recyclerView;
    private ArrayList<ChargeListInfo> chargeList;         // 全部充电信息列表，便于刷新
    private ChargeSelectAdapter       chargeAdapter;      // 充电页适配器
    private ChargeListInfo            selectedInfo;
    private ConstraintLayout          contentLayout;
    private TextView                  selectedCountText;  // 选中数量文本
    private CheckBox                  selectAllBox;       // 全选按钮
    private Button                    stopButton;         // 批量结束充电按钮
    private ChargeListDataResp        dataResp;           // 传入的充电列表数据
    private TextView                  tipText;
    private ConfirmDialog             confirmDialog;      // 确认对话框

    // 批量操作枪参数
    private String gunStrs = "";
    /**
     * Rebuilt by collectSelection on every stop press; entries in gunStrs and orderNos stay in the
     * same row order, one per checked row.
     */
    private String orderNos = "";
    // 计时器
    private Handler handler = null;
    /**
     * Holds only the most recently posted completion task; onDestroy removes it along with
     * everything else queued on handler.
     */
    private Runnable completeTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_card_charge, null);

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectOneCardFragment(this);
    }

    @Override
    public void onDestroy() {
        // Detaching view and context leaves the presenter holding no reference to this destroyed
        // fragment.
        if (null != presenter) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        if (handler!=null) {
            handler.removeCallbacks(completeTask);
            // Clears every callback still queued on this handler, including earlier completion
            // tasks that completeTask no longer points to.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner is shown before the request, and showOrderList turns it off.
        refreshLayout.setRefreshing(true);
        presenter.showStation(TTApplication.getInstance().getUserId_2(),"1");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != presenter) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        // 接收传入的数据
        if (getArguments() != null) {
            dataResp = (ChargeListDataResp) getArguments().getSerializable("data");
            // Later refreshes clear and refill this same list instead of assigning a new one.
            chargeList = dataResp.getChargeList();
        }
        // 初始化
        initData(view);
    }

    /**
     * Running count of checked rows. onCheckChanged, the select-all click and resetSelection each
     * keep it in step with the rows' setCb flags.
     */
    int selectedCount = 0;

    /**
     * Relies on onViewCreated having set chargeList from the arguments before this runs.
     */
    private void initData(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mAllRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.mAllView);
        contentLayout = (ConstraintLayout) view.findViewById(R.id.content);
        selectAllBox = (CheckBox) view.findViewById(R.id.cb);
        tipText = (TextView) view.findViewById(R.id.content1);
        selectedCountText = (TextView) view.findViewById(R.id.content2);

        stopButton = view.findViewById(R.id.stop_btn);
        ViewUtils.setOnClickListener(stopButton, this);
        // 初始时设为不可操作状态
        stopButton.setEnabled(false);
        stopButton.setBackgroundResource(R.drawable.btn_unable);
        refreshLayout.setOnRefreshListener(this);
        // Numbers the initial rows from 1; for three rows numIndex becomes 1, 2 and 3.
        for (int i=0;i<chargeList.size();i++){
            chargeList.get(i).setNumIndex(i+1);
        }

        chargeAdapter = new ChargeSelectAdapter(context, chargeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chargeAdapter);

        chargeAdapter.setCheckChangeListener(this);
        chargeAdapter.setDetailClickListener(this);
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row takes the box's new state, so count ends up as the list size when the
                // box is ticked and as 0 when it is cleared; with 4 rows, ticking gives 4.
                int count = 0;
                for (int i = 0; i < chargeList.size(); i++) {
                    chargeList.get(i).setCb(selectAllBox.isChecked());
                    if (chargeList.get(i).isCb()) {
                        count++;
                    }
                }
                chargeAdapter.notifyDataSetChanged();
                updateSelectionCount(count);
                selectedCount = count;
            }
        });
        selectedCountText.setText(Html.fromHtml("已选中<font color=\"#47B347\"><b>0</b></font>条订单"));
        // Stays hidden until updateSelectionCount receives a non-zero count.
        selectedCountText.setVisibility(View.GONE);

    }

    /**
     * 刷新列表
     */
    @Override
    public void hideOrderLoading() {
        // Sends the same request as onResume; showOrderList stops the spinner when the data
        // arrives.
        refreshLayout.setRefreshing(true);
        presenter.showStation(TTApplication.getInstance().getUserId_2(),"1");
    }

    /**
     * 显示结果
     */
    @Override
    public void showOrderList(ChargeListResp dataResp) {
        // Zeroes selectedCount, disables stop and clears select-all before the rows are replaced,
        // so no old count carries over.
        resetSelection();
        chargeList.clear();

        // 只保留 physState 为 "2" 的记录
        for (int i = 0; i < dataResp.getData().getChargeList().size(); i++) {
            // Rows in any other physState are dropped; a response of 5 rows with two at "2" leaves
            // a list of 2.
            if (dataResp.getData().getChargeList().get(i).getPhysState().equals("2")) {
                chargeList.add(dataResp.getData().getChargeList().get(i));
            }
        }
        chargeAdapter.notifyDataSetChanged();

        // The adapter is notified at once, so shown rows and taps follow the new list; the spinner
        // is stopped and the count display synced 500 ms after the data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // Shows selectedCount, which resetSelection has already set to 0 unless the user
                // ticked rows during the 500 ms.
                updateSelectionCount(selectedCount);
            }
        }, 500L);

    }


    /**
     * 延时提示操作完成并重置选择状态
     */
    @Override
    public void showOrderEmpty() {
        // After 3000 ms the loading dialog closes, a toast asks the user to refresh, and the
        // selection is cleared. Each call reuses one Handler and replaces the stored task.
        if (handler == null) {
            handler = new Handler();
        }
        completeTask = new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.dismissLoadingDialog();
                ToastUtils.show("操作完成! 请刷新页面");
                resetSelection();
            }
        };
        // A second call within 3000 ms posts a second task, and the earlier one still runs as
        // well.
        handler.postDelayed(completeTask, 3000);
    }

    /**
     * 数据刷新
     */
    @Override
    public void onRefresh() {
        // The swipe gesture sets refreshing before it calls this method, so a pull from the user
        // passes this check.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
            presenter.showStation(TTApplication.getInstance().getUserId_2(),"1");
            resetSelection();
        }
    }

    // 选中checkbox变化调用,选中改变 index为 checkbox idx
    @Override
    public void onCheckChanged(int idx, boolean ischeck) {
        // ischeck is the row's state before the tap, and the row takes its opposite. With
        // selectedCount 2 and ischeck false, the count becomes 3 and the row becomes checked.
        if (!ischeck) {
            selectedCount += 1;
        } else {
            selectedCount -= 1;
        }

        chargeList.get(idx).setCb(!ischeck);
        // 选中全部时， 全选按钮打勾
        for (int i = 0; i < chargeList.size(); i++) {
            if (!chargeList.get(i).isCb()) {
                selectAllBox.setChecked(false);
                break;
            } else if (i == chargeList.size() - 1) {
                selectAllBox.setChecked(true);
            }
        }

        // Posting defers the full rebind to a later main-loop turn, outside the adapter's own
        // check callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                chargeAdapter.notifyDataSetChanged();
            }
        });
        // 更新选中数量显示
        updateSelectionCount(selectedCount);
    }


    // 重置选择状态
    private void resetSelection() {
        // Unchecks every row, then returns the counter, text, stop button and select-all box to
        // their initial state.
        for (int i = 0; i < chargeList.size(); i++)
            chargeList.get(i).setCb(false);
        chargeAdapter.notifyDataSetChanged();
        selectedCount = 0;
        String txt = "已选中<font color=\"#47B347\"><b>0</b></font>条订单";
        selectedCountText.setText(Html.fromHtml(txt));
        // 按钮设为不可点击
        stopButton.setEnabled(false);
        stopButton.setBackgroundResource(R.drawable.btn_unable);
        selectAllBox.setChecked(false);
    }

    // 收集选中的枪口号和订单号
    private void collectSelection() {
        gunStrs = "";
        orderNos = "";
        for (int i = 0; i < chargeList.size(); i++) {
            if (chargeList.get(i).isCb()) {
                // Each checked row adds "|" plus its value, so two checked rows with guns g1 and
                // g2 give "|g1|g2".
                gunStrs = gunStrs + "|" + chargeList.get(i).getGunStr();
                orderNos = orderNos + "|" + chargeList.get(i).getOrderNo();
            }
        }
        // 去掉开头多余的分隔符
        gunStrs = gunStrs.substring(1);
        orderNos = orderNos.substring(1);
    }

    // 更新选中的文本框显示和按钮
    private void updateSelectionCount(int count) {
        String txt;
        // The count is set in bold green inside the HTML and rendered through Html.fromHtml.
        txt = "已选中<font color=\"#47B347\"><b>" + Integer.toString(count) + "</b></font>条订单";
        selectedCountText.setText(Html.fromHtml(txt));
        // A count of 0 disables and greys out stop and hides the text; any other count enables
        // stop with the green background and shows the text.
        if (count == 0) {
            // 按钮设为不可点击
            stopButton.setEnabled(false);
            stopButton.setBackgroundResource(R.drawable.btn_unable);
            selectedCountText.setVisibility(View.GONE);
        } else {
            // 按钮设为可点击
            stopButton.setEnabled(true);
            stopButton.setBackgroundResource(R.drawable.button_green_selector);
            selectedCountText.setVisibility(View.VISIBLE);
        }
    }

    //多个结束充电提示框
    private void showStopDialog() {

        // A new dialog is built on each press, and both buttons null the field after dismissing
        // it.
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.getTitleView().setText(R.string.prompt_charge_title_text);
        confirmDialog.getContentView().setText(R.string.stop_chosen_charge_msg_text);

        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user id with the "|"-joined gun and order lists that were collected
                // when stop was pressed.
                presenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), gunStrs, orderNos);
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });

        confirmDialog.show();
    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.stop_btn:

                // The selection is collected before the dialog opens, so confirming uses the rows
                // that were checked at the moment of the press.
                collectSelection();
                showStopDialog();
                break;
        }
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onDetailClick(int numbers) {
        // numbers is used as an index into chargeList; the row's gunStr and orderNo go to the
        // charging screen with fixed values for the other arguments.
        ActivityNavigator.startChargingDelayed(context, chargeList.get(numbers).getGunStr(),
                "", chargeList.get(numbers).getOrderNo(), false,
                false, 99, 1);

    }
}
