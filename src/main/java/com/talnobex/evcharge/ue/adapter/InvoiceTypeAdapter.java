/*
 * Adapter for a grid of invoice types, where each row shows a type's value and context text. Each
 * row gets a white or green background from the list of integer flags at the same position. Both
 * lists are stored by reference at construction, and the type list sets the count. Callers can
 * mark one position whose container stops taking clicks, and both setters ask the view to redraw.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.InvoiceTypeData;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTypeAdapter extends BaseAdapter {
	private InvoiceTypeViewHolder holder;
	private int selectedIndex = 0;
	private Context context;
	private List<InvoiceTypeData> invoiceTypes;
	/**
	 * Indexed in step with invoiceTypes; 0 selects the white background and any other value
	 * selects the green one.
	 */
	private List<Integer> checkedFlags;
	private List<InvoiceTypeViewHolder> unusedItems = new ArrayList<InvoiceTypeViewHolder>();
	/**
	 * -1 matches no position, so no row is disabled until disableItemClicks is called.
	 */
	private int disabledId = -1;

	public InvoiceTypeAdapter(Context context2,
			List<InvoiceTypeData> positionList,
			List<Integer> isCheckedList) {
		context = context2;
		invoiceTypes = positionList;
		checkedFlags = isCheckedList;
	}

	/**
	 * Same lookup as getItem; a position outside the list throws from the list itself.
	 */
	public Object getInvoiceType(int positon) {
		if (invoiceTypes != null) {
			return invoiceTypes.get(positon);
		}
		return null;
	}

	public void disableItemClicks(int id) {
		// Applied to the row at this position when getView binds it.
		disabledId = id;
		notifyDataSetChanged();
	}

	public void setSelectedIndex(int ind) {
		selectedIndex = ind;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (invoiceTypes != null) {
			return invoiceTypes.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (invoiceTypes != null) {
			return invoiceTypes.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three child views are inflated and cached only for a fresh row. A recycled row gets
		// its holder back from the tag, so the holder field always points at the row being bound.
		View view = convertView;
		if (view == null) {
			holder = new InvoiceTypeViewHolder();
			view = View.inflate(context, R.layout.activity_invoice_gv_item,
					null);
			holder.contextText = (TextView) view
					.findViewById(R.id.invoice_gv_item_context);
			holder.valueText = (TextView) view
					.findViewById(R.id.invoice_gv_item_text);
			holder.container = (LinearLayout) view
					.findViewById(R.id.invoice_gv_item);
			view.setTag(holder);
		} else {
			holder = (InvoiceTypeViewHolder) view.getTag();
		}
		
		InvoiceTypeData data = (InvoiceTypeData) getItem(position);
		// The background depends on this row's entry in checkedFlags. checkedFlags must be non-null.
		if(checkedFlags.get(position) == 0){
			view.setBackgroundResource(R.drawable.white_bg);
		}else{
			view.setBackgroundResource(R.drawable.green_bg_up);
		}
		holder.valueText.setText(data.getValue());
		holder.contextText.setText(data.getContext());
		if (position == disabledId) {
			holder.container.setClickable(false);
		}
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	// 把所有的控件绑定到这个Viewholder中...最终都需要一个个的set上去...
	public class InvoiceTypeViewHolder {
		public TextView contextText, valueText;

		private LinearLayout container;
	}
}
