/*
 * Sends user feedback and loads the list of feedback types for the feedback screen. sendFeedback
 * passes the content, image, voice, duration and scene data to TTApi tagged TAG_FEEDNACK. The
 * CommonResp handler toasts the server message, closes the view on success and resets the submit
 * button. getFeedbackTypes clears the type list, shows a loading dialog and requests the types,
 * which the FeedbackTypeResp handler hands to the view or reports as a failure.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackTypeResp;
import com.talnobex.evcharge.ue.contract.IFeedbackContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackPresenter extends BasePresenter<IFeedbackContract> implements IFeedbackPresenter {

    private static final String TAG = "FeedbackPresenter";
    /**
     * Tags are offset from this instance's hashCode so each handler can tell its own responses
     * from those of other subscribers.
     */
    private int TAG_FEEDNACK = hashCode() + 1;//提交意见反馈
    private int TAG_FEEDNACKTYPE = hashCode() + 2;//意见类型列表
    private int TAG_FEEDNACKLIST = hashCode() + 3;//意见列表


    @Inject
    public FeedbackPresenter(TTApi api) {
        super();
        this.ttApi = api;
    }

    @Override
    public void sendFeedback(String mUserId, String mContent, String mImage, String mImgSuffix, String mVoire,
                             String mVoiSuffix, String mAudioDuration, String mSceneData, int mSceneId) {
        // When offline, any loading dialog is dismissed and the submit button goes back to state
        // 3, the same state set after a response.
        if (!TTApplication.isConnection()) {
            LoadingDialogManager.dismissProgressDialog();
            mView.setFeedbackBtn(3);
            return;
        }

        ttApi.sendFeedback(mView.getCompositeSubscription(), mUserId, mContent, mImage, mImgSuffix, mVoire,
                mVoiSuffix, mAudioDuration, mSceneData, mSceneId, TAG_FEEDNACK);
    }

    //意见反馈
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != TAG_FEEDNACK) {
            return;
        }
        // When Util.checkResultErr reports an error, only the button is reset; the toast and the
        // finish are skipped.
        if (Util.checkResultErr(mContext, resp)) {
            mView.setFeedbackBtn(3);
            return;
        }
        ToastUtil.show(resp.getMessage());
        if (resp.hasAdaptaData()) {
            //finish
            mView.finishView();
        }
        // Runs whether or not data came back, so the button ends in state 3 after every tagged
        // response that passes the error check.
        mView.setFeedbackBtn(3);
    }

    //意见类型列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackTypeResp resp) {
        // The dialog is dismissed before the tag check, so a FeedbackTypeResp from any requester
        // closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == TAG_FEEDNACKTYPE) {
            if (resp.hasAdaptaData()) {
                mView.refreshFeedbackTypeSuccess(resp.getData().getFeedbackTypes());
            } else {
                mView.refreshFeedbackTypeFail();
            }
        }
    }

    @Override
    public void getFeedbackTypes() {
        if (!TTApplication.isConnection()) {
            return;
        }
        mView.clearFeedbackTypeList();
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);

        // Goes through the static TTApi.getApi() here rather than the injected ttApi field used by
        // sendFeedback.
        TTApi.getApi().getFeedbackTypes(mView.getCompositeSubscription(), TAG_FEEDNACKTYPE);
    }

}
