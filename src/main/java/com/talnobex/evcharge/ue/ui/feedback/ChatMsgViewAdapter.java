/*
 * List adapter for feedback messages. Each row reuses or inflates the platform two-line list item,
 * puts the content in the first line and the time in the second, and aligns both lines by the
 * message's style.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnobex.evcharge.entity.FeedbackInfo;
import com.talnobex.evcharge.ue.adapter.ListViewAdapter;

/**
 * Feedback talk, one message a row: its text over its time, the user's own (style "0") on the
 * right, the replies on the left.
 */
public class ChatMsgViewAdapter extends ListViewAdapter<FeedbackInfo> {

    public ChatMsgViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation, and every field is set again below, so no old text or
        // gravity carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        FeedbackInfo item = mList.get(position);
        // "0".equals accepts a null style, which aligns to START like any other value. END and
        // START follow the layout direction, so the user's own rows sit on the right in a
        // left-to-right layout.
        int gravity = "0".equals(item.getStyle()) ? Gravity.END : Gravity.START;
        TextView content = (TextView) convertView.findViewById(android.R.id.text1);
        TextView time = (TextView) convertView.findViewById(android.R.id.text2);
        content.setText(item.getContent());
        content.setGravity(gravity);
        time.setText(item.getTime());
        time.setGravity(gravity);
        return convertView;
    }
}
