/*
 * Renders NotificationInfo items from the base list adapter's items into ListView rows, reusing
 * each recycled row through a holder kept in its tag. Rows show the title, the time formatted by
 * ViewUtils and the content, plus an icon that marks unread entries.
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
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 消息通知
 */
public class NotificationAdapter extends BaseItemListAdapter<NotificationInfo> {
    private Context context5;

    public NotificationAdapter(Context context) {
        super(context);
        this.context5 = context;

    }


    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        NotificationViewHolder holder;
        // A null view means there is no row to recycle: inflate one, look up its children once and
        // store them in the tag, so later calls skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.list_personalinfo_notify_item, parent, false);
            holder = new NotificationViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title_tv);
            holder.timeView = (TextView) view.findViewById(R.id.time_tv);
            holder.contentView = (TextView) view.findViewById(R.id.content_tv);
            holder.rightIcon = (ImageView) view.findViewById(R.id.right_icon);
            view.setTag(holder);
        } else {
            holder = (NotificationViewHolder) view.getTag();
        }

        NotificationInfo notificationInfo = items.get(position);
        holder.titleView.setText(notificationInfo.getTitle());
        holder.timeView.setText(ViewUtils.formatTime(notificationInfo.getTime()));
        holder.contentView.setText(notificationInfo.getContent());
        // Read entries use INVISIBLE rather than GONE, so the icon keeps its space and rows line
        // up the same either way. Both branches set the visibility, so a recycled row cannot keep
        // the previous entry's state.
        if (notificationInfo.isRead()) {
            holder.rightIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.VISIBLE);
        }


        return view;
    }


    private class NotificationViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
        ImageView rightIcon;

    }

}
