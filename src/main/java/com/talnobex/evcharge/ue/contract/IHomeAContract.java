/*
 * Extends BaseContract with the void callbacks a home screen implements. They cover vehicle count,
 * version and update info, red packet data and pictures, and switching between list and map views
 * of stations. Message read state, login checks against a UserAccount, home tab changes and a red
 * packet dialog are also here. Every method returns void, so any result reaches the implementer
 * only as an argument.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.RedPacketInfo;
import com.talnobex.evcharge.network.response.entity.RedPacketPicInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.ue.ui.view.MainTab;

import java.util.List;

public interface IHomeAContract extends BaseContract {

    void setCarSize(UserVehicleResp userVehicleResp);

    void getVersionSuccessful();

    void refreshUpdate(VersionInfoResp versionInfoResp);

    void getRedEnvelopes();

    void getRedEnvelopesPic();

    void setRedPacketPicInfoList(List<RedPacketPicInfo> redPacketPicInfoList);

    void setRedPacketInfo(RedPacketInfo redPacketInfo);

    void showList();

    void showMap();

    /**
     * Map and list refresh both take a List<StationItem>, so the same station list type can feed
     * either view.
     */
    void refreshMapData(List<StationItem> list);

    void refreshListData(List<StationItem> list);

    void setMessageReadFlag();

    void setPersinal();

    void checkLoginAuth(UserAccount logining);

    void gotoHomeTab(MainTab mainTab);

    void showRedPacketDialog();
}
