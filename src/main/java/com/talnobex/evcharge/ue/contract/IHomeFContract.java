/*
 * Extends BaseContract with void callbacks for a home fragment. They carry the unread flag,
 * navigation from an AMapLocation, user info, activity promotions and their update time, three
 * button states, message text, city, the charge list, station lists, user type, and whether to
 * show a dialog.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.data.MessageTextDataResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;

import java.util.List;

public interface IHomeFContract extends BaseContract {
    void setUnReadFlag(String unreadFlag);
    void homePlanToNav(AMapLocation aMapLocation);
    //获取用户信息接口回调成功
    void setUserInfo(UserInfoItem userInfoItem);

    //刷新图标和更新时间
    void refreshActivityNew(List<ActivityPromotions> list);

    /**
     * Receives the update time as a long; this signature alone does not fix its unit.
     */
    void refreshActivityList(long upDate);

    /**
     * The three button-state setters each take a plain int status, so the caller and the
     * implementer must agree on its values.
     */
    void setApplyBtnStatus(int status);

    void setCardBtnStatus(int status);

    void setAppoBtnStatus(int status);

    void setActivityPromotions(List<ActivityPromotions> list);

    void setMessageText(MessageTextDataResp messageTextDataResp);

    void setCityData(String cityId, String cityName);

    void setChargeData(ChargeListResp chargeListResp);

    void setShakeStationsList(List<StationItem> response);


    void getStationsByCityList(CityListEvent cityListEvent);


    /**
     * Takes two ints, a flag and then a type; swapping them still compiles, so argument order
     * matters.
     */
    void getUserType(int userTypeFlag, int userType);

    /**
     * Pairs with isNotShowDialog: this one carries a String count, and the other carries nothing.
     */
    void isShowDialog(String realCount);

    void isNotShowDialog();

}
