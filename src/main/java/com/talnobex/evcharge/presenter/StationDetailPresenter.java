/*
 * Drives a station's pile list screen through three tagged API requests whose replies arrive as
 * EventBus events on the main thread. onStart loads charge types, updateAccount fetches the
 * station status for a logged-in user, and removeAccount fetches the station's piles. Each request
 * carries its own tag, so each handler keeps only the replies to its own requests. Charge types
 * are stored locally as ChargeTypeInfo entities, the status sets the list's loading state, and
 * piles fill the list or show a placeholder. Two more handlers react to FinishAppoInfo and
 * LoginInfoItem events.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.BaseEntity;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.mvp.view.StationPileListView;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.StationPilesInfoResp;
import com.talnobex.evcharge.network.response.StationStatusResp;
import com.talnobex.evcharge.network.response.data.ChargeTypeDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeTypeItem;
import com.talnobex.evcharge.network.response.entity.FinishAppoInfo;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationDetailPresenter extends BasePresenter<StationPileListView> implements AccountContract {

    @Inject
    public StationDetailPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    private static final String TAG = StationDetailPresenter.class.getSimpleName();

    /**
     * The three tags use offsets 1, 2 and 3 from the instance hash, e.g. hash 1000 gives 1001,
     * 1002 and 1003, so each request of this presenter gets its own value.
     */
    private final int pilesRequestTag = this.hashCode() + 1;

    private final int statusRequestTag = this.hashCode() + 2;

    private final int chargeTypeRequestTag = this.hashCode() + 3;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationPilesInfoResp res) {
        if (res == null) {
            return;
        }
        if (res.getTag() != pilesRequestTag) {
            return;
        }

        if (ViewUtils.hasRespError(context, res)) {
            view.showPileListError();
            return;
        }

        // A reply without data and a reply with a missing or empty pile list both end with the
        // developmenting placeholder text.
        if (res.hasAdaptaData()) {
            ArrayList<StationPile> piles = res.getData().getPiles();
            if (piles == null || piles.isEmpty()) {
                view.showPileListIndex(R.string.developmenting);
            } else {
                view.showStationPileList(piles, res.getData().getMinDuration(), res.getData().getDefaultDuration());
            }
        } else {
            view.showPileListIndex(R.string.developmenting);
        }
    }

    @Override
    public void onStart() {
        // Without a network connection nothing is requested and no message is shown, unlike
        // removeAccount, which shows a toast.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        ttApi.getChargeTypes(view.getCompositeSubscription(), chargeTypeRequestTag);
    }

    @Override
    public void updateAccount(String userToken, String searchKey) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }

        // The loading dialog and the status request happen only for a logged-in user; otherwise
        // the call does nothing.
        if (TTApplication.getInstance().isLogin()) {
            LoadingDialogManager.showProgressDialog(context, R.string.loading);

            ttApi.getStationStatus(view.getCompositeSubscription(), userToken, searchKey, statusRequestTag);
        }
    }

    @Override
    public void removeAccount(String searchKey) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        // The view is put in its error state before the request is sent; the piles handler later
        // shows the list or the placeholder.
        view.showPileListError();
        ttApi.getStationPiles(view.getCompositeSubscription(), searchKey, pilesRequestTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationStatusResp res) {
        if (res == null) {
            return;
        }
        if (res.getTag() != statusRequestTag) {
            return;
        }
        // The dialog is dismissed before the error check, so it closes on failed replies too.
        LoadingDialogManager.dismissProgressDialog();

        if (ViewUtils.hasRespError(context, res)) {
            return;
        }

        if (res.hasAdaptaData() && res.getData() != null) {
            // An isOpen of 0 passes true; any other value, such as 1, passes false.
            view.setPileListLoading(res.getData().getIsOpen() == 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAppoInfo info) {
        if (info != null) {
            view.hidePileListLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoItem info) {
        if (info != null) {
            view.showStationPileListEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeTypeResp info) {
        if (info == null) return;
        if (info.getTag() != chargeTypeRequestTag) return;

        if (ViewUtils.hasRespError(context, info)) return;

        ChargeTypeDataResp data = info.getData();
        if (data == null) return;
        List<ChargeTypeItem> list = data.getChargeTypes();
        // An empty or missing list returns before syncing, so the stored charge types stay
        // unchanged.
        if (list == null || list.size() <= 0) return;

        List<BaseEntity> newEntities = new ArrayList<>();
        for (int i = 0, len = list.size(); i < len; i++) {
            // Each item becomes one entity: its numeric charge type is stored as a string (e.g. 2
            // becomes "2"), and its max duration and a fixed blue icon are set on it.
            ChargeTypeItem item = list.get(i);
            //充电类型和支持参数
            BaseEntity chargeTypeInfo = new ChargeTypeInfo(item.getId(), item.getDesc(), String.valueOf(item.getChargeType()), "", true, "", 0);
            chargeTypeInfo.setMaxChargeTime(item.getMaxDuration());
            chargeTypeInfo.setImgRes(R.drawable.ic_add_yichongdian_blue);
            newEntities.add(chargeTypeInfo);
        }
        // The new entities are compared with a new ArrayList holding every stored ChargeTypeInfo,
        // so the sync works on its own list.
        FilterUtils.syncEntities(newEntities, new ArrayList<BaseEntity>(FilterUtils.listAll(ChargeTypeInfo.class)), false);

        view.hideStationPileList();
    }
}
