/*
 * Loads three things: a station's pile list, the station's open status for the current user, and
 * the list of charge types. Each request carries its own tag, and the response comes back through
 * an EventBus handler on the main thread that matches that tag. The charge-type handler turns
 * server items into ChargeTypeInfo filter entries and stores them through FilterUtil. It then asks
 * the view to fetch station pile info again, so a successful charge-type load is followed by
 * another getStationAppointmentInfo round trip. Every handler first passes the response to
 * Util.checkResultErr and stops when that returns true.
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
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.contract.IChargePileContract;
import com.talnobex.evcharge.util.FilterUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargePilePresenter extends BasePresenter<IChargePileContract> implements IChargePilePresenter {

    /**
     * These three tags are offset from hashCode by 1, 2 and 3, which keeps the replies to this
     * instance's three requests apart.
     */
    private final int TAG_GET_PILESINFO = hashCode() + 1;
    private final int TAG_STATION_STATUS = hashCode() + 2;
    private final int TAG_CHARGE_TYPE = hashCode() + 3;

    @Inject
    public ChargePilePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getStationAppointmentInfo(String stationId) {
        // Only the pile request warns about a missing connection. The status and charge-type
        // requests return silently.
        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        ttApi.getStationAppointmentInfo(mView.getCompositeSubscription(), stationId, TAG_GET_PILESINFO);
    }

    @Override
    public void getStationStatusToUser(String stationId, String cardData) {
        if (!TTApplication.isConnection()) return;

        // Status is requested only when cruUserLogin returns true. Otherwise nothing is sent and
        // the view gets no status update.
        if (TTApplication.getInstance().cruUserLogin()) {
            ttApi.getStationStatusToUser(mView.getCompositeSubscription(), stationId, cardData, TAG_STATION_STATUS);
        }
    }

    @Override
    public void getChargeTypes() {
        if (!TTApplication.isConnection()) {
            return;
        }
        ttApi.getChargeTypes(mView.getCompositeSubscription(), TAG_CHARGE_TYPE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationPilesInfoResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_GET_PILESINFO) return;
        if (Util.checkResultErr(mContext, resp)) return;
        if (resp.hasAdaptaData()) {
            ArrayList<StationPile> pileList = resp.getData().getPiles();
            // An empty pile list and a response without data both show the same message view in
            // place of the list.
            if (pileList == null || pileList.isEmpty()) {
                mView.showMsgDataView(R.string.developmenting);
            } else {
                ((IChargePileContract) mView).setStationPileList(pileList, resp.getData().getMinDuration(), resp.getData().getDefaultDuration());
            }
        } else {
            mView.showMsgDataView(R.string.developmenting);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationStatusResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_STATION_STATUS) return;
        if (Util.checkResultErr(mContext, resp)) return;

        boolean stationStatus;
        
        // When there is no usable data the view is not called, so it keeps whatever status it
        // showed before.
        if (resp.hasAdaptaData() && resp.getData()!= null) {
            // An isOpen of 0 is passed to the view as true, and any other value as false. For
            // example, isOpen 1 gives false.
            stationStatus = resp.getData().getIsOpen() == 0 ;
            mView.setStationStatus(stationStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeTypeResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_CHARGE_TYPE) return;
        if (Util.checkResultErr(mContext, resp)) return;

        ChargeTypeDataResp data = resp.getData();
        if (data != null) {

            List<ChargeTypeItem> chargeTypeItemList = data.getChargeTypes();
            // A null list counts as length 0. The loop, the FilterUtil update and the pile reload
            // are then all skipped.
            int len = chargeTypeItemList == null ? 0 : chargeTypeItemList.size();

            if (len > 0) {
                List<ChargeTypeInfo> chargeTypeInfoList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    ChargeTypeItem chargeTypeItem = chargeTypeItemList.get(i);
                    // Each ChargeTypeInfo takes the item's id, its description and its charge type
                    // converted to a string; the remaining constructor arguments are fixed values.
                    ChargeTypeInfo chargeTypeInfo = new ChargeTypeInfo(chargeTypeItem.getId(), chargeTypeItem.getDesc(), String.valueOf(chargeTypeItem.getChargeType()), "", true, "", 0);
                    // The item's maximum duration is copied into the filter entry.
                    chargeTypeInfo.setMaxChargeTime(chargeTypeItem.getMaxDuration());
                    // Every converted charge type gets the same icon.
                    chargeTypeInfo.setImgRes(R.drawable.ic_add_yichongdian_blue);
                    chargeTypeInfoList.add(chargeTypeInfo);
                }

                // The new list is passed to FilterUtil together with the current ChargeTypeInfo
                // filter items and a false flag.
                FilterUtil.updateAllFilterItemList(chargeTypeInfoList, FilterUtil.getFilterItemList(ChargeTypeInfo.class), false);
                // The pile request starts only after the filter list has been updated, so it runs
                // once the new types are stored.
                mView.getStationAppointmentInfo();//重新获取桩信息
            }
        }
    }
}
