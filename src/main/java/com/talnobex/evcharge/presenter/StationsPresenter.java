/*
 * Drives a station search view. Nearby-station queries and the uncollectStation call each carry
 * their own tag, and event-bus handlers on the main thread act only on replies with the matching
 * tag. Each request shows the loading dialog, and each matched reply dismisses it. Nearby results
 * either fill the view's list or hide it; a successful uncollect result calls onStationsEmpty.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.StationSearchView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsPresenter extends BasePresenter<StationSearchView> implements PhoneCodeContract {
    private static final String TAG = StationsPresenter.class.getSimpleName();

    /**
     * These are hashCode() plus 1 and plus 2, so a hashCode of 500 gives tags 501 and 502. The two
     * handlers therefore never act on each other's replies.
     */
    private int nearbyTag = hashCode() + 1;
    private int stationDetailTag = hashCode() + 2;

    @Inject
    public StationsPresenter(TtApi mApi) {
        this.ttApi = mApi;
    }

    /**
     * Offline, it toasts and returns before any dialog is shown; otherwise it calls
     * uncollectStation, whose reply reaches the CommonResp handler.
     */
    @Override
    public void onPhoneResult(String userID, String stationId) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.uncollectStation(view.getCompositeSubscription(), userID, stationId, stationDetailTag);

    }

    /**
     * Offline it returns silently; key and scope are passed unchanged to queryStationsNearby.
     */
    @Override
    public void onCodeResult(String userID, String key, String scope) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }

        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.queryStationsNearby(view.getCompositeSubscription(), userID, key, scope, nearbyTag);

    }


    /**
     * An error, a missing station list, an empty list, or a reply without data each hide the list.
     * Only a non-empty list reaches showStationItems, and the no-data case also toasts the server
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != nearbyTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleResponseError(context, resp)) {
            view.hideStations();
            return;
        }
        if (resp.hasAdaptaData()) {
            if (resp.getData() == null || resp.getData().getStations() == null) {
                view.hideStations();
                return;
            }
            if (resp.getData().getStations() == null || resp.getData().getStations().size() == 0) {
                view.hideStations();
                return;
            }
            view.showStationItems(resp.getData().getStations());
        } else {
            view.hideStations();
            ToastUtils.showToast(resp.getMessage());
        }

    }


    /**
     * A reply with data calls onStationsEmpty; otherwise the server message is toasted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp == null) {
            return;
        }

        if (commonResp.getTag() != stationDetailTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleResponseError(context, commonResp)) {
            return;
        }
        if (commonResp.hasAdaptaData()) {
            view.onStationsEmpty();
        } else {
            ToastUtils.showToast(commonResp.getMessage());
        }
    }
}
