/*
 * Shows one charging gun's pile details and price ranges, and opens the booking form for it.
 * onCreate reads the station id, the StationPile and two durations from the extras and builds the
 * toolbar and click targets. When a pile was passed, it then calls the presenter with the gun
 * number. showPileDetail fills the detail rows and calls the presenter again with the pile's plat
 * number, and showPileStrategy turns three rate lists into lowest-to-highest ranges. When the
 * local charge type table is empty, submit calls the presenter; otherwise it builds a ChargeType
 * and a powers list and passes them to ActivityNavigator.openAppointment.
 */
package com.talnobex.evcharge.charging.ui.pile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.PileInfoView;
import com.talnobex.evcharge.presenter.PileInfoPresenter;
import com.talnobex.evcharge.network.response.PileResp;
import com.talnobex.evcharge.network.response.PileStrategyResp;
import com.talnobex.evcharge.network.response.entity.EleStrategyItem;
import com.talnobex.evcharge.network.response.entity.PileInfoItem;
import com.talnobex.evcharge.network.response.entity.PileStayInfoItem;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.pricing.PileStrategyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PileInfoActivity extends BaseIIActivity<PileInfoPresenter> implements PileInfoView {
    private final String TAG = PileInfoActivity.class.getSimpleName();
    private TTToolbar toolbar;
    private String stationId;












    /**
     * The pile passed as the "pile" extra. The detail, submit and fee-row paths all read it, so
     * they need it to be present.
     */
    private StationPile stationPile;
    /**
     * Read with Bundle.getInt, so a missing key gives 0. Overwritten with -1 before the booking
     * form opens.
     */
    private int defaultDuration;

    private int chargeDuration;
    /**
     * Forwarded unchanged to the booking form as its minimum duration.
     */
    private int minDuration;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pile_info);
        if (null != mPresenter){
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // Extras are read only when present; otherwise stationId and stationPile stay null, and
        // the presenter call below is skipped.
        if (getIntent() != null && getIntent().getExtras() != null) {
            stationId = getIntent().getExtras().getString("stationId");
            stationPile = (StationPile) getIntent().getExtras().getSerializable("pile");
            minDuration = getIntent().getExtras().getInt("minDuration");
            defaultDuration = getIntent().getExtras().getInt("defaultDuration");
        }
        initViews();
        if (null != stationPile){
            mPresenter.showPaymentError(stationPile.getGunNum());
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectPileInfoActivity(this);
    }

    /**
     * Writes the station name, pile serial, gun name, charge type and pile model, then the status.
     * Returns without touching the views if the response, its data or its pile info is missing.
     */
    private void showPileInfo(PileResp pile) {
        if (pile == null || pile.getData() == null || pile.getData().getPileInfo() == null) {
            return;
        }

        PileInfoItem pileInfoItem = pile.getData().getPileInfo();
        viewHelper.setText(R.id.stationName, pileInfoItem.getStationName());
        viewHelper.setText(R.id.pile_no, pileInfoItem.getSerialInStation());
        viewHelper.setText(R.id.gun_no, pileInfoItem.getGunName());
        viewHelper.setText(R.id.charge_type, pileInfoItem.getChargeTypeName());
        viewHelper.setText(R.id.pile_model, pileInfoItem.getPileTypeName());
        showPileStatus(pileInfoItem.getPileStatus());
    }

    /**
     * Status codes 1 to 6 each select a status string; any other code leaves the current text
     * unchanged.
     */
    private void showPileStatus(int status) {
        if (status == 1) {
            viewHelper.setTextRes(R.id.curstatus, R.string.pile_free_text);
        }
        else if (status == 2) {
            viewHelper.setTextRes(R.id.curstatus, R.string.pile_charging_text);
        }
        else if (status == 3) {
            viewHelper.setTextRes(R.id.curstatus, R.string.pile_fault_text);
        }
        else if (status == 4) {
            viewHelper.setTextRes(R.id.curstatus, R.string.pile_maintain_text);
        }
        else if (status == 5) {
            viewHelper.setTextRes(R.id.curstatus, R.string.pile_full_charging_text);
        }else if (status == 6){
            viewHelper.setTextRes(R.id.curstatus, R.string.pile_not_full_charging_text);
        }
    }

    /**
     * Registers this activity for submit and the three fee rows, whose clicks arrive in
     * onClickEffective.
     */
    private void  initViews() {
        toolbar = (TTToolbar)viewHelper.getView(R.id.toolbar);
        toolbar.setTitle(R.string.title_pile_detail);
        toolbar.setSupportBack(this);
        viewHelper.setText(R.id.submit, getString(R.string.appointment_btn_text));

        viewHelper.setOnClickListener(R.id.submit,this);
        viewHelper.setOnClickListener(R.id.electric_charge_rl, this);
        viewHelper.setOnClickListener(R.id.service_charge_rl, this);
        viewHelper.setOnClickListener(R.id.stay_fee_rl, this);
    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void hideStrategyLoading() {
        viewHelper.hideLoading();
    }

    /**
     * Each of the three lists is sorted ascending by rate and shown as first, the wave_text
     * separator, last, then a unit. For example, rates 0.8, 1.2 and 0.5 show as formatted 0.5,
     * separator, formatted 1.2 and the unit. An empty list shows the no-info text.
     */
    @Override
    public void showPileStrategy(PileStrategyResp result) {

        List<EleStrategyItem> eleStrategyBeans = PileStrategyUtil.buildEleStrategies(result.getData().getEleStrategy());
        // The comparator returns the sign of the rate difference rather than casting it to int, so
        // differences smaller than 1 still order correctly.
        Collections.sort(eleStrategyBeans,new Comparator<EleStrategyItem>(){
            @Override
            public int compare(EleStrategyItem lhs, EleStrategyItem rhs) {
                double lValue = ViewUtils.toDouble(lhs.getRate());
                double rValue = ViewUtils.toDouble(rhs.getRate());
                double kk = lValue-rValue;
                if(kk==0){
                    return 0;
                }else if((lValue-rValue) > 0){
                    return 1;
                }else{
                    return -1;
                }
            }
        });
        if (eleStrategyBeans == null || eleStrategyBeans.size() == 0){
            viewHelper.setTextRes(R.id.electric_fee, R.string.no_info_text);
        }else{
            // With a single entry, first and last are the same rate, which gives a range such as
            // 1.2 to 1.2.
            int sizeEle = eleStrategyBeans.size()-1;
            String electricTextEle = "";
            electricTextEle = ViewUtils.formatPrice(eleStrategyBeans.get(0).getRate()) + getString(R.string.wave_text) +
                    ViewUtils.formatPrice(eleStrategyBeans.get(sizeEle).getRate())+getString(R.string.space_text)+getString(R.string.electricity_unit_text);
            viewHelper.setText(R.id.electric_fee, electricTextEle);
        }

        List<PileStayInfoItem> pileStayInfoBeans = result.getData().getStayStrategys();
        // A missing stay list is replaced by an empty one, so the sort runs and the no-info text
        // is shown.
        if (pileStayInfoBeans == null) pileStayInfoBeans = new ArrayList<PileStayInfoItem>();
        Collections.sort(pileStayInfoBeans,new Comparator<PileStayInfoItem>(){
            @Override
            public int compare(PileStayInfoItem lhs, PileStayInfoItem rhs) {
                double lValue = lhs.getRate();
                double rValue = rhs.getRate();
                double kk = lValue-rValue;
                if(kk==0){
                    return 0;
                }else if((lValue-rValue) > 0){
                    return 1;
                }else{
                    return -1;
                }
            }
        });
        if (pileStayInfoBeans == null || pileStayInfoBeans.size() == 0){
            viewHelper.setTextRes(R.id.stay_fee, R.string.no_info_text);
        }else{
            // Stay rates are formatted with formatMoney and shown with the pile_cost_min_unit_text
            // unit, whereas electricity rates use formatPrice.
            int sizeSty = pileStayInfoBeans.size()-1;
            String electricTextSty = "";
            electricTextSty = ViewUtils.formatMoney(pileStayInfoBeans.get(0).getRate())+ getString(R.string.wave_text)  + ViewUtils.formatMoney(pileStayInfoBeans.get(sizeSty).getRate())+getString(R.string.space_text)+ getString(R.string.pile_cost_min_unit_text);
            viewHelper.setText(R.id.stay_fee, electricTextSty);
        }

        // Service rates are built, sorted and shown the same way, with formatMoney and the
        // electricity unit.
        List<EleStrategyItem> serStrategyBeans = PileStrategyUtil.buildSerStrategies(result.getData().getSerStrategy());
        Collections.sort(serStrategyBeans,new Comparator<EleStrategyItem>(){
            @Override
            public int compare(EleStrategyItem lhs, EleStrategyItem rhs) {
                double lValue = ViewUtils.toDouble(lhs.getRate());
                double rValue = ViewUtils.toDouble(rhs.getRate());
                double kk = lValue-rValue;
                if(kk==0){
                    return 0;
                }else if((lValue-rValue) > 0){
                    return 1;
                }else{
                    return -1;
                }
            }
        });
        if (serStrategyBeans == null || serStrategyBeans.size() == 0){
            viewHelper.setTextRes(R.id.service_charge_tv, R.string.no_info_text);
        }else{
            int sizeSer = serStrategyBeans.size()-1;
            String electricTextSer = "";
            electricTextSer = ViewUtils.formatMoney(serStrategyBeans.get(0).getRate()) + getString(R.string.wave_text) +
                    ViewUtils.formatMoney(serStrategyBeans.get(sizeSer).getRate())+getString(R.string.space_text)+ getString(R.string.electricity_unit_text);
            viewHelper.setText(R.id.service_charge_tv, electricTextSer);
        }
    }

    @Override
    public void showStrategyEmpty() {
        viewHelper.showEmpty();
    }


    /**
     * Finishes the activity; the toolbar back action reaches it through onClickEffective.
     */
    @Override
    public void showStrategyLoading() {
        finish();
    }

    /**
     * Builds the booking arguments and opens the booking form. The ChargeType takes its name and
     * code from the pile. Its max duration comes from the first local ChargeTypeInfo whose value
     * equals the pile's charge type as text; with no match, it is not set here.
     */
    @Override
    public void showStrategyError() {
        //对应支持用户预约的充电类型信息
        ChargeType chargeType = new ChargeType();
        chargeType.setChargeTypeName(stationPile.getChargeTypeName());
        chargeType.setChargeType(stationPile.getChargeType());
        //本地充电类型信息
        List<ChargeTypeInfo> chargeTypeInfoList = FilterUtils.listAll(ChargeTypeInfo.class);
        int length = chargeTypeInfoList.size();
        for (int i=0; i<length; i++) {
            ChargeTypeInfo chargeTypeInfo = chargeTypeInfoList.get(i);
            if (chargeTypeInfo.getValue().equals(String.valueOf(stationPile.getChargeType()))) {
                chargeType.setMaxDuration(chargeTypeInfo.getMaxChargeTime());
                break;
            }
        }
        //预约时需要的充电功率
        ArrayList<Integer> powers = new ArrayList<Integer>();
        // The booking form receives a single power, the pile's maximum, and loadPowers there makes
        // it the default power.
        int max = ViewUtils.toInt(Integer.valueOf(stationPile.getMaxPower()));
            powers.add(max);
            // -1 makes the booking form start with the pile's normalToAppointment duration, unless
            // that is also -1.
            defaultDuration = -1;
        ActivityNavigator.openAppointment(mContext, stationId,
                chargeType, powers, stationPile.getGunNum(),minDuration,defaultDuration,stationPile.getNormalToAppointment());
    }

    @Override
    public void onStrategyRetry() {
        viewHelper.showRetry();
    }

    @Override
    public void showPileDetail(PileResp pile) {
        showPileInfo(pile);
        // After the rows are filled, the presenter is called with the pile's plat number.
        mPresenter.showPaymentResult(stationPile.getPlatNum());

    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // When the local charge type table has no rows, the presenter's hidePaymentLoading
                // runs instead of opening the booking form.
                List<ChargeTypeInfo> list = FilterUtils.listAll(ChargeTypeInfo.class);
                if(list!=null&&FilterUtils.listAll(ChargeTypeInfo.class).size()<=0){
                    mPresenter.hidePaymentLoading();
                }else{
                    showStrategyError();
                }
                break;
            case R.id.leftActionView:
                showStrategyLoading();
                break;
            case R.id.electric_charge_rl:
            case R.id.service_charge_rl:
            case R.id.stay_fee_rl:
                // All three fee rows open the strategy page with the clicked row's view id and the
                // pile's plat number.
                ActivityNavigator.openStrategy(mContext, v.getId(), stationPile.getPlatNum());
                break;
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from calling back into a finished
        // activity.
        if (null != mPresenter){
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }
}
