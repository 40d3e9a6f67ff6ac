/*
 * Dialog for entering a recharge amount and picking a payment type from a grid of all RechargeType
 * values. The field starts with the amount passed in, which is also kept as fee for
 * ReChargeUtil.showErrMinToast. A text watcher drops a leading zero and caps decimals at two as
 * the user types. The keyboard's done or Enter key tidies the text and clicks OK. doOKClick
 * validates the amount and asks ActyDetailActivity to pay with the chosen type.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.ue.adapter.RechargeTypeAdapter;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.util.ReChargeUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 活动充值对话框
 */
public class ActivityRechargeDialog extends Dialog {
    private EditText editText;
    private Button okBtn;
    private Button cancelBtn;
    /**
     * Value of the selected RechargeType, sent with the payment; it keeps this initial value until
     * a grid item is clicked.
     */
    private String type = "alipay";
    private GridView rechargeMoneyGv;
    private RechargeTypeAdapter rechargeTypeAdapter;
    // 支付金额
    private double payMoney = 0.00;
    // 初始金额
    private double fee = 0.00;

    private View.OnClickListener onClickListener;

    public ActivityRechargeDialog(Context context,View.OnClickListener onClickListener,double money) {
        super(context, R.style.dialog);
        this.onClickListener = onClickListener;
        this.payMoney = money;
        this.fee = money;
        initView();
        setCanceledOnTouchOutside(false);

    }

private void initView(){
    View view = LayoutInflater.from(getContext()).inflate(
            R.layout.activity_acty_recharge_dialog, null);
    editText = (EditText)view.findViewById(R.id.pay_money_et);
    String resS = String.valueOf(Util.nullToDouble(payMoney));
    editText.setText(resS);
    editText.setSelection(resS.length());
    okBtn = (Button)view.findViewById(R.id.ok_btn);
    // Both buttons get the same listener supplied by the caller.
    okBtn.setOnClickListener(onClickListener);
    cancelBtn = (Button)view.findViewById(R.id.cancel_btn);
    cancelBtn.setOnClickListener(onClickListener);
    editText.addTextChangedListener(textChangedListener);
    editText.setOnEditorActionListener(onEditorActionListener);

    // 初始化支付方式列表
    rechargeMoneyGv = (GridView)view.findViewById(R.id.recharge_gv);
    List<RechargeType> rechargeTypes =  Arrays.asList(RechargeType.values());
    rechargeTypeAdapter = new RechargeTypeAdapter(getContext(),rechargeTypes);
    rechargeMoneyGv.setAdapter(rechargeTypeAdapter);
    rechargeMoneyGv.setOnItemClickListener(dataOnItemClickListener);
    // 默认选中第一个支付方式
    rechargeTypeAdapter.setSelPosition(0);
    super.setContentView(view);
}

@Override
public void show() {
    super.show();
    showSoftInput();
}

//显示软键盘
private void showSoftInput(){
    final Timer timer = new Timer();
    timer.schedule(new TimerTask() {
        @Override
        public void run() {
            // Cancelling inside the task lets this single run finish and then ends the timer
            // thread.
            timer.cancel();
            //定时操作
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText,0);
        }
    }, 100);     //1000为1秒钟
}

    //支付方式点击事件
    private AdapterView.OnItemClickListener dataOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            rechargeTypeAdapter.setSelPosition(position);
            // The adapter was built from RechargeType.values() in the same order, so position maps
            // straight back to the highlighted type.
            type = RechargeType.values()[position].getValue();

        }
    };

    // 软键盘回车键监听
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener(){
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
            // Reacts to the IME done action or a hardware Enter key; returning true consumes the
            // event.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                checkInputData();
                return true;
            } else {
                return false;
            }
        }
    };


    private TextWatcher textChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            progressTextChanged();
        }
    };

    // 输入框城发生改变，对进行修改处理
    public void progressTextChanged() {
        Editable text = editText.getText();
        String numStr = text.toString();
        // 去掉以0开头的输入
        if (numStr.length() == 2 && !numStr.contains(".")) {
            // Only a two-character entry without a dot is checked, so 05 becomes 5 and 00 becomes
            // 0, while 50 is left alone.
            if (numStr.indexOf("0") == 0) {
                text.delete(0, 1);
            }
        }
        numStr = text.toString();
        int inx = numStr.indexOf(".");
        // inx is -1 with no dot and 0 for a leading dot such as .5; both cases skip the decimal
        // trim.
        if (inx <= 0) {
            return;
        }

        // Removes the third decimal digit: 12.345 has its dot at index 2 and three digits after
        // it, so delete(5, 6) leaves 12.34. Each delete fires the watcher again, so a longer
        // pasted tail is cut one character per call.
        if ((numStr.length() - inx - 1) > 2) {
            text.delete(inx + 3, inx + 4);
        }
    }

    public void checkInputData(){
        String strPayMoney = editText.getText().toString().trim();
        // Empty text, a lone dot or the hint text become 0, with the cursor placed after it.
        if (strPayMoney.equals("") || strPayMoney.equals(".")
                || strPayMoney.equals(getContext().getString(R.string.input_recharge_text))) {
            editText.setText("0");
            editText.setSelection(1);
        } else {
            int inx = strPayMoney.indexOf(".");
            // A trailing dot is dropped: 12. has inx 2 and nothing after it, so the text becomes
            // 12.
            if (inx > 0 && strPayMoney.length() - inx - 1 == 0) {
                String resS = strPayMoney.substring(0, inx);
                editText.setText(resS);
                editText.setSelection(resS.length());
            }
        }

        // Clicks OK programmatically, so the caller's listener runs as if the button were tapped.
        okBtn.performClick();
    }

    public void doOKClick(ActyDetailActivity context){
        progressTextChanged();
        String strPayMoney = editText.getText().toString().trim();
        if (strPayMoney.equals("") || strPayMoney.equals(".")) {
            ToastUtil.show(R.string.input_recharge_text);
            return;
        } else if (strPayMoney.equals(getContext().getString(R.string.custom_text))) {
            // Text equal to the custom_text string closes the dialog without paying.
            this.dismiss();
            return;
        }

        // The text must parse as a double here, otherwise Double.valueOf throws
        // NumberFormatException.
        payMoney = Double.valueOf(strPayMoney);

        if (payMoney == 0) {
            ToastUtil.show(R.string.err_recharge_msg_text);
            return;
        }
        // The amount is checked against the initial fee first, then on its own; whichever check
        // returns true stops the payment and leaves the dialog open.
        if(ReChargeUtil.showErrMinToast(getContext(), payMoney, fee)) {
            return;
        } else if (ReChargeUtil.showErrToast(getContext(), payMoney)) {
            return;
        }
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // The dialog closes even when no activity is given, in which case nothing is paid.
        if (context != null) {
            context.pay( payMoney, type, TTApplication.getInstance().getUserId_2());
        }
        this.dismiss();
    }

    public void doCancelClick(){
        payMoney = 0.00;
        this.dismiss();
    }
}
