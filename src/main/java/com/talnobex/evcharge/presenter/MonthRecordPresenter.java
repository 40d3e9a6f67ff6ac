/*
 * Loads monthly charging records for the view: per-day records and the month list for the
 * logged-in user, and month statistics for a plate number. Each request method normalises the
 * month string, returns quietly when offline, shows a loading dialog and sends a tagged TtApi
 * request. Main-thread EventBus handlers keep only responses carrying this instance's tag, then
 * pass the data to the view or toast the server message.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.MonthRecordView;
import com.talnobex.evcharge.network.response.MonthRecoedDayListResp;
import com.talnobex.evcharge.network.response.MonthRecoedListResp;
import com.talnobex.evcharge.network.response.MonthRecordStatisticsResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthRecordPresenter extends BasePresenter<MonthRecordView> implements EditHomeView {

    /**
     * Offsets from this instance's hash code give each request kind its own tag. The handlers
     * below then ignore responses from another presenter or for another request kind.
     */
    private final int statisticsTag = this.hashCode() + 1;
    private final int monthListTag = this.hashCode() + 2;
    private final int dayListTag = this.hashCode() + 3;

    @Inject
    public MonthRecordPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * Rebuilds the first two dash-separated parts with a two-digit month: a month part of 5
     * becomes 05, one of 11 stays, and any third part such as a day is dropped. The input must
     * contain at least one dash, or dateStr[1] throws ArrayIndexOutOfBoundsException.
     */
    private String standardDateFormat(String data) {

        String[] dateStr = data.split("-");

        if (dateStr[1].length() == 1)
            return dateStr[0] + "-0" + dateStr[1];
        else
            return dateStr[0] + "-" + dateStr[1];
    }


    @Override
    public void saveHome(String platNum, String date) {
        // Formatting runs before the network check, so a date without a dash throws even when
        // offline.
        String currDate = this.standardDateFormat(date);
        if (!(TTApplication.isNetworkAvailable())) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // Day records are requested for the logged-in user id; platNum is not sent.
        ttApi.getMonthRecordDays(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), currDate, dayListTag);
    }

    @Override
    public void saveCompany(String platNum, String date) {
        String currDate = this.standardDateFormat(date);
        if (!(TTApplication.isNetworkAvailable())) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // Unlike the two user-record requests, statistics are keyed by platNum, not by the
        // logged-in user id.
        ttApi.getMonthRecordStatistics(view.getCompositeSubscription(), platNum, currDate, statisticsTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MonthRecordStatisticsResp infoResp) {
        // This handler dismisses the dialog opened by saveCompany once its tagged response arrives.
        if (infoResp == null)
            return;
        if (infoResp.getTag() != statisticsTag)
            return;
        LoadingDialogManager.dismissProgressDialog();

        if (infoResp.hasAdaptaData()) {
            view.showMonthStatistics(infoResp);
        } else {
            ToastUtils.showErrorToast(infoResp.getMessage());
        }
    }

    @Override
    public void deleteHome(String platNum, String date) {
        String currDate = this.standardDateFormat(date);
        if (!(TTApplication.isNetworkAvailable())) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getMonthRecords(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), currDate, monthListTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MonthRecoedListResp infoResp) {
        LoadingDialogManager.dismissProgressDialog();
        if (infoResp == null)
            return;
        if (infoResp.getTag() != monthListTag)
            return;

        // A response without usable data is reported through its own message instead of reaching
        // the view.
        if (infoResp.hasAdaptaData()) {
            view.showMonthRecords(infoResp);
        } else {
            ToastUtils.showErrorToast(infoResp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MonthRecoedDayListResp infoResp) {
        LoadingDialogManager.dismissProgressDialog();
        if (infoResp == null)
            return;
        if (infoResp.getTag() != dayListTag)
            return;

        if (infoResp.hasAdaptaData()) {
            view.showDayRecords(infoResp);
        } else {
            ToastUtils.showErrorToast(infoResp.getMessage());
        }
    }
}
