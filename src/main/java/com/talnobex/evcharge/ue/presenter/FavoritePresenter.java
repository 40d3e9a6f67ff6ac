/*
 * Loads and deletes a user's favourite stations. Each request shows a loading dialog and sends a
 * tagged TTApi call, and two main-thread handlers match replies by tag to fill the list, show an
 * empty tip, or refresh after a deletion.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.ue.contract.IFavoriteContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏相关Presenter
 */
public class FavoritePresenter extends BasePresenter<IFavoriteContract>
        implements IFavoritePresenter {

    private final static String TAG = "FavoritePresenter";

    /**
     * These hashCode offsets let each handler ignore replies that belong to other presenters
     * subscribed to the same response types.
     */
    private int TAG_GET_COLLECT = hashCode() + 1;
    private int TAG_DEL_COLLECT = hashCode() + 2;

    @Inject
    public FavoritePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getUserCollections(String userId, String start, String end) {
        // Loading while offline returns silently, whereas deleting while offline shows a toast.
        if (TTApplication.isConnection() == false) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getUserCollections(mView.getCompositeSubscription(), userId, start, end, TAG_GET_COLLECT);

    }

    @Override
    public void delUserCollections(String userId, String chargeNo) {
        if (TTApplication.isConnection() == false) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.unCollectStation(mView.getCompositeSubscription(), userId, chargeNo, TAG_DEL_COLLECT);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes res) {
        if (res == null) return;
        // Errors, missing data, a null list and an empty list all show the no-data tip. Only a
        // non-empty list reaches setFavoriteList, and a reply without adapted data also toasts the
        // server message.
        if (res.getTag() != TAG_GET_COLLECT) return;
        if (Util.checkResultErr(mContext, res)) {
            mView.showNoDataTip();
            return;
        }
        if (res.hasAdaptaData()) {
            if (res.getData() == null || res.getData().getStations() == null) {
                mView.showNoDataTip();
                return;
            }
            if (res.getData().getStations() == null || res.getData().getStations().size() == 0) {
                mView.showNoDataTip();
            } else
                mView.setFavoriteList(res.getData().getStations());
        } else {
            mView.showNoDataTip();
            ToastUtil.show(res.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp == null) return;
        // CommonResp is delivered to every subscriber of that type, so the tag check keeps other
        // presenters' replies from refreshing this view.
        if (resp.getTag() != TAG_DEL_COLLECT) return;
        if (Util.checkResultErr(mContext, resp)) {
            return;
        }
        if (resp.hasAdaptaData()) {
            mView.refreshDeleteFavorite();
        } else {
            ToastUtil.show(resp.getMessage());
        }
    }
}
