/*
 * Presenter that loads a charge list. getChargeList shows a progress dialog and sends the request
 * through TTApi.getApi() with the current user's id. The ChargeListResp event carrying this
 * instance's tag is then either handed to the view or turned into a toast.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.ue.contract.IOneCardContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneCardPresenter extends BasePresenter<IOneCardContract> implements IOneCardPresenter {
    private final int TAG_ALL_LIST;

    @Inject
    public OneCardPresenter(TTApi ttApi) {
        // The tag is this object's hashCode, fixed once here, so each presenter only reacts to its
        // own list response.
        TAG_ALL_LIST = hashCode();
        this.ttApi = ttApi;
    }

    @Override
    public void getChargeList(String cardNo,String amap) {
        if (!TTApplication.isConnection()) {
            // 无网络连接
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext,R.string.requesting);
        TTApi.getApi().getChargeList(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(),amap, TAG_ALL_LIST);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp chargeListResp) {
        // The dialog is dismissed for every ChargeListResp received, before the null and tag
        // checks.
        LoadingDialogManager.dismissProgressDialog();
        if(chargeListResp==null){
            return;
        }
        if (chargeListResp.getTag() == TAG_ALL_LIST) {
            if(chargeListResp.hasAdaptaData()){
                mView.setChargeData(chargeListResp);
            }else{
                ToastUtil.show(chargeListResp.getMessage());
            }

        }


    }

}
