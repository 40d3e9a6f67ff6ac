/*
 * Presenter for the message screen. getUserInfo sends a user-info request through TTApi, and the
 * answer comes back as a UserInfoResp event handled on the main thread, where the tag decides
 * whether it belongs to this instance. A NewMessageEvent makes the view refresh its unread mark
 * for the current user.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.ue.contract.IMyMessageContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessagePresenter extends BasePresenter<IMyMessageContract> implements IMyMessagePresenter{
    private static final String TAG = ApplyInvoicePresenter.class.getSimpleName();
    private boolean isFirst = true;
    /**
     * Tags are offset from this object's hashCode so responses can be matched to the presenter
     * that asked; if hashCode() is 1000, this tag is 1001.
     */
    private int TAG_GET_USERINFO = hashCode()+1;
    private int TAG_INVOICE_SETTING = hashCode()+2;
    private int TAG_INVOICE_LIST = hashCode()+3;


    @Inject
    public MyMessagePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getUserInfo(String userId){
        // Without a connection the request is skipped silently, so no response event follows for
        // this call.
        if (!TTApplication.isConnection()) {
            // 无网络连接
            return;
        }
        ttApi.getUserInfo(mView.getCompositeSubscription(), userId,TAG_GET_USERINFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp userInfoResp){
        if(userInfoResp.getTag()==TAG_GET_USERINFO){
            LoadingDialogManager.dismissProgressDialog();
            if (userInfoResp.isSuccess()) {
                // 数据成功
                if (userInfoResp.hasAdaptaData()) {
                    //数据正确
                }
            } else {
                //服务器错误
                Util.showErrMessage(mContext,userInfoResp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event){
        // The view may be gone when the event arrives, so it is checked before use.
        if(event !=null && mView != null){
            mView.setUnReadFlag(TTApplication.getInstance().getUserId_2());
        }

    }


}
