/*
 * Declares the BaseView callbacks for a home screen: loading, empty, retry and done states, red
 * packet info and pictures, station and nearby-station lists, the stored UserAccount, the vehicle,
 * a MainTab picker and version info.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.RedPacketInfo;
import com.talnobex.evcharge.network.response.entity.RedPacketPicInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.ue.ui.view.MainTab;

import java.util.List;

public interface HomeView extends BaseView {

    void showHomeDone();

    void showHomeLoading();

    void showHomeEmpty();

    void showHomeRetry();

    void hideHomeLoading();

    void showRedPacketLoading();
    
    void showRedPacket(RedPacketInfo response);

    void showRedPacketEmpty();

    void showRedPacketPics(List<RedPacketPicInfo> response);

    void showStationList(List<StationItem> stations);

    void showStationError();

    /**
     * UserAccount comes from the database entity package, unlike the network replies that the
     * other callbacks take.
     */
    void showUserAccount(UserAccount response);

    void showHomeVehicle(UserVehicleResp response);

    void showNearbyStations(List<StationItem> stations);

    void showPicker(MainTab event);

    void showVersionInfo(VersionInfoResp response);

}
