/*
 * Drives the refund screen: it asks the server for an order's refundable amount, checks whether a
 * refund may go ahead, and submits the refund application. Each request method shows a loading
 * dialog and hands TTApi an int tag. The matching onEventMainThread handler, which EventBus runs
 * on the main thread, acts only on a response carrying that tag: it closes the dialog and calls
 * back into the view. A request made while offline returns at once, with no dialog and no message.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.RefundApplyResp;
import com.talnobex.evcharge.network.response.RefundInfoResp;
import com.talnobex.evcharge.ue.contract.IRefundContract;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundPersenter extends BasePresenter<IRefundContract> implements IRefundPersenter {

    /**
     * The tags are offsets from this instance's hashCode(). If it were 1000, the three tags would
     * be 1001, 1002 and 1003, and these handlers ignore responses carrying any other tag.
     */
    private int TAG_GET_REFUND_MONEY = hashCode() + 1;//查询退款金额
    private int TAG_GET_REFUND_CHECK = hashCode() + 2;//退款前检查是否哟在充电
    private int TAG_GET_REFUND_APPLY = hashCode() + 3;//申请退款

    @Inject
    public RefundPersenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getRefundMoney(String orderNo) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // This dialog cannot be dismissed by touching outside it, unlike the dialogs shown by the
        // other two requests.
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        ttApi.getRefundMoney(mView.getCompositeSubscription(), orderNo, TAG_GET_REFUND_MONEY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefundInfoResp res) {
        if (res.getTag() == TAG_GET_REFUND_MONEY) {
            LoadingDialogManager.dismissProgressDialog();
            if (res.hasAdaptaData() && mView != null) {
                mView.getRefundInfo(res);
            }
        }
    }

    @Override
    public void checkRefund(String orderNum, String chargeOrderNum) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.checkRefund(mView.getCompositeSubscription(), orderNum, chargeOrderNum, TAG_GET_REFUND_CHECK);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp res) {
        if (res.getTag() == TAG_GET_REFUND_CHECK) {
            LoadingDialogManager.dismissProgressDialog();
            // A result of "0" leads the view to submit the refund; any other value passes the
            // whole response to the failure dialog.
            if (res.getResult().equals("0")) {
                mView.sumbitRefund();
            } else {
                mView.showFailDialogRefund(res);
            }
        }
    }

    @Override
    public void applyRefund(String mOrderId, String mChargeOrderId, String mRefundMoney, String damageDesc, String refundReason) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.applyRefund(mView.getCompositeSubscription(), mOrderId, mChargeOrderId, mRefundMoney, damageDesc, refundReason, TAG_GET_REFUND_APPLY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefundApplyResp res) {
        if (res.getTag() == TAG_GET_REFUND_APPLY) {
            LoadingDialogManager.dismissProgressDialog();
            if (res.hasAdaptaData() && mView != null) {
                // The view hears of the application only when data is present and the result is
                // "0"; otherwise nothing more happens after the dialog closes.
                if (res.getResult().equals("0")) {
                    mView.applyRefund();
                }
            }
        }
    }
}
