/*
 * Loads a user's discount list and shows or hides it on a CustomerDiscountView. loadDiscounts
 * sends a request tagged customerTag. The main-thread handler acts only on a CustomerDiscountsResp
 * that carries that tag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.CustomerDiscountView;
import com.talnobex.evcharge.network.response.CustomerDiscountsResp;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerDiscountsPresenter extends BasePresenter<CustomerDiscountView> implements CustomerDiscountsContract {
    private static final String TAG = CustomerDiscountsPresenter.class.getSimpleName();

    private final int customerTag = hashCode()+1;

    @Inject
    public CustomerDiscountsPresenter(TtApi ttApi){ this.ttApi = ttApi; }

    @Override
    public void loadDiscounts(String userId) {
        // A null userId returns silently, before the network check and without a toast; an empty
        // id is still sent.
        if(userId==null){
            return;
        }

        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        TtApi.getInstance().getCustomerDiscounts(view.getCompositeSubscription(), userId, customerTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerDiscountsResp customerDiscountsResp) {
        if(customerDiscountsResp==null){
            return;
        }

        if(customerDiscountsResp.getTag() != customerTag){
            return;
        }

        // On a handled error the view is also told to hide the discounts, so it never keeps a
        // stale list.
        if (ViewUtils.handleResponseError(context, customerDiscountsResp)) {
            view.hideDiscounts();
            return;
        }
        // Discounts are shown only when hasAdaptaData is true and the list is non-null with at
        // least one item. For example, a successful reply with an empty list ends in
        // hideDiscounts, just like a failure.
        if(customerDiscountsResp.hasAdaptaData()&&customerDiscountsResp.getData().getList()!=null&&customerDiscountsResp.getData().getList().size()>0){
            view.showDiscounts(customerDiscountsResp.getData().getList());
        }else{

            view.hideDiscounts();
        }
    }
}
