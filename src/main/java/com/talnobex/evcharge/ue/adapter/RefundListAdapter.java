/*
 * Shows refund records grouped by application time. Each top-level row is a fresh
 * activity_refund_list1 layout whose inner ChildListView lists that group's refund details through
 * a RefundListItemAdapter. A header with the group's time is added above the inner list only when
 * that time is non-null. The groups come from mlist.getMap() and are read by position on every
 * call, so mlist must be non-null and its map must hold an entry for each index below its size.
 */
package com.talnobex.evcharge.ue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.data.ActivityRefundListDateResp;

public class RefundListAdapter extends BaseAdapter {
	private Context mContext;
	private ActivityRefundListDateResp mlist;
	
	
	private View vHead;
	private ChildListView listView ;
	private TextView headTv;
	
	
	public RefundListAdapter(Context mContext, ActivityRefundListDateResp mlist) {
		this.mContext = mContext;
		this.mlist = mlist;

	}

	@Override
	public int getCount() {
		return mlist.getMap().size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.getMap().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is not reused: each call inflates a new row, header and inner adapter,
			// so a header is never added twice to the same inner list.
			View view1 =  View.inflate(mContext, R.layout.activity_refund_list1,null);
			listView =  view1.findViewById(R.id.lv_tab_item_listview);
			vHead = View.inflate(mContext, R.layout.refund_list_item_head, null);
			headTv = vHead.findViewById(R.id.refund_head_time);
			headTv.setText(mlist.getMap().get(position).getApplicationTime());

			RefundListItemAdapter adapter = new RefundListItemAdapter(mContext, mlist.getMap().get(position).getRefunDetailList());
			if(mlist.getMap().get(position).getApplicationTime()!=null){
				listView.addHeaderView(vHead);
			}
			else {
				// no time: no header
			}
			listView.setAdapter(adapter);

		return view1;
	}

	private class ViewHolder {
		private TextView headTv;
		private ChildListView listView ;
		private View vHead;

	}
}
