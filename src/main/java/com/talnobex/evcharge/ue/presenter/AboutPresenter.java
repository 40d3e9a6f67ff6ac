/*
 * Checks for a newer app version. getNewVersion shows a progress dialog and sends a tagged
 * request. The VersionInfoResp handler runs on the main thread and acts only on replies carrying
 * this instance's tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.ue.contract.IAboutContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutPresenter extends BasePresenter<IAboutContract> implements IAboutPresenter {

    private static final String TAG = "AboutPresenter";
    public int TAG_VERSION = hashCode() + 1;

    @Inject
    public AboutPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getNewVersion() {
        // show progress
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getNewVersion(mView.getCompositeSubscription(), TAG_VERSION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionInfoResp versionInfoResp){
        if (versionInfoResp == null) return;
        if (versionInfoResp.getTag() != TAG_VERSION) return;
        // Error replies stop here once Util.checkResultErr returns true. A reply with no data
        // means the installed version is current, so only a toast is shown.
        if (Util.checkResultErr(mContext, versionInfoResp)) return;
        if (versionInfoResp.hasAdaptaData()){
            mView.refreshUpdate(versionInfoResp);
        } else {
            ToastUtil.show(R.string.is_new_version_text);
        }
    }

}
