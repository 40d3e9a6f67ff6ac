/*
 * Runs the appointment and bill screen. Each request method first checks network access;
 * startCharge also checks login. The method then opens a loading dialog where one applies and
 * passes the view's subscription and a request tag to TtApi. Replies come back as EventBus events
 * on the main thread, and each handler acts only when the reply's tag matches the field that was
 * sent. Unpaid-session results are also written to shared preferences. A successful charge start
 * opens the order screen and posts FinishAppoInfo to other subscribers. Every request and handler
 * reads the inherited view and context, so both must be set first.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.AppointmentBillView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.BillDifferenceResp;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.network.response.entity.FinishAppoInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentPresenter extends BasePresenter<AppointmentBillView> implements ScanChargeView {
    private static final String TAG = AppointmentPresenter.class.getSimpleName();

    /**
     * Each tag is an offset from this instance's hash code, which gives the four request kinds
     * separate values. The handlers compare incoming replies against these values and drop replies
     * from other listeners on the same event types.
     */
    private final int appointmentTag = hashCode() + 1;//创建充电的预约标签
    /**
     * Unlike the other tags, unpaidTag is public and not final. If it is reassigned after a query
     * is sent, the reply no longer matches and the unpaid handler ignores it.
     */
    public int unpaidTag = hashCode() + 2;      //未缴费session标签
    private final int billDifferenceTag = hashCode() + 3;      //账单差异标签
    private final int settleTag = hashCode() + 4;  //结算账单

    @Inject
    public AppointmentPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * When offline, a toast appears and nothing is sent. When checkLoginOrOpenLogin returns false,
     * the method returns before any dialog opens. The dialog shown here is closed only by the
     * CommonResp handler once the appointmentTag reply arrives.
     */
    @Override
    public void startCharge(String stationNo, String gunNo, String password, String presetType, String presetDegree, String presetMoney, String smartCharge,boolean isAppointment) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showRes(R.string.network_disconnect_text);
            return;
        }
        if (!ActivityNavigator.checkLoginOrOpenLogin(context)) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.createAppointment(view.getCompositeSubscription(), stationNo, gunNo, password, presetType, presetDegree, presetMoney, smartCharge,isAppointment,appointmentTag);
    }

    //请求结算账单信息
    public void requestBillSettle(String appId){
        // Offline, this returns silently with no toast. The dialog opened below is closed only
        // when a BillSettleResp tagged settleTag arrives.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context,R.string.loading);
        ttApi.getBillSettle(view.getCompositeSubscription(),appId,settleTag);

    }
    //查询账单差异
    public void requestBillDifference(String userId) {
        // No loading dialog is opened for this query, and the BillDifferenceResp handler does not
        // dismiss one.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getBillDifference(view.getCompositeSubscription(), userId, billDifferenceTag);
    }

    /**
     * 未缴费session查询充电
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnpaidChargeLogResp unpaidChargeLogResp) {
        // The dialog is dismissed only after the null and tag checks, so a reply meant for another
        // request leaves it open.
        if (unpaidChargeLogResp == null) {
            return;
        }
        if (unpaidChargeLogResp.getTag() != unpaidTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        // Result "0" stores "0" under getUnpaidChargeLog and shows the empty bill. Result "1"
        // stores the session serial number under the same key and passes it to the view. Any other
        // result only closes the dialog. getResult() is dereferenced directly, so a matching reply
        // needs a non-null result.
        if (unpaidChargeLogResp.getResult().equals("0")) {
            SpUtil.putString(context, "welcomeSharePreferences", "getUnpaidChargeLog", "0");
            view.showBillEmpty();
        } else if (unpaidChargeLogResp.getResult().equals("1")) {
            SpUtil.putString(context, "welcomeSharePreferences", "getUnpaidChargeLog", unpaidChargeLogResp.getData().getSerialNumber());
            view.setSerialNumberForBill(unpaidChargeLogResp.getData().getSerialNumber());
        }
    }

    /**
     * 查询未缴费的充电记录
     */
    @Override
    public void showStartError(String userId) {
        // Sends the unpaid-charge-log query for userId under unpaidTag. The UnpaidChargeLogResp
        // handler answers it and closes the dialog opened here.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getUnpaidChargeLogs(view.getCompositeSubscription(), userId, unpaidTag);
    }

    /**
     * 开始充电返回信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if(commonResp == null){
            return;
        }
        if (commonResp.getTag() != appointmentTag) {
            return;
        }
        // The dialog closes before handleRespError runs, so it is already gone when that call
        // reports an error and the handler returns.
        LoadingDialogManager.dismissProgressDialog();
        if(ViewUtils.handleRespError(context, commonResp)){
            return;
        }
        // On success with adapted data, the handler toasts the message, opens the order screen,
        // posts FinishAppoInfo and hides the bill. Success without adapted data and failure both
        // only show the server message.
        if (commonResp.isSuccess()) {
            if (commonResp.hasAdaptaData()) {
                ToastUtils.showText(commonResp.getMessage());
                ActivityNavigator.openOrder(context, null);
                EventBusManager.getInstance().post(new FinishAppoInfo());
                view.hideBill();
            }else{
                ViewUtils.showMessage(context,commonResp.getMessage());
            }
        } else{
            ViewUtils.showMessage(context,commonResp.getMessage());
        }
    }


    /**
     * 账单差异返回信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillDifferenceResp billDifferenceResp) {
        // A matching reply is expected to carry data, because getData() is used without a check.
        // Replies with other tags are ignored.
        if (billDifferenceResp.getTag() == billDifferenceTag) {
            UserBillMessageDataResp userBillMessageDataResp = billDifferenceResp.getData().getUserBillMessage();
            view.billDifferenceInfo(userBillMessageDataResp);
        }
    }

    //查看结账数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillSettleResp billSettleResp){
        // Only the settleTag reply closes the dialog and is shown.
        if (billSettleResp.getTag() != settleTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        view.billSettleInfo(billSettleResp);
    }

}
