/*
 * A refund tip dialog with a close icon, and in one variant an OK button, which touches outside
 * the dialog do not dismiss. The string constructor shows a fixed title with the caller's text as
 * the body. The other constructor picks one of three layouts by type and fills the title and text
 * from resource ids. Callers attach click handlers afterwards through colseRefundDialog and
 * okBtnRefundDialog, which act on whichever views the chosen layout supplied.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class RefundDialog extends Dialog {

	private Context context;
	private TextView title;
	private TextView refundContext;
	private ImageView closeBtn;
	private View mView;
	/**
	 * These are string resource ids. refundTitle is stored only when type is 0, the only layout
	 * with a title view.
	 */
	private int refundTitle;
	private int refundText;
	private String strMsg;
	private TextView okBtn;
	/**
	 * Selects the layout in the resource-id constructor. The string constructor never assigns it,
	 * so it stays 0.
	 */
	private int type;

	public RefundDialog(Context context, int style, String strMsg) {
		super(context, style);
		this.context = context;
		this.strMsg = strMsg;
		if (type == 0) {
			refundTitle = refundTitle;
		}
		refundText = refundText;
		initViewStr();
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * @param context
	 * @param type
	 *            0显示标题，1不显示标题，2带确定按钮
	 * @param style
	 * @param refundTitle
	 *            标题
	 * @param refundText
	 *            内容信息
	 */
	public RefundDialog(Context context, int type, int style,
			int refundTitle, int refundText) {
		super(context, style);
		this.context = context;
		this.type = type;
		if (type == 0) {
			this.refundTitle = refundTitle;
		}
		this.refundText = refundText;
		initView();
		// Touches outside the dialog do not dismiss it.
		this.setCanceledOnTouchOutside(false);
	}

	private void initViewStr() {
		mView = LayoutInflater.from(getContext()).inflate(
				R.layout.refund_tips_title_dialog, null);
		title = (TextView) mView.findViewById(R.id.refund_title);
		// The title here is a fixed resource and not caller text.
		title.setText(R.string.refund_dialog_title2);
		refundContext = (TextView) mView.findViewById(R.id.refund_context);
		refundContext.setText(strMsg);
		closeBtn = (ImageView) mView.findViewById(R.id.refund_colse_tips);
		super.setContentView(mView);
	}

	private void initView() {
		if (type == 0) {
			mView = LayoutInflater.from(getContext()).inflate(
					R.layout.refund_tips_title_dialog, null);
			title = (TextView) mView.findViewById(R.id.refund_title);
			title.setText(refundTitle);
			closeBtn = (ImageView) mView.findViewById(R.id.refund_colse_tips);
			refundContext = (TextView) mView.findViewById(R.id.refund_context);
			refundContext.setText(refundText);
		} else if (type == 1) {
			mView = LayoutInflater.from(getContext()).inflate(
					R.layout.refund_tips_dialog, null);
			closeBtn = (ImageView) mView.findViewById(R.id.refund_colse_tips);
			refundContext = (TextView) mView.findViewById(R.id.refund_context);
			refundContext.setText(refundText);
		}else if(type == 2){
			mView = LayoutInflater.from(getContext()).inflate(
					R.layout.refund_tips_dialog_okbtn, null);
			okBtn  = (TextView) mView.findViewById(R.id.ok_btn);
			closeBtn = (ImageView) mView.findViewById(R.id.refund_colse_tips);
		}
		super.setContentView(mView);
	}

	public void colseRefundDialog(View.OnClickListener listener) {
		Util.setOnClickListener(closeBtn, listener);
	}
	
	/**
	 * okBtn is looked up only for type 2, so only that variant has a button for this listener.
	 */
	public void okBtnRefundDialog(View.OnClickListener listener) {
		Util.setOnClickListener(okBtn, listener);
	}

}
