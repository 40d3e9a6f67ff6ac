/*
 * Runs two payment flows, chosen by intent extras: a balance top-up with a preset or custom amount
 * from a grid, or, when "isCash" is set, payment of a fixed amount with a balance option added to
 * the pay types. initView reads the extras and asks the presenter for pay types; showRechargeTypes
 * fills the type list and registers the WeChat app id. submitRecharge checks the amount and
 * network, blocks the pay button and sends the order to the presenter, which answers through one
 * of the show callbacks that start the matching payment SDK. PayTask results are handled on a
 * worker thread in handlePayResult, and UnionPay results in onActivityResult. Both success paths
 * use the "from" tag to pick the next screen and post an ActivityToastEvent.
 */
package com.talnobex.evcharge.ue.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.RechargeView;
import com.talnobex.evcharge.presenter.PaymentPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.response.entity.RechargeData;
import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.network.response.entity.UnionPayOrder;
import com.talnobex.evcharge.network.response.entity.WechatPayOrder;
import com.talnobex.evcharge.ue.adapter.RechargeAdapter;
import com.talnobex.evcharge.ue.adapter.PayTypeAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.RechargeAmountDialog;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.PayResult;
import com.talnobex.evcharge.util.AmountValidator;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.AmountFormatter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseIIActivity<PaymentPresenter> implements RechargeView {
    private static final String TAG = RechargeActivity.class.getSimpleName();

    private GridView amountGrid;
    private ListView payTypeList;
    private RechargeAdapter amountAdapter;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Grid item last tapped; rechargeAmount keeps its value, or the custom amount typed in the
     * dialog.
     */
    private RechargeData selectedAmount;
    private Button payButton;
    private TextView amountText;
    /**
     * Taken from the intent and passed unchanged with every order submitted.
     */
    private String serialNumber;
    /**
     * Fixed amount from the "amount" extra; in cash mode it is sent instead of rechargeAmount.
     */
    private double cashAmount;
    private String wxAppId = "";
    /**
     * Created with no app id; showRechargeTypes registers the id the server returns, and
     * showWechatOrder copies it into each request.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    private TextView rechargeTipText;
    private NotPayDialog loadingDialog;
    /**
     * Looper of the newest payment worker thread. It is volatile because worker threads write it
     * while onDestroy reads it on the main thread.
     */
    private volatile Looper payLooper;

    private RechargeAmountDialog amountDialog = null;
    /**
     * Used until a grid cell is tapped. 0 means no amount chosen and is refused by submitRecharge;
     * the dialog's cancel button sets it.
     */
    private double rechargeAmount = 20;
    /**
     * Stays "alipay" until a pay type row is tapped, even though the list shows its first row as
     * selected.
     */
    private String payType = "alipay";
    private boolean isCash = false;
    private Boolean flag = false;
    /**
     * Caller tag from the intent. After a successful payment, "isRecharge" opens home,
     * "isMyBalance" opens the balance screen, "isScan" posts a ScanEvent, and "isInvoice" only
     * finishes.
     */
    private String from = "";


    private AdapterView.OnItemClickListener amountClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            amountAdapter.setSelectedPosition(position);
            selectedAmount = (RechargeData) amountAdapter.getItem(position);
            rechargeAmount = selectedAmount.getValue();
            // The last cell is the custom amount. Its item value is stored first, and the dialog
            // then replaces it when its OK button is pressed.
            if (position == amountAdapter.getCount() - 1) {
                showCustomAmountDialog();
            }
        }
    };

    private AdapterView.OnItemClickListener payTypeClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            payTypeAdapter.setSelectedPosition(position);
            RechargeType rechargeType = (RechargeType) payTypeAdapter.getItem(position);
            payType = rechargeType.getValue();
        }
    };

    /**
     * 提交充值请求
     */
    private void submitRecharge() {
        // 检查充值金额
        if (rechargeAmount == 0) {
            ToastUtils.showToastRes(R.string.err_recharge_msg_text);
            return;
        }

        // A true result means the amount was rejected, so nothing is submitted.
        if(AmountValidator.validateMaxAmount(this, mContext,rechargeAmount)) {
            return;
        }

        // Records one analytics event per pay type; "yue" counts only in cash mode, and any other
        // type records nothing.
        if(payType.equals("alipay")){
            MobclickAgent.onEvent(getApplicationContext(),"zhifubao");
        }else if(payType.equals("upacp")){
            MobclickAgent.onEvent(getApplicationContext(),"uppay");
        }else if(payType.equals("wx")){
            MobclickAgent.onEvent(getApplicationContext(),"weixin");
        }else if(payType.equals("bfb")){
            MobclickAgent.onEvent(getApplicationContext(),"baidu");
        }else if(payType.equals("yue") && isCash){
            MobclickAgent.onEvent(getApplicationContext(),"yue");
        }

        // 服务器未连接
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        // Detaches the pay button so more taps send no duplicate order; showRechargeEmpty attaches
        // it again.
        ViewUtils.setClickListener(payButton, null);
        // 提交充值请求
        if(isCash){
            mPresenter.showChargeInfo(cashAmount, payType, TTApplication.getInstance().getUserId_2(), 1, isCash,serialNumber);
        } else{
            mPresenter.showChargeInfo(rechargeAmount, payType, TTApplication.getInstance().getUserId_2(), 1,isCash,serialNumber);
        }

    }
    /**
     * Called once from initView; the pay type list stays empty until showRechargeTypes is called.
     */
    private void loadPayInfo() {
        // 服务器未连接
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        mPresenter.showChargeEnd();
    }

    private String formatAmount(double amount) {
        // For example, 12.5 becomes the money unit text followed by "12.50".
        return getString(R.string.money_unit_text) + ViewUtils.formatNumber(amount, "0.00");
    }


    /**
     * Runs on the worker thread started by showPayResult or showPayError. Looper.prepare gives
     * that thread a looper so it can show toasts. Looper.loop then keeps the thread alive
     * until the next payment result or onDestroy quits that looper.
     */
    private void handlePayResult(Map<String, String> map) {
        // Once prepared, the worker thread can show toasts from the code below. The new looper
        // replaces the previous one, which is then quit, so only the newest payment thread stays
        // in its loop.
        Looper.prepare();
        Looper previousLooper = payLooper;
        payLooper = Looper.myLooper();
        if (previousLooper != null) {
            previousLooper.quit();
        }
        PayResult result = null;
        String toastMsg="";
        // Attaches the pay button again, so the user can retry whatever the result.
        showRechargeEmpty();
        result = new PayResult(map);
        result.getResult();
        String resultStatus = result.getResultStatus();
        // "9000" routes by from and finishes; "4000" and "6001" only set their own toast texts;
        // any other status posts the event with an empty message.
        if (TextUtils.equals(resultStatus, "9000")) {
            if(from.equals("isInvoice")) {
                // AddInvoiceActivity, still open below this screen, keeps its records and form.
            }else if(from.equals("isRecharge")){
                ActivityNavigator.openHome(mContext,false);
            }else if(from.equals("isMyBalance")){
                ActivityNavigator.openMyBalance(this);
            }else if(from.equals("isScan")){
                EventBusManager.getInstance().post(new ScanEvent());
            }
            finish();
            toastMsg="支付成功";

        } else {
            if (TextUtils.equals(resultStatus, "4000")) {
                toastMsg="支付失败";
            } else if (TextUtils.equals(resultStatus, "6001")) {
                toastMsg="支付取消";

            }
        }
        mPresenter.armToast();
        EventBusManager.getInstance().post(new ActivityToastEvent(0, toastMsg));
        // Blocks this thread until its looper is quit, either by the next handlePayResult or by
        // onDestroy.
        Looper.loop();
    }

    private void showCustomAmountDialog() {
        // Built only when none is open. Both buttons clear it in onClickEffective, so the next tap
        // on the custom cell builds a new one.
        if (amountDialog == null) {
            amountDialog = new RechargeAmountDialog(this);
            amountDialog.setOkListener(this);
            amountDialog.setCancelListener(this);

            Window window = amountDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = dialogWidth;
            window.setAttributes(params);
            amountDialog.show();
        }
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.btn_rechange_ok:
                submitRecharge();
                break;
            case R.id.leftActionView:
                finish();
                break;
            case R.id.ok_btn:
                // Input of "" or "." keeps the dialog open with a prompt. Text equal to the custom
                // label keeps the current amount. For example, "50" sets rechargeAmount to 50.0
                // and shows it through the hour_charge_format_text format plus the unit text.
                amountDialog.limitDecimalPlaces();
                String amount = amountDialog.getInputText();
                if (amount.equals("") || amount.equals(".")) {
                    ToastUtils.showToastRes(R.string.input_recharge_text);
                    return;
                } else if (!amount.equals(getString(R.string.custom_text))) {
                    rechargeAmount = Double.valueOf(amount);
                    amount = String.format(getString(R.string.hour_charge_format_text), rechargeAmount) + getString(R.string.unit_play_text);
                    // An amount over the limit returns here, leaving the dialog open.
                    if(AmountValidator.validateMaxAmount(this, mContext,rechargeAmount)) {
                        return;
                    }
                }
                amountAdapter.setCustomText(amount);
                amountDialog.dismiss();
                amountDialog = null;
                break;
            case R.id.cancel_btn:
                // With the amount at 0, submitRecharge shows the error toast until another grid
                // cell is tapped.
                rechargeAmount = 0;
                amountAdapter.setCustomText(getString(R.string.custom_text));
                amountDialog.dismiss();
                amountDialog = null;
                break;
            default:
                break;
        }
    }

    private void initView() {
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        rechargeTipText = (TextView) findViewById(R.id.is_recharge_text);
        payButton = (Button) findViewById(R.id.btn_rechange_ok);
        amountGrid = (GridView) findViewById(R.id.recharge_gv);
        payTypeList = (ListView) findViewById(R.id.recharge_type_lv);
        amountText = (TextView) findViewById(R.id.amount_text);
        ViewUtils.setClickListener(payButton, this);

        List<RechargeData> rechargeDatas = Arrays.asList(RechargeData.values());
        amountAdapter = new RechargeAdapter(this, rechargeDatas);
        amountGrid.setAdapter(amountAdapter);
        amountGrid.setOnItemClickListener(amountClickListener);
        // Shows the first cell as selected, while rechargeAmount keeps its start value until a
        // cell is tapped.
        amountAdapter.setSelectedPosition(0);

        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so this screen must be opened with extras.
        from = bundle.getString("from");
        isCash = bundle.getBoolean("isCash");
        serialNumber = bundle.getString("serialNumber");
        if(bundle.getBoolean("isCash")){
            payButton.setText(R.string.pay_btn_text);
            amountGrid.setVisibility(View.GONE);
            rechargeTipText.setVisibility(View.GONE);
            toolbar.setTitle(R.string.pay_cash_text);
            toolbar.setLeftIcon(R.drawable.ic_left, this);
            cashAmount = bundle.getDouble("amount");

            amountText.setText(formatAmount(bundle.getDouble("amount")));
        }else {
            payButton.setText(R.string.recharge_btn_text);
            amountText.setVisibility(View.GONE);
            toolbar.setTitle(R.string.recharge_text);
            toolbar.setLeftIcon(R.drawable.ic_left, this);
            // 充值按钮状态
            if (TTApplication.getInstance().getAccount().substring(0, 3).equals("999")) {
                ToastUtils.showToast("账号不允许在线充值,请联系管理员");
                payButton.setEnabled(false);
                payButton.setBackgroundResource(R.drawable.btn_unable);
            } else {
                payButton.setEnabled(true);
                payButton.setBackgroundResource(R.drawable.button_bg_selector);
            }
        }
        // Runs last, after isCash is read, because showRechargeTypes checks isCash when it adds
        // the balance option.
        loadPayInfo();

    }


    @Override
    public void showRechargeTypes(List<RechargeType> rechargeTypes, String appId) {
        // Registers only a non-empty id; otherwise wxAppId keeps its earlier value.
        if (!AmountFormatter.isEmpty(appId)) {
            wxAppId = appId;
            wxApi.registerApp(wxAppId);
        }
        // Adds the entry before the empty check, so in cash mode an empty but non-null list still
        // shows the YUE option.
        if(isCash && rechargeTypes != null){
            rechargeTypes.add(RechargeType.YUE);
        }
        if (rechargeTypes == null || rechargeTypes.isEmpty()) {
            return;
        }
        payTypeAdapter = new PayTypeAdapter(this, rechargeTypes);
        payTypeList.setAdapter(payTypeAdapter);
        payTypeList.setOnItemClickListener(payTypeClickListener);
        // Marks the first row as selected.
        payTypeAdapter.setSelectedPosition(0);
    }

    @Override
    public void showRechargeEmpty() {
        ViewUtils.setClickListener(payButton, this);
    }

    @Override
    public void showWechatOrder(WechatPayOrder wechatPayOrder) {
        // Copies the server order into the request; extData carries the from tag along with it.
        PayReq req = new PayReq();

        req.appId = wxAppId;
        req.partnerId = wechatPayOrder.getPartnerId();
        req.prepayId = wechatPayOrder.getPrepayId();
        req.packageValue = wechatPayOrder.getPackageValue();
        req.nonceStr = wechatPayOrder.getNonceStr();
        req.timeStamp = wechatPayOrder.getTimeStamp();
        req.sign = wechatPayOrder.getSign();
        req.extData = from;
        wxApi.sendReq(req);
    }

    @Override
    public void showPayError(final String str) {
        // payV2 blocks until the payment screen returns, so it runs on a new thread, as in
        // showPayResult.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(str, true);

                handlePayResult(result);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showUnionPayOrder(UnionPayOrder data) {
        // Its outcome comes back to onActivityResult in the "pay_result" extra.
        UPPayAssistEx.startPay(this, null, null, data.getTn(), "00");
    }

    @Override
    public void showPayResult(final String orderStr) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderStr, true);

                handlePayResult(result);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showPaySubmitting() {
        finish();
    }

    @Override
    public void showPayStatus(String status, String message) {
        // "0" toasts, opens home and finishes; "1" and "-1" only toast; any other status shows
        // nothing.
        if (status.equals("0")) {
            ToastUtils.showToast(message);
            ActivityNavigator.openHome(mContext,false);
            finish();
        } else if (status.equals("1")) {
            ToastUtils.showToast(message);
        } else if (status.equals("-1")) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result returns without a toast or navigation.
        if (data == null) {
            return;
        }

        String str = data.getExtras().getString("pay_result");
        // Compared ignoring case; success uses the same from routing as the "9000" branch of
        // handlePayResult.
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                data.getExtras().getString("result_data");
            }
            mPresenter.armToast();
            EventBusManager.getInstance().post(new ActivityToastEvent(0, "支付成功！"));

            if(from.equals("isInvoice")) {
                // AddInvoiceActivity, still open below this screen, keeps its records and form.
            }else if(from.equals("isRecharge")){
                ActivityNavigator.openHome(mContext,false);
            }else if(from.equals("isMyBalance")){
                ActivityNavigator.openMyBalance(this);
            }else if(from.equals("isScan")){
                EventBusManager.getInstance().post(new ScanEvent());
            }
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            mPresenter.armToast();
            EventBusManager.getInstance().post(new ActivityToastEvent(0, "支付失败！"));
        } else if (str.equalsIgnoreCase("cancel")) {
            mPresenter.armToast();
            EventBusManager.getInstance().post(new ActivityToastEvent(0, "用户取消了支付"));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_recharge);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        initView();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Quits the looper of any waiting payment thread so its loop returns and the thread can
        // end. The field is read once because a worker thread may change it.
        Looper looper = payLooper;
        if (looper != null) {
            looper.quit();
        }
        // Detaches the presenter before super.onDestroy so it no longer holds this activity.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectRechargeActivity(this);
    }
}
