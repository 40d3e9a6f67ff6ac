/*
 * Drives the vehicle list screen: fetching the user's vehicles, deleting one and marking one as
 * the default. Each action checks connectivity, shows a progress dialog and sends a TTApi request
 * with its own tag. List replies arrive as UserVehicleResp and delete or default replies arrive as
 * CommonResp, both on the main thread, where the dialog is dismissed and the tag picks the view
 * update and the toast. Delete and set-default send the row index with the request and read it
 * back from the reply's view data to update that row.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.ue.contract.ICarContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarPresenter extends BasePresenter<ICarContract> implements ICarPresenter {
    private static final String TAG = "CarPresenter";
    /**
     * The tags are offsets from this instance's hash code, so each reply can be matched to the
     * kind of request that produced it.
     */
    private final int TAG_GET_DATA = this.hashCode();
    private final int TAG_DELETE = this.hashCode()+1;
    private final int TAG_SET_DEFAULT = this.hashCode()+2;
    private final int TAG_GET_USERBALANCE = this.hashCode()+3;
    @Inject
    public CarPresenter(TTApi ttApi){
        this.ttApi = ttApi;
    }

    @Override
    public void getCarList(String userId) {
        // Without a connection the list fetch returns quietly, while delete and set-default show a
        // disconnect toast.
        if (!TTApplication.isConnection()) return;
        mView.showLoadingTip();
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getUserVehicle(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), TAG_GET_DATA);
    }

    @Override
    public void deleteCar(String userCarId, String userId, int index) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The index travels with the request so the reply can tell the view which row to remove.
        ttApi.removeVehicle(mView.getCompositeSubscription(), userCarId, userId, TAG_DELETE, index);
    }

    @Override
    public void setDefaultCar(String userId, String carId, int index) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.setDefaultVehicle(mView.getCompositeSubscription(), userId, carId, TAG_SET_DEFAULT, index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVehicleResp resp){
        // The dialog is dismissed before the tag check, so any UserVehicleResp closes it.
        LoadingDialogManager.dismissProgressDialog();
        if(resp.getTag() != TAG_GET_DATA) return;

        if(resp.hasAdaptaData()){
            mView.setCarList(resp);
        }else {
            mView.showNoDataTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp){
        LoadingDialogManager.dismissProgressDialog();
        if (resp.hasAdaptaData()) {
            if (resp.getTag() == TAG_DELETE) {
                int index = 0;
                // The first view-data element holds the row index sent with the request; with no
                // view data the list is left as it is, but the success toast still shows.
                Object[] viewDatas = resp.getViewDatas();
                if (viewDatas != null && viewDatas.length > 0) {
                    index = (Integer) viewDatas[0];
                    mView.refreshDeleteCarList(index);
                }
                ToastUtil.show(R.string.delete_text);
            } else if (resp.getTag() == TAG_SET_DEFAULT) {
                int index = 0;
                Object[] viewDatas = resp.getViewDatas();
                if (viewDatas != null && viewDatas.length > 0) {
                    index = (Integer) viewDatas[0];
                    mView.resetDefault(index);
                }

                ToastUtil.show(R.string.set_car_success_text);
            }
        } else {
            int tag = resp.getTag();
            // A failed reply whose message equals that fixed text switches the view to its empty
            // state; delete and set-default failures also get their own toast afterwards.
            if ((tag == TAG_GET_DATA || tag == TAG_DELETE || tag == TAG_SET_DEFAULT)
                    && resp.getMessage().equals("暂无数据")) {
                mView.showNoDataTip();
            }
            if (resp.getTag() == TAG_DELETE) {
                ToastUtil.show(R.string.delete_fail_text);
            } else if (resp.getTag() == TAG_SET_DEFAULT) {
                ToastUtil.show(R.string.set_car_fail_text);
            }
        }
    }
}
