/*
 * Loading dialog whose spinner image is an AnimationDrawable that runs only while the dialog is on
 * screen. It starts in show and stops in dismiss. A text message appears only when a positive
 * string resource id is supplied.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;

public class LoadingDialog extends Dialog {
    private Context context;
    private ImageView loadingIcon;
    private TextView messageView;
    private AnimationDrawable loadingAnimation = null;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_dialog, null);

        loadingIcon = (ImageView) view.findViewById(R.id.loading_iv);
        messageView = (TextView) view.findViewById(R.id.content);

        // The image set on loading_iv in view_loading_dialog must be an animation list, or this
        // cast fails when the dialog is built.
        loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
        super.setContentView(view);
    }

    public void setMessage(int msgId) {
        // Resource ids are positive, so 0 or a negative value means no message, and the message
        // view keeps its state from the layout.
        if (msgId > 0) {
            messageView.setText(msgId);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        loadingAnimation.stop();
        super.dismiss();
    }

    @Override
    public void show() {
        loadingAnimation.start();
        super.show();
    }
}
