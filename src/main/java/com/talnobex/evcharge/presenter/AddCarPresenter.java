/*
 * Drives a PickerCarBrandView for adding or editing a car. Most actions check the network or their
 * inputs, show a loading dialog, and send a TtApi request tagged with one of this instance's tag
 * fields. Replies arrive as EventBus events on the main thread. The login and CommonResp handlers
 * act only when the event's tag matches their own fields, then close the dialog and update the
 * view. The view, context and ttApi fields are inherited, so view must be set before any action
 * calls getCompositeSubscription on it.
 */
package com.talnobex.evcharge.presenter;

import android.text.TextUtils;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PickerCarBrandView;
import com.talnobex.evcharge.network.event.PickerCarBrandModelEvent;
import com.talnobex.evcharge.network.response.CarBrandResp;
import com.talnobex.evcharge.network.response.CarModelResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCarPresenter extends BasePresenter<PickerCarBrandView> implements AddCarContract {
    private static final String TAG = AddCarPresenter.class.getSimpleName();
    /**
     * Each tag is this instance's hashCode plus a fixed offset, so the six tags always differ; int
     * overflow wraps and keeps them distinct. For example, hashCode 1000 gives saveCarTag 1001
     * through deleteCarTag 1006.
     */
    private int saveCarTag = hashCode() + 1;
    private int modelListTag = hashCode() + 2;
    private int queryModelTag = hashCode() + 3;
    private int loginTag = hashCode() + 4;

    private int addCarTag = hashCode() + 5;
    private int deleteCarTag = hashCode() + 6;

    @Inject
    public AddCarPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void queryCarModels(String vehicleBrandId) {
        // Offline, the lookup is dropped with no toast or dialog.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getCarModels(view.getCompositeSubscription(), vehicleBrandId, queryModelTag);
    }

    @Override
    public void deleteCar(String userId, String carId) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        // The dialog stays up until the CommonResp handler sees deleteCarTag, dismisses it and
        // calls showCarBrandEmpty.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.setDefaultVehicle(view.getCompositeSubscription(), userId, carId, deleteCarTag, "");
    }

    @Override
    public void release() {

    }

    @Override
    public void addCar(String userId, String carName, String plateNumber, String vehicleModelId, String carId, String frameNumber, String engineNumber, String imgUrl, String isCarChange, String isNewApplication, String defaultCar) {
        // Nothing is checked before the request; the reply is matched by addCarTag in the
        // CommonResp handler on the same path as saveCarTag.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.updateUserVehicle(view.getCompositeSubscription(), userId, carName, plateNumber, vehicleModelId, carId, frameNumber, engineNumber, imgUrl, isCarChange, isNewApplication, defaultCar, addCarTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoResp loginResp) {
        if (loginResp == null) {
            return;
        }
        // Only the reply to this presenter's own login call gets past this check.
        if (loginResp.getTag() == loginTag) {
            LoadingDialogManager.dismissProgressDialog();
            // When handleResponseError returns true the handler stops and the view is not told.
            if (ViewUtils.handleResponseError(context, loginResp)) {
                return;
            }
            if (loginResp.hasAdaptaData()) {

                // If hasAdaptaData is true but there is no data or no user info, the reply is
                // dropped without a toast.
                if (loginResp.getData() == null || loginResp.getData().getUserInfo() == null) {
                    return;
                }
                view.showLoginInfo(loginResp);

            } else {
                ToastUtils.showToast(loginResp.getMessage());

            }
        }
    }

    @Override
    public void saveCar(String userId, String carName, String plateNumber, String vehicleModelId, String frameNumber, String engineNumber, String imgUrl, String isCarChange) {
        // Checks run in the order plate number, model id, then network. TextUtils.isEmpty treats
        // null and empty alike, so a null plate number shows car_no_null_text and sends nothing.
        if (TextUtils.isEmpty(plateNumber)) {
            ToastUtils.showToast(R.string.car_no_null_text);
            return;
        }

        if (TextUtils.isEmpty(vehicleModelId)) {
            ToastUtils.showToast(R.string.car_model_null_text);
            return;
        }
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.addUserVehicle(view.getCompositeSubscription(), userId, carName, plateNumber, vehicleModelId, frameNumber, engineNumber, imgUrl, isCarChange, saveCarTag);


    }

    @Override
    public void login(String account, String password, String registerId, String imei) {
        // No network check or dialog here; the reply comes back as a LoginInfoResp tagged
        // loginTag.
        ttApi.login(view.getCompositeSubscription(), account, password, registerId, imei, context, loginTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        // Save and add share one path. On success it calls hideCarBrandPicker. On failure it
        // dismisses the dialog and passes the server message to showCarBrand. All other tags
        // except deleteCarTag are ignored.
        if (commonResp.getTag() == saveCarTag || commonResp.getTag() == addCarTag) {
            if (commonResp.hasAdaptaData()) {
                view.hideCarBrandPicker();
            } else {
                LoadingDialogManager.dismissProgressDialog();
                view.showCarBrand(commonResp.getMessage());
            }
        } else if (commonResp.getTag() == deleteCarTag) {
            LoadingDialogManager.dismissProgressDialog();
            view.showCarBrandEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PickerCarBrandModelEvent carBrandModelEvent) {
        // Null events are ignored; others go to the view with no tag check.
        if (carBrandModelEvent != null) {
            view.onCarBrandPicked(carBrandModelEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarBrandResp carBrandResp) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarModelResp carModelResp) {}
}
