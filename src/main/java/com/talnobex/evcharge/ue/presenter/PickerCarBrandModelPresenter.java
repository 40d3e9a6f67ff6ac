/*
 * Loads the full vehicle brand and model list for a picker screen. getAllVehicles shows a loading
 * dialog and requests the list with a tag. The AllVehiclesResp handler runs on the main thread and
 * passes tagged responses with data to the view, or toasts the message.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.AllVehiclesResp;
import com.talnobex.evcharge.ue.contract.IPickerCarBrandModelContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择车型逻辑处理类
 */
public class PickerCarBrandModelPresenter extends BasePresenter<IPickerCarBrandModelContract> implements IPickerCarBrandModelPresenter {

    private final int TAG_BRAND = hashCode() + 0;
    /**
     * Requests and responses are matched on this tag, which is offset from the instance hash code.
     */
    private final int TAG_BRAND_MODEL = hashCode() + 1;


    @Inject
    public PickerCarBrandModelPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getAllVehicles() {
        if (!TTApplication.isConnection()) {
            return;
        }

        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);

        // The request goes through the static TTApi.getApi() rather than the injected ttApi field.
        TTApi.getApi().getAllVehicles(mView.getCompositeSubscription(), TAG_BRAND_MODEL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AllVehiclesResp resp) {

        if (resp.getTag() == TAG_BRAND_MODEL) {

            LoadingDialogManager.dismissProgressDialog();

            if (resp.hasAdaptaData()) {
                mView.refreshVehicleBrandsSuccess(resp);
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }
    }
}
