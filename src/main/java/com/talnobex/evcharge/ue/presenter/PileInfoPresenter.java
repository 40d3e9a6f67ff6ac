/*
 * Backs the charging-pile detail screen: it loads the pile's details, its fee strategy and the
 * list of charge types, and closes the screen when a FinishAppoInfo event arrives. Each request is
 * sent only while connected and carries a tag offset from this instance's hash code. The EventBus
 * handlers run on the main thread and act only on responses with their own tag. Pile details
 * switch the view between init, content and error states. The charge-type response refreshes the
 * stored filter items and then starts the appointment step on the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.PileResp;
import com.talnobex.evcharge.network.response.PileStrategyResp;
import com.talnobex.evcharge.network.response.data.ChargeTypeDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeTypeItem;
import com.talnobex.evcharge.network.response.entity.FinishAppoInfo;
import com.talnobex.evcharge.ue.contract.IPileInfoContract;
import com.talnobex.evcharge.util.FilterUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充电桩详细信息
 */
public class PileInfoPresenter extends BasePresenter<IPileInfoContract> implements
        IPileInfoPresenter {

    private static final String TAG = "PileInfoPresenter";

    private final int TAG_GET_PILE_INFO = hashCode() + 1;
    private final int TAG_GET_PILE_FEE_INFO = hashCode() + 2;
    private final int TAG_CHARGE_TYPE = hashCode() + 3;

    @Inject
    public PileInfoPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getPileOsgy(String pileId) {

        if (!TTApplication.isConnection()) {
            return;
        }


        // No loading dialog is shown for the fee strategy request, and an offline call returns
        // silently.
        TTApi.getApi().getPileOsgy(mView.getCompositeSubscription(), pileId, TAG_GET_PILE_FEE_INFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyResp resp) {


        if (resp.getTag() == TAG_GET_PILE_FEE_INFO) {

            // A successful response without data leaves the view untouched, and a failure shows
            // the server message.
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData() ) {
                    mView.setPileStrategy(resp);
                }
            }else{
                Util.showErrMessage(mContext,resp.getMessage());
            }
        }
    }

    @Override
    public void getPileDetailInfo(String pileId) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }

        // The view is put into its initial state before the request; the handler below later moves
        // it to content or error.
        mView.showInitView();

        TTApi.getApi().getPileDetailInfo(mView.getCompositeSubscription(), pileId, TAG_GET_PILE_INFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileResp resp) {
        if (resp == null) {
            return;
        }

        if (resp.getTag() != TAG_GET_PILE_INFO) {
            return;
        }

        // When checkResultErr returns true the handler stops and the view stays in its initial
        // state.
        if (Util.checkResultErr(mContext, resp)) {
            return;
        }

        if (resp.hasAdaptaData()){
            if (resp.hasAdaptaData()) {
                mView.showContentView();
                mView.setPileInfo(resp);
            } else {
                mView.showErrView();
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }else {
            mView.showErrView();
            Util.showErrMessage(mContext, resp.getMessage());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAppoInfo finishAppoInfo) {
        // Any posted FinishAppoInfo closes the screen, and no tag is checked.
        if (finishAppoInfo != null) {
            mView.closeActivity();
        }

    }

    @Override
    public void getChargeTypes() {
        if (!TTApplication.isConnection()) {
            return;
        }

        ttApi.getChargeTypes(mView.getCompositeSubscription(), TAG_CHARGE_TYPE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeTypeResp resp) {
        if (resp == null) {
            return;
        }

        if (resp.getTag() != TAG_CHARGE_TYPE) {
            return;
        }

        if (Util.checkResultErr(mContext, resp)) {
            return;
        }

        ChargeTypeDataResp data = resp.getData();

        if(data!=null){
            List<ChargeTypeItem> chargeTypes = data.getChargeTypes();

            if (chargeTypes != null) {

                // A null data block, a null list or an empty list ends here without calling
                // doAppointment.
                if(chargeTypes.size() > 0){
                    List<ChargeTypeInfo> chargeTypeInfos = new ArrayList<ChargeTypeInfo>();
                    int size = chargeTypes.size();
                    for (int i = 0; i < size; i++) {
                        ChargeTypeItem item = chargeTypes.get(i);

                        // Each server item becomes one ChargeTypeInfo, with its charge type turned
                        // into a string and the remaining constructor arguments fixed. For
                        // example, three items yield three entries, all with the same image.
                        ChargeTypeInfo chargeTypeInfo = new ChargeTypeInfo(item.getId(), item.getDesc(),
                                String.valueOf(item.getChargeType()), "", true, "", 0);

                        chargeTypeInfo.setMaxChargeTime(item.getMaxDuration());

                        chargeTypeInfo.setImgRes(R.drawable.ic_add_yichongdian_blue);

                        chargeTypeInfos.add(chargeTypeInfo);
                    }

                    List<ChargeTypeInfo> filterItemList = FilterUtil.getFilterItemList(ChargeTypeInfo.class);

                    // The new entries go to FilterUtil.updateAllFilterItemList together with the
                    // filter items already stored for ChargeTypeInfo and false, before the view
                    // moves on to the appointment step.
                    FilterUtil.updateAllFilterItemList(chargeTypeInfos, filterItemList, false);

                    mView.doAppointment();
                }
            }
        }

    }
}
