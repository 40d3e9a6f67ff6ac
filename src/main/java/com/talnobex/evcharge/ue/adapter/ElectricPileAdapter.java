/*
 * Fills list rows for the user's charging piles. Each row shows a name built from the group name,
 * the number in the group and a trailing #, plus the pile type text, working-day and holiday time
 * ranges, a ScrollTimeBar fed with the item's data list, and a status label with a matching icon.
 * getView reuses inflated rows through a ViewHolder stored in the view tag. getHourMin turns start
 * and end strings into a labelled range. The items and context come from the ListViewAdapter base.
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
import com.talnobex.evcharge.entity.GetMyPilesListItem;
import com.talnobex.evcharge.ue.ui.view.ScrollTimeBar;
import com.talnobex.evcharge.util.Util;

public class ElectricPileAdapter extends ListViewAdapter<GetMyPilesListItem> {
    public ElectricPileAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated and their views looked up only once; later binds take the cached
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_electricpile, parent, false);
            holder = new ViewHolder();
            holder.mNameTextView = (TextView) convertView.findViewById(R.id.tv_ele_item_name);
            holder.mStatusTextView = (TextView) convertView.findViewById(R.id.tv_ele_item_status);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.img_ele_item);
            holder.mStyleTextView = (TextView) convertView.findViewById(R.id.tv_ele_item_style);
            holder.mWorkingTimeTextView = (TextView) convertView.findViewById(R.id.tv_ele_item_working_time);
            holder.mHolidayTimeTextView = (TextView) convertView.findViewById(R.id.tv_ele_item_holiday_time);
            holder.timeBar = (ScrollTimeBar) convertView.findViewById(R.id.myele_scroll_time_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetMyPilesListItem item = mList.get(position);
        if (item != null) {
            // Both name parts pass through Util helpers before they are joined with a trailing #.
            holder.mNameTextView.setText(Util.esapeNull(item.getGroupName()) + Util.nullToInteger(item.getNumberInGroup()) + "#");
            // The style value is turned into an int, then Util.getNameByPileType maps it to
            // display text.
            holder.mStyleTextView.setText(Util.getNameByPileType(Util.nullToInteger(item.getStyle()).intValue()));
            holder.mWorkingTimeTextView.setText(getHourMin(item.getStartTimeWorkingDay(), item.getEndTimeWorkingDay(), "w"));
            holder.mHolidayTimeTextView.setText(getHourMin(item.getStartTimeHoliday(), item.getEndTimeHoliday(), "h"));
            holder.timeBar.setData(item.getDataList());
            int status = Util.nullToInteger(item.getStatus()).intValue();
            // Codes 1 to 5 choose the label and icon. 1 free uses the free icon; 2 charging and 5
            // occupied share the charging icon; 3 fault and 4 maintenance share the busy icon.
            // Other codes change neither view.
            switch (status) {
                case 1:
                    holder.mStatusTextView.setText("空闲中");
                    holder.mImageView.setImageResource(R.drawable.ic_pile_free);
                    break;

                case 2:
                    holder.mStatusTextView.setText("充电中");
                    holder.mImageView.setImageResource(R.drawable.ic_pile_charging);
                    break;

                case 3:
                    holder.mStatusTextView.setText("故障中");
                    holder.mImageView.setImageResource(R.drawable.ic_pile_busy);
                    break;

                case 4:
                    holder.mStatusTextView.setText("维护中");
                    holder.mImageView.setImageResource(R.drawable.ic_pile_busy);
                    break;

                case 5:
                    holder.mStatusTextView.setText("占用中");
                    holder.mImageView.setImageResource(R.drawable.ic_pile_charging);
                    break;

                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Returns an empty string unless both strings pass Util.isEmpty and have at least five
     * characters. Otherwise it keeps the first five characters of each: 08:00:00 and 18:30:00 with
     * flag w give 08:00~18:30 (工作日), and any flag other than w gives the 节假日 label.
     */
    private String getHourMin(String start, String end, String flg) {
        String strTime = "";
        if (!Util.isEmpty(start) && !Util.isEmpty(end) && start.length() >= 5 && end.length() >= 5) {
            String startSub = start.substring(0, 5);
            String endSub = end.substring(0, 5);
            strTime = String.valueOf(startSub) + "~" + endSub + " " + "(";
            if ("w".equals(flg)) {
                strTime += "工作日";
            } else {
                strTime += "节假日";
            }
            strTime += ")";
        }
        return strTime;
    }

    /**
     * Holds the row's views after the first lookup so rebinding skips findViewById.
     */
    private class ViewHolder {
        private TextView mNameTextView;
        private TextView mStatusTextView;
        private TextView mStyleTextView;
        private TextView mWorkingTimeTextView;
        private TextView mHolidayTimeTextView;
        private ImageView mImageView;
        ScrollTimeBar timeBar;
    }
}
