/*
 * Binds charge-log entries for the user's own piles to list rows showing user name, status,
 * station name with pile number, start time, duration, pile type, amount and profit. getView fills
 * a new or recycled row from mList. Two private helpers turn the raw status code and the minute
 * counts into display text.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.GetMyPilesChargeLogItem;
import com.talnobex.evcharge.util.Util;

/**
 * 我的电桩 --- 使用记录列表适配器
 */
public class ElectricPileListRecordAdapter extends
		ListViewAdapter<GetMyPilesChargeLogItem> {

	private class ViewHolder {
		private TextView mNameTextView;
		private TextView mStatusTextView;
		// 站点名称+桩编号
		private TextView mAddressTextView;
		private TextView mStartTimeTextView;
		private TextView mUseTimeTextView;
		private TextView mStyleTextView;
		// 金额
		private TextView mMoneyTextView;
		// 收益
		private TextView mProfitTextView;
	}

	public ElectricPileListRecordAdapter(Context ctx) {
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
					R.layout.list_electricpile_record_item, parent, false);
			holder = new ViewHolder();
			holder.mNameTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_name);
			holder.mStatusTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_status);
			holder.mAddressTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_address);
			holder.mStartTimeTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_start_time);
			holder.mUseTimeTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_use_time);
			holder.mStyleTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_style);
			holder.mMoneyTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_money);
			holder.mProfitTextView = (TextView) convertView
					.findViewById(R.id.tv_electricpile_record_item_profit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GetMyPilesChargeLogItem electricPileRecordItem = mList.get(position);

		if (electricPileRecordItem != null) {
			holder.mNameTextView.setText(Util.esapeNull(electricPileRecordItem
					.getUserName()));
			// Status code 6 (transaction complete) gets its own text color and every other code a
			// shared one; getStatus supplies the matching label.
			int status = Util.nullToInteger(electricPileRecordItem.getStatus());
			if (status == 6) {
				holder.mStatusTextView.setTextColor(Color
						.parseColor("#ff9900"));
			} else {
				holder.mStatusTextView.setTextColor(Color
						.parseColor("#bbbbbb"));
			}

			holder.mStatusTextView.setText(getStatus(status));
			// Joins the station name, the pile's number within the station and a '#'; a pile
			// number of 3 gives the station name followed by '3#'.
			holder.mAddressTextView
					.setText(Util.esapeNull(electricPileRecordItem
							.getGroupName())
							+ Util.nullToInteger(electricPileRecordItem
									.getNumberInGroup())
							+ "#");
			holder.mStartTimeTextView.setText(Util
					.esapeNull(electricPileRecordItem.getStartTime()));
			// Duration and remainder are minute counts, formatted by getTextDuration.
			holder.mUseTimeTextView.setText(getTextDuration(
					electricPileRecordItem.getDuration(),
					electricPileRecordItem.getRemainder()));
			holder.mStyleTextView.setText(Util
					.getNameByPileType(Util
							.nullToInteger(electricPileRecordItem.getStyle())));
			holder.mMoneyTextView.setText("金额:"
					+ Util.getFormatMoney(electricPileRecordItem.getMoney()));
			holder.mProfitTextView.setText("收益:"
					+ Util.getFormatMoney(electricPileRecordItem.getProfit()));
		}

		return convertView;
	}

	/**
	 * Builds text from a minute count, with an optional remainder in brackets. For duration 125
	 * and remainder 30 it returns '2小时5分钟 (剩余30分钟)'; for 60 and 0 it returns '1小时'.
	 */
	private String getTextDuration(int duration, int remainder) {
		int timeD = Util.nullToInteger(duration);
		int time_R = Util.nullToInteger(remainder);
		String textDuration = "";
		if (timeD / 60 > 0) {
			textDuration = timeD / 60 + "小时";
		}
		// Minutes are added when there are leftover minutes or when no hours were written, so a
		// zero duration still reads '0分钟' instead of an empty string.
		if (Util.isEmpty(textDuration) || timeD % 60 > 0) {
			textDuration += timeD % 60 + "分钟";
		}
		// The bracket appears only for a positive remainder; unlike the main part, a remainder of
		// whole hours gets no minutes text, so 60 yields ' (剩余1小时)'.
		if (time_R > 0) {
			textDuration += " (" + "剩余";
			if (time_R / 60 > 0) {
				textDuration += time_R / 60 + "小时";
			}
			if (time_R % 60 > 0) {
				textDuration += time_R % 60 + "分钟";
			}
			textDuration += ")";
		}

		return textDuration;
	}

	/**
	 * Maps the status code to its label: 1 idle, 2 charging, 3 faulted, 4 under maintenance, 5
	 * occupied, 6 transaction complete; any other code gives an empty string.
	 */
	private String getStatus(int status) {
		String strStatus = "";
		switch (status) {
		case 6:
			strStatus = "交易完成";
			break;
		case 3:
			strStatus = "故障中";
			break;
		case 4:
			strStatus = "维护中";
			break;
		case 5:
			strStatus = "占用中";
			break;
		case 2:
			strStatus = "充电中";
			break;
		case 1:
			strStatus = "空闲中";
			break;
		default:
			break;
		}

		return strStatus;
	}
}
