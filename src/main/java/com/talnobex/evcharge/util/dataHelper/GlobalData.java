/*
 * Loads the reference data behind the charging-station filters and keeps it in local storage.
 * Constructing a GlobalData registers it on the event bus. init then sends four server requests
 * tagged with per-instance ids when a connection is reported, and seeds local filter lists from
 * FilterUtil defaults. Responses come back as bus events on the main thread. Each handler ignores
 * events with another tag, error results or empty payloads, then converts the items and merges
 * them through FilterUtil.updateAllFilterItemList; cities are the exception and are saved as
 * CityBean rows. onDestory must be called to undo the registration.
 */
package com.talnobex.evcharge.util.dataHelper;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.database.entity.ChargePowerInfo;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.database.entity.CityBean;
import com.talnobex.evcharge.database.entity.CityInfo;
import com.talnobex.evcharge.database.entity.IsHeight;
import com.talnobex.evcharge.database.entity.OpenAttrInfo;
import com.talnobex.evcharge.database.entity.ParkingInfo;
import com.talnobex.evcharge.database.entity.SortCondInfo;
import com.talnobex.evcharge.database.entity.UseStateInfo;
import com.talnobex.evcharge.database.entity.VoltageInfo;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.ChargeVelocityResp;
import com.talnobex.evcharge.network.response.CityResp;
import com.talnobex.evcharge.network.response.VoltageResp;
import com.talnobex.evcharge.network.response.data.ChargeTypeDataResp;
import com.talnobex.evcharge.network.response.data.ChargeVelocityDataResp;
import com.talnobex.evcharge.network.response.data.CityDataResp;
import com.talnobex.evcharge.network.response.data.VoltageDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeTypeItem;
import com.talnobex.evcharge.network.response.entity.ChargeVelocityItem;
import com.talnobex.evcharge.network.response.entity.CityItem;
import com.talnobex.evcharge.util.FilterUtil;
import com.talnobex.evcharge.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalData {

    /**
     * Tags are this object's hashCode plus a fixed offset, so a handler can ignore responses of
     * the same type that other subscribers requested; with a hashCode of 1000, for example, the
     * tags run from 1001 to 1005.
     */
    private int TAG_CHARGE_TYPE = hashCode()+1;
    private int TAG_CHARGE_VELOCITY = hashCode()+2;
    private int TAG_VEHICLE_BRAND = hashCode()+3;
    private int TAG_CITYS = hashCode()+4;
    private int TAG_VELOCITYS = hashCode()+5;
    /**
     * Assigned in init; the handlers pass it to Util.checkResultErr and use it for string lookups.
     */
    private Context context;

    public GlobalData() {
        // Handlers can receive events from construction onward, so every instance needs a matching
        // onDestory call to leave the bus.
        EventBusManager.getInstance().register(this);
    }

    /**
     * The caller supplies the CompositeDisposable, so the caller controls the lifetime of the four
     * request subscriptions.
     */
    public void init(final CompositeDisposable compositeDisposable) {
        /** 充电类型列表 */
        if (TTApplication.isConnection()) {
            // Requests go out only when TTApplication.isConnection() is true; offline, only the
            // local defaults below are written.
            TTApi.getApi().getChargeTypes(compositeDisposable, TAG_CHARGE_TYPE);
            /** 充电速度列表 */
            TTApi.getApi().getChargeVelocitys(compositeDisposable, TAG_CHARGE_VELOCITY);
            /** 城市信息列表 */
            TTApi.getApi().getCitysInfo(compositeDisposable, TAG_CITYS);
            /**充电电压*/
            TTApi.getApi().getVoltages(compositeDisposable, TAG_VELOCITYS);
        }

        // Local seeding runs whether or not the requests were sent.
        context = TTApplication.getInstance().getApplicationContext();
        List<OpenAttrInfo> openList = FilterUtil.initOpenAttrInfos(context);
        // Each pair builds default entries from resources and merges them with the list already
        // stored for that entity class.
        FilterUtil.updateAllFilterItemList(openList,FilterUtil.getFilterItemList(OpenAttrInfo.class),false);
        List<SortCondInfo> sortList = FilterUtil.initSortCondInfos(context);
        FilterUtil.updateAllFilterItemList(sortList,FilterUtil.getFilterItemList(SortCondInfo.class),false);
        List<UseStateInfo> useStateList = FilterUtil.initUseStateInfos(context);
        FilterUtil.updateAllFilterItemList(useStateList,FilterUtil.getFilterItemList(UseStateInfo.class),false);
        List<VoltageInfo> voltageList = FilterUtil.initVoltageInfos(context);
        FilterUtil.updateAllFilterItemList(voltageList,FilterUtil.getFilterItemList(VoltageInfo.class),false);
        List<ParkingInfo> parkingList = FilterUtil.initParkingInfos(context);
        FilterUtil.updateAllFilterItemList(parkingList,FilterUtil.getFilterItemList(ParkingInfo.class),false);
        List<IsHeight> heightList = FilterUtil.initHeightInfos(context);
        FilterUtil.updateAllFilterItemList(heightList,FilterUtil.getFilterItemList(IsHeight.class),false);
        List<CityInfo> cityList = FilterUtil.getFilterItemList(CityInfo.class);
        // City defaults are saved only when no CityInfo rows exist yet, so repeated init calls do
        // not add them again.
        if (null == cityList || cityList.size() == 0){
            List<CityInfo> cityListTest = FilterUtil.initCityInfos(context);
            CityInfo.saveInTx(cityListTest);
        }
    }

    public void onDestory() {
        EventBusManager.getInstance().unRegister(this);
    }

    /**
     * Runs on the main thread; the checks return early for a null event, a foreign tag, an error
     * result, a null data body or an empty list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeTypeResp event) {
        if (null == event){
            return;
        }
        if (event.getTag() != TAG_CHARGE_TYPE){
            return;
        }
        if (Util.checkResultErr(context,event)){
            return;
        }
        ChargeTypeDataResp data = event.getData();
        if (null == data){
            return;
        }
        List<ChargeTypeItem> chargeTypes = data.getChargeTypes();
        if (null == chargeTypes || chargeTypes.size() <= 0){
            return;
        }
        List<ChargeTypeInfo> resultItemList = new ArrayList<>();
        int len = chargeTypes.size();
        for (int i = 0; i < len; i++) {
            ChargeTypeItem item = chargeTypes.get(i);
            // Each item becomes a ChargeTypeInfo keyed by its server id, with the numeric charge
            // type as a string value and a maximum charge time; every entry gets the same icon.
            ChargeTypeInfo info = new ChargeTypeInfo(item.getId(), item.getDesc(), String.valueOf(item.getChargeType()), "", true,"",0);
            info.setMaxChargeTime(item.getMaxDuration());
            info.setImgRes(R.drawable.ic_add_yichongdian_blue);
            resultItemList.add(info);
        }
        List<ChargeTypeInfo> filterItemList = FilterUtil.getFilterItemList(ChargeTypeInfo.class);
        FilterUtil.updateAllFilterItemList(resultItemList,filterItemList,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeVelocityResp event) {
        if (null == event){
            return;
        }
        if (event.getTag() != TAG_CHARGE_VELOCITY){
            return;
        }
        if (Util.checkResultErr(context,event)){
            return;
        }
        ChargeVelocityDataResp data = event.getData();
        if (null == data){
            return;
        }
        List<ChargeVelocityItem> chargeVelocitys = data.getChargeVelocitys();
        if (null == chargeVelocitys || chargeVelocitys.size() <= 0){
            return;
        }
        List<ChargePowerInfo> resultItemList = new ArrayList<>();
        int length = chargeVelocitys.size();
        ChargeVelocityItem item;
        for (int i = 0; i < length ; i++) {
            item = chargeVelocitys.get(i);
            // The numeric velocity is stored as the string value, so 60 becomes "60".
            resultItemList.add(new ChargePowerInfo(item.getId(),item.getDesc(),String.valueOf(item.getVelocity()),"",true,"",0));
        }

        List<ChargePowerInfo> filterItemList = FilterUtil.getFilterItemList(ChargePowerInfo.class);
        FilterUtil.updateAllFilterItemList(resultItemList,filterItemList,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityResp event) {
        if (null == event){
            return;
        }
        if (event.getTag() != TAG_CITYS){
            return;
        }
        if (Util.checkResultErr(context,event)){
            return;
        }
        CityDataResp data = event.getData();
        if (null == data){
            return;
        }
        List<CityItem> areas = data.getAreaList();

        // Compares the stored city count with the received count and only writes when fewer rows
        // are stored than received.
        List<CityBean> list = CityBean.listAll(CityBean.class);

        // A null areas list also passes this test, so the inner check stops the handler before the
        // loop.
        if (null == list || null == areas || list.size() < areas.size()){
            if (null == areas || areas.size() <= 0){
                return;
            }
            // Every received area is turned into a CityBean, not only the ones missing locally;
            // for example, 30 stored rows and 34 received areas lead to all 34 being saved in one
            // transaction.
            List<CityBean> cityList = new ArrayList<>();
            int len = areas.size();
            for (int i = 0; i < len; i++) {
                CityItem item = areas.get(i);
                CityBean tb = new CityBean(item.getAreaName(), item.getAreaCode());
                cityList.add(tb);
            }
            CityBean.saveInTx(cityList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoltageResp event) {
        if (null == event){
            return;
        }
        if (event.getTag() != TAG_VELOCITYS){
            return;
        }
        if (Util.checkResultErr(context,event)){
            return;
        }
        VoltageDataResp data = event.getData();
        if (null == data){
            return;
        }
        // Each entry is a voltage given as text.
        List<String> brands = data.getVoltages();
        if (null == brands || brands.size() <= 0){
            return;
        }
        List<VoltageInfo> list = new ArrayList<>();
        int len = brands.size();
        // The list starts with a "not limited" entry that has an empty id and is flagged true;
        // each voltage then uses its index as id, the text plus "V" as label, and the bare text as
        // value. For example, ["220","380"] yields ids "0" and "1" with labels "220V" and "380V".
        list.add(new VoltageInfo("",context.getString(R.string.not_limit_text),"","",true,"",0));
        for (int i = 0; i < len; i++) {
            list.add(new VoltageInfo(String.valueOf(i),brands.get(i)+"V",brands.get(i),"",false,"",0));
        }

        List<VoltageInfo> filterItemList = FilterUtil.getFilterItemList(VoltageInfo.class);
        FilterUtil.updateAllFilterItemList(list,filterItemList,false);
    }
}
