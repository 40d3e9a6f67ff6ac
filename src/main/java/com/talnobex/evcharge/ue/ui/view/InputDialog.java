/*
 * Dialog with one text field plus OK and Cancel buttons, built from whichever layout the caller
 * passes. With the input_dialog layout, the keyboard's Done or Enter key calls confirmInput.
 * confirmInput normalises the text and then clicks OK, so the OK listener always reads the cleaned
 * value through getSelectedGunNumber. Showing the dialog also opens the soft keyboard after a
 * short delay.
 */
package com.talnobex.evcharge.ue.ui.view;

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
 * 输入对话框.
 * 
 */
public class InputDialog extends SelectDialogBase {

    private EditText inputView;
    private Button cancelButton;
    private Button okButton;

    private Context context;
    private Object data;
    private TextView titleView;

    public InputDialog(Context context, int layoutResId, View.OnClickListener okListener,
            View.OnClickListener cancelListener, String hintMsg) {
        super(context, R.style.dialog);
        this.context = context;
        // The chosen layout must define title_tv, black_account, ok_input_btn and
        // cancel_input_btn, because every one is looked up and titleView and inputView are used
        // without checks.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        inputView = (EditText) view.findViewById(R.id.black_account);
        okButton = (Button) view.findViewById(R.id.ok_input_btn);
        cancelButton = (Button) view.findViewById(R.id.cancel_input_btn);
        if (cancelListener != null) {
            ViewUtils.setOnClickListener(cancelButton, cancelListener);
        }
        if (okListener != null) {
            ViewUtils.setOnClickListener(okButton, okListener);
        }
        // Only input_dialog gets the editor-action handling; input_duration_dialog instead gets
        // the caller's hint. Any other layout gets neither.
        if (layoutResId == R.layout.input_dialog) {
            inputView.addTextChangedListener(textWatcher);
            inputView.setOnEditorActionListener(editorActionListener);
        } else if (layoutResId == R.layout.input_duration_dialog) {
            inputView.setHint(hintMsg);
        }
        titleView.setText(R.string.input_msg_wh_text);
        super.setContentView(view);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
           
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Soft keyboards report IME_ACTION_DONE with a null event, while hardware Enter
            // arrives as a key event, so both are checked; returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                confirmInput();
                return true;
            }
            return false;
        }
    };
    
    @Override
    public Object getData() {
        return data;
    }

    @Override
    public String getSelectedGunNumber() {
        return inputView.getText().toString().trim();
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Input that is empty, just ".", or equal to the input_recharge_text string becomes "0" with
     * the cursor after it. A trailing dot is removed: for "12.", index is 2 and 3 - 2 - 1 = 0, so
     * the field becomes "12". "1.5" gives 3 - 1 - 1 = 1 and is left alone.
     */
    public void confirmInput() {
        String input = getSelectedGunNumber();
        if (input.equals("") || input.equals(".")
                || input.equals(context.getString(R.string.input_recharge_text))) {
            inputView.setText("0");
            inputView.setSelection(1);
        } else {
            int index = input.indexOf(".");
            if (index > 0 && input.length() - index - 1 == 0) {
                String num = input.substring(0, index);
                inputView.setText(num);
                inputView.setSelection(num.length());
            }
        }
        // Clicking OK programmatically runs the same listener as a tap, after the field has been
        // normalised.
        okButton.performClick();
    }

    private void showKeyboard() {
        // The 500 ms delay gives the dialog window time to attach and take focus; showSoftInput
        // made before that is typically ignored.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) inputView.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputView, 0);
                // Cancelling after the single run ends the Timer's thread.
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void show() {
        // super.show must come first so the dialog exists before the delayed keyboard request.
        super.show();
        showKeyboard();
    }

}
