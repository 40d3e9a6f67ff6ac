/*
 * Supplies rows of plain strings, one per dataList entry, each shown in the refund_feedback_tv
 * text of an inflated row, with a null list treated as empty. Rows are recycled through the
 * ViewHolder stored as each view's tag. setSelPosition stores an index and asks attached views to
 * rebind.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnobex.evcharge.R;

import java.util.List;

public class RefundFeedbackItemAdapter extends BaseAdapter {
    private Context context;
    private List<String> dataList;
    private int selPosition = 0;
    private RefundFeedbackItemAdapter.ViewHolder viewHolder;  //根据自己定义的布局


    public RefundFeedbackItemAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int i) {
        if (dataList != null) {
            return dataList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int itemPosition, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is given; the holder is then kept as
        // the tag so later calls skip the findViewById lookup.
        if (convertView == null) {
            viewHolder = new RefundFeedbackItemAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.activity_refund_feedback_item, null);  //定义自己的布局
            viewHolder.refundGv = convertView.findViewById(R.id.refund_feedback_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RefundFeedbackItemAdapter.ViewHolder) convertView.getTag();
        }
        // Reads dataList directly rather than through getItem, so this relies on getCount having
        // been non-zero, which needs a non-null list.
        viewHolder.refundGv.setText(dataList.get(itemPosition));
        return convertView;
    }

    public void setSelPosition(int itemPosition) {
        selPosition = itemPosition;
        notifyDataSetChanged();
    }


    public class ViewHolder {
        public TextView refundGv;
    }
}
