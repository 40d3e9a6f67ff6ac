/*
 * Loads a charge record list and shows it. When the network is up, onResult asks for the list
 * using the application's user id and the given text, tagged with requestTag. The ChargeListResp
 * handler then shows the records, or the reply's message. A OneCardFragmentEvent of type 2
 * switches the view to its empty state.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ChargeRecordListView;
import com.talnobex.evcharge.network.event.OneCardFragmentEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitOneCardPresenter extends BasePresenter<ChargeRecordListView> implements ResultCallback {

    @Inject
    public WaitOneCardPresenter(TtApi api) {
        this.ttApi = api;
    }

    /**
     * Uses the bare instance hash, e.g. 1000, with no offset added.
     */
    private final int requestTag = hashCode();

    @Override
    public void onResult(String userToken, String txtContent) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        TtApi.getInstance().getChargeList(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), txtContent, requestTag);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp resp) {
        if (resp == null) {
            return;
        }
        // Replies with another tag are ignored, and no separate error check runs before the data
        // test.
        if (resp.getTag() == requestTag) {
            if (resp.hasAdaptaData()) {
                view.showRecordList(resp);
            } else {
                ToastUtils.showToastMessage(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OneCardFragmentEvent info) {
        // Events of any type other than 2 are ignored.
        if (info != null && info.getTpye() == 2) {
            view.showRecordEmpty();
        }
    }

}
