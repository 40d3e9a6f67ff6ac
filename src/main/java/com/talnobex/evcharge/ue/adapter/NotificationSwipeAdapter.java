/*
 * Shows a list of NotificationInfo entries, each row with a title, a formatted time, content text
 * and an unread marker. Rows are recycled through a ViewHolder kept as the view's tag, and every
 * call resets all four children so a reused row shows only the current notification.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.NotificationInfo;
import com.talnobex.evcharge.util.Util;

public class NotificationSwipeAdapter extends ListViewAdapter<NotificationInfo> {
	private Context Ctx;

	public NotificationSwipeAdapter (Context context) {
		super(context);
		this.Ctx = context;

	}

	/**
	 * Only hands the ListView to the base class.
	 */
	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_personalinfo_notify_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
			viewHolder.timeTv = (TextView)convertView.findViewById(R.id.time_tv);
          viewHolder.contentTv = (TextView)convertView.findViewById(R.id.content_tv);
			viewHolder.statusImg = (ImageView)convertView.findViewById(R.id.right_icon);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NotificationInfo notificationInfo = mList.get(position);
		viewHolder.titleTv.setText(notificationInfo.getTitle());
		// The raw time is passed through Util.formatSimpleTime before display.
		viewHolder.timeTv.setText(Util.formatSimpleTime(notificationInfo.getTime()));
		viewHolder.contentTv.setText(notificationInfo.getContent());
		// The marker uses INVISIBLE rather than GONE, so read and unread rows keep the same layout
		// width.
		if(notificationInfo.isRead()){
			viewHolder.statusImg.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.statusImg.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView titleTv;
		TextView timeTv;
        TextView contentTv;
		ImageView statusImg;
	}
}
