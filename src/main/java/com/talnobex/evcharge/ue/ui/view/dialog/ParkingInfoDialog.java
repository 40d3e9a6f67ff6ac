/*
 * A dialog with two radio options and OK and cancel text buttons; it cannot be cancelled by
 * touching outside or by the back key. The canPrint and canUpload flags are stored before
 * initView, which reads them to preselect the first option when both equal 1. Each later change of
 * selection reports an op code to the OptionListener: the first option sends 2 and the second
 * sends 1.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class ParkingInfoDialog extends Dialog {

    private View rootView;
    private TextView okText;
    private TextView cancelText;

    private RadioGroup optionGroup;
    private RadioButton firstOption;
    private RadioButton secondOption;


    private OptionListener optionListener;

    private int canPrint;
    private int canUpload;

    public ParkingInfoDialog(Context context, int canPrint, int canUpload) {
        super(context);

        // Both flags must be assigned before initView, which reads them.
        this.canPrint = canPrint;
        this.canUpload = canUpload;

        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }


    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_parking_info, null);

        cancelText = rootView.findViewById(R.id.btn_cancel);
        okText = rootView.findViewById(R.id.btn_ok);
        optionGroup = rootView.findViewById(R.id.dialog_rg);
        firstOption = rootView.findViewById(R.id.rb1);
        secondOption = rootView.findViewById(R.id.rb2);
        if (canUpload == 1 && canPrint == 1) {
            // The option is checked before the change listener is attached, so this preselection
            // is not reported.
            firstOption.setChecked(true);
        }

        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The codes are crossed relative to the option order: rb1 reports 2 and rb2
                // reports 1.
                switch (i) {
                    case R.id.rb1:
                        // The listener is optional; changes made before setOptionListener are not
                        // delivered.
                        if (optionListener != null) {
                            // The dialog's root view is passed, not the radio button that was
                            // checked.
                            optionListener.onOptionSelected(rootView, 2);
                        }
                        break;

                    case R.id.rb2:
                        if (optionListener != null) {
                            optionListener.onOptionSelected(rootView, 1);
                        }
                        break;
                }
            }
        });

        super.setContentView(rootView);

    }

    public void setOptionListener(OptionListener listener) {
        optionListener = listener;
    }


    public interface OptionListener {
        void onOptionSelected(View view, int op);

    }

    public void setCancelListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(cancelText, listener);
    }


    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(okText, listener);
    }

}
