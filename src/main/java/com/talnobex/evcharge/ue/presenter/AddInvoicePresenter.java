/*
 * Loads the user's balance and the last successfully issued invoice, and submits an invoice
 * application, each through TTApi with a tag built from this instance's hashCode. Replies arrive
 * on the EventBus main thread, and a handler acts only when the reply's tag matches the one it
 * sent. Data from a successful reply is forwarded to the view contract, and failures are reported
 * through Util.showErrMessage. The last-invoice reply also has a separate result code that calls
 * initLastuserInfoFail instead.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.LastSuccessInvoiceInfoResp;
import com.talnobex.evcharge.network.response.SubmitInvoiceBookResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.ue.contract.IAddInvoiceContract;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * <p>
 * 添加发票的逻辑处理类
 * </p>
 */
public class AddInvoicePresenter extends BasePresenter<IAddInvoiceContract> implements IAddInvoicePresenter {
    private static final String TAG = "AddInvoicePresenter";

    private boolean isFirst = true;
    /**
     * Tags are offsets 1 to 4 from hashCode. With a hashCode of 700 they are 701, 702, 703 and
     * 704.
     */
    private int TAG_INVOICE_INFO = this.hashCode() + 1;

    private int TAG_INVOICE_SETTING = this.hashCode() + 2;

    private int TAG_INVOICE_LIST = this.hashCode() + 3;

    private int TAG_GET_USERBALANCE = this.hashCode() + 4;

    @Inject
    public AddInvoicePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getUserInfo(String memberId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // A null memberId stops the request here, whereas getLastSuccessInvoiceInfo sends whatever
        // id it is given.
        if (null == memberId) {
            return;
        }
        if (isFirst) {
            isFirst = false;
        }
        // The request is tagged TAG_GET_USERBALANCE, which the UserInfoResp handler below matches
        // before reading the balance.
        ttApi.getUserInfo(mView.getCompositeSubscription(), memberId, TAG_GET_USERBALANCE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp resp) {
        // Only a successful reply with data reaches the view, and mView is checked first. A failed
        // reply shows its message, while a successful reply without data does nothing.
        if (resp.getTag() == TAG_GET_USERBALANCE) {
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    if (mView != null) {
                        mView.checkUserBalance(resp.getData().getUserInfo().getBalance());
                    }
                }
            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

    // 获取最近一次开票的发票信息
    @Override
    public void getLastSuccessInvoiceInfo(String memberId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        if (isFirst) {
            isFirst = false;
        }
        ttApi.getLastSuccessInvoiceInfo(mView.getCompositeSubscription(), memberId, TAG_INVOICE_INFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LastSuccessInvoiceInfoResp resp) {
        if (resp.getTag() == TAG_INVOICE_INFO) {
            // A result of "1" is handled before isSuccess is checked. The view's
            // initLastuserInfoFail is called, and no error message is shown.
            if (resp.getResult().equals("1")) {
                mView.initLastuserInfoFail();
                return;
            }
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    if (mView != null) {
                        // Other successful replies that have data pass it to initLastUserInfo.
                        mView.initLastUserInfo(resp.getData());
                    }
                }
            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

    // 提交开发票申请
    @Override
    public void submitInvoiceBook(String invoiceType, String invoiceInfo) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // The submit request is tagged TAG_INVOICE_LIST, which is the tag the
        // SubmitInvoiceBookResp handler matches.
        ttApi.submitInvoiceBook(mView.getCompositeSubscription(), invoiceType, invoiceInfo, TAG_INVOICE_LIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubmitInvoiceBookResp resp) {
        if (resp.getTag() == TAG_INVOICE_LIST) {
            // Here success means a result of "0" rather than isSuccess(). Any other result shows
            // the server message, and a "0" reply without data does nothing.
            if (resp.getResult().equals("0")) {
                if (resp.hasAdaptaData()) {
                    if (mView != null) {
                        mView.submitInvoiceBooks(resp.getData());
                    }
                }
            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

}
