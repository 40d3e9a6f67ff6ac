/*
 * Shows each GetGroupAppointmentInfoItem in the inherited mList as a pile row. The row holds a
 * status icon, the pile's number in its group, the longest bookable time as hours and minutes, and
 * a ScrollTimeBar fed with the item's data list. getView reuses recycled rows through a ViewHolder
 * kept in the view tag. The icon is chosen from the item's status and falls back to the image the
 * layout itself defines.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.GetGroupAppointmentInfoItem;
import com.talnobex.evcharge.ue.ui.view.ScrollTimeBar;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 电桩列表页adapter
 */
public class StationPileListAdapter extends ListViewAdapter<GetGroupAppointmentInfoItem> {

    private List<View> views = new ArrayList<View>();

    public StationPileListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setList(ArrayList<GetGroupAppointmentInfoItem> list) {
        views.clear();
        super.setList(list);
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if( convertView == null  ) {
            convertView = LayoutInflater.from(mContext).inflate(  R.layout.list_pile_item, parent,false);
            holder = new ViewHolder();
            holder.mImageView = (ImageView)convertView.findViewById(R.id.img_station_icon);
            // Captured once, before any status image is set, so status 0 and unknown statuses can
            // restore the layout's own icon. Without it, a recycled row would keep the previous
            // row's icon.
            holder.mDefaultDrawable = holder.mImageView.getDrawable();
            holder.mSerialInGroupTextView = (TextView)convertView.findViewById(R.id.tv_station_serial_in_group);
            holder.mMaxAppointmentTextView = (TextView)convertView.findViewById(R.id.tv_station_max_appointment);
            holder.timeBar= (ScrollTimeBar) convertView.findViewById(R.id.scroll_time_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetGroupAppointmentInfoItem item = mList.get(position);
        if (item != null) {
        	int status = item.getStatus();
        	// Every branch sets an image, so no icon carries over from a recycled row.
        	switch (status) {
	        	// Status 0, and any value not listed here, shows the layout default image.
	        	case 0:
	        	default:
	        		holder.mImageView.setImageDrawable(holder.mDefaultDrawable);
	        		break;
	        	case 1: // 充电
	        		holder.mImageView.setImageResource(R.drawable.ic_pile_charging);
	        		break;
	        	case 2: // 空闲
	        		holder.mImageView.setImageResource(R.drawable.ic_pile_free);
	        		break;
	        	case 3: // 繁忙
	        		holder.mImageView.setImageResource(R.drawable.ic_pile_busy);
	        		break;
	        	case 4: // 离线
	        		holder.mImageView.setImageResource(R.drawable.ic_pile_offline);
	        		break;
        	}
            // Serial 4 shows as 4#.
            holder.mSerialInGroupTextView.setText(item.getSerialInGroup() + "#");
            holder.mMaxAppointmentTextView.setText(getTextDuration(item.getMaxToAppointment()));
            // Set on every bind, so the bar shows this item's data rather than the recycled row's
            // last item.
            holder.timeBar.setData(item.getDataList());
        }
        
        return convertView;
    }

    /**
     * 分钟转换为时分
     * @param time 时间(单位:分钟)
     * @return String
     * */
    private String getTextDuration(int time) {
        // Hours are written only when nonzero, and minutes only when nonzero or when the total is
        // 0. So 0 gives 0分钟, 120 gives 2小时, and 90 gives 1小时30分钟.
        int chargeTime = Util.nullToInteger(time);

        //时间输出格式(小时:分钟)
        String textTimeMoney = "";
        int hour = chargeTime / 60;
        if(hour > 0){
        	textTimeMoney += hour + "小时";
        }
        if(chargeTime == 0 || chargeTime%60 > 0){
        	textTimeMoney += chargeTime % 60;
        	textTimeMoney += "分钟";
        }
        return textTimeMoney;
    }

    /**
     * Kept in the row view's tag; mDefaultDrawable travels with the view, so each recycled row
     * restores its own layout icon.
     */
    private class ViewHolder{
        private ImageView mImageView;
        private Drawable mDefaultDrawable;
        private TextView  mSerialInGroupTextView;
        private TextView mMaxAppointmentTextView;
        ScrollTimeBar timeBar;
    }

}
