/*
 * Runs the recharge screen. doPayChannel asks the server which payment channels are enabled, and
 * doRecharge submits a top-up order; each opens a loading dialog and tags its request with a
 * per-instance id. Replies come back on the event bus as PaySettingResp or StringResp, and the
 * handlers drop anything without their own tag before handing channel lists or parsed payment
 * orders to the view. Scan events close the screen, and toast events show a message only once
 * after setIsShowToast.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.response.PaySettingResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.network.response.data.PaySettingDataResp;
import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.network.response.entity.UnionPayOrder;
import com.talnobex.evcharge.network.response.entity.WechatPayOrder;
import com.talnobex.evcharge.ue.contract.IRechargeContract;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter extends BasePresenter<IRechargeContract> implements IRechargePresenter {
    private static final String TAG = "RechargePresenter";
    /**
     * Offsets from hashCode keep these tags distinct from each other and from other presenters'
     * tags, which is what the handlers filter on.
     */
    private int TAG_CHARGE = 1 + hashCode();
    private int TAG_PAYSETTING = 2 + hashCode();

    /**
     * A one-shot switch: 1 lets the next ActivityToastEvent show a toast, after which the handler
     * resets it to 0.
     */
    private int isShowToast = 0;

    @Inject
    public RechargePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void doRecharge(double coin, String payType, String transNo, int type, boolean OpenId, String appId) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The amount is sent as text by string concatenation, so 50.0 becomes "50.0". The currency
        // code and the other fixed arguments are passed as literals.
        ttApi.commitRechargeData(mView.getCompositeSubscription(),
                transNo, coin + "", payType, Util.getHostIp(), "cny", "1", type, 0, TAG_CHARGE, OpenId, appId);

    }

    @Override
    public void doPayChannel() {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getPayChannel(mView.getCompositeSubscription(), TAG_PAYSETTING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringResp stringResp) {
        // This runs before the null and tag checks, so every StringResp on the bus, even one for
        // another request, re-enables the button.
        mView.resetChargeBtn();//重置可以点击

        if (stringResp == null) {
            return;
        }
        if (stringResp.getTag() != TAG_CHARGE) {
            return;
        }
        // The dialog is dismissed only for this presenter's own charge reply, and before success
        // is checked, so a failed request still clears it.
        LoadingDialogManager.dismissProgressDialog();
        if (!stringResp.isSuccess()) {
            ToastUtil.show(R.string.pay_fail_text);
            return;
        }
        try {
            JSONObject json = new JSONObject(stringResp.getContent());

            if (json.getInt("result") == 0) {
                // The first view datum of the response names the payment channel chosen for the
                // order; a value that matches no case leaves the view untouched.
                switch (String.valueOf(stringResp.getViewDatas()[0])) {
                    case "alipay":
                        String sData = json.getJSONObject("data").getString("pay");
                        LogUtils.i(TAG, "ali pay ***********" + sData);
                        mView.setZFBRecharge(sData);
                        break;
                    case "upacp":
                        JSONObject dataObj = json.getJSONObject("data");
                        UnionPayOrder order = new UnionPayOrder();
                        order.setOrderid(dataObj.getString("orderId"));
                        order.setTn(dataObj.getString("tn"));
                        order.setTxnTime(dataObj.getString("txnTime"));
                        mView.setUnRecharge(order);
                        break;
                    case "wx":
                        JSONObject data = json.getJSONObject("data");
                        JSONObject payObj = data.getJSONObject("pay");
                        WechatPayOrder payOrder = new WechatPayOrder();
                        payOrder.setNonceStr(payObj.getString("nonceStr"));
                        payOrder.setPartnerId(payObj.getString("partnerId"));
                        payOrder.setPrepayId(payObj.getString("prepayId"));
                        payOrder.setSign(payObj.getString("paySign"));
                        payOrder.setTimeStamp(payObj.getString("timeStamp"));
                        LogUtils.i(TAG, "wechat pay order ***********" + payOrder);
                        mView.setWXRecharge(payOrder);
                        break;

                    // For balance payment the view gets the result field, read back as a string,
                    // together with the server message.
                    case "yue":
                        String resilt = json.getString("result");
                        String message = json.getString("message");
                        mView.setBalanceRecharge(resilt, message);
                        break;
                }
            } else {
                // A non-zero result is reported by toasting the server message.
                ToastUtil.show(json.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySettingResp resp) {
        LogUtils.i(TAG, "pay setting ***********" + resp);
        if (resp == null) {
            return;
        }
        if (resp.getTag() != TAG_PAYSETTING) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (Util.checkResultErr(mContext, resp)) {
            return;
        }
        if (resp.hasAdaptaData()) {
            PaySettingDataResp data = resp.getData();
            List<RechargeType> channels = new ArrayList<>();
            // This stays null unless WeChat is enabled, so the view receives an app id only
            // together with the WEIXIN channel.
            String appId = null;
            // Channel order is fixed as Alipay, then WeChat, then UnionPay, each added only when
            // its flag equals 1; for example, isAlipay 1, isWx 0 and isYl 1 give [ZHIFUBAO,
            // UNION].
            if (data.getIsAlipay() == 1) {
                channels.add(RechargeType.ZHIFUBAO);
            }
            if (data.getIsWx() == 1) {
                channels.add(RechargeType.WEIXIN);
                appId = data.getWxAppid();
            }
            if (data.getIsYl() == 1) {
                channels.add(RechargeType.UNION);
            }
            // With no flag set, the user is told payment is not yet available and the view's
            // channel list is not updated.
            if (channels.isEmpty()) {
                ToastUtil.show("支付功能暂未开放，敬请期待。");
            } else {
                mView.setPayChannel(channels, appId);
            }
        }
    }
    /**
     * 接收扫码成功返回
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanEvent resp) {
        if (resp != null) {
            mView.closeAvtivity();
        }
    }

    public void setIsShowToast(){
        isShowToast = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityToastEvent resp) {
        if (resp != null) {
            // A toast is shown only if setIsShowToast armed the switch. It uses getStr when getMsg
            // is 0 and getMsg otherwise, then disarms so later events are ignored.
            if( isShowToast == 1 ) {
                if( resp.getMsg() == 0 ){
                    ToastUtil.show(resp.getStr());
                } else {
                    ToastUtil.show(resp.getMsg());
                }
                isShowToast = 0;
            }
        }
    }

}
