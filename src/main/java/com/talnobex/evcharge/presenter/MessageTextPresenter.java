/*
 * Pages through message text for the view. onPayResult does not handle a payment here: it requests
 * a page of messages for userId and picks the update or load-more tag. The MessageTextResp handler
 * hides the loading state and either replaces or appends the view's text, depending on which tag
 * returns. Replies with other tags are ignored.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.MessageTextView;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageTextPresenter extends BasePresenter<MessageTextView> implements PayResultCallback {

    /**
     * TAG takes AllInvoiceRecordPresenter's simple name, so log lines read as coming from that
     * class.
     */
    private final static String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    private int pageNum = 0;
    /**
     * Each tag is an offset from this instance's hash code, so refresh and load-more replies can
     * be told apart.
     */
    private final int updateTag = hashCode() + 1;            //更新列表的hashCode值
    private final int loadMoreTag = hashCode() + 2;          //加载更多的hashCode值

    @Inject
    public MessageTextPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void onPayResult(boolean isUpdate, String userId, int numPerPage) {

        // When offline, or when the view has no subscription, the view shows its empty state and
        // no request is sent.
        if (!TTApplication.isNetworkAvailable()) {  //无网络
            view.showMessageEmpty();
            return;
        }
        if (view.getCompositeSubscription() == null) {
            view.showMessageEmpty();
            return;
        }
        if (!TTApplication.isNetworkAvailable()) {
            view.showMessageEmpty();
            return;
        }

        // When isUpdate is true, page 1 is requested. Otherwise ViewUtils.getNextPage receives
        // numPerPage and the fixed 20. getMessages itself receives no page size.
        int page = isUpdate ? 1 : ViewUtils.getNextPage(numPerPage, 20);
        int tag = isUpdate ? updateTag : loadMoreTag;
        ttApi.getMessages(view.getCompositeSubscription(), userId, page, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTextResp messageTextResp) {
        if (messageTextResp == null) {
            return;
        }
        // There is no hasAdaptaData check, so every reply with a matching tag goes to the view.
        if (messageTextResp.getTag() != updateTag && messageTextResp.getTag() != loadMoreTag) {
            return;
        }
        view.hideMessageLoading();

        if (messageTextResp.getTag() == updateTag) {
            view.showMessageText(messageTextResp);
        } else if (messageTextResp.getTag() == loadMoreTag) {
            view.appendMessageText(messageTextResp);
        }
    }

}
