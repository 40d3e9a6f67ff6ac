/*
 * Recharge dialog that collects an amount and a payment type and passes them to
 * ActyDetailActivity.pay. The amount field starts at the constructor's maxFee, which is also kept
 * as feeLimit for the minimum-amount check. A TextWatcher trims input as it is typed, and Done or
 * Enter normalises the text and clicks ok. Both buttons share one caller-supplied listener. The
 * dialog never calls submitRecharge itself, so validation and payment happen only when that
 * listener calls it.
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
import com.talnobex.evcharge.util.AmountValidator;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RechargeDialog extends Dialog {
    private GridView rechargeGrid;
    private RechargeTypeAdapter payTypeAdapter;
    private View.OnClickListener clickListener;
    private Button okButton;
    private Button cancelButton;
    private EditText amountEt;
    /**
     * Value sent to pay(). It is replaced by the tapped RechargeType's value and stays at this
     * default if the user never taps the grid.
     */
    private String payType = "alipay";
    private double amount = 0;
    private double feeLimit = 0;

    private AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            payTypeAdapter.setSelPosition(position);
            // Positions map straight onto RechargeType.values() because the adapter was built from
            // that same array in the same order.
            payType = RechargeType.values()[position].getValue();
        }

    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
            // Either the IME Done action or a hardware Enter key confirms the amount. Returning
            // true consumes the event so it is not handled again.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                confirmAmount();
                return true;
            }
            return false;
        }

    };

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable edt) {
            formatAmountInput();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * maxFee both prefills the field and becomes feeLimit, the bound later passed to
     * validateMinAmount.
     */
    public RechargeDialog(Context context, View.OnClickListener clickListener, double maxFee) {
        super(context, R.style.dialog);
        this.clickListener = clickListener;
        this.amount = maxFee;
        this.feeLimit = maxFee;
        initViews();
        // Touches outside do not close the dialog. It closes only through its buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.activity_acty_recharge_dialog, null);

        //输入面额
        amountEt = view.findViewById(R.id.pay_money_et);
        // The cursor is placed at the end of the prefilled text so that typing appends to it.
        String text = String.valueOf(ViewUtils.formatAmount(amount));
        amountEt.setText(text);
        amountEt.setSelection(text.length());

        //确定按钮
        okButton = view.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(clickListener);
        //取消按钮
        cancelButton = view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(clickListener);

        // The watcher is added after setText, so the prefilled value is not passed through
        // formatAmountInput.
        amountEt.addTextChangedListener(amountWatcher);
        amountEt.setOnEditorActionListener(editorActionListener);

        //充值方式
        rechargeGrid = view.findViewById(R.id.recharge_gv);
        List<RechargeType> payTypes = Arrays.asList(RechargeType.values());
        payTypeAdapter = new RechargeTypeAdapter(getContext(), payTypes);
        rechargeGrid.setAdapter(payTypeAdapter);
        rechargeGrid.setOnItemClickListener(typeClickListener);
        // This sets only the highlight; payType keeps its field default until a tap.
        payTypeAdapter.setSelPosition(0);

        super.setContentView(view);
    }


    /**
     * Asks for the soft keyboard 100 ms after show, from the Timer's background thread. The task
     * cancels the timer on its single run so the timer thread ends.
     */
    private void showKeyboardDelayed() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(amountEt, 0);
            }
        }, 100);
    }

    /**
     * Normalises the field before clicking ok. Empty text, a lone "." or the input hint string
     * become "0", and a trailing point is dropped, so "12." becomes "12". performClick then
     * triggers the same listener as a tap on ok.
     */
    public void confirmAmount() {
        String amountStr = amountEt.getText().toString().trim();
        if (amountStr.equals("")
                || amountStr.equals(".")
                || amountStr.equals(getContext().getString(R.string.input_recharge_text))) {
            amountEt.setText("0");
            amountEt.setSelection(1);
        }else{
            int pointIndex = amountStr.indexOf(".");
            // pointIndex > 0 skips a leading point, so ".5" is left as typed.
            if (pointIndex > 0) {
                if(amountStr.length()-pointIndex-1==0){
                    amountStr = amountStr.substring(0, pointIndex);
                    amountEt.setText(amountStr);
                    amountEt.setSelection(amountStr.length());
                }
            }
        }

        okButton.performClick();
    }

    /**
     * Zeroes the amount, but the text field keeps whatever it holds.
     */
    public void resetAndDismiss() {
        amount = 0;
        dismiss();
    }

    /**
     * Checks run in this order. Empty or "." input shows a toast. The custom_text label just
     * dismisses. Otherwise the amount must be non-zero, pass both validators and have a network
     * connection. Each failed check returns and leaves the dialog open. A null activity skips pay
     * but still dismisses.
     */
    public void submitRecharge(ActyDetailActivity activity) {
        formatAmountInput();
        String amountStr = amountEt.getText().toString().trim();
        if (amountStr.equals("") || amountStr.equals(".")) {
            ToastUtils.showToast(R.string.input_recharge_text);
        } else if (amountStr.equals(getContext().getString(R.string.custom_text))) {
            dismiss();
        } else {
            // Double.valueOf throws NumberFormatException for any text that does not parse as a
            // number.
            amount = Double.valueOf(amountStr);
            if (amount == 0) {
                ToastUtils.showToast(R.string.err_recharge_msg_text);
                return;
            }

            // Both validators stop the submission when they return true, so a true result keeps
            // the dialog shown.
            if(AmountValidator.validateMinAmount(getContext(), amount, feeLimit)){
                return;
            }


            if(AmountValidator.validateMaxAmount(getOwnerActivity(), getContext(), amount)){
                return;
            }

            if (!TTApplication.isNetworkConnected()) {
                ToastUtils.showToast(R.string.network_disconnect_text);
                return;
            }

            if(activity != null)
            {
                activity.pay(amount, payType, TTApplication.getInstance().getUserId_2());
            }

            dismiss();
        }
    }

    /**
     * Runs after every edit, and its own deletions fire afterTextChanged again on the shortened
     * text. A two-character value with a leading zero and no point loses the zero, so "05" becomes
     * "5". With more than two decimals one character at pointIndex + 3 is removed, so "1.234"
     * becomes "1.23".
     */
    public void formatAmountInput() {
        Editable amountEditable = amountEt.getText();
        String amountStr = amountEditable.toString();

        if (amountStr.length() == 2 && !amountStr.contains(".") && amountStr.indexOf("0") == 0) {
            amountEditable.delete(0, 1);
        }
        amountStr = amountEditable.toString();

        int pointIndex = amountStr.indexOf(".");

        // A value with no point (-1) or with a leading point (0) is left unchanged.
        if (pointIndex <= 0) {
            return;
        }

        int digitsAfterPoint = amountStr.length() - pointIndex - 1;
        if (digitsAfterPoint > 2) {
            amountEditable.delete(pointIndex + 3, pointIndex + 4);
        }
    }

    @Override
    public void show() {
        // The keyboard is requested only after super.show, so the field is already on screen.
        super.show();
        showKeyboardDelayed();
    }
}
