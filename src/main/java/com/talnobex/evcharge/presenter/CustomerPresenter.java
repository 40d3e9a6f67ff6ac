/*
 * Fetches customer info for a key and shows it on the customer view. setOptionEnabled stores its
 * flag, sends the request tagged with requestTag, and shows a loading dialog only when the flag is
 * true. The reply handler accepts only that tag, then closes the progress dialog. It lets
 * ViewUtils.handleErrorResp take error replies. It then shows the info with its count, or toasts
 * the message if the flag was true.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.CustomerView;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerPresenter extends BasePresenter<CustomerView> implements OptionContract {
    private static final String TAG = CustomerPresenter.class.getSimpleName();
    private final int requestTag = hashCode() + 1;
    /**
     * Read when the reply arrives, so with overlapping calls the reply sees the value from the
     * latest call.
     */
    private boolean showDialog = true;
    @Inject
    public CustomerPresenter(TtApi ttApi) {
    	this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerResp resp) {
        if (null == resp) {
            return;
        }
        if (resp.getTag() != requestTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();

        // When handleErrorResp returns true, the handler stops here.
        if (ViewUtils.handleErrorResp(context, resp)) {
            return;
        }

        // Info is shown only when the response has data and that data's info is non-null.
        // Otherwise the message is toasted only if the last call passed true.
        if (resp.hasAdaptaData() && (null != resp.getData().getInfo())) {
            view.showCustomerInfo(resp.getData().getInfo(), resp.getData().getYhzdCount());
        } else {
            if (showDialog) {
                ToastUtils.showToast(resp.getMessage());
            }

        }
    }

    @Override
    public void setOptionEnabled(String key, boolean enabled) {
        // The flag is stored before the network check, so even an offline call changes how the
        // next reply is handled.
        showDialog = enabled;
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }

        if (enabled) {
            LoadingDialogManager.show(context, R.string.loading);
        }
        ttApi.getCustomerInfo(view.getCompositeSubscription(), key, requestTag);
    }
}
