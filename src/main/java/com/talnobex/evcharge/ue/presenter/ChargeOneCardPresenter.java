/*
 * Presents the one-card charging screen. It asks TTApi for the charge list and for stop-charge
 * actions, and it handles the matching responses, which arrive as EventBus events on the main
 * thread. Each request carries a tag taken from this instance's hashCode, and each handler acts
 * only when the response tag matches, so responses posted for other presenters are ignored. A
 * OneCardFragmentEvent of type 1 makes the view reload its data.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.OneCardFragmentEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.ue.contract.IChargeOneCardContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一卡通
 */
public class ChargeOneCardPresenter extends BasePresenter<IChargeOneCardContract> implements IChargeOneCardPresenter {

    /**
     * Both tags are computed once, when the object is created. The +1 keeps the list tag and the
     * stop tag apart, so each handler below can tell its own reply.
     */
    private final int TAG_ALL_LIST_C = hashCode();
    private final int TAG_ALL_STOP_C = hashCode() + 1;

    @Inject
    public ChargeOneCardPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }
    @Override
    public void getChargeList(String id, String id1) {
        // With no connection the list request is skipped silently, with no toast.
        if(!TTApplication.isConnection()) return;
        // The request is built from the user id held by the application and from id1.
        TTApi.getApi().getChargeList(mView.getCompositeSubscription(),TTApplication.getInstance().getUserId_2(), id1,TAG_ALL_LIST_C);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp resp){
                if (resp == null) return;
                if(resp.getTag() == TAG_ALL_LIST_C){
                        // Only a response with usable data reaches the view. Otherwise the
                        // server's message is shown as a toast.
                        if(resp.hasAdaptaData()) {
                            mView.setChargeData(resp);
                        } else {
                            ToastUtil.show(resp.getMessage());
                        }
                    }
            }

    @Override
    public void stopCharge(String id, String id1 ,String id3) {
        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // The dialog opened here is closed in the StopChargeResp handler.
        LoadingDialogManager.showTipDialog(mContext, R.string.requesting);
        // The empty string and "1" are fixed arguments. TAG_ALL_STOP_C routes the reply to the
        // handler below.
        ttApi.stopCharge(mView.getCompositeSubscription(),id,id1,"",id3,"1",TAG_ALL_STOP_C);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopChargeResp resp) {
        // The dialog is closed before the null and tag checks, so every StopChargeResp closes it,
        // even one without this tag.
        LoadingDialogManager.dismissProgressDialog();
        if(resp == null) return;
        if(resp.getTag() == TAG_ALL_STOP_C) {
            if(resp.hasAdaptaData()) {
                mView.stopChargeSuccess();
            } else {

                ToastUtil.show(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEventMainThread(OneCardFragmentEvent event){
        if (event != null ){
            // Events of any other type are ignored.
            if (event.getTpye() == 1 ) {
                mView.RefreshData();
            }
        }
    }
}
