/*
 * A general message dialog with a title, a body and two buttons. The constructor inflates the
 * layout once and keeps its views, and each show method then reconfigures those same views for one
 * message. showWithResIds and showWithStrings apply the same visibility rules and differ only in
 * how they detect a missing title or body. Callers can reach the views through the getters, or
 * attach any object with setData so that their click listeners can read it back. Neither show
 * method calls show(), so the caller must still display the dialog afterwards.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class CommonDialog extends Dialog {

    private Context context;
    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelBtn;
    private View middleView;
    /**
     * Caller-owned payload: the dialog only stores it through setData and returns it through
     * getData.
     */
    private Object data;

    public CommonDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initView();

    }

    /**
     * 初始化布局数据
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog, null);
        titleView = view.findViewById(R.id.title);
        middleView = view.findViewById(R.id.middle_view);
        contentView = view.findViewById(R.id.content);

        okButton = view.findViewById(R.id.ok_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        super.setContentView(view);
    }

    public Button getCancelButton() {
        return cancelBtn;
    }

    public TextView getContentView() {
        return contentView;
    }

    public Object getData() {
        return data;
    }

    public Button getOkButton() {
        return okButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void showWithResIds(int titleResId, int contentResId, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // The middle view is made visible again first, because an earlier call with no cancel
        // listener may have hidden it on this same instance.
        middleView.setVisibility(View.VISIBLE);
        // Valid resource ids are positive, so passing 0 for titleResId hides the title and gives a
        // body-only dialog; the same rule applies to contentResId.
        if(titleResId > 0){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleResId);
        }
        else{
            titleView.setVisibility(View.GONE);
        }

        if(contentResId > 0){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentResId);
        }
        else{
            contentView.setVisibility(View.GONE);
        }

        // A null listener hides the button instead of leaving it in place with no action.
        if (okListener == null){
            okButton.setVisibility(View.GONE);
        }
        else {
            okButton.setVisibility(View.VISIBLE);
            ViewUtils.setClickListener(okButton, okListener);
        }

        // Without a cancel listener, both the cancel button and the middle view are hidden, which
        // leaves only the OK button.
        if (cancelListener == null){
            cancelBtn.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
        }
        else {
            cancelBtn.setVisibility(View.VISIBLE);
            ViewUtils.setClickListener(cancelBtn, cancelListener);
        }
    }

    public void showWithStrings(String titleString, String contentString, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        middleView.setVisibility(View.VISIBLE);
        // Null or "" hides the title, but a string of only spaces passes this check and is shown.
        if(titleString != null && !titleString.equals("")){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleString);
        }
        else{
            titleView.setVisibility(View.GONE);
        }

        if(contentString != null && !contentString.equals("")){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentString);
        }
        else{
            contentView.setVisibility(View.GONE);
        }

        if (okListener == null){
            okButton.setVisibility(View.GONE);
        }
        else {
            okButton.setVisibility(View.VISIBLE);
            ViewUtils.setClickListener(okButton, okListener);
        }

        if (cancelListener == null){
            cancelBtn.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
        }
        else {
            cancelBtn.setVisibility(View.VISIBLE);
            ViewUtils.setClickListener(cancelBtn, cancelListener);
        }
    }

    /**
     * Unlike the show methods, these setters change only the listener and leave button visibility
     * as it is.
     */
    public void setCancelListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(cancelBtn, listener);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(okButton, listener);
    }




}
