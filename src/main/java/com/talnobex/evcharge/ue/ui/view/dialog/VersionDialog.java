/*
 * An update-prompt dialog. The update flag chooses the layout at construction: 0 gives
 * dialog_new_version_three and any other value gives dialog_new_version. showUpdateInfo fills in a
 * version label and scrollable release notes, then wires the buttons: a flag of 1 shows only OK,
 * while any other value shows OK, next and cancel, with next sharing OK's listener. The setters
 * can replace individual listeners afterwards.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class VersionDialog extends Dialog {
    private Button okButton;//确定按钮
    private Button nextButton;
    private Button cancelButton;//取消按钮
    private TextView versionText;//版本号显示文本
    private TextView contentText; //显示内容
    private Context context;
    private int aosUpdate;

    public VersionDialog(Context context, int update) {
        super(context);
        this.context = context;
        aosUpdate = update;
        initView();
        setCanceledOnTouchOutside(false);


    }

    private void initView() {
        // Example: an update value of 2 selects dialog_new_version here, but showUpdateInfo treats
        // 2 as not 1, so all three buttons are shown.
        int layout = R.layout.dialog_new_version_three;
        if(aosUpdate != 0){
            layout = R.layout.dialog_new_version;
        }

        View view = LayoutInflater.from(getContext()).inflate(layout, null);
        contentText = view.findViewById(R.id.context);
        versionText = view.findViewById(R.id.version);
        // Lets long release notes scroll inside the text view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        okButton = view.findViewById(R.id.ok_btn);
        nextButton = view.findViewById(R.id.next_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);


        super.setContentView(view);
    }


    public void showUpdateInfo(String content, String version, View.OnClickListener okListener,
                               View.OnClickListener cancelListener) {
        // A version of "2.1.0" is shown as "V2.1.0"; a null version becomes "Vnull" through string
        // concatenation.
        String v = "V" + version;
        versionText.setText(v);
        contentText.setText(content);

        // In this branch only OK is made visible; next and cancel keep whatever visibility the
        // layout gives them.
        if(aosUpdate == 1){
            okButton.setVisibility(View.VISIBLE);
            ViewUtils.setClickListener(okButton,okListener);
        }
        else{
            okButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            ViewUtils.setClickListener(okButton,okListener);
            // Next runs the same listener as OK unless setNextListener replaces it later.
            ViewUtils.setClickListener(nextButton,okListener);
            ViewUtils.setClickListener(cancelButton,cancelListener);

        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(cancelButton, listener);
    }

    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(okButton, listener);

    }

    public void setNextListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(nextButton, listener);
    }



}
