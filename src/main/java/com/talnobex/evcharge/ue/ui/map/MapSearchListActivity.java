/*
 * Shows the charging groups held in ELinkApplication.chargingGroupItems in a list, with a count
 * label such as "3个充电桩群". The two public View handlers either open the keyword search screen or
 * close this one.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.ue.adapter.MapSearchListAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;

import java.util.ArrayList;

@Deprecated
public class MapSearchListActivity extends BasicActivity {

	ListView mListView;
	TextView mTotalTextView;
	MapSearchListAdapter mAdapter;

	private ArrayList<ChargingGroupItem> chargingGroupItems = new ArrayList<ChargingGroupItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_search_list);
		mListView = (ListView) findViewById(R.id.listview_map_serachlist);
		mTotalTextView = (TextView) findViewById(R.id.tv_map_searchlist_total);

		// When the shared list is null, the local empty list is shown and the count reads zero.
		if (ELinkApplication.mELinkApplication.chargingGroupItems != null) {
			// Assigns the shared list itself, so the adapter shows the application's list rather
			// than a copy.
			chargingGroupItems = ELinkApplication.mELinkApplication.chargingGroupItems;
			mTotalTextView.setText(chargingGroupItems.size() + "个充电桩群");
		}

		else {
			mTotalTextView.setText("0个充电桩群");
		}

		mAdapter = new MapSearchListAdapter(this);
		mListView.setAdapter(mAdapter);
        mAdapter.setList(chargingGroupItems);
	}

	@Override
	public void onClickEffective(View v) {

	}

	/**
	 * Uses startActivity, so the search screen's RESULT_OK and chosen place are not read here.
	 */
	public void search(View inView) {
		Intent mIntent = new Intent(getApplicationContext(),
				MapSearchChooseActivity.class);
		startActivity(mIntent);
	}

	public void goMap(View inView) {
		finish();
	}

}
