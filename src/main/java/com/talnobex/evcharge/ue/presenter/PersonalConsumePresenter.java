/*
 * Loads a user's monthly charging report for one month: a statistics summary, a month record list
 * and a per-day list. Each request first normalises the month string and returns quietly when
 * offline. It then shows a loading dialog and hands a tagged call to TTApi. The matching response
 * later arrives as an EventBus event on the main thread. Each handler forwards only responses that
 * carry its own tag, so same-type responses meant for other instances go nowhere, and it either
 * passes the data to the view or toasts the server message.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.MonthRecoedDayListResp;
import com.talnobex.evcharge.network.response.MonthRecoedListResp;
import com.talnobex.evcharge.network.response.MonthRecordStatisticsResp;
import com.talnobex.evcharge.ue.contract.IPersonalConsumeContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的报表
 */
public class PersonalConsumePresenter extends BasePresenter<IPersonalConsumeContract> implements IPersonalConsumePresenter {
    /**
     * Tags are offset from this instance's hash code so a response event can be matched to the
     * request this presenter made, and each of the three request kinds gets its own offset.
     */
    private final int TAG_MONTH_RECORD = hashCode() + 1;
    private final int TAG_MONTH_RECORD_LIST = hashCode() + 2;
    private final int TAG_MONTH_RECORD_DAY_LIST = hashCode() + 3;

    @Inject
    public PersonalConsumePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * 转换时间格式确保月份是两位
     */
    private String initMonth(String str){
        String[] strs = str.split("-");
        if(strs[1].length()==1){
            return strs[0]+"-0"+strs[1];
        }else {
            return strs[0]+"-"+strs[1];
        }
    }

    @Override
    public void monthRecordStatistics(String userId, String selectMonth) {
        // Normalisation happens before the connection check, so a malformed month throws even when
        // offline.
        selectMonth = initMonth(selectMonth);
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.monthRecordStatistics(mView.getCompositeSubscription(), userId, selectMonth, TAG_MONTH_RECORD);
    }

    @Override
    public void monthRecoedList(String userId, String selectMonth) {
        selectMonth = initMonth(selectMonth);
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The user id sent is TTApplication's getUserId_2(), not the userId argument; the day list
        // request below does the same.
        ttApi.monthRecoedList(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), selectMonth, TAG_MONTH_RECORD_LIST);
    }

    @Override
    public void monthRecoedDayList(String userId, String selectMonth) {
        selectMonth = initMonth(selectMonth);
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.monthRecoedDayList(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), selectMonth, TAG_MONTH_RECORD_DAY_LIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MonthRecordStatisticsResp resp) {
        if (resp == null) {
            return;
        }
        // The dialog is closed only when the tag matches, unlike the two list handlers below,
        // which close it for any response of their type before checking null or tag.
        if (resp.getTag() == TAG_MONTH_RECORD) {
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData()) {
                mView.monthRecordStatisticsSuccess(resp);
            }else{
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MonthRecoedListResp resp) {
        LoadingDialogManager.dismissProgressDialog();
        if (resp == null) {
            return;
        }
        if (resp.getTag() == TAG_MONTH_RECORD_LIST) {
            // hasAdaptaData() decides between handing the response to the view and toasting its
            // message.
            if (resp.hasAdaptaData()) {
                mView.monthRecoedListSuccess(resp);
            }else{
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MonthRecoedDayListResp resp) {
        LoadingDialogManager.dismissProgressDialog();
        if (resp == null) {
            return;
        }
        if (resp.getTag() == TAG_MONTH_RECORD_DAY_LIST) {
            if (resp.hasAdaptaData()) {
                mView.monthRecoedDayListSuccess(resp);
            }else{
                ToastUtil.show(resp.getMessage());
            }
        }
    }

}
