/*
 * Loads the charge order list for a one-card screen and reacts to event-bus messages on the main
 * thread. getChargeList sends a request tagged with this instance's hash code. The ChargeListResp
 * handler accepts only responses carrying that tag, so lists requested by other presenters are
 * left alone. A OneCardFragmentEvent of type 2 makes the view reload its data.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.OneCardFragmentEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.ue.contract.IWaitOneCardContract;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitOneCardPresenter extends BasePresenter<IWaitOneCardContract> implements IWaitOneCardPresenter {


    //一卡通请求回调
    private final int TAG_WAIT_LIST_F = hashCode();

    @Inject
    public WaitOneCardPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }


    /**
     * 获取订单列表
     *
     * @param cardNo
     * @param type
     */
    @Override
    public void getChargeList(String cardNo, String type) {
        // With no connection the method returns silently and the view gets no callback.
        if(!TTApplication.isConnection()){
            return;
        }
        // The request is tied to the view's composite subscription, and the user id comes from the
        // application instance.
        TTApi.getApi().getChargeList(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), type, TAG_WAIT_LIST_F);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp resp) {
        if (resp == null) {
            return;
        }
        // Responses without this presenter's tag are dropped. A matching response with no adapter
        // data shows its message as a toast instead.
        if (resp.getTag() == TAG_WAIT_LIST_F) {
            if (resp.hasAdaptaData()) {
                mView.setChargeData(resp);
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OneCardFragmentEvent onecardevent) {
        // Null events and events of any type other than 2 are ignored.
        if (onecardevent == null || onecardevent.getTpye() != 2) {
            return;
        }
        mView.RefreshData();
    }
}
