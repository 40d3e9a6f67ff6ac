/*
 * Submits an evaluation of a charge record and loads that record's detail, passing the replies to
 * a ChargeRecordView. Each request carries its own tag built from this instance's hash code. The
 * two main-thread EventBus handlers drop events that are null or carry another tag. The detail
 * reply passes the common error check and then shows either the detail item or the server message.
 * The evaluation reply toasts its message and hides the record when data is present. Every path
 * past its tag check ends with showRecordStatus(3).
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ChargeRecordView;
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易评价
 */
public class TradingEvaluatePresenter extends BasePresenter<ChargeRecordView> implements TradingEvaluateView {

    private static final String TAG = TradingEvaluatePresenter.class.getSimpleName();

    /**
     * The evaluation tag is hash plus 2 and the detail tag is hash plus 1, so the two replies
     * never collide within one instance.
     */
    private int evaluateTag = hashCode() + 2;
    private int recordDetailTag = hashCode() + 1;

    @Inject
    public TradingEvaluatePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void submitEvaluation(String userId, String serialNumber, String evaluation, String star, String pictures) {
        if (!TTApplication.isNetworkConnected()) {
            //没网络
            view.showRecordStatus(3);
            return;
        }


        // No loading dialog is shown before this request, although the reply handler still calls
        // dismiss.
        ttApi.submitEvaluation(view.getCompositeSubscription(), userId, serialNumber, evaluation, star, pictures, evaluateTag);
    }

    @Override
    public void loadChargeRecordDetail(String userId, String serialNumber) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getChargeRecordDetail(view.getCompositeSubscription(), userId, serialNumber, recordDetailTag);
    }



    /**
     * 充电详情返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRecordDetailResp recordDetailResp) {
        if (null == recordDetailResp) {
            return;
        }
        if (recordDetailResp.getTag() != recordDetailTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        // When the shared error handler reports that it dealt with the response, the view is left
        // untouched.
        if (ViewUtils.handleCommonError(context, recordDetailResp)) {
            return;
        }
        if (recordDetailResp.hasAdaptaData()) {
            // A reply flagged as having data may still lack a detail object; such a reply is
            // dropped without telling the view.
            if (recordDetailResp.getData() == null || recordDetailResp.getData().getChargeRecordDetail() == null) {
                return;
            }
            view.showRecordDetailItem(recordDetailResp.getData().getChargeRecordDetail());
        } else {
            view.showRecordNo(recordDetailResp.getMessage());
        }
    }

    /**
     * 提交评价返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (null == commonResp) {
            return;
        }
        if (commonResp.getTag() != evaluateTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleCommonError(context, commonResp)) {
            // The error path also resets the status to 3, so the view leaves its submitting state
            // on failure too.
            view.showRecordStatus(3);
            return;
        }
        ToastUtils.showToast(commonResp.getMessage());
        // hideRecord runs only when the reply carries data; the toast shows in either case.
        if (commonResp.hasAdaptaData()) {
            view.hideRecord();
        }
        view.showRecordStatus(3);
    }
}
