/*
 * Fills the station detail screen. It loads charge types and saves them as ChargeTypeInfo filter
 * items. Only after that does it ask the view to load the station's appointment info. That info
 * becomes the pile list, or a message or error view. For a logged-in user, it also asks whether
 * the station is open, inside a progress dialog closed by the status reply. Other bus events close
 * the screen or repeat the status query after a login.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.StationPilesInfoResp;
import com.talnobex.evcharge.network.response.StationStatusResp;
import com.talnobex.evcharge.network.response.data.ChargeTypeDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeTypeItem;
import com.talnobex.evcharge.network.response.entity.FinishAppoInfo;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.contract.IStationDetailContract;
import com.talnobex.evcharge.util.FilterUtil;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取充电桩的状态信息
 */
public class StationDetailPresenter extends BasePresenter<IStationDetailContract> implements IStationDetailPresenter {

    private static final String TAG = "StationDetailPresenter";
    /**
     * The tags add fixed offsets to this instance's hashCode so that each reply handler keeps only
     * replies to its own requests.
     */
    private final int TAG_GET_PILESINFO = hashCode()+1;
    private final int TAG_STATION_STATUS = hashCode()+2 ;
    private final int TAG_CHARGE_TYPE = hashCode()+3;

    @Inject
    public StationDetailPresenter(TTApi api) {
        ttApi = api;
    }

    @Override
    public void getStationAppointmentInfo(String stationId) {

        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // The no-data view is shown while waiting; the StationPilesInfoResp handler then replaces
        // it with the pile list, an error view or a message view.
        mView.showNoDataView();

        ttApi.getStationAppointmentInfo(mView.getCompositeSubscription(), stationId, TAG_GET_PILESINFO);
    }

    /**
     * 查询指定站点状态信息-判断是否可充电(登录用户)
     * @param stationId
     * @param userId
     */
    @Override
    public void getStationStatusToUser(String stationId, String userId) {
        // When offline, the status query is skipped without a toast, unlike
        // getStationAppointmentInfo.
        if(!TTApplication.isConnection()) {
            return;
        }

        // Only a logged-in user gets the dialog and the request; otherwise nothing happens until a
        // LoginInfoItem event asks again.
        if(TTApplication.getInstance().cruUserLogin()) {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getStationStatusToUser(mView.getCompositeSubscription(), stationId, userId, TAG_STATION_STATUS);
        }
    }

    @Override
    public void getChargeTypes() {
        if(!TTApplication.isConnection()) {
            return;
        }
        // The reply feeds the ChargeTypeResp handler, which in turn asks the view to load
        // appointment info.
        ttApi.getChargeTypes(mView.getCompositeSubscription(), TAG_CHARGE_TYPE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationPilesInfoResp r) {
        if (r == null) return;
        if (r.getTag() != TAG_GET_PILESINFO) return;

        if (Util.checkResultErr(mContext, r)) {
            // A result error shows the error view instead of the no-data view set before the
            // request.
            mView.showErrDataView();
            return;
        }
        if (r.hasAdaptaData()) {
            ArrayList<StationPile> piles = r.getData().getPiles();
            // Data with null or empty piles and a reply without data both show the same
            // developmenting message. Otherwise the piles go to the view with the minimum and
            // default durations.
            if (piles == null || piles.isEmpty()) {
                mView.showMsgDataView(R.string.developmenting);
            } else {
                mView.setStationPileList(piles,r.getData().getMinDuration(),r.getData().getDefaultDuration());
            }
        } else {
            mView.showMsgDataView(R.string.developmenting);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationStatusResp r) {
        if(r == null) return;
        if(r.getTag() != TAG_STATION_STATUS) return;
        // The dialog is dismissed only after the tag check, so replies to other presenters do not
        // close it.
        LoadingDialogManager.dismissProgressDialog();

        if(Util.checkResultErr(mContext, r)) {
            return;
        }

        if(r.hasAdaptaData()) {
            if(r.getData() != null) {
                // setStationStatus gets true only when isOpen is 0; isOpen 1, for example, passes
                // false.
                mView.setStationStatus(r.getData().getIsOpen() == 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAppoInfo r) {
        // Any non-null FinishAppoInfo closes this screen, whatever posted it.
        if(r != null) {
            mView.closeActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoItem r) {
        if(r != null) {
            // After a login event, the view repeats the status query, which the presenter skips
            // for users who are not logged in.
            mView.getStationStatusToUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeTypeResp r) {
        if(r == null) return;
        if(r.getTag() != TAG_CHARGE_TYPE) return;

        if(Util.checkResultErr(mContext, r)) {
            return;
        }

        ChargeTypeDataResp data = r.getData();
        if(data != null) {
            List<ChargeTypeItem> chargeTypes = data.getChargeTypes();
            // A null data object or an empty list stops here, so the filter items are not updated
            // and appointment info is not requested.
            if(chargeTypes != null && chargeTypes.size() > 0) {
                ArrayList<ChargeTypeInfo> chargeTypeList = new ArrayList<>();
                for (int i = 0, size = chargeTypes.size(); i < size; i++) {
                    ChargeTypeItem item = chargeTypes.get(i);
                    // Each item is copied with its id and description and its numeric charge type
                    // as a string (for example 2 becomes "2"), plus fixed default values.
                    ChargeTypeInfo info = new ChargeTypeInfo(item.getId(), item.getDesc(), String.valueOf(item.getChargeType()), "", true, "", 0);
                    info.setMaxChargeTime(item.getMaxDuration());
                    info.setImgRes(R.drawable.ic_add_yichongdian_blue);
                    chargeTypeList.add(info);
                }
                // The new list is written over the stored ChargeTypeInfo filter items before the
                // view is asked to load appointment info, so that load runs only after charge
                // types exist.
                FilterUtil.updateAllFilterItemList(chargeTypeList, FilterUtil.getFilterItemList(ChargeTypeInfo.class),false);
                mView.getStationAppointmentInfo();
            }
        }
    }
}
