/*
 * Loads all vehicles through the API behind the NoOutsideCancel variant of the loading dialog,
 * then shows them or toasts the server message. The reply arrives as an AllVehiclesResp event on
 * the main thread. It is accepted only when its tag matches vehiclesTag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.VehicleListView;
import com.talnobex.evcharge.network.response.AllVehiclesResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehiclePresenter extends BasePresenter<VehicleListView> implements VehicleListContract {
    private final int baseTag = hashCode() + 0;
    private final int vehiclesTag = hashCode() + 1;

    @Inject
    public VehiclePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void loadVehicles() {
        // When offline, nothing is shown and the view is not told.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        LoadingDialogManager.showProgressDialogNoOutsideCancel(context, R.string.loading);
        // The tag, hash code plus one, lets the handler below pick out this presenter's reply
        // among all AllVehiclesResp events.
        TtApi.getInstance().getAllVehicles(view.getCompositeSubscription(), vehiclesTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AllVehiclesResp resp) {
        if (resp.getTag() == vehiclesTag) {
            LoadingDialogManager.dismissProgressDialog();
            // A matching reply without adapter data still dismisses the dialog and surfaces the
            // server message as a toast.
            if (resp.hasAdaptaData()) {
                view.showAllVehicles(resp);
            } else {
                ToastUtils.showToast(resp.getMessage());
            }
        }
    }
}
