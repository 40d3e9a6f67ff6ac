/*
 * Fetches the child accounts of one account and gives them to the view. getChildAccounts sends a
 * request tagged with an offset from this instance's hashCode(), and the main-thread
 * SubCustomerResp handler ignores replies with any other tag. Every reply the handler accepts ends
 * in either setChildAccounts or showNoDataTip.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.SubCustomerResp;
import com.talnobex.evcharge.ue.contract.IAccountsContract;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountsPresenter extends BasePresenter<IAccountsContract> implements IAccountsPresenter {

    private static final String TAG = "AccountsPresenter";
    private final int TAG_GETDATA = hashCode() + 1;

    @Inject
    public AccountsPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getChildAccounts(String accountId) {
        // A null id returns silently, with no toast. When offline, the user is told and no request
        // is sent.
        if (accountId == null) {
            return;
        } else {
            if (!TTApplication.isConnection()) {
                ToastUtil.show(R.string.network_disconnect_text);
                return;
            }
            ttApi.getChildAccounts(mView.getCompositeSubscription(), accountId, TAG_GETDATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubCustomerResp childAccountsResp){
        if (childAccountsResp == null) return;
        if (childAccountsResp.getTag() != TAG_GETDATA) return;
        if (!Util.checkResultErr(mContext, childAccountsResp)){
            // The list goes to the view only if data exists and holds at least one account. An
            // error result, a null list or an empty list all show the no-data tip instead.
            if (childAccountsResp.hasAdaptaData() && childAccountsResp.getData().getAccounts() != null && childAccountsResp.getData().getAccounts().size() > 0){
                mView.setChildAccounts(childAccountsResp.getData().getAccounts());
            } else {
                mView.showNoDataTip();
            }
        } else {
            mView.showNoDataTip();
        }
    }
}
