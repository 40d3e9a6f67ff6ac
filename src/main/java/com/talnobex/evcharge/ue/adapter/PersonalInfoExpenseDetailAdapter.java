/*
 * Shows income and expense entries as rows with description, station name, date and signed amount.
 * getView formats the amount and picks its color from the sign, prefixes the station name for
 * style 1 entries, and uses formatTime to cut the timestamp down to a date.
 */
package com.talnobex.evcharge.ue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ExpenseDetailItem;
import com.talnobex.evcharge.util.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 收支明细列表适配器
 */
public class PersonalInfoExpenseDetailAdapter extends ListViewAdapter<ExpenseDetailItem> {

    /**
     * Style code for which the group name is shown with a '充电站:' prefix.
     */
    private static final int STYLE_1 = 1;

	private class ViewHolder {
		private TextView mStyleDescriptionTextView;
		private TextView mTimeTextView;
		private TextView mGroupNameTextView;
		private TextView mMoneyTextView;
	}

	public PersonalInfoExpenseDetailAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.i("getView", "=======================start");
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_expense_detail_item, parent, false);
			holder = new ViewHolder();
			holder.mStyleDescriptionTextView = (TextView) convertView
					.findViewById(R.id.tv_expense_detail_item_styleDescription);
			holder.mTimeTextView = (TextView) convertView
					.findViewById(R.id.tv_expense_detail_item_time);
			holder.mGroupNameTextView = (TextView) convertView
					.findViewById(R.id.tv_expense_detail_item_groupName);
			holder.mMoneyTextView = (TextView) convertView
					.findViewById(R.id.tv_expense_detail_item_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ExpenseDetailItem item = mList.get(position);
		
		if(item != null){
			int style = Util.nullToInteger(item.getStyle());
			String groupName = Util.esapeNull(item.getGroupName());
			float money = Util.nullToFloat(item.getMoney());
			// The pattern always gives two decimals and at least one integer digit, so 0.5 prints
			// as '0.50'.
			DecimalFormat df = new DecimalFormat("##0.00");
			int txtColor = R.color.red;
			String txtMoney = "+";
			// A negative amount is shown as its absolute value with a '-' sign in light green, and
			// zero or positive gets '+' in red. For -12.5 the text is '-￥12.50'; for 3 it is
			// '+￥3.00'.
			if(money < 0){
				txtColor = R.color.light_green;
				money = money *(-1);
				txtMoney = "-";
			}
			txtMoney = txtMoney+"￥"+df.format(money);
			if(style == STYLE_1){
				groupName = "充电站:"+groupName;
			}
			holder.mStyleDescriptionTextView.setText(Util.esapeNull(item.getStyleDescription()));
			holder.mGroupNameTextView.setText(groupName);
			String time = Util.esapeNull(item.getTime());
			time = formatTime(time);
			holder.mTimeTextView.setText(time);
			holder.mMoneyTextView.setText(txtMoney);
			// txtColor holds a resource id, so it is resolved to a color value through the view's
			// resources before use.
			holder.mMoneyTextView.setTextColor(
					holder.mMoneyTextView.getResources().getColor(txtColor));
		}

		return convertView;
	}
	@SuppressLint("SimpleDateFormat")
	private String formatTime(String time){
		if(!Util.isEmpty(time)){
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			try {
				time = sdf2.format(sdf1.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return time;
	}
}
