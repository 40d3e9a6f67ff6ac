/*
 * Loads the charge list for a station and forwards it to the view. A request is sent only while
 * the network is connected, and it is tagged with listTag. The response handler shows the list or
 * toasts the server message. A OneCardFragmentEvent of type 0 switches the view to its empty
 * state.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.OneCardAllView;
import com.talnobex.evcharge.network.event.OneCardFragmentEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeListPresenter extends BasePresenter<OneCardAllView> implements OperationResultContract {
    /**
     * Tag carried by this presenter's requests; the ChargeListResp handler compares replies
     * against it.
     */
    private final int listTag = hashCode();

    @Inject
    public ChargeListPresenter(TtApi mApi) {
        super();
        this.ttApi = mApi;
    }

    @Override
    public void onOperationResult(String userId, String stationId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        // Sent through the TtApi singleton with the user id stored in TTApplication, the given
        // stationId, and listTag.
        TtApi.getInstance().getChargeList(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), stationId, listTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp result) {
        if (result == null) {
            return;
        }

        if (result.getTag() != listTag) {
            //不是本次请求的返回结果，则直接丢弃
            return;
        }
        if (result.hasAdaptaData()) {
            view.showChargeList(result);
        } else {
            ToastUtils.showToast(result.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OneCardFragmentEvent event) {
        if (event != null && event.getTpye() == 0) {
            view.showChargeEmpty();
        }
    }
}
