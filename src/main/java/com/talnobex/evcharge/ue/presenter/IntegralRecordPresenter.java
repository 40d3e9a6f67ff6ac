/*
 * Fetches a user's points records page by page and hands each response back to the view.
 * getIntegralRecords picks a page and a tag and calls the API. The main-thread EventBus handler
 * matches the tag and calls updateIntegralRecords for a refresh or addIntegralRecords for
 * look-more.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.IntegralRecordResp;
import com.talnobex.evcharge.ue.contract.IIntegralRecordContract;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分记录Presenter实体
 */
public class IntegralRecordPresenter extends BasePresenter<IIntegralRecordContract> implements IIntegralRecordPresenter {
    private static final String TAG = "IntegralRecordPresenter";

    /**
     * Both tags come from this instance's hashCode, so this presenter can pick its own responses
     * off the bus; a hash of 1000 gives 1001 for refresh and 1002 for look-more.
     */
    private final int TAG_UPDATE = hashCode()+1;
    private final int TAG_LOOKMORE = hashCode()+2;

    @Inject
    public IntegralRecordPresenter(TTApi ttApi) {
        super.ttApi = ttApi;
    }

    @Override
    public void getIntegralRecords(boolean isRefresh, String userId, int position) {
        // Without a view, a subscription holder or a connection, no request is sent; if a view
        // exists it is still told to redraw its list.
        if(mView==null || mView.getCompositeSubscription()==null || !TTApplication.isConnection()){
            if(mView!=null) mView.refreshListView();
            return;
        }

        // A refresh always asks for page 1; otherwise the page is computed from the list position
        // with 20 items per page.
        int page = isRefresh?1: Util.getListiewCurPage(position, 20);
        int tag = isRefresh?TAG_UPDATE:TAG_LOOKMORE;

        ttApi.getIntegralDetail(mView.getCompositeSubscription(),userId,page,tag);
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(IntegralRecordResp integralResp) {
        if(integralResp==null) return;
        // Responses carrying any other tag belong to other requests and are ignored.
        if(integralResp.getTag()!=TAG_UPDATE && integralResp.getTag()!=TAG_LOOKMORE) return;

        // The refresh is ended for both tags before the data is applied.
        mView.onRefreshComplete();
        if(integralResp.getTag()==TAG_UPDATE) mView.updateIntegralRecords(integralResp);
        else if(integralResp.getTag()==TAG_LOOKMORE) mView.addIntegralRecords(integralResp);
    }
}
