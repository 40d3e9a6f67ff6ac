/*
 * RecyclerView adapter for trading records. Each bind shows or hides detail rows by customer type
 * (0, 1 or any other value), then fills fields by record style: 2 for a physical-card purchase and
 * 1 for a charging session. Other styles get only the customer-type changes. The record list and
 * the type are fixed at construction, and each row's views are looked up once in the holder.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class TradeRecordRecyclerAdapter extends RecyclerView.Adapter {
	private Context context;
	private ArrayList<TradingRecord> records;
	/**
	 * 0 gives the shortest layout. 1 adds the account name and uses the first start time row. Any
	 * other value uses the second start time row.
	 */
	private int customerType;
	private TradeRecordViewHolder holder;
	private int unusedIndex;

	public TradeRecordRecyclerAdapter(Context context2,
			ArrayList<TradingRecord> tradeRecordArray, int type) {
		context = context2;
		records = tradeRecordArray;
		customerType = type;
	}
	
	/**
	 * Puts the currency unit string before the plain double, so 12.5 gives the unit followed by
	 * 12.5.
	 */
	private String formatFee(double fee){
		return context.getString(R.string.money_unit_text)+fee;
	}

	@Override
	public int getItemCount() {
		// records must be non-null; an empty list shows no rows.
		return records.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
		// The field is reassigned on every bind, so it only refers to the row being bound right
		// now.
		holder = (TradeRecordViewHolder) holder1;
		TradingRecord record = records.get(position);
		
		// Type 0 hides the start time 2, account name and serial number rows. Other types show the
		// serial number and hide occupy time and service charge.
		if(customerType==0){
			holder.startTime2Layout.setVisibility(View.GONE);
			holder.accountNameLayout.setVisibility(View.GONE);
			holder.serialNumLayout.setVisibility(View.GONE);
		}else{
			if(customerType==1){
				holder.accountNameLayout.setVisibility(View.VISIBLE);
				holder.accountNameText.setText(records.get(position).getUsername());
				holder.startTime2Layout.setVisibility(View.GONE);
			}else{
				holder.startTimeLayout.setVisibility(View.GONE);
				holder.accountNameLayout.setVisibility(View.GONE);
			}
			
			holder.serialNumLayout.setVisibility(View.VISIBLE);
			holder.serialNumText.setText(records.get(position).getSerialnum());
			holder.occupyTimeLayout.setVisibility(View.GONE);
			holder.serviceChargeLayout.setVisibility(View.GONE);
		}

		// Card purchase: fixed labels are set for time, name and status, and the card section is
		// hidden.
		if (records.get(position).getStyle() == 2) {
			holder.invoiceCardPayTimeText.setText("消费时间");
			holder.cardLayout.setVisibility(View.GONE);
			holder.cardLayout.setVisibility(View.GONE);
			holder.nameText.setText("实体卡消费");
			holder.statusText.setText("成功消费");

			// Non-zero customer types get a reformatted creation time and one green shade; type 0
			// shows the raw creation time with another shade.
			if (customerType != 0) {
				holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreen));
				holder.payTimeText.setText(ViewUtils.formatDateTime(records.get(position).getCreateTime()));
			} else {
				holder.payTimeText.setText(records.get(position).getCreateTime());
				holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreenC17));
			}
			// Fills the card payment template with the stay amount after formatFee.
			holder.tradingText.setText(String.format(context.getString(R.string.card_post_pay_text), formatFee(records.get(position).getStayAmount())));
			
		} else if (records.get(position).getStyle() == 1) {
			// The card section ends up hidden, because the second call overrides the first.
			holder.cardLayout.setVisibility(View.VISIBLE);
			holder.cardLayout.setVisibility(View.GONE);
			
			// Built from the formatted station name, the space string, then the serial in station
			// and the gun name joined by a dash, for example 3-A.
			String name = ViewUtils.formatStationName(record.getStationName())+ context.getString(R.string.space_text) 
					+ record.getSerialInStation() + "-" + record.getGunName();
			holder.nameText.setText(name);

			String chargeTypeName = record.getChargeTypeName();
			holder.styleText.setText(chargeTypeName);

			int duration = record.getDuration();
			
			// For customerType 0, the else branch resets the status text and colour to the layout's.
			if (customerType != 0) {
				// Type 1 fills the first start time row and other types fill the second, matching
				// the rows left visible above.
				if (customerType == 1) {
					holder.startTimeText.setText(ViewUtils.formatDateTime(record.getStartTime()));
				} else {
					holder.startTime2Text.setText(ViewUtils.formatDateTime(record.getStartTime()));
				}
				
				holder.statusText.setText("充电成功");
				holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreen));
				holder.useTimeText.setText(ViewUtils.formatDuration(context, duration));
			} else {
				holder.statusText.setText("");
				holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
			}
		}
	}

	/**
	 * Inflates list_trade_item without attaching it to the parent; viewType is not read because
	 * every row uses this one layout.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_trade_item, parent, false);
		return new TradeRecordViewHolder(view);
	}

	/**
	 * Holds every child view of a trade row, found once when the row is created.
	 */
	private class TradeRecordViewHolder extends RecyclerView.ViewHolder {
		private View itemView;
		private LinearLayout tradingRecordLayout;
		private RelativeLayout freeCarLayout;

		private LinearLayout accountNameLayout;
		private LinearLayout startTime2Layout;
		private LinearLayout startTimeLayout;
		private LinearLayout serialNumLayout;
		private LinearLayout occupyTimeLayout;
		private LinearLayout serviceChargeLayout;

		private TextView accountNameText;
		private TextView startTime2Text;
		private TextView serialNumText;
		private TextView occupyTimeText;
		private TextView serviceChargeText;
		

		private TextView invoiceCardPayTimeText;
		private LinearLayout chargeLayout;
		private LinearLayout cardLayout;
		private TextView nameText;
		private TextView statusText;
		private TextView payTimeText;
		private TextView tradingText;
		private TextView styleText;
		private TextView startTimeText;
		private TextView useTimeText;
		private LinearLayout payLayout;
		private LinearLayout payContentLayout;
		private TextView payTitleText;
		private TextView payContentTitleText;
		private TextView payText;
		private TextView payContentText;

		/**
		 * The views are found inside the row passed to the base class, which is also kept in this
		 * holder's own itemView field.
		 */
		public TradeRecordViewHolder(View itemView2) {
			super(itemView2);
			itemView = itemView2;

			tradingRecordLayout = (LinearLayout) itemView.findViewById(R.id.trading_record_ll);
			freeCarLayout = (RelativeLayout) itemView.findViewById(R.id.free_car_rl);

			accountNameLayout = (LinearLayout) itemView.findViewById(R.id.account_name_ll);
			accountNameText = (TextView) itemView.findViewById(R.id.account_name_tv);
			startTime2Layout = (LinearLayout) itemView.findViewById(R.id.start_time2_ll);
			startTimeLayout = (LinearLayout) itemView.findViewById(R.id.start_time_ll);
			
			serialNumLayout = (LinearLayout) itemView.findViewById(R.id.serial_num_ll);
			serialNumText = (TextView) itemView.findViewById(R.id.serial_num_tv);
			occupyTimeLayout = (LinearLayout) itemView.findViewById(R.id.occupy_time_ll);
			serviceChargeLayout = (LinearLayout) itemView.findViewById(R.id.service_charge_ll);
			
			invoiceCardPayTimeText = (TextView) itemView.findViewById(R.id.invoice_card_pay_time_tv);
			chargeLayout = (LinearLayout) itemView.findViewById(R.id.charge_layout);
			cardLayout = (LinearLayout) itemView.findViewById(R.id.card_layout);
			nameText = (TextView) itemView.findViewById(R.id.name_tv);
			statusText = (TextView) itemView.findViewById(R.id.status_tv);
			payTimeText = (TextView) itemView.findViewById(R.id.pay_time_tv);
			tradingText = (TextView) itemView.findViewById(R.id.trading_tv);
			styleText = (TextView) itemView.findViewById(R.id.style_tv);
			startTimeText = (TextView) itemView.findViewById(R.id.start_time_tv);
			useTimeText = (TextView) itemView.findViewById(R.id.use_time_tv);
			occupyTimeText = (TextView) itemView.findViewById(R.id.occupy_time_tv);
			serviceChargeText = (TextView) itemView.findViewById(R.id.service_charge_tv);
			payLayout = (LinearLayout) itemView.findViewById(R.id.pay_ll);
			payContentLayout = (LinearLayout) itemView.findViewById(R.id.pay_content_ll);
			payTitleText = (TextView) itemView.findViewById(R.id.pay_title);
			payContentTitleText = (TextView) itemView.findViewById(R.id.pay_content_title);
			payText = (TextView) itemView.findViewById(R.id.pay_tv);
			payContentText = (TextView) itemView.findViewById(R.id.pay_content_tv);
			startTime2Text = (TextView) itemView.findViewById(R.id.start_time2_tv);
			
		}
	}
}
