/*
 * Starts recharge payments and fetches which payment methods are enabled, each through TtApi under
 * its own tag, then handles the replies from the event bus. A payment reply is parsed as JSON and,
 * based on the pay type stored in the reply's view data, becomes an Alipay order string, a
 * UnionPay or WeChat Pay order, or a balance result. The settings reply becomes an ordered list of
 * recharge types. A one-shot flag set by armToast lets exactly one later ActivityToastEvent show
 * its message.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.RechargeView;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.response.PaySettingResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.network.response.data.PaySettingDataResp;
import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.network.response.entity.UnionPayOrder;
import com.talnobex.evcharge.network.response.entity.WechatPayOrder;
import com.talnobex.evcharge.network.event.WXRechargeEvent;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends BasePresenter<RechargeView> implements ChargeView {
    private final static String TAG = PaymentPresenter.class.getSimpleName();
    private int payTag = hashCode() + 1;
    private int paySettingTag = hashCode() + 2;
    /**
     * A one-shot switch: it is 1 after armToast and is reset to 0 once an ActivityToastEvent has
     * shown its message, and events arriving while it is 0 are ignored.
     */
    private int toastArmed = 0;


    @Inject
    public PaymentPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    public void armToast() {
        toastArmed = 1;
    }

    @Override
    public void showChargeInfo(double chargeNum, String payType, String userId, int adUse, boolean isMain, String couponNo) {
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // The amount is sent as text built by string concatenation, so 50.0 becomes "50.0". The
        // literal arguments are passed through as they stand, and the dialog shown above is
        // dismissed by the StringResp handler.
        ttApi.payOrder(view.getCompositeSubscription(), userId, chargeNum + "", payType, ViewUtils.getClientIp(), "cny", "1",
                adUse, 0, payTag, isMain, couponNo);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringResp stringResp) {
        if (stringResp == null) {
            return;
        }
        int tag = stringResp.getTag();
        if (tag != payTag) {
            return;
        }
        // Runs only for replies to this presenter's payment request, after the null and tag checks.
        view.showRechargeEmpty();

        LoadingDialogManager.dismissProgressDialog();
        // A failed response shows the generic failure toast; a successful one must still pass the
        // JSON result check below.
        if (!stringResp.isSuccess()) {
            ToastUtils.showToastRes(R.string.pay_fail_text);
            return;
        }


        try {
            JSONObject jsonObject = new JSONObject(stringResp.getContent());

            int resultCode = jsonObject.getInt("result");
            // A non-zero "result" shows the server's "message" and stops; only 0 continues to the
            // per-type handling.
            if (resultCode != 0) {
                ToastUtils.showToast(jsonObject.getString("message"));
                return;
            }
            // The pay type is read from the reply's first view datum, not from the JSON. A type
            // that matches none of the four cases does nothing further.
            String type = String.valueOf(stringResp.getViewDatas()[0]);
            switch (type) {
                case "alipay":
                    String orderInfo = jsonObject.getJSONObject("data").getString("pay");
                    DebugLog.logInfo(TAG, "ali pay ***********" + orderInfo);
                    view.showPayError(orderInfo);
                    break;
                case "upacp":
                    jsonObject = jsonObject.getJSONObject("data");
                    UnionPayOrder unionPayOrder = new UnionPayOrder();
                    unionPayOrder.setOrderid(jsonObject.getString("orderId"));
                    unionPayOrder.setTn(jsonObject.getString("tn"));
                    unionPayOrder.setTxnTime(jsonObject.getString("txnTime"));
                    view.showUnionPayOrder(unionPayOrder);
                    break;
                case "wx":
                    jsonObject = jsonObject.getJSONObject("data").getJSONObject("pay");
                    WechatPayOrder order = new WechatPayOrder();
                    order.setNonceStr(jsonObject.getString("nonceStr"));
                    order.setPartnerId(jsonObject.getString("partnerId"));
                    order.setPrepayId(jsonObject.getString("prepayId"));
                    order.setSign(jsonObject.getString("paySign"));
                    order.setTimeStamp(jsonObject.getString("timeStamp"));
                    // When packageValue is absent, the fixed default "Sign=WXPay" is used. Every
                    // other field is required, and a missing one throws JSONException.
                    order.setPackageValue(jsonObject.optString("packageValue", "Sign=WXPay"));
                    DebugLog.logInfo(TAG, "wechat pay order ***********" + order.toString());
                    view.showWechatOrder(order);
                    break;
                case "yue":
                    // Reads the result code again as a string; having passed the check above, it
                    // is the text form of 0.
                    String result = jsonObject.getString("result");
                    String msg = jsonObject.getString("message");
                    view.showPayStatus(result, msg);
                    break;
            }
        } catch (JSONException e) {
            // Any missing key or malformed content ends here and shows the same failure toast as a
            // failed response.
            e.printStackTrace();
            ToastUtils.showToastRes(R.string.pay_fail_text);
        }
    }

    @Override
    public void showChargeEnd() {
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getPaySetting(view.getCompositeSubscription(), paySettingTag);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySettingResp paySettingResp) {
        DebugLog.logInfo(TAG, "pay setting ***********" + paySettingResp);
        if (paySettingResp == null) {
            return;
        }
        int tag = paySettingResp.getTag();
        if (tag != paySettingTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        boolean error = ViewUtils.handleRespError(context, paySettingResp);
        if (error) {
            return;
        }

        if (paySettingResp.hasAdaptaData()) {
            PaySettingDataResp paySettingDataResp = paySettingResp.getData();
            List<RechargeType> rechargeTypes = new ArrayList<>();

            String wechatPayId = null;
            // Each flag equal to 1 adds a type, in the order Alipay, WeChat, UnionPay. For
            // example, isAlipay 1, isWx 0 and isYl 1 give [ZHIFUBAO, UNION] and leave wechatPayId
            // null, because the WeChat app id is read only when WeChat is enabled.
            if (paySettingDataResp.getIsAlipay() == 1) {
                rechargeTypes.add(RechargeType.ZHIFUBAO);
            }
            if (paySettingDataResp.getIsWx() == 1) {
                wechatPayId = paySettingDataResp.getWxAppid();
                rechargeTypes.add(RechargeType.WEIXIN);
            }
            if (paySettingDataResp.getIsYl() == 1) {
                rechargeTypes.add(RechargeType.UNION);
            }
            boolean isEmptyTypes = rechargeTypes.isEmpty();
            // When no type is enabled, the user sees a fixed notice instead of an empty list.
            if (isEmptyTypes) {
                ToastUtils.showToast("支付功能暂未开放，敬请期待。");
            } else {
                view.showRechargeTypes(rechargeTypes, wechatPayId);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanEvent scanEvent) {
        if (scanEvent == null) {
            return;
        }
        // ScanEvent and WXRechargeEvent both lead to this same view call.
        view.showPaySubmitting();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXRechargeEvent wxRechargeEvent) {
        view.showPaySubmitting();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityToastEvent activityToastEvent) {
        if (activityToastEvent == null) {
            return;
        }
        if (toastArmed == 1) {
            // A message id of 0 means there is no string resource, so the event's text is shown;
            // any other id is shown as a resource.
            if (activityToastEvent.getMsg() == 0) {
                ToastUtils.showToast(activityToastEvent.getStr());
            } else {
                ToastUtils.showToastRes(activityToastEvent.getMsg());
            }
            // Disarmed after one toast, so later events stay silent until armToast is called
            // again.
            toastArmed = 0;
        }
    }
}
