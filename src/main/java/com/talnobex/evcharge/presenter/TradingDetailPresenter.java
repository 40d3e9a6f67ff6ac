/*
 * Loads a charge record's details and pays for it. queryDetail and pay each send a TtApi request
 * tagged with getTag or mPrePayTag, and event-bus handlers on the main thread pick out the
 * matching ChargeRecordDetailResp or StringResp. The detail reply either fills the view or reports
 * an error. The pay reply is parsed as JSON and shows a message or a toast. A FinishEvaluateEvent
 * asks the view to refresh the record.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ChargeRecordDetailView;
import com.talnobex.evcharge.network.event.FinishEvaluateEvent;
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TradingDetailPresenter extends BasePresenter<ChargeRecordDetailView> implements TradingDetailContract {
    private static final String TAG = TradingDetailPresenter.class.getSimpleName();

    /**
     * hashCode() plus 1 and plus 2 keep detail replies and payment replies apart.
     */
    private final int getTag = hashCode() + 1;
    private int mPrePayTag = hashCode() + 2;

    @Inject
    public TradingDetailPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }


    /**
     * Has no network check. The amount is sent as text, so 12.5 becomes "12.5" and 10 becomes
     * "10.0". ViewUtils.generateTradeNo supplies a new trade number on each call.
     */
    @Override
    public void pay(double totalAmount, String serialNumber, String userId, int orderType, boolean needInvoice, String plateNumber) {
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.payOrder(view.getCompositeSubscription(), userId, totalAmount + "", serialNumber, ViewUtils.generateTradeNo(), "cny", "1", orderType, 0, mPrePayTag, needInvoice, plateNumber);

    }


    /**
     * Offline it returns silently; otherwise it calls onRecordDone on the view before sending the
     * request.
     */
    @Override
    public void queryDetail(String serialNumber, String userId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        view.onRecordDone();
        ttApi.getChargeRecordDetail(view.getCompositeSubscription(), userId, serialNumber, getTag);

    }

    /**
     * Only mPrePayTag replies go on. A successful one is parsed as JSON: result 0 passes the
     * result text and message to showRecordMessage, and other values toast the message. A
     * JSONException from bad or missing fields is only printed. A failed reply toasts
     * pay_fail_text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringResp result) {
        view.hideRecordDetail();
        if (result == null) {
            return;
        }
        if (result.getTag() != mPrePayTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (result.isSuccess()) {
            try {
                JSONObject jsonObject = new JSONObject(result.getContent());
                int tag = jsonObject.getInt("result");
                if (tag == 0) {
                    String strResult = jsonObject.getString("result");
                    String strMessage = jsonObject.getString("message");
                    view.showRecordMessage(strResult, strMessage);
                } else {
                    ToastUtils.showToast(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(R.string.pay_fail_text);
        }

    }

    /**
     * Errors handled by ViewUtils and replies without data both end in onRecordError; this path
     * involves no loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRecordDetailResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != getTag) {
            return;
        }
        if (ViewUtils.handleResponseError(context, resp)) {
            view.onRecordError();
            return;
        }
        if (resp.hasAdaptaData()) {
            view.showRecordDetail(resp.getData());
        } else {
            view.onRecordError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvaluateEvent result) {
        if (result == null) {
            return;
        }
        view.onRecordRefresh();
    }
}
