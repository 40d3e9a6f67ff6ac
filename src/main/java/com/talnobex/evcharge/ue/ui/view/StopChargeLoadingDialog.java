/*
 * Modal loading dialog that shows a frame animation. The animation is started in show and stopped
 * in dismiss, so it runs only while the dialog is up.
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

public class StopChargeLoadingDialog extends Dialog {

    private ImageView loadingImage;
    private TextView contentView;
    private AnimationDrawable loadingAnimation;
    private Context context;

    public StopChargeLoadingDialog(Context context) {
        super(context, R.style.dialog);

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.view_stop_charge_loading_dialog, null);

        loadingImage = contentView.findViewById(R.id.loading_iv);
        this.contentView = contentView.findViewById(R.id.content);
        // The image in loading_iv must be an AnimationDrawable; otherwise this cast throws and the
        // dialog cannot be built.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        super.setContentView(contentView);

    }

    @Override
    public void dismiss() {
        // Stopping here pairs with start() in show, so each show begins the animation again.
        loadingAnimation.stop();
        super.dismiss();
    }

    @Override
    public void show() {
        loadingAnimation.start();
        super.show();
    }
}
