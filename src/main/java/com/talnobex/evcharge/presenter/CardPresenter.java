/*
 * Presenter for a card screen on a PasswordView. It sends an SMS code, queries the user's
 * authentication info and submits a bind-card form, then handles the tagged replies on the main
 * thread. The first two requests go through TtApi.getInstance() rather than the injected ttApi
 * field. Only the bind request shows a loading dialog and reports a missing network. CommonResp
 * replies are split by tag between the bind result and the SMS-code result.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PasswordView;
import com.talnobex.evcharge.network.event.FinishCardEvent;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardPresenter extends BasePresenter<PasswordView> implements CardContract {
    private static final String TAG = CardPresenter.class.getSimpleName();
    private int authTag = hashCode() + 1;
    private int phoneCodeTag = hashCode() + 2;
    private int cardTag = hashCode() + 3;
    @Inject
    public CardPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    @Override
    public void unbindCard(String phoneNo) {
        // Sends an SMS code request with type 0 to the given phone number; no network check is
        // made here.
        TtApi.getInstance().sendSmsCode(view.getCompositeSubscription(), phoneNo, 0,phoneCodeTag);
    }

    @Override
    public void queryCard(String userId) {
        // When offline, the query is skipped with no message.
        if (TTApplication.isNetworkAvailable()) {
            TtApi.getInstance().getAuthUserInfo(view.getCompositeSubscription(), userId,authTag);
        }
    }
    @Override
    public void bindCard(CardForm form) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.bindCard(view.getCompositeSubscription(),form,cardTag);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp response) {
        if (response == null) return;
        if (response.getTag() == cardTag){
            // Only the bind reply closes the dialog, since only bindCard opens one. If
            // handleResponseError returns true, the handler stops there.
            LoadingDialogManager.dismissProgressDialog();
            if (ViewUtils.handleResponseError(context,response))return;
            if (response.hasAdaptaData()){
                view.showPasswordDone();
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        }else if (response.getTag() == phoneCodeTag){
            if (ViewUtils.handleResponseError(context,response))return;
            ToastUtils.showToast(response.getMessage());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp response) {
        if (response == null) return;
        if (response.getTag() != authTag)return;
        if (ViewUtils.handleResponseError(context,response))return;
        if (response.hasAdaptaData() && response.getData() != null && response.getData().getAuthUserInfo() != null) {
            // Only status 3 reaches the view, carrying the real name; any other status leaves the
            // view unchanged.
            if (response.getData().getAuthUserInfo().getStatus() == 3){
                view.showPasswordError(response.getData().getAuthUserInfo().getRealName());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishCardEvent event){
        if (event != null){
            // Any non-null FinishCardEvent hides the view's loading state.
            view.hidePasswordLoading();
        }
    }
}
