/*
 * Lists charging groups sorted by their distance from a point, marked deprecated. onCreateView
 * copies the application's group list, shows the count and, when a current location exists, fills
 * each item's distance and sorts ascending. Listeners are bound in onActivityCreated, after
 * onCreateView has found the views. The search button opens MapSearchChooseActivity for a result.
 * On RESULT_OK, the location the chooser left in the application is passed to refreshData, which
 * recomputes the distances from there, re-sorts and scrolls back to the top.
 */
package com.talnobex.evcharge.ue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.ue.adapter.MapSearchListAdapter;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.map.MapSearchChooseActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Deprecated
public class MapListFragment extends BasicFragment {
    private MainActivity mContext;
    private View searchButton;
    private ListView mListView;
    private MapSearchListAdapter mAdapter;
    private ImageView menuButton, moreButton;
    /**
     * A fragment-local list that is cleared and refilled on each onCreateView, so a recreated view
     * does not duplicate entries. addAll copies references, so setDistance changes the same
     * objects the application holds, while sorting reorders only this list.
     */
    private ArrayList<ChargingGroupItem> chargingGroupItems = new ArrayList<ChargingGroupItem>();
    private TextView mTotalTextView;
    /**
     * The request code that onActivityResult checks to recognise the chooser's result.
     */
    private final int CHOOSELIST = 103;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("oncretview", "create");
		View rootView = inflater.inflate(R.layout.activity_map_search_list, container,false);

		mListView = (ListView) rootView.findViewById(R.id.listview_map_serachlist);
		mTotalTextView =(TextView)rootView.findViewById(R.id.tv_map_searchlist_total) ;
		initActionBar(rootView);

		chargingGroupItems.clear();
		// With no application list, the count shows 0 and the adapter receives the empty list.
		if (ELinkApplication.mELinkApplication.chargingGroupItems != null) {
			chargingGroupItems.addAll(ELinkApplication.mELinkApplication.chargingGroupItems);
			mTotalTextView.setText(chargingGroupItems.size()+"个充电桩群");

			initDistance();
		}else {
			mTotalTextView.setText("0个充电桩群");
		}

		// The adapter is built on the application context and is handed the same list that
		// initDistance has already sorted.
		mAdapter = new MapSearchListAdapter(getActivity().getApplicationContext());
		mListView.setAdapter(mAdapter);
		mAdapter.setList(chargingGroupItems);
		return rootView;
	}

	DecimalFormat df = new DecimalFormat("######0.00");

	void initDistance() {
		// Without a current location, distances keep their previous values and the list stays in
		// application order.
		if (null != ELinkApplication.mELinkApplication.currentLocation) {
			double mCurrentLat = ELinkApplication.mELinkApplication.currentLocation.getLatitude();
			double mCurrentLon = ELinkApplication.mELinkApplication.currentLocation.getLongitude();

			for (int i = 0; i < chargingGroupItems.size(); i++) {
				double distance = Util.calculateDistance(mCurrentLat, mCurrentLon, chargingGroupItems.get(i).getLatitude(), chargingGroupItems.get(i).getLongitude());
				// new BigDecimal(double) takes the exact binary value before rounding half-up to
				// two places, for example 3.14159 becomes 3.14 and 2.71828 becomes 2.72.
				distance = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				chargingGroupItems.get(i).setDistance(distance);
			}

			Collections.sort(chargingGroupItems, new SortByDistance());
		}
	}

	/**
	 * Orders items by ascending distance through Double.compareTo, so the nearest group comes
	 * first and equal distances compare as 0.
	 */
	class SortByDistance implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			ChargingGroupItem s1 = (ChargingGroupItem) o1;
			ChargingGroupItem s2 = (ChargingGroupItem) o2;
			return Double.valueOf(s1.getDistance()).compareTo(Double.valueOf
					(s2.getDistance()));
		}
	}

	private void initActionBar(View rootView) {
		menuButton = (ImageView) rootView.findViewById(R.id.left_view);
		moreButton = (ImageView) rootView.findViewById(R.id.right_view);
		searchButton = rootView.findViewById(R.id.btn_map_search);
	}

	/**
	 * Called from onActivityCreated, not from onCreateView.
	 */
	private void bindListener() {
		menuButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mContext = (MainActivity) getActivity();
		bindListener();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout)) {
                    mContext.mDrawerLayout.closeDrawer(mContext.layout);
                } else {
                    mContext.mDrawerLayout.openDrawer(mContext.layout);
                }
			break;

			case R.id.btn_map_search:
				Intent mIntent = new Intent(mContext,MapSearchChooseActivity.class);
				// Called on the fragment rather than the activity, so the result comes back to
				// this fragment's onActivityResult with CHOOSELIST.
				startActivityForResult(mIntent,CHOOSELIST);
			break;

            default:
            break;
		}
	}

	/**
	 * Same rounding and sort as initDistance, but it measures from the given point rather than the
	 * current location. It then redraws the list after the in-place sort and scrolls to the first
	 * row only when there is one.
	 */
	public void refreshData(double mLat,double mLon){
		for(int i = 0;i < chargingGroupItems.size();i++){
			double distance = Util.calculateDistance(mLat,mLon,chargingGroupItems.get(i).getLatitude(),chargingGroupItems.get(i).getLongitude());
			distance = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			chargingGroupItems.get(i).setDistance(distance);
		}
		Collections.sort(chargingGroupItems, new SortByDistance());
		mAdapter.notifyDataSetChanged();
		if (chargingGroupItems.size() > 0) {
			mListView.setSelection(0);
		}
	}

	@Override
    public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

	}
    @Override
    public void onResume() {
		super.onResume();

    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if(requestCode==CHOOSELIST && resultCode==Activity.RESULT_OK){
	    	// If the chooser left no POI in the application, a successful result changes nothing.
	    	if(ELinkApplication.mELinkApplication.poiItem != null){
		    	refreshData(ELinkApplication.mELinkApplication.poiItem.getLatLonPoint().getLatitude(),ELinkApplication.mELinkApplication.poiItem.getLatLonPoint().getLongitude());
		    }
	    }
	    super.onActivityResult(requestCode, resultCode, data);
    }
}
