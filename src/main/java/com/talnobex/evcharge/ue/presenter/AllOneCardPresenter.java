/*
 * Loads a card's charge records for a list view and asks the view to reload when a refresh event
 * is posted on the EventBus. The request is tagged with this instance's hashCode, and the reply
 * handler acts only on that tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.OneCardFragmentEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.ue.contract.IAllOneCardContract;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * <p>
 * 全部的一卡通充电记录的逻辑处理类
 * </p>
 */
public class AllOneCardPresenter extends BasePresenter<IAllOneCardContract> implements IAllOneCardPresenter {

    private final int TAG_ALL_LIST_F = this.hashCode();

    @Inject
    public AllOneCardPresenter(TTApi ttApi){
        this.ttApi = ttApi;
    }

    @Override
    public void getChargeList(String memberId, String unionCardNo) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // The call goes through the static TTApi.getApi() rather than the injected ttApi field,
        // and the member id sent comes from the application instance.
        TTApi.getApi().getChargeList(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(),
                unionCardNo, TAG_ALL_LIST_F);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp resp) {
        if (null == resp) {
            return;
        }
        if (resp.getTag() == TAG_ALL_LIST_F) {
            // Replies with data go to setChargeData. Others only toast the server message.
            if (resp.hasAdaptaData()) {
                mView.setChargeData(resp);
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }
    }
    
    /**
     * 刷新一卡通充电记录的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OneCardFragmentEvent event) {
    	if(null == event) {
    		return;
    	}
    	// Only an event whose type is 0 triggers RefreshData. Any other type is ignored.
    	if(event.getTpye() == 0) {
    		mView.RefreshData();
    	}
    }
}
