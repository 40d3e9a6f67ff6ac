/*
 * Loads the charge-order list and stops a running charge for the bound view. showStation requests
 * the list for the application's current user id and orderNo. showOrderDetail sends a stop request
 * for the given device and order. The EventBus handlers send replies that carry this instance's
 * tags back to the view. A separate handler hides the order loading indicator when a
 * OneCardFragmentEvent of type 1 arrives.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ChargeOrderView;
import com.talnobex.evcharge.network.event.OneCardFragmentEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class ChargeOneCardPresenter extends BasePresenter<ChargeOrderView> implements OrderListView {
    /**
     * listTag is the bare hash code and stopChargeTag is one above it. The handlers ignore replies
     * whose tag equals neither.
     */
    private final int listTag = hashCode();
    private final int stopChargeTag = hashCode() + 1;

    @Inject
    public ChargeOneCardPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showStation(String appid, String orderNo) {

        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        // The appid argument is not sent. The user id comes from the application instance, and the
        // call goes through TtApi.getInstance() rather than the injected ttApi field. Offline,
        // nothing is sent and no message is shown.
        TtApi.getInstance().getChargeList(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), orderNo, listTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp chargeListResp) {
        if (chargeListResp == null) {
            return;
        }
        if (chargeListResp.getTag() == listTag) {
            // With adapted data, the reply goes to the view as the order list. Otherwise only the
            // server message is toasted.
            if (chargeListResp.hasAdaptaData()) {
                view.showOrderList(chargeListResp);
            } else {
                ToastUtils.showText(chargeListResp.getMessage());
            }
        }
    }

    /**
     * 停止充电
     */
    @Override
    public void showOrderDetail(String appid, String deviceID, String orderNo) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showLoadingDialog(context, R.string.requesting);
        // Besides the caller's appid, deviceID and orderNo, stopCharge receives a fixed empty
        // string and the literal "1".
        ttApi.stopCharge(view.getCompositeSubscription(), appid, deviceID, "", orderNo, "1", stopChargeTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopChargeResp stopChargeResp) {
        // The dismiss runs before the null and tag checks, so any StopChargeResp closes the
        // dialog, including one tagged for another presenter.
        LoadingDialogManager.dismissProgressDialog();
        if (stopChargeResp == null) {
            return;
        }
        if (stopChargeResp.getTag() == stopChargeTag) {
            // With adapted data, the order view switches to its empty state. Otherwise the server
            // message is toasted.
            if (stopChargeResp.hasAdaptaData()) {
                view.showOrderEmpty();
            } else {
                ToastUtils.showText(stopChargeResp.getMessage());
            }
        }
    }

    /**
     * OneCardFragmentEvent事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OneCardFragmentEvent oneCardFragmentEvent) {
        if (oneCardFragmentEvent != null) {
            // Only type 1 hides the loading indicator. A null event or any other type is ignored.
            int tplye = oneCardFragmentEvent.getTpye();
            if (tplye == 1){
                view.hideOrderLoading();
            }
        }
    }
}
