package com.talnobex.evcharge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.event.WXRechargeEvent;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answer to the pay request of RechargeActivity. On success it goes where the
 * request's extData ("from") says, like the other channels, and posts WXRechargeEvent so the
 * recharge screen closes. Started without a WeChat answer (the old charge hand-off of
 * PersonalInfoRechargeActivity) it closes at once, which its caller reads as cancelled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showToast("支付成功！");
                String from = resp instanceof PayResp ? ((PayResp) resp).extData : null;
                if ("isRecharge".equals(from)) {
                    ActivityNavigator.openHome(this, false);
                } else if ("isMyBalance".equals(from)) {
                    ActivityNavigator.openMyBalance(this);
                } else if ("isScan".equals(from)) {
                    EventBusManager.getInstance().post(new ScanEvent());
                }
                EventBusManager.getInstance().post(new WXRechargeEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast("用户取消了支付");
            } else {
                ToastUtils.showToast("支付失败！");
            }
        }
        finish();
    }
}
