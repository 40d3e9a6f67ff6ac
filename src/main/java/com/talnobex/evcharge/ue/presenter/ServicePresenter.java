/*
 * Loads pages of activity promotions and runs the check that lets a user join the pile alliance.
 * Each request goes out through ttApi with a tag taken from this instance. The reply comes back as
 * an event on the main thread, and the handler drops any reply whose tag does not match. Joining
 * is a chain: getAuthUserStatus shows the progress dialog and asks for the user's authentication
 * status. The AuthUserInfoResp handler calls getAllianceInfo only for status 3. The
 * PileJoinInfoResp handler closes the dialog and opens either the join screen or the protocol
 * screen.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.ue.contract.IServiceContract;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServicePresenter extends BasePresenter<IServiceContract> implements IServicePresenter {

    private static final String TAG = "ServicePresenter";
    /**
     * Tags are offset from this instance's hashCode so that its replies can be told apart from
     * replies to other presenters on the same bus. For example, a hashCode of 1000 gives 1001 for
     * alliance info and 1004 for a refresh.
     */
    private final int TAG_GET_ALLIANCE_INFO = hashCode() + 1;
    private final int TAG_STATUS = hashCode() + 2;
    private final int TAG_NEW_ACTY = hashCode() + 3;
    private int currPage = 0;
    private final int TAG_UPDATE = hashCode()+4;
    private final int TAG_LOOKMORE = hashCode()+5;

    @Inject
    public ServicePresenter(TTApi api) {
        ttApi = api;
    }

    @Override
    public void getActivityNew(boolean isRefresh) {
        // When offline, no request is sent, so no ActivityPromotionsResp arrives for this call;
        // refreshListView is the only thing the view is told.
        if(!TTApplication.isConnection()) {
            mView.refreshListView();
            return;
        }
        // The tag carries the refresh-or-more choice to the reply handler: TAG_UPDATE replaces the
        // shown records and TAG_LOOKMORE appends to them.
        int atg = isRefresh ? TAG_UPDATE : TAG_LOOKMORE;
        ttApi.getActivityPromoTionList(mView.getCompositeSubscription(), 2, "2", "205", atg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityPromotionsResp r) {
        if(r == null) return;
        // Any tag other than the two list tags returns here, including TAG_NEW_ACTY and replies
        // meant for other presenters.
        if(r.getTag() != TAG_UPDATE&&r.getTag() != TAG_LOOKMORE)return;
        // onRefreshComplete is called before the branch, so it runs for both a refresh and a
        // load-more reply.
        mView.onRefreshComplete();
        if(r.getTag() == TAG_UPDATE){
            mView.updateActivityPromotionsRecords(r);
        }else if(r.getTag() == TAG_LOOKMORE){
            mView.addActivityPromotionsRecords(r);
        }
        if(r == null) return;
        if(r.getTag() != TAG_NEW_ACTY) return;
        if(Util.checkResultErr(mContext, r)) {
            return;
        }

        if(r.hasAdaptaData() && r.getData().getActivityPromotions() != null && r.getData().getActivityPromotions().size() > 0) {
            mView.setActivityPromotions(r.getData().getActivityPromotions());
        }else{
            ToastUtil.show(r.getMessage());
        }
    }

    @Override
    public void getAllianceInfo(String uId) {
        if(!TTApplication.isConnection()) {
            // The dialog is closed here because, in the join chain, getAuthUserStatus opened it
            // and it is still showing.
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        ttApi.getAllianceInfo(mView.getCompositeSubscription(), uId, TAG_GET_ALLIANCE_INFO);
    }

    /**
     * 获取用户状态
     */
    @Override
    public void getAuthUserStatus(String uId) {
        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // A user who is not logged in gets no request, no dialog and no message.
        if(UiHelper.isUserLogin(mContext)) {
            // The dialog stays open until the AuthUserInfoResp handler closes it, or, for status
            // 3, until the PileJoinInfoResp handler does.
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getUserAuthentication(mView.getCompositeSubscription(), uId, TAG_STATUS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileJoinInfoResp r) {
        // The dismiss runs before the tag check, so a PileJoinInfoResp with any tag closes the
        // dialog.
        LoadingDialogManager.dismissProgressDialog();
        if(r.getTag() == TAG_GET_ALLIANCE_INFO) {
            if(r.isSuccess()) {
                // Success with data opens the join screen with the alliance info; success without
                // data opens the protocol screen instead.
                if(r.hasAdaptaData()) {
                    UiHelper.gotoPileJoinActivity(mContext, r.getData().getAllianceInfo());
                }else {
                    UiHelper.gotoPileJoinProtocol(mContext);
                }
            }else {
                Util.showErrMessage(mContext, r.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp r) {
        if(r == null) return;
        if(r.getTag() != TAG_STATUS) return;
        // On a result error, only the dialog is closed and the method stops.
        if(Util.checkResultErr(mContext, r, false)) {
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        if(r.hasAdaptaData()) {
            // Only status 3 continues, by calling getAllianceInfo, and the dialog stays up. Status
            // 2, for example, or missing user info closes the dialog and shows the cannot-join
            // tip.
            if(r != null && r.getData() != null&& r.getData().getAuthUserInfo()!= null && r.getData().getAuthUserInfo().getStatus() == 3) {
                getAllianceInfo(TTApplication.getInstance().getUserId_2());
            }else {
                LoadingDialogManager.dismissProgressDialog();
                ToastUtil.show(R.string.tips_unauthuser_cannot_join);
            }
        }else {
            LoadingDialogManager.dismissProgressDialog();
            // Without data, result "1" shows the same cannot-join tip, and any other result shows
            // the server's message.
            if(r.getResult().equals("1")) {
                ToastUtil.show(R.string.tips_unauthuser_cannot_join);
            }else {
                ToastUtil.show(r.getMessage());
            }
        }
    }
}
