/*
 * Single-line text entry dialog. init supplies the title, hint, length limit and input type,
 * inflates the layout, and wires the buttons to an OnAddDialogAction callback. init must run
 * before show, since the views only exist after setupViews. Confirm passes the typed text to
 * onConfirm and refuses empty input with a toast. Cancel reports onCancle. Both buttons dismiss
 * the dialog before calling back.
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
import com.talnobex.evcharge.util.ToastUtil;

public class AddDialog extends Dialog {

    private TextView tvTitle;
    private EditText edtInput;
    private Button btnConfirm;
    private Button btnCancle;

    private String title;// 标题
    private String hint;//输入框显示语

    private int maxCount;// 最大输入字符数

    private OnAddDialogAction onAddDialogAction;// 确定和取消的回调接口


    public AddDialog(Context context) {
        this(context, R.style.dialog);
    }

    public AddDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The fields are stored first because setupViews reads title, hint and maxCount. setupAcion
     * runs after setupViews because it needs the button references. When is_Num_Alpha is true the
     * keyboard is numeric; otherwise it is plain text.
     */
    public void init(String title, String hint, int maxCount, boolean is_Num_Alpha, OnAddDialogAction onAddDialogAction) {
        this.title = title;
        this.hint = hint;
        this.maxCount = maxCount;
        this.onAddDialogAction = onAddDialogAction;
        setupViews();
        setupAcion();

        if (is_Num_Alpha) {
            edtInput.setInputType(InputType.TYPE_CLASS_NUMBER);//数字
            edtInput.setMaxLines(16);
        } else {
            edtInput.setInputType(InputType.TYPE_CLASS_TEXT);
            edtInput.setMaxLines(20);
        }

    }

    private void setupAcion() {
        // With a null callback no click listeners are attached, so neither button reacts.
        if (onAddDialogAction != null) {
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onAddDialogAction.onCancle();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text keeps the dialog open and only shows a toast. Whitespace-only
                    // text is not empty, so it passes this check.
                    if (TextUtils.isEmpty(getInputText())) {
                        ToastUtil.show(R.string.tips_notnull_input);
                        return;
                    }
                    dismiss();
                    onAddDialogAction.onConfirm(getInputText());
                }
            });
        }

    }

    private String getInputText() {
        return edtInput.getText().toString();
    }


    /**
     * 初始化界面
     */
    private void setupViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_contentview, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 90% of the screen width in pixels, truncated. For a 1080 px wide screen,
        // lp.width becomes 972.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);// 宽度
        window.setAttributes(lp);

        tvTitle = (TextView) view.findViewById(R.id.title);
        edtInput = (EditText) view.findViewById(R.id.input);
        btnConfirm = (Button) view.findViewById(R.id.ok_btn);
        btnCancle = (Button) view.findViewById(R.id.cancel_btn);

        // maxCount caps the characters that can be typed or pasted. A maxCount of 0 blocks all
        // input.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxCount);
        edtInput.setFilters(new InputFilter[]{lengthFilter});

        tvTitle.setText(title);
        if (!TextUtils.isEmpty(hint))
            edtInput.setHint(hint);
    }

    /**
     * 确认、取消按钮点击接口
     */
    public interface OnAddDialogAction {
        void onConfirm(String inputText);

        void onCancle();
    }
}
