/*
 * Lists charging stations from a map search, each row showing name, address, pile count and
 * distance. Tapping a row opens MapSearchListDetailActivity with that row's station passed as the
 * 'detail' extra.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.ue.ui.map.MapSearchListDetailActivity;

/**
 * 地图 -- 搜索列表适配器
 *
 */
public class MapSearchListAdapter extends ListViewAdapter<ChargingGroupItem> {

	private class ViewHolder {
		private TextView mNameTextView;
		private TextView mAddressTextView;
		private TextView mTotalNumTextView;
		private TextView mDistanceTextView;

	}

	public MapSearchListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_map_searchlist, parent, false);
			holder = new ViewHolder();

			holder.mNameTextView = (TextView) convertView
					.findViewById(R.id.tv_searchlist_item_name);
			holder.mAddressTextView = (TextView) convertView
					.findViewById(R.id.tv_searchlist_item_address);
			holder.mTotalNumTextView = (TextView) convertView
					.findViewById(R.id.tv_searchlist_item_num);
			holder.mDistanceTextView = (TextView) convertView
					.findViewById(R.id.tv_searchlist_item_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ChargingGroupItem city = mList.get(position);

		// The click listener is replaced on each bind so it carries the station for this position.
		// FLAG_ACTIVITY_NEW_TASK is set because mContext may not be an Activity, and starting an
		// activity from a non-activity context needs that flag.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext,MapSearchListDetailActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// This putExtra overload requires ChargingGroupItem to be Serializable or
				// Parcelable.
				mIntent.putExtra("detail", city);
				mContext.startActivity(mIntent);
			}
		});
		if (city != null) {
			
			holder.mNameTextView.setText(city.getGroupName());
			holder.mAddressTextView.setText(city.getAddress());
			holder.mTotalNumTextView.setText(city.getCount() + "个桩");

			// Distance is treated as kilometres: below 1 it is shown in metres, so 0.5 becomes
			// '500.0米', while 2.5 shows as '2.5公里'. Both use plain double-to-string conversion, so
			// no rounding is applied.
			double distance = city.getDistance();
			if (distance < 1) {
				holder.mDistanceTextView.setText((distance * 1000 + "米"));

			} else {
				holder.mDistanceTextView.setText((city.getDistance() + "公里"));
			}
		}

		return convertView;
	}
}
