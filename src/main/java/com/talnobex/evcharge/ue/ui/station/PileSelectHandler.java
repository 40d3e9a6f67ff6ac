package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;

/**
 * Opens the pile detail page when a pile is picked in one of the station's pile lists.
 */
class PileSelectHandler extends StationDetailActivity.PileClickListener {

    final StationDetailActivity activity;

    PileSelectHandler(StationDetailActivity activity) {
        // A qualified superclass constructor call is required because PileClickListener is an
        // inner class of the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onPileClick(StationPile item) {
        // When not logged in, the login screen is opened and nothing else happens.
        if (ActivityNavigator.checkLoginOrOpenLogin(activity)) {
            if (activity.stationOpen) {
                ActivityNavigator.openPileInfo(activity, activity.stationId, item, activity.minDuration
                        , activity.defaultDuration);
            } else {
                ToastUtils.showToast(R.string.station_not_open);
            }
        }
    }
}
