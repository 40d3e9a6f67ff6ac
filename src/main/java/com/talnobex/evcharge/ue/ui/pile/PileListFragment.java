/*
 * Shows one station's charging piles as a list, each row with a status icon, a serial-and-gun
 * label, the longest bookable time, a booking time bar and the maximum power. getInstance puts the
 * station id, charge type and pile list into the arguments and keeps the click listener on the
 * instance. onCreate unpacks the arguments, and onViewCreated builds the adapter before attaching
 * it to the ListView. Row taps and time-bar taps both go to that one listener, and updateData
 * swaps in a new pile list once the view exists.
 */
package com.talnobex.evcharge.ue.ui.pile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;
import com.talnobex.evcharge.ue.ui.view.ScrollTimeBar;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

public class PileListFragment extends BaseIIFragment {

	private ListView listView;
	private ArrayList<StationPile> piles;
	private ChargeType chargeType;
	private String stationId;

	private StationDetailActivity.PileClickListener pileClick;
	/**
	 * The three values stored here are read back in onCreate under the same keys, so a key renamed
	 * in one place must be renamed in the other; the listener bypasses the Bundle entirely.
	 */
	public static PileListFragment getInstance(String stationId, ChargeType chargeType, ArrayList<StationPile> piles
			,StationDetailActivity.PileClickListener pileClick)
	{
		PileListFragment curPileListFragment = new PileListFragment();
		Bundle data = new Bundle();
		data.putString("stationId", stationId);
		data.putSerializable("chargeType", chargeType);
		data.putSerializable("piles", piles);
		curPileListFragment.pileClick = pileClick;
		curPileListFragment.setArguments(data);
		return curPileListFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle localBundle = getArguments();
		chargeType = (ChargeType) localBundle.getSerializable("chargeType");
		// The cast requires the Bundle to hold an ArrayList under "piles", as getInstance stores
		// it.
		piles = (ArrayList<StationPile>) localBundle.getSerializable("piles");
		stationId = localBundle.getString("stationId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.container_listview, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter must exist before setupViews hands it to the ListView; swapping these two
		// calls would attach a null adapter.
		setupAdapter();
		setupViews(view);
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {

	}

	@Override
	protected boolean supportEventBus() {
		return false;
	}

	private CommonAdapter<StationPile> adapter;

	private void setupAdapter()
	{
		adapter = new CommonAdapter<StationPile>(getContext(), piles, R.layout.list_pile_item) {
			@Override
			public void convert(BaseViewHolder localBaseViewHolder, StationPile stationpile, int position) {
				if(stationpile != null)
				{
					int status = stationpile.getStatus();
					int maxToAppointment = stationpile.getMaxToAppointment();
					// Statuses 3 and 4 force the bookable time to 0, so those rows show the
					// zero-minute text; statuses 1 and 2 keep getMaxToAppointment, and any other
					// status sets no icon here.
					switch (status)
					{
						case 1:
							//充电中
							localBaseViewHolder.setImageResource(R.id.img_station_icon, R.drawable.ic_pile_charging);
							break;
						case 2:
							localBaseViewHolder.setImageResource(R.id.img_station_icon, R.drawable.ic_pile_blue);
							break;
						case 3:
							maxToAppointment = 0;
							localBaseViewHolder.setImageResource(R.id.img_station_icon, R.drawable.ic_pile_busy);
							break;
						case 4:
							maxToAppointment = 0;
							localBaseViewHolder.setImageResource(R.id.img_station_icon, R.drawable.ic_pile_offline);
							break;
					}
					// Serial and gun name are joined with a dash, so serial 3 and gun A read
					// "3-A".
					localBaseViewHolder.setText(R.id.tv_station_serial_in_group, stationpile.getSerialInStation() + "-" + stationpile.getGunName());
					localBaseViewHolder.setText(R.id.tv_station_max_appointment, getTextDuration(maxToAppointment));

					// Every row's time bar is bound, so a recycled row drops the previous pile's bookings; it is
					// clickable only when the pile carries an appointment list.
					ScrollTimeBar timeBar = (ScrollTimeBar)localBaseViewHolder.getView(R.id.scroll_time_bar);
					timeBar.bindStation(stationId, stationpile, stationpile.getAppointments() != null ? pileClick : null);
					// Power is shown as the raw number followed by the pile_units string.
					localBaseViewHolder.setText(R.id.tv_station_chargetype, getMaxPowerText(stationpile.getMaxPower()));
				}

			}
		};
	}

	@Override
	public void onItemClickEffective(AdapterView adapterview, View view, int position, long id) {

	}

	@Override
	public void onClickEffective(View view) {

	}
	private String getMaxPowerText(int maxPower)
	{
		return maxPower + getString(R.string.pile_units);
	}
	/**
	 * Splits minutes into hours and leftover minutes: 90 gives "1" plus time_unit_text plus "30"
	 * plus minute_text; 120 gives only "2" plus time_unit_text; 45 gives "45" plus minute_text.
	 */
	private String getTextDuration(int duration) {
		duration = Util.nullToInteger(duration);
		int hour = duration / 60;
		String textHour = "";
		if (hour > 0)
			textHour = hour + getString(R.string.time_unit_text);
		// Minutes are added when some are left over or when the whole duration is 0, so 0 still
		// yields "0" plus minute_text; a negative value such as -30 yields an empty string.
		if (duration == 0 || duration % 60 > 0)
			textHour = textHour + duration % 60 + getString(R.string.minute_text);
		return textHour;
	}

	/**
	 * Must run after onViewCreated, because adapter is only assigned in setupAdapter; the new
	 * piles are appended after the adapter is cleared and the list is then redrawn.
	 */
	public void updateData(ArrayList<StationPile> newData)
	{
		adapter.clear(false);
		piles.addAll(newData);
		adapter.notifyDataSetChanged();
	}

	private void setupViews(View view)
	{
		listView = (ListView)view.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItemClickListener);
	}
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The tapped position indexes the piles field directly, and the listener fires only
			// when one was supplied and the entry is non-null.
			StationPile curStationPile = piles.get(position);
			if(null != pileClick && null != curStationPile)
				pileClick.onPileClick(curStationPile);
		}

	};

	public ChargeType getChargeType() {
		return chargeType;
	}
}
