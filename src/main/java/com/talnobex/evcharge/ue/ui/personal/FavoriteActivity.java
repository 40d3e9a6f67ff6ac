/*
 * Shows the user's favorite charging stations in a pull-to-refresh list, reloading them on every
 * onResume and on every pull. The presenter gets the user id and the last known coordinates, and
 * returns the stations through showStationItems or reports none through hideStations. A long press
 * remembers the row and opens a confirm dialog; its OK button asks the presenter to delete that
 * station, and onStationsEmpty then removes the row from the local list. The stations list is the
 * same instance the adapter displays, so edits plus notifyDataSetChanged redraw the rows.
 * Positions from the list view are shifted down by one before they are used as adapter indexes.
 */
package com.talnobex.evcharge.ue.ui.personal;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.StationSearchView;
import com.talnobex.evcharge.presenter.StationsPresenter;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.ue.adapter.StationListAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

import java.util.ArrayList;

public class FavoriteActivity extends BaseIIActivity<StationsPresenter> implements AdapterView.OnItemLongClickListener, StationSearchView {
    private static final String TAG = FavoriteActivity.class.getSimpleName();

    /**
     * Handed to the adapter in initListView and only cleared, filled or trimmed in place
     * afterwards, never replaced, so the adapter keeps showing this instance.
     */
    private ArrayList<StationItem> stations;
    private PullToRefreshListView listView;
    private StationListAdapter adapter;
    private CommonDialog confirmDialog;
    private NoDataTipsView noDataTips;
    /**
     * Adapter index (list position minus one) of the last long-pressed row; the dialog's OK button
     * and onStationsEmpty both act on this index.
     */
    private int selectedPosition;
    private String cityId;
    private String areaId;

    public FavoriteActivity() {
        stations = new ArrayList<StationItem>();
        selectedPosition = 0;
        cityId = "";
        areaId = "";
    }

    @Override
    public void onItemClickEffective(AdapterView<?> adapterView, View view, int position, long l) {
        // For example, a tap at list position 1 opens the station at adapter index 0.
        StationItem stationItem = (StationItem) adapter.getItem(position - 1);
        ActivityNavigator.openChargeStation(this, stationItem.getStationId(), stationItem.getStationName(), stationItem.getDistance());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so the same touch does not also open the
        // station.
        selectedPosition = position - 1;
        showDeleteDialog();
        return true;
    }

    /**
     * Clears the old rows first, so a reload never shows stale stations under the new ones. When
     * offline it only shows the no-data tip and ends the refresh spinner. Otherwise it sends the
     * request, and the rows come back later through showStationItems.
     */
    private void loadFavorites() {
        if (stations.size() > 0) {
            stations.clear();
            adapter.notifyDataSetChanged();
        }
        if (!TTApplication.isNetworkAvailable()) {
            hideStations();
            return;
        }
        if (noDataTips != null) {
            noDataTips.setText(false);
        }
        // the last known position, for the distances ("" while none is known)
        AMapLocation location = TTApplication.getInstance().getLocation();
        String lat = location == null ? "" : String.valueOf(location.getLatitude());
        String lon = location == null ? "" : String.valueOf(location.getLongitude());
        mPresenter.onCodeResult(TTApplication.getInstance().getUserId_2(), lat, lon);
    }

    /**
     * Needs listView to be found first; the long-press listener goes on the inner refreshable
     * view, while item clicks go through the wrapper.
     */
    private void initListView() {
        adapter = new StationListAdapter(mContext);
        adapter.setItems(stations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFavorites();
            }

            // Pulling for more does nothing; loadFavorites asks for the whole list in one request.
            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * Builds a new dialog on each long press, with this activity handling both buttons in
     * onClickEffective. The width from dialogWidth is applied before show.
     */
    private void showDeleteDialog() {
        confirmDialog = new CommonDialog(mContext);
        confirmDialog.showWithResIds(R.string.prompt_title_text, R.string.del_content_text, this, this);

        Window window = confirmDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = dialogWidth;
        window.setAttributes(params);
        confirmDialog.show();
    }

    @Override
    public void onStationsEmpty() {
        // Removes only the row at selectedPosition from the shared list instead of reloading the
        // whole list.
        stations.remove(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideStations() {
        if (noDataTips != null) {
            noDataTips.setText(true);
        }
        // Also stops the pull-to-refresh spinner, so a pull that finds no data or no network does
        // not stay in the refreshing state.
        listView.onRefreshComplete();
    }

    @Override
    public void showStationItems(ArrayList<StationItem> items) {
        // Clearing and refilling in place keeps the list instance the adapter already holds.
        stations.clear();
        stations.addAll(items);
        adapter.setItems(stations);
        listView.onRefreshComplete();
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                confirmDialog.dismiss();
                // Uses the stored adapter index, so the station deleted is the one that was
                // long-pressed.
                StationItem stationItem = (StationItem) adapter.getItem(selectedPosition);
                mPresenter.onPhoneResult(TTApplication.getInstance().getUserId_2(), stationItem.getStationId());
                break;
            case R.id.cancel_btn:
                confirmDialog.dismiss();
                break;
            // The toolbar's left icon, wired to this activity in onCreate.
            case R.id.leftActionView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_collect);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.collect_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        initListView();

        // Attached after initListView has set the adapter; loadFavorites and hideStations both
        // skip the tip while it is still null.
        noDataTips = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, including the first time after
        // onCreate.
        loadFavorites();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectFavoriteActivity(this);
    }
}
