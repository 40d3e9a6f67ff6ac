/*
 * Runs the card settings screen: it sends an SMS code, binds a card from a form, and sends an
 * unbind request. Each request first checks the network, then shows a loading dialog and passes a
 * tag to TtApi. The CommonResp handler closes the dialog and routes each reply by its tag to view
 * updates or messages. A FinishCardEvent hides the settings loading view.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.SettingsView;
import com.talnobex.evcharge.network.event.FinishCardEvent;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardBindPresenter extends BasePresenter<SettingsView> implements CardBindContract {
    private static final String TAG = CardBindPresenter.class.getSimpleName();
    /**
     * sendCodeTag marks SMS code replies and applyCardTag card replies; other CommonResps are
     * ignored. For hashCode 500 the tags are 501 and 502.
     */
    private final int sendCodeTag = hashCode() + 1;
    private final int applyCardTag = hashCode() + 2;
    @Inject
    public CardBindPresenter(TtApi ttApi) {
    	this.ttApi = ttApi;
    }

    @Override
    public void saveCard(String userKey, String cardId, String codeString) {
        // When offline, a toast is shown and no dialog is opened. This check is repeated in each
        // request method.
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.show(context, R.string.loading);
        // The request sent is unbindCard, tagged with applyCardTag, so its reply takes the same
        // branch as bindCard replies.
        ttApi.unbindCard(view.getCompositeSubscription(), userKey, cardId, codeString,
                applyCardTag);
    }

    @Override
    public void selectCardType(int cardType) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.show(context, R.string.loading);
        // The code goes to the account stored in the user info rather than to a number from the
        // screen. getUserInfo() is dereferenced here without a check.
        String phoneNum = TTApplication.getInstance().getUserInfo().getAccount();
        ttApi.sendSmsCode(view.getCompositeSubscription(), phoneNum,
                cardType, sendCodeTag);
    }

    @Override
    public void submitCard(CardForm cardForm) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.show(context, R.string.loading);
        ttApi.bindCard(view.getCompositeSubscription(),
                cardForm, applyCardTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        // The dialog is dismissed before the tag check, so any CommonResp closes it, even one this
        // presenter then ignores.
        LoadingDialogManager.dismiss();
        if (commonResp.getTag() != sendCodeTag && commonResp.getTag() != applyCardTag) return;
        // For SMS replies, the message is shown in both outcomes. A success that carries data also
        // shows the settings loading view first.
        if (commonResp.getTag() == sendCodeTag) {
            if (commonResp.isSuccess()) {
                if (commonResp.hasAdaptaData()) {
                    view.showSettingsLoading();
                }
                ViewUtils.showMessage(context, commonResp.getMessage());
            } else {
                ViewUtils.showMessage(context, commonResp.getMessage());
            }
        } else if (commonResp.isSuccess()) {
            if (commonResp.hasAdaptaData()) {
                view.showSettingsDone();
            } else {
                ViewUtils.showMessage(context, commonResp.getMessage());
            }
        } else {
            ViewUtils.showMessage(context, commonResp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishCardEvent finishCardEvent) {
        if (null == finishCardEvent) {
            return;
        }

        // No tag is checked, so any FinishCardEvent posted on the bus hides the loading view.
        view.hideSettingsLoading();
    }
}
