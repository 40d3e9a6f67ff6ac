/*
 * Feeds the personal-info menu list: each row shows an item's text and icon, and a tap opens the
 * screen tied to that row's position. Positions 2 and 3 can also show a red badge driven by the
 * item's appointment or collection count. The adapter also implements the pinned-section interface
 * of PinnedSectionListView and reports the section view type as the one to pin.
 */
package com.talnobex.evcharge.ue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.PersonalInfoItem;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoAppointmentActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoCollectActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoNotificationActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoPassModifyActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoRechargeActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoTradeListActivity;
import com.talnobex.evcharge.ue.ui.view.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MySimleAdater extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	/**
	 * Pairs a view type, ITEM or SECTION, with text; SECTION is the type isItemViewTypePinned
	 * reports as pinned.
	 */
	static class Item {
		public static final int ITEM = 0;
		public static final int SECTION = 1;

		public final int type;
		public final String text;

		public Item(int type, String text) {
			this.type = type;
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}

		public int sectionPosition;
		public int listPosition;
	}

	/**
	 * The list is kept by reference as given, and getCount and getItem read it directly, so it
	 * must not be null.
	 */
	private List<PersonalInfoItem> datas;

	private Activity mContext;

	public MySimleAdater(List<PersonalInfoItem> datas, Activity context) {
		this.datas = datas;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever the list changes.
		return position;
	}

	private class ViewHolder {
		TextView item_text, item_red;
		ImageView item_icon;
		View view, transparentView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_personalinfo_item, parent, false);
			holder = new ViewHolder();
			holder.item_text = (TextView) convertView.findViewById(R.id.personalinfo_item_text);
			holder.item_icon = (ImageView) convertView.findViewById(R.id.personalinfo_item_icon);
			holder.item_red = (TextView) convertView.findViewById(R.id.userinfo_homepage_gridview_item_topright_text);
			holder.transparentView = convertView.findViewById(R.id.list_transparent_divider);
			holder.view = convertView.findViewById(R.id.personalinfo_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PersonalInfoItem item = datas.get(position);
		holder.item_text.setText(item.getItemText());
		holder.item_icon.setBackgroundResource(item.getDrawableId());
		// Only the row at position 4 shows the transparent divider; the else branch hides it again
		// on recycled rows.
		if (position == 4) {
			holder.transparentView.setVisibility(View.VISIBLE);
		} else {
			holder.transparentView.setVisibility(View.GONE);
		}
		// Navigation is tied to the row position, not to the item, so reordering datas changes
		// which screen a row opens. Position 2 also logs the 'myorder' analytics event before
		// opening its screen, and positions outside 0 to 5 do nothing.
		holder.view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (position) {
				case 0:
					Intent mIntent0 = new Intent(mContext, PersonalInfoRechargeActivity.class);
					mContext.startActivity(mIntent0);
					break;
				case 1:
					Intent mIntent1 = new Intent(mContext, PersonalInfoTradeListActivity.class);
					mContext.startActivity(mIntent1);
					break;
				case 2:
					MobclickAgent.onEvent(mContext, "myorder");
					Intent mIntent2 = new Intent(mContext, PersonalInfoAppointmentActivity.class);
					mContext.startActivity(mIntent2);
					break;
				case 3:
					Intent mIntent3 = new Intent(mContext, PersonalInfoCollectActivity.class);
					mContext.startActivity(mIntent3);
					break;
				case 4:
					Intent mIntent4 = new Intent(mContext, PersonalInfoNotificationActivity.class);
					mContext.startActivity(mIntent4);
					break;

				case 5:
					Intent mIntent5 = new Intent(mContext, PersonalInfoPassModifyActivity.class);
					mContext.startActivity(mIntent5);
					break;

				default:
					break;
				}
			}
		});
		// A badge shows only when the item's isShow flag is set and its count is non-empty and not
		// '0'. Position 2 shows an empty badge as a dot, and position 3 shows the collection count
		// itself, for example '7'.
		if (item.isShow()) {
			if (position == 2) {
				if (!TextUtils.isEmpty(item.getAppointmentNumber()) && !"0".equals(item.getAppointmentNumber())) {
					holder.item_red.setVisibility(View.VISIBLE);
					holder.item_red.setText("");
				} else {
					holder.item_red.setVisibility(View.GONE);
				}

			}
			if (position == 3) {
				if (!TextUtils.isEmpty(item.getCollectionNumber()) && !"0".equals(item.getCollectionNumber())) {
					holder.item_red.setVisibility(View.VISIBLE);
					holder.item_red.setText(item.getCollectionNumber());
				} else {
					holder.item_red.setVisibility(View.GONE);
				}
			}
		} else {
			holder.item_red.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Two types are declared, matching Item.ITEM and Item.SECTION.
		return 2;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == Item.SECTION;
	}

}
