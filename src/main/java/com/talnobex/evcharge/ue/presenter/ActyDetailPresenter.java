/*
 * Loads the details of an activity and starts a recharge payment. getMriDetail and doRecharge each
 * show a progress dialog and send a request tagged with an offset from this instance's hashCode(),
 * and two main-thread handlers pick out their own replies by that tag. The recharge reply is
 * parsed by hand from its JSON text, and the charge object inside it is passed on to the view as a
 * string.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.MriDetailResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.ue.contract.IActyDetailContract;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActyDetailPresenter extends BasePresenter<IActyDetailContract> implements IActyDetailPresenter {
    public final int TAG_CHARGE = hashCode() + 1;
    public final int TAG_GET_DATA = hashCode() + 2;

    private static final String TAG = "ActyDetailPresenter";

    @Inject
    public ActyDetailPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void doRecharge(double price, String payMode, String rechargeType, int presentId) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The pattern "#" prints no decimals, so the price is sent in hundredths, rounded. For
        // example, 12.34 times 100 is 1233.9999999999998 in double arithmetic and is formatted as
        // "1234".
        DecimalFormat df = new DecimalFormat("#");
        String amount = df.format(price * 100);
        ttApi.commitRechargeData(mView.getCompositeSubscription(), rechargeType, amount, payMode, Util.getHostIp(), "cny", "1",
                presentId, 0, TAG_CHARGE, false, "null");
    }

    @Override
    public void getMriDetail(String activityId, String mriId, String accountId) {
        // Offline, the call returns without a toast or a dialog.
        if (!TTApplication.isConnection()) return;
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getMriDetail(mView.getCompositeSubscription(), activityId, mriId, accountId, TAG_GET_DATA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringResp stringResp){
        if (stringResp == null) return;
        if (stringResp.getTag() != TAG_CHARGE) return;
        // The dialog is closed before any check, so it does not stay open after a reply with this
        // tag, whatever the outcome.
        LoadingDialogManager.dismissProgressDialog();
        if (!stringResp.isSuccess()) {
            ToastUtil.show(R.string.pay_fail_text);
            return;
        }
        try {
            // The expected shape is an int "result" that is 0 on success, a "message" that is
            // shown otherwise, and data.charge, whose JSON text goes to setRechargeData. A missing
            // key ends in the catch block, and nothing is shown to the user.
            JSONObject json = new JSONObject(stringResp.getContent());
            if (json.getInt("result") != 0) {
                ToastUtil.show(json.getString("message"));
                return;
            }
            String jsonCharge = json.getJSONObject("data").getJSONObject("charge").toString();
            LogUtils.i(TAG, "charge:::" + jsonCharge);
            mView.setRechargeData(jsonCharge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MriDetailResp mriDetailResp){
        if (mriDetailResp == null) return;
        if (mriDetailResp.getTag() != TAG_GET_DATA) return;
        if (Util.checkResultErr(mContext, mriDetailResp)) return;
        // Without data, the server message is shown and the screen is closed, since there is
        // nothing to display.
        if (mriDetailResp.hasAdaptaData()){
            mView.setMriDetail(mriDetailResp.getData().getMriInfo(), mriDetailResp.getData().getActivityList());
        } else {
            ToastUtil.show(mriDetailResp.getMessage());
            mView.closeActivity();
        }
    }
}
