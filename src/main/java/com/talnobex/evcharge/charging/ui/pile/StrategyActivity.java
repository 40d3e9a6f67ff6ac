/*
 * Shows a pile's price details: electricity and service rates in a RecyclerView, and stay-fee time
 * sections as rows added to a LinearLayout. onCreate sets the layout, attaches this activity to
 * the injected presenter, finds the RecyclerView and toolbar, and calls showPrompt when the intent
 * carries a non-empty platNum. The PileStrategyView callbacks fill the views through showStrategy
 * and switch viewHelper between content, empty and error states. onDestroy detaches the view and
 * context again.
 */
package com.talnobex.evcharge.charging.ui.pile;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.mvp.view.PileStrategyView;
import com.talnobex.evcharge.presenter.StrategyPresenter;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.entity.PileStayInfoItem;
import com.talnobex.evcharge.ue.adapter.StrategyAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.pricing.PileStrategyUtil;

import java.util.List;

/**
 * 价格详情
 */
@SuppressLint("NonConstantResourceId")
public class StrategyActivity extends BaseIIActivity<StrategyPresenter> implements PileStrategyView {

    private StrategyAdapter rateAdapter;
    private RecyclerView recyclerView;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * 显示 电价 服务费
     * @param pileStrategyResp  接口获取的电价 服务费
     */
    private void showStrategy(PileStrategyV2Resp pileStrategyResp) {
        // A response without data leaves the current views as they were; showPileStrategy still
        // switches to content afterwards.
        if(pileStrategyResp.getData()==null){
            return;
        }
        List<PileStayInfoItem> stayStrategys =pileStrategyResp.getData().getStayStrategys();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new adapter is built on each call, replacing any previous rate list.
        rateAdapter = new StrategyAdapter(pileStrategyResp.getData().getEleSerRateInfoList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rateAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        View view;
        PileStayInfoItem stayInfo;

        // Stay strategies pass through PileStrategyUtil.mergeStayInfos before display, so the rows
        // follow the merged list, not the raw response.
        List<PileStayInfoItem> items = PileStrategyUtil.mergeStayInfos(stayStrategys);
        int size = items.size();
        LinearLayout stayList = (LinearLayout) findViewById(R.id.stay_list);
        // Clearing first keeps repeated calls from stacking duplicate stay rows.
        stayList.removeAllViews();
        for (int i = 0; i < size; i++) {
            stayInfo = items.get(i);
            view = inflater.inflate(R.layout.activity_electricpile_charge_item, null, false);
            TextView timeShow = (TextView) view.findViewById(R.id.section_time);
            timeShow.setText(String.format(getString(R.string.time_use_text), stayInfo.getBegin(), stayInfo.getEnd()));
            // A discount is shown when realRate is below rate: with rate 5 and realRate 3,
            // rate_text shows 3 in the highlight colour and real_rate_text shows 5 struck through;
            // otherwise only realRate appears, in grey, and the second text is hidden.
            if (stayInfo.getRealRate() < stayInfo.getRate()) {
                ((TextView) view.findViewById(R.id.rate_text)).setText(ViewUtils.formatPrice(stayInfo.getRealRate()) + "元/分钟");
                ((TextView) view.findViewById(R.id.rate_text)).setTextColor(ContextCompat.getColor(mContext, R.color.zd_color1));
                ((TextView) view.findViewById(R.id.real_rate_text)).setText(ViewUtils.formatPrice(stayInfo.getRate()) + "元/分钟");
                ((TextView) view.findViewById(R.id.real_rate_text)).setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
                ((TextView) view.findViewById(R.id.real_rate_text)).setPaintFlags(((TextView) view.findViewById(R.id.real_rate_text)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                view.findViewById(R.id.rate_text).setVisibility(View.VISIBLE);
                view.findViewById(R.id.real_rate_text).setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.rate_text)).setText(ViewUtils.formatPrice(stayInfo.getRealRate()) + "元/分钟");
                ((TextView) view.findViewById(R.id.rate_text)).setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
                view.findViewById(R.id.real_rate_text).setVisibility(View.GONE);
            }
            stayList.addView(view);
        }
    }

    @Override
    public void hideStrategy() {
        viewHelper.showEmpty();
    }

    @Override
    public void showPileStrategy(PileStrategyV2Resp infoResp) {
        showStrategy(infoResp);
        viewHelper.showContent();
    }

    @Override
    public void onStrategyError() {
        viewHelper.showError();
    }

    @Override
    public void onClickEffective(View view) {
        // Only the leftActionView id is handled, closing the screen; other ids are ignored.
        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricpile_charge_kt);
        // Attaching both view and context lets the presenter work with this activity; onDestroy
        // clears the same pair.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        // showStrategy uses this field, so it must be found here before any strategy is shown.
        recyclerView = findViewById(R.id.recly_view);

        TTToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("价格详情");
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        if (getIntent() != null) {
            String platNum = getIntent().getStringExtra("platNum");
            // A null or empty platNum skips the request, leaving the views as laid out.
            if (platNum != null && !platNum.equals("")) {
                mPresenter.showPrompt(platNum);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null before super.onDestroy leaves the presenter without references to the
        // finished activity.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a new activity component from the app component and injects this activity through
        // it.
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectStrategyActivity(this);
    }
}
