/*
 * Loads a charging station's piles, its open status and the available charge types, and forwards
 * the results to a StationPileView. Each load method checks the connection and starts a request
 * carrying its own tag. The matching response arrives as a main-thread event. Its handler drops
 * anything with another tag, stops when ViewUtils.handleResponseError returns true, and then
 * updates the view. Charge types are also converted into ChargeTypeInfo entities and synced into
 * local storage before the station piles are hidden.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.BaseEntity;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.mvp.view.StationPileView;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.StationPilesInfoResp;
import com.talnobex.evcharge.network.response.StationStatusResp;
import com.talnobex.evcharge.network.response.data.ChargeTypeDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeTypeItem;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充电桩选择和状态
 */
public class ChargePilePresenter extends BasePresenter<StationPileView> implements
    ContractCallback {
    
    /**
     * Three tags offset from one hashCode() keep the request kinds apart; a hashCode() of 700
     * gives 701 for piles, 702 for status and 703 for charge types.
     */
    private final int pilesTag = hashCode() + 1;
    private final int statusTag = hashCode() + 2;
    private final int chargeTypeTag = hashCode() + 3;
    
    @Inject
    public ChargePilePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    
    @Override
    public void loadStationPiles(String stationId) {
        // Only the pile load warns the user when offline; the status and charge-type loads return
        // silently.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        ttApi.getStationPiles(view.getCompositeSubscription(), stationId, pilesTag);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationPilesInfoResp info)   {
        if (info == null) {
            return;
        }

        if (info.getTag() != pilesTag) {
            return;
        }
        if (ViewUtils.handleResponseError(context, info)) {
            return;
        }
        if (info.hasAdaptaData()) {
            ArrayList<StationPile> piles = info.getData().getPiles();
            
            // A missing or empty pile list shows the same developmenting text as a response
            // without data.
            if (piles == null || piles.isEmpty()) {
                //没有充电桩，显示建设中
                view.showPileIndex(R.string.developmenting);
            } else {
                // The minimum and default durations from the same response are passed along with
                // the piles.
                view.showStationPiles(piles,info.getData().getMinDuration(),info.getData().getDefaultDuration());
            }
        } else {
            //出错显示正在建设中
            view.showPileIndex(R.string.developmenting);
        }
    }
    
    @Override
    public void loadStationStatus(String userId, String stationId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        
        // Status is requested only for a logged-in user; otherwise no request is made and the view
        // keeps its current state.
        if (TTApplication.getInstance().isLogin()) {
            ttApi.getStationStatus(view.getCompositeSubscription(), userId, stationId, statusTag);
        }
        
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationStatusResp info)   {
        if (info == null) {
            return;
        }
        
        if (info.getTag() != statusTag) {
            return;
        }
        if (ViewUtils.handleResponseError(context, info)) {
            return;
        }
        
        if (info.hasAdaptaData()
            && info.getData() != null) {
            // setPileLoading receives true exactly when getIsOpen() returns 0; any other value
            // gives false.
            view.setPileLoading(0 == info.getData().getIsOpen());
        }
    }
    
    @Override
    public void loadChargeTypes() {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        ttApi.getChargeTypes(view.getCompositeSubscription(), chargeTypeTag);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeTypeResp info)   {
        if (info == null) {
            return;
        }
        if (info.getTag() != chargeTypeTag) {
            return;
        }
        if (ViewUtils.handleResponseError(context, info)) {
            return;
        }
        
        ChargeTypeDataResp data = info.getData();
        if(data != null){
            List<ChargeTypeItem> list = data.getChargeTypes();
            // A null data object or a null or empty list leaves both storage and the view
            // untouched.
            if(list!=null&&list.size()>0){
                ArrayList<BaseEntity> entities = new ArrayList<BaseEntity>();
                int size = list.size();
                for(int i=0;i<size;i++){
                    ChargeTypeItem item = list.get(i);
                    // The third argument is the numeric charge type as text, so type 2 becomes
                    // "2"; the other arguments after the description are constants.
                    ChargeTypeInfo entity = new ChargeTypeInfo(item.getId(), item.getDesc(), String.valueOf(item.getChargeType()), "", true, "", 0);
                    entity.setMaxChargeTime(item.getMaxDuration());
                    // Every entry gets the same drawable, whatever its charge type.
                    entity.setImgRes(R.drawable.ic_add_yichongdian_blue);
                    entities.add(entity);
                }

                //存储数据
                FilterUtils.syncEntities(entities, new ArrayList<BaseEntity>(FilterUtils.listAll(ChargeTypeInfo.class)), false);
                // Runs only after FilterUtils.syncEntities has been given the new entities and a
                // copy of every stored ChargeTypeInfo.
                view.hideStationPiles();
            }
        }
    }
    
}
