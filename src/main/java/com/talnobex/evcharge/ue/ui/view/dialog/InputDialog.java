/*
 * A dialog with one text field. The constructors build nothing. setupDialog stores the title,
 * hint, length limit and callback, then inflates and wires the view, so it must run before show(),
 * and each call rebuilds the content. OK with empty input shows a toast and keeps the dialog open;
 * otherwise it dismisses and passes the text to onConfirm. Cancel dismisses and then calls
 * onCancel.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ToastUtils;

/**
 * 新增录入信息弹框
 */
public class InputDialog extends Dialog {

    private Context context;
    private String title;
    private TextView titleText;

    private String hint;
    private EditText inputEdit;

    private Button okBtn, cancelBtn;

    private InputCallback callback;//输入弹框回调
    private int maxCount;//输入框最大输入字数


    public InputDialog(Context context) {
        this(context, R.style.dialog);
        // Only this constructor stores the context field; the two-argument constructor leaves it
        // unset.
        this.context = context;

    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置弹框弹窗内容
     */
    public void setupDialog(String title, String hint, int maxCount, boolean isOnlyNum, InputCallback callback) {
        this.title = title;
        this.hint = hint;
        this.maxCount = maxCount;

        this.callback = callback;
        // Must run before setButtonListeners and the input-type calls, because those use the views
        // it looks up.
        initView();

        setButtonListeners();
        // TYPE_CLASS_NUMBER limits input to plain digits; text mode allows 20 lines instead of 16.
        if (isOnlyNum) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setMaxLines(16);
        } else {
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            inputEdit.setMaxLines(20);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_contentview, null);
        setContentView(view);

        //修改弹出框的大小，设置宽度为全屏的0.9
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Context ctx = getContext();
        // The width is 90% of the screen, so a 1080 px wide display gives 972 px. This is set
        // after setContentView, on the dialog window's attributes.
        lp.width = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.9); // 宽度
        dialogWindow.setAttributes(lp);

        titleText = view.findViewById(R.id.title);
        inputEdit = view.findViewById(R.id.input);
        okBtn = view.findViewById(R.id.ok_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);

        //设置文本输入框的最大输入字符
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxCount);
        inputEdit.setFilters(new InputFilter[]{lengthFilter});

        titleText.setText(title);
        // A null or empty hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(hint)) {
            inputEdit.setHint(hint);
        }

    }

    private String getInputText() {
        return inputEdit.getText().toString();
    }

    private void setButtonListeners() {
        // With a null callback, neither button gets a listener from this class.
        if (callback != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callback.onCancel();
                }
            });

            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = getInputText();
                    // The text is not trimmed, so input made only of spaces counts as non-empty.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast(R.string.tips_notnull_input);
                        return;
                    }
                    dismiss();
                    callback.onConfirm(getInputText());
                }
            });
        }
    }


    public interface InputCallback {
        void onCancel();

        void onConfirm(String input);
    }

}
