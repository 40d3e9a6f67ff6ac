/*
 * Sends an app charge mode setting for a station and reports the result. A progress dialog that
 * cannot be cancelled by an outside tap is shown while the request runs. The CommonResp handler
 * dismisses it on both the success and the failure paths, but only for a response that carries
 * this instance's TAG_GET_SETTING tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.IChargeSettingContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeSettingPersenter extends BasePresenter<IChargeSettingContract> implements IChargeSettingPersenter {

    /**
     * The tags are offset from hashCode, which lets this instance pick out its own replies from
     * CommonResp events meant for other presenters.
     */
    private final int TAG_GET_SETTING = hashCode() + 1;
    private final int TAG_SET_SETTING = hashCode() + 2;

    @Inject
    public ChargeSettingPersenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void setAppChargeMode(String stationId, int payFlag) {
        // A missing connection or a null station id returns before the dialog opens, so in those
        // cases no dialog is left showing.
        if (!TTApplication.isConnection()) return;
        if(null == stationId) return;
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        // TAG_GET_SETTING is the tag that the handler below checks for.
        ttApi.setAppChargeMode(mView.getCompositeSubscription(), stationId, payFlag, TAG_GET_SETTING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp.getTag() == TAG_GET_SETTING) {
            if (resp.isSuccess()) {
                LoadingDialogManager.dismissProgressDialog();
                // Even a successful response counts as a failure unless its result equals "0". Any
                // other result shows the failure message.
                if(resp.getResult().equals("0")) { // 成功
                    mView.settingChargeModeSuccess();
                } else { // 失败
                    Util.showErrMessage(mContext, "设置失败");
                }
            } else {
                LoadingDialogManager.dismissProgressDialog();
                Util.showErrMessage(mContext, "设置失败");
            }

        }

    }
}
