/*
 * Binds blacklist entries to list rows whose left part shows the blocked user's name and whose
 * right part, of fixed width, holds a delete control. The width comes in through the constructor,
 * and getView applies it to each row it binds. Taps on the delete control are passed, with the row
 * position, to the single listener set through setOnRighDeleteItemClickListener; with no listener
 * set, taps do nothing.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ElectricPileListBlackListItem;

/**
 * 我的电桩 --- 黑名单列表适配器
 */
public class ElectricPileListBlackListAdapter extends ListViewAdapter<ElectricPileListBlackListItem> {

	/**
	 * Caches the row's child views so a recycled row is rebound without repeated findViewById
	 * calls; it is stored as the row view's tag.
	 */
	private class ViewHolder {
		private TextView mBlackListUserTextView;
		LinearLayout item_left;
		LinearLayout item_right;
		TextView delete_icon;
	}

	/**
	 * Width given to the right part of each row; LinearLayout.LayoutParams takes it as a raw pixel
	 * size.
	 */
	private int mRightWidth = 0;
	
	/**
	 * 单击事件监听器
	 */
	private onRightDeleteItemClickListener mDeleteListener = null;

	public ElectricPileListBlackListAdapter(Context ctx,int rightWidth) {
		super(ctx);
		//右侧按钮的宽度
		mRightWidth = rightWidth;
	}

	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.i("getView","=======================start");
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_electricpile_black_list_item, parent, false);
			holder = new ViewHolder();
			holder.mBlackListUserTextView = (TextView) convertView
					.findViewById(R.id.tv_myele_black_list_item_name);

			holder.item_left = (LinearLayout) convertView
					.findViewById(R.id.ll_myele_black_list_item_left);
			holder.item_right = (LinearLayout) convertView
					.findViewById(R.id.ll_myele_black_list_item_right);
			
			holder.delete_icon = (TextView) convertView.findViewById(R.id.tv_myele_black_list_delete_icon);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Layout params are set on every bind, not only on inflation, so a recycled row always
		// gets the left part filling the row and the right part at mRightWidth.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_left.setLayoutParams(params1);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(params2);

		ElectricPileListBlackListItem electricPileRecordItem = mList
				.get(position);

		if (electricPileRecordItem != null) {
			holder.mBlackListUserTextView.setText(electricPileRecordItem.getBlackUser());
		}
                
                // A new listener is attached on each bind so the captured position is the row's
                // current one rather than the one it had before it was recycled.
                holder.delete_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mDeleteListener != null)
						mDeleteListener.onRightDeleteItemClick(v, position);
				}
			});
                
	
		return convertView;
	}
        /**
         * 设置右侧菜单点击监听器
         * @param mListener
         */
	public void setOnRighDeleteItemClickListener(
			onRightDeleteItemClickListener mListener) {
		// Only one listener is held; a later call replaces the earlier one, and passing null turns
		// delete taps off.
		this.mDeleteListener = mListener;
	}
        
	/**
	 * 右侧侧滑菜单点击监听器
	 * 
	 */
	public interface onRightDeleteItemClickListener {
		/**
		 * 点击事件
		 * @param v 点击的view
		 * @param position 在listview中的位置
		 */
		void onRightDeleteItemClick(View v, int position);
	}

}
