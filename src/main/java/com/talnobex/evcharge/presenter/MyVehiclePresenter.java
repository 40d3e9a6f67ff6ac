/*
 * Drives a VehicleView through the ChargeCallback2 methods. onChargeFailed reloads the user's
 * vehicles, onChargeStarted requests setDefaultCard, and onChargeStopped requests
 * setDefaultVehicle, each tagged with its own field. Replies come back on the main thread as
 * UserVehicleResp or CommonResp, and the handlers choose the view call by comparing tags.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.VehicleView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVehiclePresenter extends BasePresenter<VehicleView> implements ChargeCallback2 {
    private static final String TAG = MyVehiclePresenter.class.getSimpleName();
    /**
     * defaultTag is the hashCode itself; for example, hashCode 500 gives tags 500, 501, 502 and
     * 503.
     */
    private final int defaultTag = hashCode();
    private final int deleteTag = hashCode() + 1;
    private final int setDefaultTag = hashCode() + 2;
    private final int loadTag = hashCode()+3;

    @Inject
    public MyVehiclePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void onChargeStarted(String userId, String vehicleModelId, int type) {

        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // On success the CommonResp handler passes the first viewDatas value to showVehicleIndex
        // and shows the success toast.
        ttApi.setDefaultCard(view.getCompositeSubscription(), userId, vehicleModelId, setDefaultTag,type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVehicleResp myVehicleResp) {
        // The dialog closes for every UserVehicleResp delivered, before the tag is checked.
        LoadingDialogManager.dismissProgressDialog();
        if (myVehicleResp.getTag() == defaultTag) {
            if (myVehicleResp.hasAdaptaData()) {
                view.showVehicle(myVehicleResp);
            }else{
                view.showVehicleError();
            }
        }
    }

    @Override
    public void onChargeFailed(String userId) {
        if (!TTApplication.isNetworkAvailable()) {
            // Offline, it returns silently without touching the view or showing a toast.
            return;
        }
        // showVehicleEmpty runs before the request. The reply is handled by the UserVehicleResp
        // handler through defaultTag.
        view.showVehicleEmpty();
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getUserVehicles(view.getCompositeSubscription(), TTApplication.getApp().getUserId_2(), defaultTag);
    }

    @Override
    public void onChargeStopped(String userId, String vehicleModelId, int position) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // Tagged deleteTag. On success the first viewDatas value goes to showVehicleCount,
        // followed by the delete toast.
        ttApi.setDefaultVehicle(view.getCompositeSubscription(), userId, vehicleModelId, deleteTag,position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        // Dismissed for every CommonResp, whatever its tag.
        LoadingDialogManager.dismissProgressDialog();

        if (commonResp.hasAdaptaData()) {
            if (commonResp.getTag()==deleteTag) {
                Object[] viewDatas = commonResp.getViewDatas();
              if(viewDatas!=null&& viewDatas.length>0){
                  // The (int) cast unboxes an Integer. A null first element throws
                  // NullPointerException, and a non-Integer throws ClassCastException.
                  int type = (int)viewDatas[0];
                  view.showVehicleCount(type);
              }
                ToastUtils.showToast(R.string.delete_text);
            }else if(commonResp.getTag()==setDefaultTag){
                Object[] viewDatas = commonResp.getViewDatas();
                if(viewDatas!=null&& viewDatas.length>0){
                    int pos = (int)viewDatas[0];
                    view.showVehicleIndex(pos);
                }
                ToastUtils.showToast(R.string.set_car_success_text);
            }
        } else {
            // This comparison runs for any tag and needs getMessage() to be non-null. Only an
            // exact match of this fixed text calls showVehicleError.
            if(commonResp.getMessage().equals("暂无数据")){
                view.showVehicleError();
            }
            if (commonResp.getTag()==deleteTag) {
                ToastUtils.showToast(R.string.delete_fail_text);
            }else if(commonResp.getTag()==setDefaultTag){
                ToastUtils.showToast( R.string.set_car_fail_text);
            }
        }
    }

}
