/*
 * Loads charge-pile strategy data for a station and moves the IStrategyContract view through its
 * initial, content and error states. The request carries the station id, the application's user id
 * and a tag taken from this object's hashCode. The matching PileStrategyV2Resp comes back on the
 * main thread through EventBus.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.ue.contract.IStrategyContract;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyPresenter extends BasePresenter<IStrategyContract> implements IStrategyPresenter {

    private final static String TAG = "StrategyPresenter";


    private int TAG_GET_DATA = this.hashCode() + 1;

    @Inject
    public StrategyPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getPileOsgyByStationId(String stationid) {
        // When offline, a toast is shown, no request is made and the view keeps its current state.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        mView.showInitView();
        ttApi.getPileOsgyV2(mView.getCompositeSubscription(), stationid, TTApplication.getInstance().getUserId_2(), TAG_GET_DATA);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyV2Resp result) {
        if (result == null) {
            return;
        }
        if (result.getTag() != TAG_GET_DATA) {
            return;
        }

        // When Util.checkResultErr returns true, the handler stops here, and this method shows
        // neither the content view nor the error view.
        if (Util.checkResultErr(mContext, result)) {
            return;
        }
        if (result.hasAdaptaData()) {
            // A response flagged as having data but holding a null data object leaves the view
            // unchanged.
            if (result.getData() != null) {
                mView.showContentView(result);
            }

        } else {
            mView.showErrView();
        }
    }
}
