/*
 * Lists the user's charge orders requested with status argument "1" and keeps only rows whose
 * physState is "2". The user can check rows one at a time or all at once, then stop charging for
 * the checked ones. indexTrue counts the checked rows, and setViewList turns that count into the
 * selected-count text and the stop button's enabled state. Tapping stop makes setNum join the
 * checked rows' gun strings and order numbers with "|"; after StopChargeBtnDialog confirms, the
 * presenter's stopCharge is called. Each setChargeData call resets the selection before the new
 * rows are loaded.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.data.ChargeListDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;
import com.talnobex.evcharge.ue.adapter.OneCardChargeRvAdapter;
import com.talnobex.evcharge.ue.contract.IChargeOneCardContract;
import com.talnobex.evcharge.ue.presenter.ChargeOneCardPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.dialog.StopChargeBtnDialog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

public class ChargeOneCardFragment extends BaseIIFragment<ChargeOneCardPresenter> implements IChargeOneCardContract, SwipeRefreshLayout.OnRefreshListener, OneCardChargeRvAdapter.OnCheckBoxListener, OneCardChargeRvAdapter.OnClickLlListener {
    private RecyclerView mAllView;
    private SwipeRefreshLayout mAllRefreshLayout;
    private Button stopBtn;
    /**
     * Header check box. Clicking it checks or unchecks every row, and onCheckBoxClick updates it
     * when rows change one at a time.
     */
    private CheckBox cb;
    private ArrayList<ChargeListInfo> list;
    private ChargeListDataResp dataResp;
    private OneCardChargeRvAdapter adapter;
    private ConstraintLayout content;
    private TextView content1;
    private TextView content2;
    private ChargeListInfo info;
    private Runnable runnable;
    /**
     * Number of checked rows. The header click and onCheckBoxClick keep it current; setChargeData
     * and stopChargeSuccess reset it to 0.
     */
    int indexTrue = 0;
    /**
     * Pipe-joined values that setNum builds and the dialog's OK handler sends.
     */
    private String gunNum = "";
    private String orderNo = "";
    private StopChargeBtnDialog stopChargeBtnDialog;
    /**
     * Kept so onDestroy can cancel the delayed task set up by stopChargeSuccess.
     */
    private Handler handler = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_one_card_charge, null);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAllRefreshLayout.setRefreshing(true);
        mPresenter.getChargeList(TTApplication.getInstance().getUserId_2(), "1");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        if (getArguments() != null) {
            dataResp = (ChargeListDataResp) getArguments().getSerializable("data");
            list = dataResp.getChargeList();
        }
        mAllRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mAllRefreshLayout);
        mAllView = (RecyclerView) view.findViewById(R.id.mAllView);
        content = (ConstraintLayout) view.findViewById(R.id.content);
        cb = (CheckBox) view.findViewById(R.id.cb);
        content1 = (TextView) view.findViewById(R.id.content1);
        content2 = (TextView) view.findViewById(R.id.content2);
        stopBtn = (Button) view.findViewById(R.id.stop_btn);
        Util.setOnClickListener(stopBtn, this);
        // The button starts disabled because nothing is checked yet. setViewList enables it once
        // the count is above zero.
        stopBtn.setEnabled(false);
        stopBtn.setBackgroundResource(R.drawable.btn_unable);
        mAllRefreshLayout.setOnRefreshListener(this);
        // Gives each row a 1-based position; three rows get 1, 2 and 3. This expects list to have
        // been set from the "data" argument above.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setNumIndex(i + 1);
        }
        adapter = new OneCardChargeRvAdapter(mContext, list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mAllView.setLayoutManager(mLinearLayoutManager);
        mAllView.setAdapter(adapter);
        adapter.setOnCheckBoxListener(this);
        adapter.setOnClickLlListener(this);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row takes the header's new state, so the count ends at either list.size()
                // or 0. With four rows and the header checked, the count is 4 and the stop button
                // becomes enabled.
                int indexTrue_All = 0;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCb(cb.isChecked());
                    if (list.get(i).isCb()) {
                        indexTrue_All = indexTrue_All + 1;
                    }
                }
                adapter.notifyDataSetChanged();
                setViewList(indexTrue_All);
                indexTrue = indexTrue_All;
            }
        });
        // Initial selected-count text showing zero. It stays hidden until a row is checked.
        content2.setText(Html.fromHtml("已选中<font color=\"#47B347\"><b>" + 0 + "</b></font>条订单"));
        content2.setVisibility(View.GONE);
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPersonalComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void onClickEffective(View v) {
        // setNum has to run before the dialog is shown, so that gunNum and orderNo hold the
        // checked rows when OK is pressed.
        if (v.getId() == R.id.stop_btn) {
            setNum();
            showStopDialog();
        }

    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    public void onRefresh() {
        if (mAllRefreshLayout.isRefreshing()) {
            mAllRefreshLayout.setRefreshing(true);
            mPresenter.getChargeList(TTApplication.getInstance().getUserId_2(), "1");
            // Clears the checks and disables stop right away, before the new list arrives;
            // setChargeData resets them again.
            initViewData();
        }
    }

    @Override
    public void onCheckBoxClick(int index, boolean isChecked) {
        // isChecked is the row's state before this tap. If it is false, the row is being checked:
        // the count goes up and the row is stored as !isChecked. For example, a count of 2 becomes
        // 3.
        if (!isChecked) {
            indexTrue = indexTrue + 1;
        } else {
            indexTrue = indexTrue - 1;
        }
        list.get(index).setCb(!isChecked);
        // The header is checked only if the loop reaches the last row without finding an unchecked
        // one. On an empty list the header is left unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCb()) {
                cb.setChecked(false);
                break;
            }
            if (i == list.size() - 1) {
                cb.setChecked(true);
            }

        }
        // Posting the adapter refresh moves it to a later pass of the main message loop, outside
        // the adapter callback that is still running.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        setViewList(indexTrue);
    }

    /**
     * A count of 0 disables the stop button, gives it the disabled background and hides the count
     * text. Any other count enables the button, gives it the selector background and shows the
     * text.
     */
    private void setViewList(int indexTrue) {
        String s = "已选中<font color=\"#47B347\"><b>" + indexTrue + "</b></font>条订单";
        content2.setText(Html.fromHtml(s));
        if (indexTrue == 0) {
            stopBtn.setEnabled(false);
            stopBtn.setBackgroundResource(R.drawable.btn_unable);
            content2.setVisibility(View.GONE);
        } else {
            stopBtn.setEnabled(true);
            stopBtn.setBackgroundResource(R.drawable.button_green_selector);
            content2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setChargeData(ChargeListResp resp) {
        // Unchecks the rows still in list before the list is cleared, and resets the header and
        // button.
        initViewData();
        indexTrue = 0;
        list.clear();
        for (int i = 0; i < resp.getData().getChargeList().size(); i++) {
            // Only entries whose physState equals "2" are added; all other entries are left out of
            // this list.
            if (resp.getData().getChargeList().get(i).getPhysState().equals("2")) {
                list.add(resp.getData().getChargeList().get(i));

            }
        }
        adapter.notifyDataSetChanged();
         // The adapter is refreshed at once, so shown rows and taps follow the new list. After
         // 500 ms the spinner stops, and the count display is synced with the rows checked since
         // the data arrived.
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAllRefreshLayout.setRefreshing(false);
                setViewList(indexTrue);
            }
        }, 500);
    }

    @Override
    public void stopChargeSuccess() {
        // After 3000 ms the loading tip is dismissed, a toast is shown and the selection is
        // cleared. The list itself is not reloaded here.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.dismissTipDialog();
                ToastUtil.show("操作完成! 请刷新页面");
                initViewData();
                indexTrue = 0;
            }
        };
        handler.postDelayed(runnable, 3000);

    }

    @Override
    public void RefreshData() {
        mAllRefreshLayout.setRefreshing(true);
        mPresenter.getChargeList(TTApplication.getInstance().getUserId_2(), "1");
    }

    /**
     * 停止充电弹窗
     */
    private void showStopDialog() {
        stopChargeBtnDialog = new StopChargeBtnDialog(mContext);
        stopChargeBtnDialog.okBtnDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the pipe-joined values built by setNum. The field is then set to null, so
                // each stop tap builds a new dialog.
                mPresenter.stopCharge(TTApplication.getInstance().getUserId_2(), gunNum, orderNo);
                stopChargeBtnDialog.dismiss();
                stopChargeBtnDialog = null;
            }
        });
        stopChargeBtnDialog.cancelBtnDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopChargeBtnDialog.dismiss();
                stopChargeBtnDialog = null;
            }
        });
        stopChargeBtnDialog.show();
    }

    /**
     * 设置 选中的充电枪号和订单号，以 "|" 分隔
     */
    private void setNum() {
        gunNum = "";
        orderNo = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCb()) {
                // Each checked row adds a leading "|". Rows with gun strings A and B give "|A|B",
                // and substring(1) below trims that to "A|B"; order numbers are joined the same
                // way.
                gunNum = gunNum + "|" + list.get(i).getGunStr();
                orderNo = orderNo + "|" + list.get(i).getOrderNo();
            }
        }

        // Expects at least one checked row. setViewList enables the stop button only when the
        // count is above zero.
        gunNum = gunNum.substring(1);
        orderNo = orderNo.substring(1);

    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from this fragment and drops the pending stopChargeSuccess task
        // before the base class tears down.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    private void initViewData() {
        // Unchecks every row and returns the count text, stop button and header to their empty
        // state. Callers reset indexTrue themselves.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCb(false);
        }
        adapter.notifyDataSetChanged();
        content2.setText(Html.fromHtml("已选中<font color=\"#47B347\"><b>" + 0 + "</b></font>条订单"));
        stopBtn.setEnabled(false);
        stopBtn.setBackgroundResource(R.drawable.btn_unable);
        cb.setChecked(false);

    }


    /**
     * 充电详情 跳转
     */
    @Override
    public void setOnClickLlListener(int position) {
        // Opens the detail screen for the row at position, using its gun string and order number.
        // The other list fragments pass getGunNum here instead.
        UiHelper.gotoChargingWSActivity(mContext, list.get(position).getGunStr(), "", list.get(position).getOrderNo(), false, false, 99, 1);

    }


}
