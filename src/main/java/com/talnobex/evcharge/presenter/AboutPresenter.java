/*
 * Requests app version information and shows the reply. refresh opens a loading dialog and asks
 * the API for version info tagged with versionRequestTag. The EventBus handler later gets the
 * response on the main thread. It drops replies with another tag and stops when ViewUtils reports
 * an error. Otherwise it shows the version info when data is present, or the is_new_version_text
 * toast when it is not.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.VersionView;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutPresenter extends BasePresenter<VersionView> implements RefreshCallback {

    private static final String TAG = AboutPresenter.class.getSimpleName();

    @Inject
    public AboutPresenter(TtApi api) {
        this.ttApi = api;
    }

    /**
     * One above the instance hash, e.g. hash 1000 gives 1001; only a response tagged 1001 passes
     * the handler's tag check.
     */
    public int versionRequestTag = this.hashCode() + 1;

    @Override
    public void refresh() {
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getVersionInfo(view.getCompositeSubscription(), versionRequestTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionInfoResp newVersionResp) {
        if (newVersionResp == null) {
            return;
        }
        if (newVersionResp.getTag() != versionRequestTag) {
            return;
        }

        if (ViewUtils.hasRespError(context, newVersionResp)) {
            return;
        }

        if (newVersionResp.hasAdaptaData()) {
            view.showVersionInfo(newVersionResp);
        } else {
            ToastUtils.showToast(R.string.is_new_version_text);
        }
    }
}
