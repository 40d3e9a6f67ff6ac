/*
 * A confirmation dialog with an optional title, message, OK button and cancel button, inflated
 * once from view_dialog in the constructor. Callers fill it through one of the two initDialog
 * overloads, which show or hide each part from the arguments given, or attach button handlers
 * later with the setters. The widget fields are set only by that inflation, so every other method
 * relies on the constructor having run. data is a value the caller stores on the dialog and reads
 * back; the dialog never reads it.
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

public class PromptDialog extends Dialog{
	
	private Context context;
	private TextView titleTv;
	private TextView contentTv;
	private Button okBtn;
	private Button cancelBtn;
	/**
	 * Caller-owned payload, such as the item a confirmation refers to; nothing in this class reads
	 * it.
	 */
	private Object data;
	/**
	 * Divider between the two buttons; it is hidden whenever the cancel button is hidden.
	 */
	private View middleV;

	public PromptDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		initView();
	}

	private void initView(){
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog, null);
		titleTv = (TextView) mView.findViewById(R.id.title);
		middleV = mView.findViewById(R.id.middle_view);
		contentTv = (TextView) mView.findViewById(R.id.content);
		okBtn = (Button) mView.findViewById(R.id.ok_btn);
		cancelBtn = (Button) mView.findViewById(R.id.cancel_btn);
		super.setContentView(mView);
	}
	/**
	 * 初始化对话框
	 */
	public void initDialog(int title, int content,  View.OnClickListener okBtnListener,  View.OnClickListener cancelBtnListener){
		// The divider is shown first and hidden again below only when there is no cancel listener.
		middleV.setVisibility(View.VISIBLE);
		// A resource id of 0 or below means no title. For example, initDialog(0, R.string.x, ok,
		// null) gives a message with a single OK button.
		if(title > 0){
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
		}else{
			titleTv.setVisibility(View.GONE);
		}
		
		if(content > 0){
			contentTv.setVisibility(View.VISIBLE);
			contentTv.setText(content);
		}else{
			contentTv.setVisibility(View.GONE);
		}
		
		// A null listener hides the button instead of attaching anything to it.
		if(okBtnListener == null){
			okBtn.setVisibility(View.GONE);
		}else{
			okBtn.setVisibility(View.VISIBLE);
			Util.setOnClickListener(okBtn, okBtnListener);
		}
		if(cancelBtnListener == null){
			cancelBtn.setVisibility(View.GONE);
			middleV.setVisibility(View.GONE);
		}else{
			cancelBtn.setVisibility(View.VISIBLE);
			Util.setOnClickListener(cancelBtn, cancelBtnListener);
		}
	}
	/**
	 * 初始化对话框
	 */
	public void initDialog(String title, String content,  View.OnClickListener okBtnListener,  View.OnClickListener cancelBtnListener){
		
		// Null and "" are treated alike and both hide the title.
		if(title != null && !title.equals("")){
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
		}else{
			titleTv.setVisibility(View.GONE);
		}
		
		if(content != null && !content.equals("")){
			contentTv.setVisibility(View.VISIBLE);
			contentTv.setText(content);
		}else{
			contentTv.setVisibility(View.GONE);
		}
		
		if(okBtnListener == null){
			okBtn.setVisibility(View.GONE);
		}else{
			okBtn.setVisibility(View.VISIBLE);
			Util.setOnClickListener(okBtn, okBtnListener);
		}
		// Unlike the int overload, this overload makes the divider visible only in the cancel
		// branch.
		if(cancelBtnListener == null){
			cancelBtn.setVisibility(View.GONE);
			middleV.setVisibility(View.GONE);
		}else{
			cancelBtn.setVisibility(View.VISIBLE);
			middleV.setVisibility(View.VISIBLE);
			Util.setOnClickListener(cancelBtn, cancelBtnListener);
		}
	}
	
	public void setOkBtnListener(View.OnClickListener listener){
		Util.setOnClickListener(okBtn, listener);
	}
	
	public void setCancelBtnListener(View.OnClickListener listener){
		Util.setOnClickListener(cancelBtn, listener);
	}
	
	public Object getData(){
		return data;
	}
	
	public void setData(Object data){
		this.data = data;
	}
	
	public TextView getContentTv() {
		return contentTv;
	}

	public Button getOkBtn() {
		return okBtn;
	}
	
	public Button getCancelBtn() {
		return cancelBtn;
	}

	public TextView getTitleTv() {
		return titleTv;
	}

}
