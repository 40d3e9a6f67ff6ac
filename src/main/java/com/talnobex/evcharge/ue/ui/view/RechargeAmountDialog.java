/*
 * Lets the user enter a top-up amount with the system soft keyboard. Each edit runs
 * limitDecimalPlaces, which drops a leading zero and caps the value at two decimals. Pressing done
 * or enter runs confirmInput, which normalises the text and then simulates a tap on the OK button,
 * so the caller's OK listener is the one place that consumes the amount, for example through
 * getInputText. The overridden show() opens the keyboard after a short delay.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 余额充值弹框，不使用额外的输入键盘
 */
public class RechargeAmountDialog extends Dialog {

    private Context context;
    private EditText payMoneyEdit;
    private Button okButton;
    private Button cancelButton;


    public RechargeAmountDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initView();

        // Tapping outside does not close the dialog, so the amount is finished through the
        // buttons.
        setCanceledOnTouchOutside(false);

    }

    /**
     * 初始化布局数据
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_personalinfo_recharge_dialog, null);

        payMoneyEdit = view.findViewById(R.id.pay_money_et);

        okButton = view.findViewById(R.id.ok_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);
        //输入框文字变化时触发。
        payMoneyEdit.addTextChangedListener(textWatcher);
        //点击键盘输入框完成/确定按钮时触发。
        payMoneyEdit.setOnEditorActionListener(editorActionListener);
        super.setContentView(view);
    }

    //显示键盘方法
    private void showKeyboard()
    {
        // The keyboard request runs 100 ms later on the timer's own thread; cancelling the timer
        // inside its only task lets that thread end afterwards.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager)payMoneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(payMoneyEdit, 0);
            }
        }, 100);
    }

    /**
     * 点击键盘输入框完成/确定按钮时触发。
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Handles the IME done action or an enter key event; any other action returns false,
            // so the editor keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                confirmInput();
                handled = true;
            }
            return handled;
        }
    };

    /**
     * 确认金额输入金额
     */
    public void confirmInput() {
        String money = getInputText();
        // Empty input, a lone ".", or text equal to the input_recharge_text string is replaced
        // with "0", with the cursor placed after it.
        if (money.equals("") || money.equals(".") || money.equals(context.getString(R.string.input_recharge_text))) {
            payMoneyEdit.setText("0");
            payMoneyEdit.setSelection(1);
        } else {
            // A trailing dot is stripped, so "12." becomes "12"; a leading dot (pos 0), as in
            // ".5", is left unchanged.
            int pos = money.indexOf(".");
            if(pos > 0) {
                if(money.length() - pos - 1 == 0) {
                    money = money.substring(0,pos);
                    payMoneyEdit.setText(money);
                    payMoneyEdit.setSelection(money.length());
                }
            }
        }
        // This runs whether or not the text was changed, so the OK listener sees the normalised
        // value, just as if the user had tapped OK.
        okButton.performClick();
    }


    //获取输入框的数据。
    public String getInputText() {
        // Trimmed, so spaces around the number are ignored by confirmInput and by callers.
        return payMoneyEdit.getText().toString().trim();
    }

    /**
     * 显示界面后弹起输入键盘
     */
    @Override
    public void show() {
        super.show();
        showKeyboard();
    }

    /**
     * 监听用户输入的金额，输入小数点时只保留小数后两位。
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            limitDecimalPlaces();
        }
    };

    //输入金额小数点只保留后两位小数
    public void limitDecimalPlaces() {
        Editable editable = payMoneyEdit.getText();
        String newVal = editable.toString();
        // A two-character value that starts with 0 and has no dot, such as "05", becomes "5".
        // Editing the Editable here fires afterTextChanged again, so this method re-runs on the
        // new text.
        if (newVal.length() == 2 && !newVal.contains(".") && newVal.indexOf("0") == 0) {
            editable.delete(0, 1);
        }
        newVal = editable.toString();
        int pos = newVal.indexOf(".");
        // There is nothing to limit when the value has no dot or starts with one.
        if (pos <= 0) return;
        newVal = editable.toString();
        // Digits after the dot equal length minus pos minus 1. For "3.456", pos is 1 and length is
        // 5, giving 3, so the character at index 4 is removed and "3.45" remains. Each deletion
        // fires the watcher again, so longer pasted tails shrink one character per pass.
        if (newVal.length() - pos - 1 > 2) {
            editable.delete(pos + 1 + 2, pos + 1 + 3);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(cancelButton, listener);
    }

    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(okButton, listener);
    }
}
