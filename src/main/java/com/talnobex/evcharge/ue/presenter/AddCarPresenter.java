/*
 * Handles a vehicle form: adding, editing and deleting a car, logging in, and requesting car
 * models. Each request carries a tag offset from this instance's hashCode(). The main-thread
 * handlers compare reply tags with these values, which lets a single CommonResp handler tell save
 * and edit replies apart from delete replies. Brand and model choices arrive as
 * PickerCarBrandModelEvent and are forwarded to the view.
 */
package com.talnobex.evcharge.ue.presenter;

import android.text.TextUtils;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.PickerCarBrandModelEvent;
import com.talnobex.evcharge.network.response.CarBrandResp;
import com.talnobex.evcharge.network.response.CarModelResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.ue.contract.IAddCarContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCarPresenter extends BasePresenter<IAddCarContract> implements IAddCarPresenter {

    private static final String TAG = "AddCarPresenter";

    /**
     * Offsets 1 to 6 from hashCode() give each request kind of this instance its own tag value.
     */
    private int TAG_SAVE = hashCode() + 1;
    private int TAG_BRAND = hashCode() + 2;
    private int TAG_MODEL = hashCode() + 3;
    private int TAG_LOGIN = hashCode() + 4;
    private int TAG_EDIT = hashCode() + 5;
    private int TAG_DELETE = hashCode() + 6;

    @Inject
    public AddCarPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getVehicleBrands() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarBrandResp carBrandResp){
    }

    @Override
    public void getCarModel(String brandId) {
        // Offline, this returns silently, unlike the add, edit and delete calls, which show a
        // toast first.
        if(!TTApplication.isConnection()){
            return;
        }

        ttApi.queryCarModel(mView.getCompositeSubscription(), brandId, TAG_MODEL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarModelResp carModelResp){
    }


    @Override
    public void userLogin(String userName, String passWord, String random, String deviceToken) {
        // There is no connectivity check or dialog here, and mContext is passed along with the
        // credentials.
        ttApi.userLogin(mView.getCompositeSubscription(), userName, passWord, random, deviceToken, mContext, TAG_LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoResp loginInfoResp){
        if(loginInfoResp == null){
            return;
        }
        if(loginInfoResp.getTag() == TAG_LOGIN) {

            // Error results stop after Util.checkResultErr. A successful result still needs
            // non-null data and user info before setLoginSuccessful is called; otherwise it is
            // dropped without a message.
            if(Util.checkResultErr(mContext, loginInfoResp)){
                return;
            }

            if(loginInfoResp.hasAdaptaData()){
                if (loginInfoResp.getData() == null || loginInfoResp.getData().getUserInfo() == null)
                    return;
                mView.setLoginSuccessful(loginInfoResp);
            } else {
                ToastUtil.show(loginInfoResp.getMessage());
            }

        }
    }

    @Override
    public void addCar(String accountId, String plateNo, String name, String plateShortName, String modelId, String brandId, String color, String notes) {
        // Checks run in order: name, plateShortName, then connectivity, each stopping with its own
        // toast. TextUtils.isEmpty treats null and "" alike, and the dialog opens only once all
        // checks pass.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.car_no_null_text);
            return;
        }
        if (TextUtils.isEmpty(plateShortName)) {
            ToastUtil.show(R.string.car_model_null_text);
            return;
        }
        if(!TTApplication.isConnection()){
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.addUserVehicle(mView.getCompositeSubscription(), accountId, plateNo, name, plateShortName, modelId, brandId, color, notes, TAG_SAVE);
    }

    @Override
    public void deleteCar(String customerId, String plateNo) {
        // Deletion is keyed by customer id and plate number, and only the connectivity check
        // applies before the request.
        if(!TTApplication.isConnection()){
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.removeVehicle(mView.getCompositeSubscription(), customerId, plateNo, TAG_DELETE, "");
    }

    @Override
    public void editCarInfo(String accountId, String vehicleNumber, String name, String plateShortName, String model, String owner, String color, String notes, String engineNo, String frameNo, String remark) {
        // Editing skips the field checks that addCar makes and only requires a connection.
        if(!TTApplication.isConnection()){
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.editVehicle(mView.getCompositeSubscription(), accountId, vehicleNumber, name, plateShortName, model, owner, color, notes, engineNo, frameNo, remark, TAG_EDIT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp){
        // Save and edit share one outcome: success calls refreshCarSuccess, otherwise
        // refreshCarFail receives the server message.
        if (commonResp.getTag() == TAG_SAVE || commonResp.getTag() == TAG_EDIT){
            if (commonResp.hasAdaptaData()){
                mView.refreshCarSuccess();
            } else {
                mView.refreshCarFail(commonResp.getMessage());
            }
        } else if (commonResp.getTag() == TAG_DELETE) {
            // On a failed delete, the presenter itself closes the dialog and shows the message as
            // a toast.
            if (commonResp.hasAdaptaData()){
                mView.deleteCarSuccess();
            } else {
                LoadingDialogManager.dismissProgressDialog();
                ToastUtil.show(commonResp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PickerCarBrandModelEvent event) {
        // Null events are ignored, and any other event is handed to the view as it is.
        if (event != null) {
            mView.setCarbrandModel(event);
        }
    }
}
