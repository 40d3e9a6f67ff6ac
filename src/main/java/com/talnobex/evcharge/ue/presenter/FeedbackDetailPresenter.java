/*
 * Fetches one feedback item's detail and submits a feedback time for it. Each request shows a
 * loading dialog and goes through TTApi.getApi() rather than the injected ttApi field. The handler
 * for that tag dismisses the dialog and passes the whole response to the view, leaving any result
 * checking to the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackDetailResp;
import com.talnobex.evcharge.ue.contract.IFeedbackDetailContract;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 反馈详情相关Presenter
 */
public class FeedbackDetailPresenter extends BasePresenter<IFeedbackDetailContract>
        implements IFeedbackDetailPresenter {

    private final static String TAG = "FeedbackDetailPresenter";

    /**
     * Two tags offset from this instance's hashCode separate the detail reply from the send reply.
     */
    private int TAG_FEEDNACKDETAIL = hashCode() + 1;

    private int TAG_FEEDNACKSEND = hashCode() + 2;

    @Inject
    public FeedbackDetailPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackDetailResp resp) {
        // Replies with any other tag, including ones meant for other presenters, are ignored and
        // leave the dialog untouched.
        if (resp.getTag() == TAG_FEEDNACKDETAIL) {
            LoadingDialogManager.dismissProgressDialog();
            mView.setFeedbackDetail(resp);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        // CommonResp also reaches this handler for other presenters' requests, so only the send
        // tag closes the dialog and notifies the view.
        if (resp.getTag() == TAG_FEEDNACKSEND) {
            LoadingDialogManager.dismissProgressDialog();
            mView.sendFeedBackTime(resp);
        }
    }

    /**
     * 请求反馈详情
     */
    @Override
    public void getFeedBcakDetail(String feedbackId) {
        // Offline, nothing is shown or sent; the same holds for sendFeedBackTime.
        if (TTApplication.isConnection() == false) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        TTApi.getApi().getFeedBcakDetail(mView.getCompositeSubscription(), feedbackId, TAG_FEEDNACKDETAIL);
    }

    /**
     * 提交反馈时间
     */
    @Override
    public void sendFeedBackTime(String feedbackId) {
        if (TTApplication.isConnection() == false) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        TTApi.getApi().sendFeedBackTime(mView.getCompositeSubscription(), feedbackId, TAG_FEEDNACKSEND);
    }
}
