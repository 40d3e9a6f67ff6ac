/*
 * Adapter for trading records drawn from its own list rather than the base class's items. Type 0
 * inflates a selectable row with a check box bound to each record's checked flag, and any other
 * type inflates an info row without one. Each row shows the actual amount, start date, minutes, a
 * fixed success status and a station, serial and gun name.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.List;

public class TradingRecordAdapter extends BaseItemListAdapter<TradingRecord> {
	private final String TAG = TradingRecordAdapter.class.getSimpleName();
	private Context context3;
	/**
	 * Stored by reference, so clearRecords also empties the list the caller passed in.
	 */
	private List<TradingRecord> records;
	private int type;
	private int selectedPosition = 0;
	private Double amount;

	public TradingRecordAdapter(Context context, List<TradingRecord> list, int type) {
		super(context);
		context3 = context;
		records = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		if (records != null) {
			return records.size();
		}
		return 0;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (records != null) {
			return records.get(arg0);
		}
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TradingRecordViewHolder viewHolder = null;
		View view = convertView;

		// The layout is chosen only when a row is first inflated. Because type decides it the same
		// way for every row, recycled rows always match.
		if (view == null) {
			viewHolder = new TradingRecordViewHolder();
			if (type == 0) {
				view = LayoutInflater.from(context3).inflate(
						R.layout.list_invoice_select_item, parent, false);
				// Left null for other types; only type 0 reads it below.
				viewHolder.checkBox = (CheckBox) view.findViewById(R.id.invoice_type_rb);;
			} else {
				view = LayoutInflater.from(context3).inflate(R.layout.list_invoice_info_item, parent, false);
			}
			viewHolder.name = (TextView) view.findViewById(R.id.invoice_name_tv);
			viewHolder.status = (TextView) view.findViewById(R.id.invoice_status_tv);
			viewHolder.chargeText = (TextView) view.findViewById(R.id.invoice_charge_tv1);
			viewHolder.chargeTimeText = (TextView) view.findViewById(R.id.invoice_charge_time_tv);
			viewHolder.amountText = (TextView) view.findViewById(R.id.invoice_amount_text);
			view.setTag(viewHolder);
		} else {
			viewHolder = (TradingRecordViewHolder) view.getTag();
		}

		TradingRecord data = records.get(position);
		// A null entry leaves the row with whatever a recycled view last showed.
		if (data != null) {
			viewHolder.amountText.setText(String.valueOf(data.getActualAmount()));
			String start = data.getStartDate();
			viewHolder.chargeText.setText(start);

			String minute = String.valueOf(data.getMins());
			// The minute unit is appended, so 45 becomes 45分钟.
			viewHolder.chargeTimeText.setText(minute + "分钟");
			viewHolder.status.setText(R.string.trad_success);
			// The colour is looked up with the base class's context.
			viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreenC17));

			// The station name goes through ViewUtils.formatStationName, followed by a space, the
			// serial in station, a dash and the gun name.
			String name = ViewUtils.formatStationName(data.getStationName()) + " " + data.getSerialInStation()
					+ "-" + data.getGunName();
			viewHolder.name.setText(name);
			if (type == 0) {
				viewHolder.checkBox.setChecked(records.get(position).isChecked());
			}
		}
		return view;
	}

	/**
	 * Notifies the view so the list redraws with zero rows.
	 */
	public void clearRecords() {
		records.clear();
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	class TradingRecordViewHolder {
		TextView name;
		TextView status;
		TextView chargeText;
		TextView chargeTimeText;
		TextView amountText;
		CheckBox checkBox;
	}

}
