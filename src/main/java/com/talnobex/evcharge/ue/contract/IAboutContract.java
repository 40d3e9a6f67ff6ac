/*
 * View contract for a screen that receives version-info responses through refreshUpdate.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.VersionInfoResp;

public interface IAboutContract extends BaseContract {

    void refreshUpdate(VersionInfoResp versionInfoResp);
}
