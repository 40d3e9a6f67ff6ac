/*
 * Requests user info for a user and keeps the view's unread-message flag in step with
 * NewMessageEvent events. showMessage starts a tagged user-info request. Its response dismisses
 * the loading dialog and shows the error message on failure, and leaves the view unchanged on
 * success. Each NewMessageEvent copies the application's current unread flag into the view.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.UnreadView;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未读消息
 */
public class MyMessagePresenter extends BasePresenter<UnreadView> implements
    ToastView {
    
    private static final String LOG_TAG = MyMessagePresenter.class.getSimpleName();

    private boolean firstLoad = true;
    /**
     * Offsets from hashCode(), so a hashCode() of 900 gives 901, 902 and 903; the UserInfoResp
     * handler matches on userInfoTag.
     */
    private int userInfoTag = hashCode() + 1;
    private int unreadTag = hashCode() + 2;
    private int notifyTag = hashCode() + 3;
    
    @Inject
    public MyMessagePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    
    @Override
    public void showMessage(String userId) {
        // Offline calls return without a request or a toast.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        ttApi.getUserInfo(view.getCompositeSubscription(), userId, userInfoTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp userInfo)  {
        // SettingPresenter also receives UserInfoResp events, and the tag comparison keeps this
        // handler from acting on its responses.
        if (userInfo.getTag() == userInfoTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (userInfo.isSuccess()) {
                if (userInfo.hasAdaptaData()) {
                    if (view != null) {
                        // 成功时不更新界面
                    }
                }
            } else {
                ViewUtils.showErrorMessage(context, userInfo.getMessage());
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent info) {
        if(info != null){
            if(view != null){
                // The flag is read from TTApplication, not from the event itself.
                view.setUnReadFlag(TTApplication.getInstance().getUnReadFlag());
            }
        }
    }
    
}
