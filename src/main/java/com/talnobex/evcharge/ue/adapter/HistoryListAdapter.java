/*
 * Shows past map search results as list rows, each with the place title and a delete icon. The
 * constructor takes two listeners. Tapping a title reports the row position to the text listener,
 * and tapping the icon reports it to the image listener; what happens next is left to the caller.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.talnobex.evcharge.R;

/**
 * 地图 -- 历史列表适配器
 *
 */
public class HistoryListAdapter extends ListViewAdapter<PoiItem> {

	/**
	 * Holds the row's child views and is stored as the row's tag; divider is looked up but not
	 * changed here.
	 */
	private class ViewHolder	{
		private ImageView delete;
		private TextView name;
		private View divider;
	}
	public HistoryListAdapter(Context ctx, TextListener textListener,ImageListener imageListener) {
		super(ctx);
		this.textListener = textListener;
		this.imageListener = imageListener;
	}

	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder ;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_history_item, parent, false);
			holder = new ViewHolder();
			holder.delete = (ImageView) convertView.findViewById(R.id.delete_icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.divider = convertView.findViewById(R.id.list_city_divider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PoiItem city = mList.get(position);

		if (city != null) {
				holder.name.setText(city.getTitle());
		}
		// Listeners are reattached on each bind so a recycled row reports its current position; a
		// null listener makes the tap do nothing.
		holder.name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			if (textListener != null)
				textListener.doTextClick(position);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageListener != null)
					imageListener.doImageClick(position);
			}
		});

		return convertView;
	}
	public interface TextListener {
		void doTextClick(int p);
	}
	private TextListener textListener;
	public interface ImageListener {
		void doImageClick(int p);
	}
	private ImageListener imageListener;
}
