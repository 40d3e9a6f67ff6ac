/*
 * Loads a charge record for an evaluation screen and submits an evaluation of it. Both go through
 * TTApi, and the replies arrive as EventBus events on the main thread. Requests are tagged from
 * this instance's hashCode, so each handler ignores replies meant for other presenters. The detail
 * reply reaches the view only when its data and its charge record detail are both non-null. A
 * submission ends with setSubmitBtn(3) when offline and for every reply carrying this presenter's
 * tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.ITradingEvaluateContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradingEvaluatePresenter extends BasePresenter<ITradingEvaluateContract> implements ITradingEvaluatePresenter {
    private static final String TAG = "TradingEvaluatePresenter";
    private int TAG_CHARGE_RECORD = hashCode() + 1;
    private int TAG_EVALUATION = hashCode() + 2;

    @Inject
    public TradingEvaluatePresenter(TTApi api) {
        this.ttApi = api;
    }

    @Override
    public void getTradingDetail(String userId, String chargeNum) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getChargeLogDetail(mView.getCompositeSubscription(), userId, chargeNum, TAG_CHARGE_RECORD);
    }

    @Override
    public void setTradingEvaluate(String userId, String chargeNum, String environment, String carContent, String content) {

        if (!TTApplication.isConnection()) {
            // When offline, the submit button is reset with state 3 and no request is sent.
            mView.setSubmitBtn(3);
            return;
        }
        ttApi.sendEvaluation(mView.getCompositeSubscription(), userId, chargeNum, environment, carContent, content, TAG_EVALUATION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp response) {
        if (response == null) {
            return;
        }
        if (response.getTag() != TAG_EVALUATION) {
            return;
        }
        // A failed result resets the button and skips the toast.
        if (Util.checkResultErr(mContext, response)) {
            mView.setSubmitBtn(3);
            return;
        }
        // The server message is shown whether or not the reply has data, but only a reply with
        // data refreshes the view.
        ToastUtil.show(response.getMessage());
        if (response.hasAdaptaData()) {
            mView.refreshSendEvaluate();
        }
        mView.setSubmitBtn(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRecordDetailResp bean) {
        if (bean == null) {
            return;
        }
        if (bean.getTag() != TAG_CHARGE_RECORD) {
            return;
        }
        // A failed result returns here without any callback to the view.
        if (Util.checkResultErr(mContext, bean)) {
            return;
        }
        if (bean.hasAdaptaData()) {
            // Null data or a null record detail also ends the handler without any call to the
            // view.
            if (bean.getData() == null) {
                return;
            }
            if (bean.getData().getChargeRecordDetail() == null) {
                return;
            }
            mView.refreshDetailSuccess(bean.getData().getChargeRecordDetail());
        } else {
            // refreshDetailFail is reached only when the reply passed checkResultErr but has no
            // adapted data, and it receives the server message.
            mView.refreshDetailFail(bean.getMessage());
        }
    }
}
