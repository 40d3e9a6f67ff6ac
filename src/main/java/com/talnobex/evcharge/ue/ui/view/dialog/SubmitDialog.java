/*
 * Shows a modal message dialog from one shared layout, with the message given either as a string
 * resource id or as literal text. Each constructor stores its message, inflates the layout and
 * keeps the ok and close containers, so the two listener methods only work on a dialog that has
 * been constructed. Tapping outside the dialog never dismisses it.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class SubmitDialog extends Dialog {
    private android.content.Context context;
    private int msg;

    private String msgStr;
    
    private TextView msgTv;
    private LinearLayout okLl;
    private LinearLayout closeLl;

    private View mView;

	public SubmitDialog(Context context,int msg) {
    	super(context);
    	this.context = context;
    	// Stored before initView runs, because initView reads this field to fill the text view.
    	this.msg = msg;
    	initView();
        setCanceledOnTouchOutside(false);
    }
	
	public SubmitDialog(Context context, String msg) {
    	super(context);
    	this.context = context;
    	this.msgStr = msg;
    	initViewStr();
    	setCanceledOnTouchOutside(false);
    }

	private void initViewStr() {

		LayoutInflater infater = LayoutInflater.from(getContext());
		mView = infater.inflate(R.layout.sumbit_dialog, null);
		
		msgTv = (TextView) mView.findViewById(R.id.context_text);
		msgTv.setText(msgStr);
		
		okLl = (LinearLayout) mView.findViewById(R.id.ok_ll);
		closeLl = (LinearLayout) mView.findViewById(R.id.close_ll);
		
		super.setContentView(mView);
	}

	private void initView() {

		LayoutInflater infater = LayoutInflater.from(getContext());
		mView = infater.inflate(R.layout.sumbit_dialog, null);
		
		msgTv = (TextView) mView.findViewById(R.id.context_text);
		// The int overload of setText looks the value up as a string resource id rather than
		// printing the number.
		msgTv.setText(msg);
		
		okLl = (LinearLayout) mView.findViewById(R.id.ok_ll);
		closeLl = (LinearLayout) mView.findViewById(R.id.close_ll);
		
		super.setContentView(mView);
	}
	
	public void colseRefundDialog(View.OnClickListener listener) {
		Util.setOnClickListener(closeLl, listener);
	}

	public void okBtnRefundDialog(View.OnClickListener listener) {
		Util.setOnClickListener(okLl, listener);
	}


}
