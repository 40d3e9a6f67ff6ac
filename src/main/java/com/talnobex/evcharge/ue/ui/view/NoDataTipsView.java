/*
 * Inflates view_no_data into itself and shows one status text that switches between a loading
 * message and a no-data message.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;

public class NoDataTipsView extends RelativeLayout {
	private TextView  tipsText;
	
	private View rootView;
    
	public NoDataTipsView(Context context) {
		this(context, null);
	}
	public NoDataTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = LayoutInflater.from(context).inflate(R.layout.view_no_data,
				this);
		tipsText = (TextView) rootView.findViewById(R.id.tvNodata);
	}
	
	/**
	 * false shows the loading text and true the no-activity-data text; setText below does the same
	 * with the general no-data text.
	 */
	public void setActText(boolean isNodata){
        tipsText.setText(!isNodata?R.string.tips_loading_data:R.string.tips_noActdata);
    }

	public void setText(boolean isNodata){
		tipsText.setText(!isNodata?R.string.tips_loading_data:R.string.tips_nodata);
	}
	
}
