/*
 * Adapter that shows each string from the base class's item list as one text row, passing it
 * through ViewUtils.toDisplayText.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class PopupStringAdapter extends BaseItemListAdapter<String> {
	private final String TAG = PopupStringAdapter.class.getSimpleName();
	private Context context2;
	private PopupStringViewHolder holder;
	
	public PopupStringAdapter(Context context) {
		super(context);
		context2 = context;

	}

	@Override
	public void setItems(ArrayList<String> items) {		
		super.setItems(items);		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new holder is built on every call but used only for a newly inflated row; for a
		// recycled row, the holder from the tag replaces it.
		holder=new PopupStringViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_string_pop_item, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		} else {
			holder = (PopupStringViewHolder) convertView.getTag();
		}

		// items is non-null whenever rows are drawn, because the base getCount reports zero for a
		// null list.
		String item = items.get(position);
		holder.nameView.setText(ViewUtils.toDisplayText(item));
		return convertView;
	}
	
	class PopupStringViewHolder {
		TextView nameView;
	}
}
