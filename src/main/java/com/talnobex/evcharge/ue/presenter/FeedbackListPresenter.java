/*
 * Loads a user's feedback list page by page and hands the results to the view. getFeedbackLists
 * shows a loading dialog and asks TTApi for a page, tagging the request as either a refresh or a
 * load-more. The response comes back later as a FeedbackListResp event on the main thread. There
 * the tag decides whether the list is replaced or appended, and the dialog is dismissed.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.FeedbackListResp;
import com.talnobex.evcharge.ue.contract.IFeedbackListContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackListPresenter extends BasePresenter<IFeedbackListContract> implements IFeedbackListPresenter {
    private static final String TAG = "FeedbackListPresenter";
    /**
     * Both tags are offset from this instance's hashCode, so this handler ignores FeedbackListResp
     * events tagged by other requesters on the same bus.
     */
    private final int TAG_UPDATE = hashCode() + 1;
    private final int TAG_LOOKMORE = hashCode() + 2;


    @Inject
    public FeedbackListPresenter(TTApi api) {
        super();
        this.ttApi = api;
    }

    //反馈列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackListResp resp) {
        if (resp.getTag() != TAG_UPDATE && resp.getTag() != TAG_LOOKMORE) {
            return;
        }
        //通知刷新完成
        mView.onRefreshComplete();
        if (resp.hasAdaptaData()) {
            if (resp.getTag() == TAG_UPDATE) {//下拉刷新
                mView.setFeedbackList(resp);

            } else if (resp.getTag() == TAG_LOOKMORE) {//加载更多
                mView.addFeedbackList(resp);
            }
        } else {
            // An empty or failed result leaves the list as it is, shows the no-data tip and toasts
            // the server message.
            mView.showNoDataTip();
            ToastUtil.show(resp.getMessage());
        }
        LoadingDialogManager.dismissProgressDialog();
    }

    @Override
    public void getFeedbackLists(String userId, boolean refresh, int cur, int discount) {
        // When offline it returns before showing the dialog, so no request goes out and no
        // refresh-complete callback follows.
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        if (TTApplication.isConnection() && mView.getCompositeSubscription() != null && TTApplication.isConnection()) {
            // A refresh always asks for page 1. Otherwise Util.getListiewCurPage picks the page
            // from cur and discount, and discount is passed on unchanged in the request.
            int mCurPage = refresh ? 1 : Util.getListiewCurPage(cur, discount);
            int tag = refresh ? TAG_UPDATE : TAG_LOOKMORE;
            ttApi.getFeedbackLists(mView.getCompositeSubscription(), userId, mCurPage,
                    discount, tag);
            return;
        }
        // Reached only when the view has no subscription container; the view is asked to refresh
        // instead of a request being sent.
        mView.refreshListView();
    }


}
