/*
 * A dialog with three buttons, each of which gets its own caller-supplied click listener. This
 * class gives the buttons no actions of its own, not even dismissal, so each listener decides
 * whether to close the dialog. Tapping outside does not close it.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class AddCarDialog extends Dialog {
    private View rootView;

    private Button button1;
    private Button button2;
    private Button button3;


    public AddCarDialog(Context context) {
        // Uses the default dialog theme rather than R.style.dialog, which the dialogs in the view
        // package use.
        super(context);
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_car, null);
        button1 = rootView.findViewById(R.id.ok_btn1);
        button2 = rootView.findViewById(R.id.ok_btn2);
        button3 = rootView.findViewById(R.id.ok_btn3);
        super.setContentView(rootView);
    }



    public void setButton2Listener(View.OnClickListener listener) {
        ViewUtils.setClickListener(button2, listener);
    }

    public void setButton3Listener(View.OnClickListener listener) {
        ViewUtils.setClickListener(button3, listener);
    }

    public void setButton1Listener(View.OnClickListener listener) {
        ViewUtils.setClickListener(button1, listener);
    }

}
