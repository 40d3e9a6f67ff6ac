/*
 * Requests one customer's sub-customer accounts and tells the SubCustomerView to show or hide
 * them. showMessage starts the request through TtApi, and the SubCustomerResp comes back on the
 * EventBus main thread, where customerTag matches it to this presenter. The view and context must
 * be attached first, because both paths use them without a null check.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.SubCustomerView;
import com.talnobex.evcharge.network.response.SubCustomerResp;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountsPresenter extends BasePresenter<SubCustomerView> implements MessageCallback {

    private static final String TAG = AccountsPresenter.class.getSimpleName();

    /**
     * Set to hashCode()+1 so it differs from the inherited socketTag; replies carrying any other
     * tag belong to other requesters.
     */
    private final int customerTag = this.hashCode() + 1;

    @Inject
    public AccountsPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showMessage(String customer_id) {
        // A null id ends the call quietly, with no toast and no request.
        if (customer_id == null)
            return;
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        ttApi.getSubCustomer(view.getCompositeSubscription(), customer_id, customerTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubCustomerResp subCustomerResp) {
        if (subCustomerResp == null) return;
        // Drops responses that were posted for other requests.
        if (subCustomerResp.getTag() != customerTag) return;

        if (ViewUtils.checkErrorResp(context, subCustomerResp)) {
            view.hideSubCustomers();
        }else if (subCustomerResp.hasAdaptaData()) {
            // A null or empty account list hides the list, the same as an error response does.
            if (subCustomerResp.getData().getAccounts() != null && subCustomerResp.getData().getAccounts().size() > 0)
                view.showSubCustomers(subCustomerResp.getData().getAccounts());
            else
                view.hideSubCustomers();
        }else
            view.hideSubCustomers();

    }
}
