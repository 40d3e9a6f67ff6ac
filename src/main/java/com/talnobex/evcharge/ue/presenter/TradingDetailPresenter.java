/*
 * Drives a trading detail screen. It loads one charge record's detail and starts a recharge
 * through TTApi, and the results come back as EventBus events handled on the main thread. Each
 * request carries a tag taken from this instance's hashCode, and each handler drops events whose
 * tag doesn't match, because other presenters post the same response types. A recharge opens a
 * loading dialog that the matching StringResp handler dismisses. A detail load first switches the
 * view to its no-data state, then to the detail or an error view. A FinishEvaluateEvent refreshes
 * the view's evaluation part.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.FinishEvaluateEvent;
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.ue.contract.ITradingDetailContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TradingDetailPresenter extends BasePresenter<ITradingDetailContract> implements ITradingDetailPresenter {
    private static final String TAG = "TradingDetailPresenter";

    /**
     * The +1 and +2 offsets from the same hashCode keep this instance's detail replies and
     * recharge replies apart from each other.
     */
    private final int TAG_GETDATA = hashCode() + 1;
    private int TAG_CHARGE = hashCode() + 2;

    @Inject
    public TradingDetailPresenter(TTApi api) {
        this.ttApi = api;
    }

    @Override
    public void doRecharge(double money, String userId, String chargeNum, int payType, boolean reDoRecharge, String childAccountId) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The amount goes out as text through money + "", so 12.5 is sent as "12.5". The request
        // is tied to the view's subscription container and tagged TAG_CHARGE.
        ttApi.commitRechargeData(mView.getCompositeSubscription(), chargeNum, money + "", userId, Util.getHostIp(),
                "cny", "1", payType,0, TAG_CHARGE, reDoRecharge, childAccountId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringResp resp) {
        // This runs before the null and tag checks, so any StringResp posted on the bus resets the
        // charge button, whichever request it answers.
        mView.resetChargeBtn();
        if (resp == null) {
            return;
        }
        if (resp.getTag() != TAG_CHARGE) {
            return;
        }
        // The dialog is dismissed only for this presenter's own recharge reply, which matches the
        // dialog opened in doRecharge.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.isSuccess()) {
            try {
                JSONObject jsonObject = new JSONObject(resp.getContent());
                // A result of 0 in the JSON body hands two strings to the view, and any other
                // value shows the body's message as a toast. A body that fails to parse is only
                // logged.
                if (jsonObject.getInt("result") == 0) {
                    String transactionId = jsonObject.getString("result");
                    String sign = jsonObject.getString("message");
                    mView.setBalanceRecharge(transactionId, sign);
                } else {
                    ToastUtil.show(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(R.string.pay_fail_text);
        }
    }

    @Override
    public void getTradingDetail(String userId, String chargeNum) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // The no-data view is shown before the request goes out, and the reply handler later
        // replaces it with the detail or the error view.
        mView.showNoDataView();
        ttApi.getChargeLogDetail(mView.getCompositeSubscription(), chargeNum, userId, TAG_GETDATA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRecordDetailResp bean) {
        if (bean == null) {
            return;
        }
        if (bean.getTag() != TAG_GETDATA) {
            return;
        }
        // When checkResultErr returns true the error view is shown and the data is never read.
        if (Util.checkResultErr(mContext, bean)) {
            mView.showErrView();
            return;
        }
        if (bean.hasAdaptaData()) {
            mView.setTradingDetail(bean.getData());
        } else {
            mView.showErrView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvaluateEvent event) {
        if(event != null) {
            mView.refreshEvaluateView();
        }
    }
}
