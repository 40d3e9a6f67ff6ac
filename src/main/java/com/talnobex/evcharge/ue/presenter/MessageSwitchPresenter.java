/*
 * Loads pages of app notices through TTApi for a refreshable list. A refresh asks for page 1 under
 * TAG_UPDATE; loading more computes the next page from the current item count under TAG_LOOKMORE,
 * and the reply handler uses the tag to either replace or append the list.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.ue.contract.IMessageSwitchConteact;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageSwitchPresenter extends BasePresenter<IMessageSwitchConteact> implements IMessageSwitchPresenter {

    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();

    private int currPage = 0;

    private final int TAG_UPDATE = hashCode() + 1;
    private final int TAG_LOOKMORE = hashCode() + 2;

    @Inject
    public MessageSwitchPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getAppNoticeList(boolean isUpdate, String userId, int size) {
        // When offline or without a subscription holder, refreshListView is called at once instead
        // of making a request, so the list is not left waiting.
        if (!TTApplication.isConnection() || mView.getCompositeSubscription() == null) {
            mView.refreshListView();
            return;
        }
        int currPage = 1;
        int tag = TAG_UPDATE;
        if (!isUpdate) {
            // The page number comes from Util.getListiewCurPage, given the shown item count and a
            // page size of 20.
            currPage = Util.getListiewCurPage(size, 20);
            tag = TAG_LOOKMORE;
        }
        ttApi.getAppNoticeList(mView.getCompositeSubscription(), userId, currPage, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTextResp response) {
        if (response == null) {
            return;
        }

        if (response.getTag() != TAG_UPDATE && response.getTag() != TAG_LOOKMORE) {
            return;
        }
        // onRefreshComplete runs for both tags before the list is replaced or extended.
        mView.onRefreshComplete();
        if (response.getTag() == TAG_UPDATE) {
            mView.updateMessageSwitch(response);
        } else if (response.getTag() == TAG_LOOKMORE) {
            mView.addMessageSwitch(response);
        }
    }
}
