/*
 * A simple message dialog built from not_pay_dialog with an OK and a cancel button. setMsg shows
 * the caller's text, and setCancelBtnGone turns the dialog into a single-button prompt.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class StringDialog extends Dialog{

	private Context context;
	private TextView titleTv;
	private Button okBtn;
	private Button cancelBtn;
	private View mView;

	public StringDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		initView();
	}

	public void setMsg(String msg){
		// The message is shown in the view looked up as title_tv.
		titleTv.setText(msg);
	}

	/**
	 * Leaves the OK button as the only action.
	 */
	public void setCancelBtnGone(){
		cancelBtn.setVisibility(View.GONE);
	}
	private void initView(){
		mView = LayoutInflater.from(getContext()).inflate(R.layout.not_pay_dialog, null);
		okBtn = (Button) mView.findViewById(R.id.ok_btn);
		titleTv = (TextView) mView.findViewById(R.id.title_tv);
		cancelBtn = (Button) mView.findViewById(R.id.cancel_btn);

		super.setContentView(mView);
	}

	public void setOkBtnListener(View.OnClickListener listener){
		Util.setOnClickListener(okBtn, listener);
	}

	public void setCancelBtnListener(View.OnClickListener listener){
		Util.setOnClickListener(cancelBtn, listener);
	}

}
