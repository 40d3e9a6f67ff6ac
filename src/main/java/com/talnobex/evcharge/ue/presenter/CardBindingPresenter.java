/*
 * Handles binding and unbinding a card, plus the verification code that both steps need.
 * applyCardToUser and cancelBindCard share TAG_SUBMIT, so the view gets one submit result
 * whichever of them was sent. getVerificationCode sends the current account's phone with
 * TAG_GET_CODE. Every request checks connectivity first and shows a progress dialog, which the
 * CommonResp handler dismisses for any reply, and a FinishCardEvent closes the screen.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.FinishCardEvent;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.ICardBindingContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardBindingPresenter extends BasePresenter<ICardBindingContract> implements ICardBindingPresenter {
    private static final String TAG = "CardBindingPresenter";
    /**
     * The tags are offsets from this instance's hash code, so replies to other requests are passed
     * over.
     */
    private final int TAG_GET_CODE = this.hashCode() + 1;
    private final int TAG_SUBMIT = this.hashCode() + 2;

    @Inject
    public CardBindingPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void applyCardToUser(CardForm cardForm) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.applyCardToUser(mView.getCompositeSubscription(), cardForm, TAG_SUBMIT);
    }

    @Override
    public void cancelBindCard(String cmsCardId, String phone, String verifyCode) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.cannelBindCard(mView.getCompositeSubscription(), cmsCardId, phone, verifyCode, TAG_SUBMIT);
    }

    @Override
    public void getVerificationCode(int type) {
         if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
         }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The phone number comes from the app's current account, not from the caller.
        String phone = TTApplication.getInstance().getCurAccount().getAccount();
        ttApi.getVerificationCode(mView.getCompositeSubscription(), phone, type, TAG_GET_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp){
        // The dialog is dismissed before any tag check, so every CommonResp closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == TAG_GET_CODE) {
            if(resp.isSuccess()){
                if(resp.hasAdaptaData()) {
                    // A successful code request with data starts the view's countdown; the
                    // server's message is shown whether or not the request succeeded.
                    mView.startVerifyCodeCount();
                }
                Util.showErrMessage(mContext, resp.getMessage());
            }else{
                Util.showErrMessage(mContext, resp.getMessage());
            }
        } else if (resp.getTag() == TAG_SUBMIT) {
            // Only replies tagged TAG_SUBMIT are taken as a submit result.
            if(resp.isSuccess()){
                // A successful submit without data is reported as an error message instead of a
                // result.
                if(resp.hasAdaptaData()) {
                    mView.setSubmitResult();
                }else{
                    Util.showErrMessage(mContext, resp.getMessage());
                }
            }else{
               Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishCardEvent event) {
        // A null event is ignored; any other event closes the screen.
        if(event != null){
            mView.closeActivity();
        }
    }
}
