/*
 * Declares the widest set of BaseView callbacks in this package: the user, activities, promotions,
 * stations, the charge list, bill settlement, the city list and location, the current status, a
 * countdown, progress, three button states and message text, so that one implementer receives all
 * of them.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.data.MessageTextDataResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;

import java.util.List;

/**
 * billSettleInfo, billDifferenceInfo and setSerialNumberForBill match AppointmentBillView, setCityData
 * matches CitySelectView and setUnReadFlag matches UnreadView, so one implementation can serve
 * both interfaces in each case.
 */
public interface MainView extends BaseView {

    void showMainDone();

    void showMainUser(UserInfoItem user);

    void showMainActivities(List<ActivityPromotions> response);

    void showMainStations(List<StationItem> response);

    void showMainPromotions(List<ActivityPromotions> response);

    void showMainChargeList(ChargeListResp response);

    void billSettleInfo(BillSettleResp billSettleResp);

    void billDifferenceInfo(UserBillMessageDataResp userBillMessage);

    void setSerialNumberForBill(String serialNumber);

    void isNotShowDialog();

    void showCityList(CityListEvent event);

    /**
     * Takes a maximum and a current value as separate ints, and the contract sets no rule relating
     * the two.
     */
    void showMainProgress(int max, int progress);

    void showMainLocation(AMapLocation location);

    void showMainStatus(UserCurrentStatusResp response);

    /**
     * The countdown value is a long, wider than the int flags that the button-state callbacks
     * take.
     */
    void showCountdown(long flag);

    /**
     * Each of these three button callbacks takes a bare int flag, and the interface names no
     * allowed values.
     */
    void setCardBtnStatus(int flag);

    void setAppoBtnStatus(int flag);

    void setApplyBtnStatus(int flag);
    
    void showMainMessage(MessageTextDataResp response);

    void setUnReadFlag(String flag);

    void setCityData(String cityName, String latitude);
}
