/*
 * Drives a charging-pile screen with three TtApi requests, for pile strategy, pile info and charge
 * types. Each request carries its own tag and is answered by an EventBus handler on the main
 * thread that ignores replies with other tags. Charge types are turned into ChargeTypeInfo
 * entities and synced with the stored ones before the view is told.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.BaseEntity;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.mvp.view.PileInfoView;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.PileResp;
import com.talnobex.evcharge.network.response.PileStrategyResp;
import com.talnobex.evcharge.network.response.data.ChargeTypeDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeTypeItem;
import com.talnobex.evcharge.network.response.entity.FinishAppoInfo;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PileInfoPresenter extends BasePresenter<PileInfoView> implements PaymentView {

    private static final String TAG = PileInfoPresenter.class.getSimpleName();
    /**
     * Tags are hashCode() plus 1, 2 and 3, distinct within one instance; with a hash of 500, pile
     * info uses 501, strategy 502 and charge types 503.
     */
    private final int startChargeTag = this.hashCode() + 1, pileStrategyTag = this.hashCode() + 2;
    private final int chargeTypeTag = this.hashCode() + 3;

    @Inject
    public PileInfoPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    // 获取策略对象
    @Override
    public void showPaymentResult(String gunCode) {
        // When offline, the request is silently skipped and the view gets no callback.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }

        TtApi.getInstance().getPileStrategy(view.getCompositeSubscription(), gunCode, pileStrategyTag);
    }

    // 获取策略返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyResp infoResp) {
        // A successful reply without usable data changes nothing on screen; only failures raise a
        // toast.
        if (infoResp.getTag() != pileStrategyTag) {
            return;
        }
        if (infoResp.isSuccess()) {
            if (infoResp.hasAdaptaData()) {
                view.showPileStrategy(infoResp);
            }
        } else {
            ViewUtils.showErrorToast(context, infoResp.getMessage());
        }
    }

    @Override
    public void showPaymentError(String gunCode) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        view.hideStrategyLoading();

        // 开始充电
        TtApi.getInstance().getPileInfo(view.getCompositeSubscription(), gunCode, startChargeTag);
    }

    @Override
    public void hidePaymentLoading() {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }

        ttApi.getChargeTypes(view.getCompositeSubscription(), chargeTypeTag);
    }

    // 开始充电
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != startChargeTag) {
            return;
        }
        // When handleResponseError returns true, this handler returns without touching the view.
        if (ViewUtils.handleResponseError(context, resp)) {
            return;
        }

        // With data, the view gets showStrategyEmpty and then showPileDetail; otherwise it gets
        // onStrategyRetry plus an error toast with the server message.
        if (resp.hasAdaptaData()) {
            if (resp.hasAdaptaData()) {
                view.showStrategyEmpty();
                view.showPileDetail(resp);
            } else {
                view.onStrategyRetry();
                ViewUtils.showErrorToast(context, resp.getMessage());
            }
        } else {
            view.onStrategyRetry();
            ViewUtils.showErrorToast(context, resp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAppoInfo info) {
        if (info != null) {
            // Any non-null FinishAppoInfo turns the strategy loading indicator on; the event's
            // contents are not read.
            view.showStrategyLoading();
        }
    }

    // 充电类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeTypeResp info) {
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
        if (data == null) {
            return;
        }

        List<ChargeTypeItem> chargeTypes = data.getChargeTypes();
        // A missing or empty list returns early, so the stored charge types are left as they are
        // and the view is not notified.
        if (chargeTypes == null || chargeTypes.size() <= 0) {
            return;
        }

        // Typed as BaseEntity so it matches the stored ChargeTypeInfo rows, which are copied into
        // an ArrayList<BaseEntity> before both lists go to syncEntities.
        List<BaseEntity> infoList = new ArrayList<>();
        for (int i = 0, j = chargeTypes.size(); i < j; i++) {
            ChargeTypeItem item = chargeTypes.get(i);
            // Each item becomes a ChargeTypeInfo holding its id, its desc and its chargeType
            // number as a string, with the other constructor arguments fixed; for example,
            // chargeType 2 is stored as "2".
            ChargeTypeInfo info1 = new ChargeTypeInfo(
                    item.getId(),
                    item.getDesc(),
                    String.valueOf(item.getChargeType()),
                    "",
                    true,
                    ""
                    , 0
            );
            info1.setMaxChargeTime(item.getMaxDuration());
            info1.setImgRes(R.drawable.ic_add_yichongdian_blue);
            infoList.add(info1);
        }

        // sync the received charge types with the stored ones
        FilterUtils.syncEntities(infoList, new ArrayList<BaseEntity>(FilterUtils.listAll(ChargeTypeInfo.class)), false);

        // Reached only after the sync; each early return above skips it.
        view.showStrategyError();
    }
}
