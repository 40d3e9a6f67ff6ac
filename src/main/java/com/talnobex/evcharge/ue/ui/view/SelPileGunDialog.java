/*
 * A picker dialog that lists pile guns in a ListView through PileGunAdapter, with OK and cancel
 * buttons. The constructor inflates the caller's layout, which must provide title_tv,
 * ok_input_btn, cancel_input_btn and sel_list_view. It then selects the first row and records each
 * tap in selPos. getResult turns the current selPos into a gun number.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.PileGunInfoItem;
import com.talnobex.evcharge.ue.adapter.PileGunAdapter;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

public class SelPileGunDialog extends BaseDialog{
	private Context context;
	private TextView titleTv;
	private Button okBtn;
	private Button cancelBtn;
	private Object data;
	/**
	 * Index of the tapped row. It starts at 0 to match the adapter's initial selection.
	 */
	private int selPos;
	private ListView mListView;
	private PileGunAdapter mAdapter;

	public SelPileGunDialog(Context context,int dialogLayoutId, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener, ArrayList<PileGunInfoItem> items) {
		super(context, R.style.dialog);
		this.context = context;
		View mView = LayoutInflater.from(getContext()).inflate(dialogLayoutId, null);
		titleTv = (TextView) mView.findViewById(R.id.title_tv);
		okBtn = (Button) mView.findViewById(R.id.ok_input_btn);
		cancelBtn = (Button) mView.findViewById(R.id.cancel_input_btn);
		mListView = (ListView) mView.findViewById(R.id.sel_list_view);
		// A null listener leaves that button without a handler.
		if(cancelClickListener != null){
			Util.setOnClickListener(cancelBtn, cancelClickListener);
		}
		if(okClickListener != null){
			Util.setOnClickListener(okBtn, okClickListener);
		}
		titleTv.setText(R.string.sel_pile_gun_text);
		mAdapter = new PileGunAdapter(context);
		mAdapter.setItems(items);
		mListView.setAdapter(mAdapter);
		mAdapter.setSelectedPosition(0);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selPos = position;
				// Both selPos and the adapter's highlight are updated, so getResult returns the
				// row the user sees selected.
				mAdapter.setSelectedPosition(position);
			}
		});
		super.setContentView(mView);
	}

	public ListView getmListView() {
		return mListView;
	}

	/**
	 * Looks up the row at selPos; after a tap on the third row, for example, it returns the gun
	 * number of the item at index 2.
	 */
	public String getResult() {
		return ((PileGunInfoItem)mAdapter.getItem(selPos)).getGunNum();
	}

	public Object getData(){
		return data;
	}

	public void setData(Object data){
		this.data = data;
	}


	public TextView getTitleTv() {
		return titleTv;
	}

}
