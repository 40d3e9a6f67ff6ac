/*
 * View contract that shows one version info response.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.VersionInfoResp;

public interface VersionView extends BaseView{

    void showVersionInfo(VersionInfoResp versionInfoResp);
}
