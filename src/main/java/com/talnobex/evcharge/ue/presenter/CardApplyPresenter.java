/*
 * Handles applying for a card: it looks up the user's authentication status, requests a
 * verification code and submits the card form. Each request goes through TTApi with its own tag.
 * CommonResp and AuthUserInfoResp replies arrive on the main thread, where the tag picks the
 * handler, and a FinishCardEvent closes the screen. Only the card submission shows and dismisses a
 * progress dialog.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.FinishCardEvent;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.ICardApplyContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardApplyPresenter extends BasePresenter<ICardApplyContract> implements ICardApplyPresenter {
    private static final String TAG = "CardApplyPresenter";
    /**
     * Offsets from this instance's hash code, so each reply is matched to the request that asked
     * for it.
     */
    private int TAG_AUTH_STATUS = this.hashCode() + 1;
    private int TAG_CARD_AUTH_CODE = this.hashCode() + 2;
    private int TAG_APPLY_CARD = this.hashCode() + 3;

    @Inject
    public CardApplyPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void applyCardToUser(CardForm cardForm) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.applyCardToUser(mView.getCompositeSubscription(), cardForm, TAG_APPLY_CARD);
    }

    @Override
    public void getUserAuthentication(String userId) {
        if (!TTApplication.isConnection()) return;
        // This call goes through the shared TTApi.getApi() instance rather than the injected
        // field.
        TTApi.getApi().getUserAuthentication(mView.getCompositeSubscription(), userId, TAG_AUTH_STATUS);
    }

    @Override
    public void getVerificationCode(String phone) {
        // This request is sent without a connectivity check, and 0 is passed as the code type.
        TTApi.getApi().getVerificationCode(mView.getCompositeSubscription(), phone, 0, TAG_CARD_AUTH_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp){
        if(resp == null) return;
        if(resp.getTag() == TAG_APPLY_CARD){
            LoadingDialogManager.dismissProgressDialog();
            // When Util.checkResultErr returns true, the handler stops here and the view is not
            // touched.
            if (Util.checkResultErr(mContext, resp))
                return;
            // A reply with usable data tells the view the application went through; otherwise the
            // server's message is toasted.
            if (resp.hasAdaptaData()) {
                mView.setResult();
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }else if(resp.getTag() == TAG_CARD_AUTH_CODE){
            if (Util.checkResultErr(mContext, resp))
                return;
            ToastUtil.show(resp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp resp) {
        if(resp == null) return;
        if (resp.getTag() != TAG_AUTH_STATUS)
            return;
        if (Util.checkResultErr(mContext, resp))
            return;
        if (resp.hasAdaptaData()) {
            if (resp.getData() != null && resp.getData().getAuthUserInfo() != null) {
                // Only status 3 fills in the receiver's real name; any other status, or missing
                // data, leaves the field unchanged.
                if (resp.getData().getAuthUserInfo().getStatus() == 3) {
                    mView.setReceiver(resp.getData().getAuthUserInfo().getRealName());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishCardEvent event) {
        // A null event is ignored; any other event closes the screen.
        if (event != null) {
            mView.closeActivity();
        }
    }
}
