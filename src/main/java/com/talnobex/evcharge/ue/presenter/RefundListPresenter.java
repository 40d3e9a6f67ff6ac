/*
 * Fetches the refund list for an account. queryRefundInformation sends the request with a
 * per-instance tag while showing a loading dialog that an outside touch cannot close. The bus
 * handler passes a matching reply that has data to the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ActivityRefundListResp;
import com.talnobex.evcharge.ue.contract.IRefundListContract;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundListPresenter extends BasePresenter<IRefundListContract> implements IRefundListPresenter {

    private int TAG_GET_REFUND_LIST = 1+hashCode();


    @Inject
    public RefundListPresenter(TTApi ttApi) {
      this.ttApi = ttApi;
    }

    @Override
    public void queryRefundInformation( String accountNo) {
        // When offline, the call returns silently, without a toast or a dialog.
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        ttApi.queryRefundInformation(mView.getCompositeSubscription(), accountNo, TAG_GET_REFUND_LIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityRefundListResp resp) {
        // Other tags are ignored. For its own tag, the dialog is closed even when the reply has no
        // data or the view is gone.
        if (resp.getTag() == TAG_GET_REFUND_LIST) {
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData() && mView != null ) {
                mView.setRefundList( resp );
            }
        }
    }
}
