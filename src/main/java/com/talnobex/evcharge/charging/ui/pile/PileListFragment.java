/*
 * Shows a station's charging piles for one charge type in a ListView and forwards row taps to a
 * listener. newInstance packs the station id, charge type and pile list into the arguments bundle
 * and sets the listener on the field. onCreate unpacks the bundle, and onViewCreated builds the
 * adapter and then wires the list. Each row gets a status icon, a serial and gun label, a duration
 * from getMaxToAppointment, a time bar bound to the pile and the maximum power. addPiles appends
 * more piles to the same list once the view exists.
 */
package com.talnobex.evcharge.charging.ui.pile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;
import com.talnobex.evcharge.ue.ui.view.ScrollTimeBar;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class PileListFragment extends BaseFragment {


    private ListView listView;
    private ArrayList<StationPile> piles;
    private ChargeType chargeType;
    private String stationId;
    private StationDetailActivity.PileClickListener pileClickListener;
    private BaseListAdapter<StationPile> pileAdapter;


    /**
     * Looks the pile up in piles by row position, so piles must stay in step with what the adapter
     * shows; a null pile or a missing listener makes the tap do nothing.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StationPile pile = piles.get(position);
            if (pileClickListener != null && pile != null) {
                pileClickListener.onPileClick(pile);
            }
        }
    };


    /**
     * 对界面中各种事件的处理，子类实现
     */
    @Override
    public void onViewClicked(View v) {
    }

    /**
     * Row taps are handled by itemClickListener, set in initListView, not by this hook.
     */
    @Override
    public void onItemClicked(AdapterView parent, View view, int position, long id) {
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * The listener is set directly on the new fragment rather than in the bundle; only the three
     * bundle values come back through getArguments in onCreate.
     */
    public static PileListFragment newInstance(String stationId, ChargeType chargeType, ArrayList<StationPile> piles, StationDetailActivity.PileClickListener pileClickListener) {
        PileListFragment fragment = new PileListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putSerializable("chargeType", chargeType);
        bundle.putSerializable("piles", piles);
        fragment.pileClickListener = pileClickListener;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置fragment中的component
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null and these reads throw.
        Bundle bundle = getArguments();
        chargeType = (ChargeType) bundle.getSerializable("chargeType");
        piles = (ArrayList<StationPile>) bundle.getSerializable("piles");
        stationId = bundle.getString("stationId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.container_listview, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initListView attaches it to the ListView.
        initAdapter();
        initListView(view);
    }

    /**
     * Appends the unit string to the number, so 60 becomes 60 followed by pile_units.
     */
    private String formatMaxPower(int power) {
        return power + getString(R.string.pile_units);
    }

    /**
     * Converts with ViewUtils.toMinutes, then splits into hours and leftover minutes: 90 minutes
     * gives 1 plus time_unit_text and 30 plus minute_text, 120 gives only 2 plus time_unit_text,
     * and 0 gives 0 plus minute_text.
     */
    private String formatDuration(int duration) {
        int minutes = ViewUtils.toMinutes(duration);
        int hours = minutes / 60;
        String durSection = "";
        if (hours > 0) {
            durSection += (hours + getString(R.string.time_unit_text));
        }
        // the minute part is shown for a zero duration or when it is not a whole hour
        if (minutes == 0 || minutes % 60 > 0) {
            durSection += (minutes % 60 + getString(R.string.minute_text));
        }
        return durSection;
    }

    private void initAdapter() {
        pileAdapter = new BaseListAdapter<StationPile>(getContext(), piles, R.layout.list_pile_item) {
            @Override
            public void convert(CommonViewHolder helper, StationPile item, int position) {
                if (item == null) {
                    return;
                }
                // maxToAppointment is a local copy, so zeroing it below changes only the displayed
                // duration, not the pile.
                int status = item.getStatus();
                int maxToAppointment = item.getMaxToAppointment();
                // Statuses 3 and 4 also force the shown duration to zero; any status not listed
                // sets no icon here.
                switch (status) {
                    case 2:
                        helper.setImageResource2(R.id.img_station_icon, R.drawable.ic_pile_blue);
                        break;
                    case 3:
                        maxToAppointment = 0;
                        helper.setImageResource2(R.id.img_station_icon, R.drawable.ic_pile_busy);
                        break;
                    case 1:
                        helper.setImageResource2(R.id.img_station_icon, R.drawable.ic_pile_charging);
                        break;
                    case 4:
                        maxToAppointment = 0;
                        helper.setImageResource2(R.id.img_station_icon, R.drawable.ic_pile_offline);
                        break;
                    default:
                        break;
                }
                // The label is the station serial and the gun name joined by a hyphen.
                helper.setText2(R.id.tv_station_serial_in_group, item.getSerialInStation() + "-" + item.getGunName());
                helper.setText2(R.id.tv_station_max_appointment, formatDuration(maxToAppointment));
                // Bound on every row so a recycled row drops the previous pile's bookings; clickable only
                // when the pile has an appointments list.
                ((ScrollTimeBar) helper.getView(R.id.scroll_time_bar))
                        .bindStation(stationId, item, item.getAppointments() != null ? pileClickListener : null);
                helper.setText2(R.id.tv_station_chargetype, formatMaxPower(item.getMaxPower()));
            }
        };
    }

    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(pileAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }


    public ChargeType getChargeType() {
        return chargeType;
    }

    /**
     * Requires onViewCreated to have built pileAdapter and the arguments to have held a non-null
     * list; clears the adapter's loading state, appends, then notifies so the rows redraw.
     */
    public void addPiles(ArrayList<StationPile> piles1) {
        pileAdapter.setLoading(false);
        piles.addAll(piles1);
        pileAdapter.notifyDataSetChanged();
    }

}
