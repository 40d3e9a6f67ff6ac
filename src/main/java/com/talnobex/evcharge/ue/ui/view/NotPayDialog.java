/*
 * Two-button prompt dialog built from the not_pay_dialog layout in the constructor. Callers then
 * set the message text, attach listeners to the ok and cancel buttons and, if they want, collapse
 * it to a single button. The dialog has no click or dismiss handling of its own, so the attached
 * listeners decide what happens after a tap.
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

public class NotPayDialog extends Dialog {

    private TextView titleView;
    private View contentView;
    private Context context;
    private Button okButton;
    private Button cancelButton;



    public NotPayDialog(Context context) {
        super(context, R.style.dialog);

        this.context = context;

        initView();
    }


    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        contentView = layoutInflater.inflate(R.layout.not_pay_dialog, null);

        okButton = contentView.findViewById(R.id.ok_btn);
        titleView = contentView.findViewById(R.id.title_tv);
        cancelButton = contentView.findViewById(R.id.cancel_btn);

        super.setContentView(contentView);
    }

    /**
     * GONE removes cancel from the layout entirely, so ok takes the space. A cancel listener set
     * earlier stays attached but can no longer be reached.
     */
    public void showSingleButton(String buttonText){
       cancelButton.setVisibility(View.GONE);
       okButton.setText(buttonText);
    }


    public void setCancelListener(View.OnClickListener listener ){
        ViewUtils.setClickListener(cancelButton, listener);
    }

    public void setMessageText(String text){
        titleView.setText(text);
    }

    public void setOkListener(View.OnClickListener listener ){
        ViewUtils.setClickListener(okButton, listener);
    }
}
