/*
 * Shows a station's charging piles as three tabbed lists, one per charge type code, with free and
 * total counts in each tab header and a status row per pile. On view creation it attaches itself
 * to the ChargePilePresenter and requests charge types when the cache is empty, otherwise it
 * requests piles. showStationPiles, the callback that receives the piles, groups them, rebuilds
 * lists and adapters, selects a tab and then asks for the station status, whose answer arrives
 * through setPileLoading. The selected tab survives reloads in currentTab, and onResume reloads
 * piles once a first load has succeeded. Tapping a pile opens the appointment screen only when
 * login succeeds, the station is open and isThirdParty is "0".
 */
package com.talnobex.evcharge.ue.ui.station;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.ChargePilePresenter;
import com.talnobex.evcharge.mvp.view.StationPileView;
import com.talnobex.evcharge.network.response.entity.StationInfo;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.pricing.PileGroupUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电站的充电桩
 */
public class StationPileFragment extends BaseFragment<ChargePilePresenter> implements StationPileView {

    /**
     * setupListViews binds charge type "1" to zhiliu on listview2, "0" to jiaoliu on listview1 and
     * "2" to byd on listview3.
     */
    private ListView zhiliuListView;
    private ListView jiaoliuListView;
    private ListView bydListView;
    /**
     * Tab headers; a click selects its tab through onViewClicked, and updateCounts hides any
     * header whose group is null or empty.
     */
    private LinearLayout zhiliuLayout;
    private LinearLayout jiaoliuLayout;
    private LinearLayout bydLayout;

    private TextView zhiliuText;
    private TextView jiaoliuText;
    private TextView bydText;

    /**
     * Reassigned by createAdapter for each group and set on that group's list right after, so each
     * list keeps its own adapter instance.
     */
    private BaseListAdapter<StationPile> pileAdapter;
    private BaseListAdapter<StationPile> spareAdapterA;
    private BaseListAdapter<StationPile> spareAdapterB;

    /**
     * Both come from the fragment arguments "stationId" and "isThirdParty". A missing or null
     * isThirdParty reads as "0", as the info tab treats it.
     */
    private String stationId, thirdPartyFlag;

    /**
     * Groups from the last setupListViews; null means this load had no pile of that code, which is
     * how bindPiles and updateCounts tell that a tab is absent.
     */
    private ArrayList<StationPile> zhiliuPiles = null;
    private ArrayList<StationPile> jiaoliuPiles = null;
    private ArrayList<StationPile> bydPiles = null;
    /**
     * Set through setPileLoading; while it is false a pile tap only shows the station_not_open
     * toast.
     */
    private boolean stationOpen = false;
    // 直流，交流，比亚迪 空闲桩数
    private int zhiliuFree = 0, jiaoliuFree = 0, bydFree = 0;
    // 总的直流，交流，比亚迪的桩数
    private int zhiliuTotal, jiaoliuTotal, bydTotal;
    /**
     * Both are set by showStationPiles, but every pile tap overwrites defaultDuration with -1
     * before passing it to openAppointment.
     */
    private int defaultDuration;
    private int minDuration;
    // 0 直流 1 交流 2 比亚迪，3 为首次自动选择
    private int dataLoaded = 0, currentTab = 3;

    /**
     * contentLayout holds the tabs and lists; textLayout with textLabel is shown in its place
     * until the first showStationPiles.
     */
    private RelativeLayout contentLayout;
    private RelativeLayout textLayout;
    private TextView textLabel;

    /**
     * Rebuilt on every bindPiles; setupListViews reads its charge types and pile groups.
     */
    private StationInfo stationInfo;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds a fresh activity component on each call and injects this fragment through its
        // injectStationDialog method.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectStationDialog(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showPileIndex(int stringId) {
        // stringId is a string resource id, shown in the placeholder label.
        textLabel.setText(stringId);

    }

    private String formatPower(int power) {

        // Appends the unit string directly to the number, e.g. 60 gives "60" followed by
        // pile_units.
        return power+getString(R.string.pile_units);
    }

    /**
     * Splits a minute count after ViewUtils.toInt: 90 gives 1 plus time_unit_text then 30 plus
     * minute_text, 120 gives only the hour part, 45 only the minute part, and 0 gives 0 plus
     * minute_text so zero never shows a blank label.
     */
    private String formatAppointmentTime(int time) {
        String text = "";
        int fullTime = ViewUtils.toInt(time);
        if (fullTime / 60 > 0) {
            text = fullTime / 60 + getString(R.string.time_unit_text);
        }
        // A negative count fails both tests and returns an empty string.
        if (fullTime == 0 || fullTime % 60 > 0) {
            text = text + fullTime % 60 + getString(R.string.minute_text);
        }

        return text;
    }

    /**
     * Groups the piles by the cached charge types and rebuilds the lists, then picks a tab. On the
     * first load (currentTab 3), or when the selected tab's group is gone, it takes the first
     * available of zhiliu, jiaoliu and byd. Otherwise it keeps the last selected tab.
     */
    private void bindPiles(ArrayList<StationPile> stationPiles) {
        // Copies the cached ChargeTypeInfo rows into a raw list, which PileGroupUtil receives
        // together with the piles.
        ArrayList list = new ArrayList<>();
        List<ChargeTypeInfo> chargeTypeInfos = FilterUtils.listAll(ChargeTypeInfo.class);
        list.addAll(chargeTypeInfos);
        stationInfo = PileGroupUtil.buildStationInfo(list, stationPiles);
        // setupListViews resets and refills the three groups before the checks below read them.
        setupListViews();
        // All lists start hidden, so none stays visible when no group exists; each select method
        // then reveals exactly one.
        jiaoliuListView.setVisibility(View.GONE);
        zhiliuListView.setVisibility(View.GONE);
        bydListView.setVisibility(View.GONE);
        // A remembered tab whose group vanished in this load falls back to automatic choice; e.g.
        // currentTab 1 with no jiaoliu piles becomes 3, then picks zhiliu if present, else byd.
        if ((currentTab == 0 && zhiliuPiles == null) || (currentTab == 1 && jiaoliuPiles == null) || (currentTab == 2 && bydPiles == null)) {
            currentTab = 3;
        }
        if(currentTab ==3) {
            if (zhiliuPiles != null) {
                selectZhiliuTab();
            } else if (zhiliuPiles == null && jiaoliuPiles != null) {
                selectJiaoliuTab();
            } else if (zhiliuPiles == null && jiaoliuPiles == null && bydPiles != null) {
                selectBydTab();
            } else if (zhiliuPiles == null && jiaoliuPiles == null && bydPiles == null) {
                // With no group at all the whole content area is hidden and currentTab stays 3.
                contentLayout.setVisibility(View.GONE);
            }
        }else{
            switch (currentTab){
                case 0: selectZhiliuTab();
                break;
                case 1:selectJiaoliuTab();
                break;
                case 2:selectBydTab();
                break;
            }
        }
    }

    /**
     * Each select method shows one list, highlights its header, greys the other two and records
     * the tab in currentTab, which bindPiles reuses on the next load.
     */
    private void selectBydTab() {
        zhiliuListView.setVisibility(View.GONE);
        jiaoliuListView.setVisibility(View.GONE);
        bydListView.setVisibility(View.VISIBLE);
        jiaoliuLayout.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        zhiliuLayout.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydLayout.setBackgroundResource(R.drawable.station_detail_ll_sel);
        bydText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        zhiliuText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        jiaoliuText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        //同步选中标签索引
        currentTab = 2;
    }

    private void selectJiaoliuTab() {
        zhiliuListView.setVisibility(View.GONE);
        jiaoliuListView.setVisibility(View.VISIBLE);
        bydListView.setVisibility(View.GONE);
        jiaoliuLayout.setBackgroundResource(R.drawable.station_detail_ll_sel);
        zhiliuLayout.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydLayout.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        zhiliuText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        jiaoliuText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        //同步选中标签索引
        currentTab = 1;
    }

    private void selectZhiliuTab() {
        zhiliuListView.setVisibility(View.VISIBLE);
        jiaoliuListView.setVisibility(View.GONE);
        bydListView.setVisibility(View.GONE);
        jiaoliuLayout.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        zhiliuLayout.setBackgroundResource(R.drawable.station_detail_ll_sel);
        bydLayout.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        zhiliuText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        jiaoliuText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        //同步选中标签索引
        currentTab = 0;
    }

    /**
     * 统计直流、交流、比亚迪空闲桩数及总桩数
     */
    private void updateCounts() {
        // Free counts restart at zero on each call, while a total is only written when its group
        // is non-empty.
        zhiliuFree = 0;
        jiaoliuFree = 0;
        bydFree = 0;
        if(null!=zhiliuPiles&&!zhiliuPiles.isEmpty()) {
            zhiliuTotal = zhiliuPiles.size();
            zhiliuLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < zhiliuPiles.size(); i++) {
                // Only status 2 counts as free; e.g. statuses 2, 1, 2 give 2 free out of 3.
                if (zhiliuPiles.get(i).getStatus() == 2) {
                    zhiliuFree++;
                }
            }
        }else{
            zhiliuLayout.setVisibility(View.GONE);
        }
        if(null!=jiaoliuPiles&&!jiaoliuPiles.isEmpty()){
            jiaoliuTotal = jiaoliuPiles.size();
            jiaoliuLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < jiaoliuPiles.size(); i++) {
                if (jiaoliuPiles.get(i).getStatus() == 2) {
                    jiaoliuFree++;
                }
            }
        }else{
            jiaoliuLayout.setVisibility(View.GONE);
        }
        if(null!=bydPiles&&!bydPiles.isEmpty()){
            bydTotal = bydPiles.size();
            bydLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bydPiles.size(); i++) {
                if (bydPiles.get(i).getStatus() == 2) {
                    bydFree++;
                }
            }
        }else{
            bydLayout.setVisibility(View.GONE);
        }

        // Each title format receives the free count first and the total second, both as strings.
        zhiliuText.setText(
                String.format(context.getString(R.string.charge_station_zl_title)
                        , String.valueOf(zhiliuFree)
                        , String.valueOf(zhiliuTotal)));
        jiaoliuText.setText(
                String.format(context.getString(R.string.charge_station_jl_title)
                        , String.valueOf(jiaoliuFree)
                        , String.valueOf(jiaoliuTotal)));
        bydText.setText(
                String.format(context.getString(R.string.charge_station_byd_title)
                        , String.valueOf(bydFree)
                        , String.valueOf(bydTotal)));
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so this call does not apply the root's layout parameters from
        // the XML.
        return inflater.inflate(R.layout.new_charge_station_pile_fragment, null);
    }

    @Override
    public void onDestroy() {
        // Clears the view and context given in onViewCreated before the base teardown runs.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded becomes 1 only after showStationPiles, so the first resume does not repeat
        // the load started in onViewCreated.
        if (dataLoaded == 1)
            presenter.loadStationPiles(stationId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
        Bundle bundle = getArguments();
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle.
        stationId = bundle.getString("stationId");
        thirdPartyFlag = bundle.getString("isThirdParty", "0");
        initViews(view);
        List<ChargeTypeInfo> chargeTypeInfos = FilterUtils.listAll(ChargeTypeInfo.class);
        // An empty but non-null cache triggers loadChargeTypes; a non-empty or null result goes
        // straight to loading piles through hideStationPiles.
        if (chargeTypeInfos!=null&&FilterUtils.listAll(ChargeTypeInfo.class).size()<=0) {
            presenter.loadChargeTypes();
        }else{
            hideStationPiles();
        }
    }

    private void initViews(View view) {
        // Placeholder views come from viewHelper and tab views from the inflated root; the
        // placeholder stays visible and the content hidden until data arrives.
        contentLayout = (RelativeLayout) viewHelper.findView(R.id.contentView);
        textLayout = (RelativeLayout) viewHelper.findView(R.id.text1_rl);
        textLabel = (TextView) viewHelper.findView(R.id.text1_tv);
        textLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        jiaoliuText = (TextView) view.findViewById(R.id.jl_text_tv);
        zhiliuText = (TextView) view.findViewById(R.id.zl_text_tv);
        bydText = (TextView) view.findViewById(R.id.byd_text_tv);

        zhiliuLayout = (LinearLayout) view.findViewById(R.id.zhiliu_ll);
        jiaoliuLayout = (LinearLayout) view.findViewById(R.id.jiaoliu_ll);
        bydLayout = (LinearLayout) view.findViewById(R.id.byd_ll);
        jiaoliuListView = (ListView) view.findViewById(R.id.listview1);
        zhiliuListView = (ListView) view.findViewById(R.id.listview2);
        bydListView = (ListView) view.findViewById(R.id.listview3);
        // Header clicks reach onViewClicked, with this fragment as the listener.
        ViewUtils.setOnClickListener(zhiliuLayout, this);
        ViewUtils.setOnClickListener(jiaoliuLayout, this);
        ViewUtils.setOnClickListener(bydLayout, this);

    }

    @Override
    public void hideStationPiles() {
        // Requests the station's piles; onViewCreated also calls it when charge types need no
        // loading.
        presenter.loadStationPiles(stationId);
    }

    @Override
    public void showStationPiles(ArrayList<StationPile> stationPiles, int minDura, int defaultDura) {
        // Marks the first successful load so that onResume starts refreshing.
        dataLoaded = 1;
        textLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Durations are stored before bindPiles, so later taps use the minDuration from this load.
        this.minDuration = minDura;
        this.defaultDuration = defaultDura;
        viewHelper.showContent();
        bindPiles(stationPiles);
        // Every pile load is followed by a station status request.
        showStationPilesEmpty();
    }


    @Override
    public void showStationPilesEmpty() {
        // Requests the station status for the application's current user id and this station.
        presenter.loadStationStatus(TTApplication.getInstance().getUserId_2(), stationId);

    }

    @Override
    public void setPileLoading(boolean isOpen) {
        // The pile tap listeners read this to either book or show the not-open toast.
        stationOpen = isOpen;
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.byd_ll:
                selectBydTab();
                break;
            case R.id.jiaoliu_ll:
                selectJiaoliuTab();
                break;
            case R.id.zhiliu_ll:
                selectZhiliuTab();
                break;
        }
    }


    private void createAdapter(ArrayList<StationPile> data){
        // Each call makes a new adapter over the given group; convert fills one row from the
        // pile's status and fields.
        pileAdapter = new BaseListAdapter<StationPile>(getContext(), data, R.layout.new_station_detail_list_item) {
            @Override
            public void convert(CommonViewHolder helper, StationPile item, int position) {
                if (item != null) {
                    // Status chooses which of the three indicator views show: 1 shows the time
                    // label and either an icon or a battery ring, 2 to 6 each show one icon, and
                    // any other value leaves the three views as they were.
                    int status = item.getStatus();
                    int batteryLevel;
                    // Shown later for isThirdParty "0"; statuses 3 and 4 force it to 0, so their
                    // rows read 0 plus minute_text.
                    int appointTime = item.getMaxToAppointment();
                    switch (status) {
                        case 1:
                            helper.setVisible(R.id.chargeFullTime_tv, false);
                            helper.setVisible(R.id.gzz_img, false);
                            helper.setVisible(R.id.circle_progress_bar3, false);
                            int chargeEndTime = item.getChargeEndTime();
                            int chargeFullTime = item.getChargeFullTime();
                            // A zero in either time hides the label; otherwise the smaller one is
                            // shown, e.g. end 40 and full 30 shows 30, end 20 and full 30 shows
                            // 20.
                            if (chargeEndTime == 0 || chargeFullTime == 0) {
                                helper.setVisible(R.id.chargeFullTime_tv, false);
                            } else if (chargeEndTime == chargeFullTime) {
                                helper.setText(R.id.chargeFullTime_tv,
                                        String.format(getString(R.string.charge_full_time),
                                                String.valueOf(chargeFullTime)));
                                helper.setVisible(R.id.chargeFullTime_tv, true);
                            } else if (chargeEndTime > chargeFullTime) {
                                helper.setText(R.id.chargeFullTime_tv,
                                        String.format(getString(R.string.charge_full_time),
                                                String.valueOf(chargeFullTime)));
                                helper.setVisible(R.id.chargeFullTime_tv, true);
                            } else {
                                helper.setText(R.id.chargeFullTime_tv,
                                        String.format(getString(R.string.charge_full_time),
                                                String.valueOf(chargeEndTime)));
                                helper.setVisible(R.id.chargeFullTime_tv, true);
                            }
                            // Charge type "0" shows an icon; other types show SOC as a progress
                            // ring when present, so SOC must be an integer string for
                            // Integer.valueOf.
                            if (item.getChargeType().equals("0")) {
                                helper.setVisible(R.id.gzz_img, true);
                                helper.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_chongdian_jiaoliu);
                            } else {
                                if (item.getSoc() != null) {
                                    batteryLevel = Integer.valueOf(item.getSoc());
                                    helper.setProgress(R.id.circle_progress_bar3, batteryLevel);
                                    helper.setVisible(R.id.circle_progress_bar3, true);
                                } else {
                                    helper.setVisible(R.id.gzz_img, true);
                                    helper.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_chongdian_jiaoliu);
                                }
                            }
                            break;

                        case 2:
                            helper.setVisible(R.id.chargeFullTime_tv, false);
                            helper.setVisible(R.id.circle_progress_bar3, false);
                            helper.setVisible(R.id.gzz_img, true);
                            helper.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_kongxian);
                            break;

                        case 3:
                            helper.setVisible(R.id.chargeFullTime_tv, false);
                            helper.setVisible(R.id.circle_progress_bar3, false);
                            helper.setVisible(R.id.gzz_img, true);
                            helper.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_guzhang);
                            appointTime = 0;
                            break;

                        case 4:
                            helper.setVisible(R.id.chargeFullTime_tv, false);
                            helper.setVisible(R.id.circle_progress_bar3, false);
                            helper.setVisible(R.id.gzz_img, true);
                            helper.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_weihu);
                            appointTime = 0;
                            break;

                        case 5:
                            helper.setVisible(R.id.chargeFullTime_tv, false);
                            helper.setVisible(R.id.circle_progress_bar3, false);
                            helper.setVisible(R.id.gzz_img, true);
                            helper.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_mdzy);
                            break;

                        case 6:
                            helper.setVisible(R.id.chargeFullTime_tv, false);
                            helper.setVisible(R.id.circle_progress_bar3, false);
                            helper.setVisible(R.id.gzz_img, true);
                            helper.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_fmdzy);
                            break;

                    }
                    helper.setText(R.id.plat_num_str, item.getPlatNumStr());

                    // A null voltage range shows the unknown_tx text.
                    helper.setText(R.id.volRang, item.getVolRang() == null ? getString(R.string.unknown_tx) : item.getVolRang());
                    // Joins the station serial and gun name with a dash, e.g. 3 and A give "3-A".
                    helper.setText(R.id.tv_station_serial_in_group, item.getSerialInStation()+"-"+item.getGunName());
                    // The appointment time row is shown only for isThirdParty "0" and hidden
                    // otherwise.
                    if (thirdPartyFlag.equals("0")) {
                        helper.setVisible(R.id.station_detail_list_item_book_time_ll, true);
                        helper.setText(R.id.tv_station_max_appointment, formatAppointmentTime(appointTime));
                    } else {
                        helper.setVisible(R.id.station_detail_list_item_book_time_ll, false);
                    }
                    helper.setText(R.id.charge_type_name, item.getChargeTypeName());
                    helper.setText(R.id.tv_station_chargetype, formatPower(item.getMaxPower()));
                }
            }
        };
    }
    /**
     * Rebuilds the three groups from stationInfo, binding each to a list by its first pile's
     * charge type code, then installs tap listeners and refreshes the counts.
     */
    private void setupListViews() {
        // Reset first, so a code absent from this load leaves its group null.
        bydPiles = null;
        zhiliuPiles = null;
        jiaoliuPiles = null;
        List<ChargeType> mSrcChargeTypes = stationInfo.getChargeTypes();
        for (ChargeType chargeType : mSrcChargeTypes) {
            ArrayList<StationPile> piles = stationInfo.getPilesGroup().get(chargeType);
            createAdapter(piles);
            // Each group must be non-empty because its first pile decides the list; a code other
            // than "0", "1" or "2" binds nothing, and a later group with the same code replaces an
            // earlier one.
            if(piles.get(0).getChargeType().equals("0")) {
                jiaoliuPiles = piles;
                jiaoliuListView.setAdapter(pileAdapter);
            }else if(piles.get(0).getChargeType().equals("1")){
                zhiliuPiles = piles;
                zhiliuListView.setAdapter(pileAdapter);
            }else if(piles.get(0).getChargeType().equals("2")){
                bydPiles = piles;
                bydListView.setAdapter(pileAdapter);
            }
        }

        zhiliuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the group field at tap time, which setupListViews assigned together with
                // this list's adapter.
                final StationPile pile = zhiliuPiles.get(position);

                ChargeType ct = new ChargeType();
                ct.setChargeTypeName(pile.getChargeTypeName());
                ct.setChargeType(pile.getChargeType());
                //重新查询以获取最大充电时长
                List<ChargeTypeInfo> chargeTypeInfos = FilterUtils.listAll(ChargeTypeInfo.class);
                // The first ChargeTypeInfo whose value equals the pile's charge type supplies the
                // max duration; with no match, ct gets no max duration set.
                int len = chargeTypeInfos.size();
                for (int i = 0; i < len; i++) {
                    ChargeTypeInfo chargeTypeInfo = chargeTypeInfos.get(i);
                    if (chargeTypeInfo.getValue().equals(String.valueOf(pile.getChargeType()))) {
                        ct.setMaxDuration(chargeTypeInfo.getMaxChargeTime());
                        break;
                    }
                }

                ArrayList<Integer> powers = new ArrayList<>();
                powers.add(ViewUtils.toInt(pile.getMaxPower()));
                // Resets the shared defaultDuration to -1 before it is passed on.
                defaultDuration = -1;
                // Continues only when checkLoginOrOpenLogin returns true.
                if (ActivityNavigator.checkLoginOrOpenLogin(context)) {

                    // An open station books only when isThirdParty is "0" and does nothing for
                    // other values; a closed station shows station_not_open.
                    if (stationOpen) {
                        if (thirdPartyFlag.equals("0")) {
                            ActivityNavigator.openAppointment(context, stationId, ct, powers, pile.getGunNum(), minDuration, defaultDuration, pile.getNormalToAppointment());
                        }
                    } else {
                        ToastUtils.show(R.string.station_not_open);
                    }
                }
            }
        });
        // Same flow as the zhiliu listener, reading from jiaoliuPiles.
        jiaoliuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StationPile pile = jiaoliuPiles.get(position);

                ChargeType ct = new ChargeType();
                ct.setChargeTypeName(pile.getChargeTypeName());
                ct.setChargeType(pile.getChargeType());
                //重新查询以获取最大充电时长
                List<ChargeTypeInfo> chargeTypeInfos = FilterUtils.listAll(ChargeTypeInfo.class);
                int len = chargeTypeInfos.size();
                for (int i = 0; i < len; i++) {
                    ChargeTypeInfo chargeTypeInfo = chargeTypeInfos.get(i);
                    if (chargeTypeInfo.getValue().equals(String.valueOf(pile.getChargeType()))) {
                        ct.setMaxDuration(chargeTypeInfo.getMaxChargeTime());
                        break;
                    }
                }

                ArrayList<Integer> powers = new ArrayList<>();
                powers.add(ViewUtils.toInt(pile.getMaxPower()));
                defaultDuration = -1;
                if (ActivityNavigator.checkLoginOrOpenLogin(context)) {

                    if (stationOpen) {
                        if (thirdPartyFlag.equals("0")) {
                            ActivityNavigator.openAppointment(context, stationId, ct, powers, pile.getGunNum(), minDuration, defaultDuration, pile.getNormalToAppointment());
                        }
                    } else {
                        ToastUtils.show(R.string.station_not_open);
                    }
                }
            }
        });
        // Same flow again, reading from bydPiles.
        bydListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StationPile pile = bydPiles.get(position);

                ChargeType ct = new ChargeType();
                ct.setChargeTypeName(pile.getChargeTypeName());
                ct.setChargeType(pile.getChargeType());
                //重新查询以获取最大充电时长
                List<ChargeTypeInfo> chargeTypeInfos = FilterUtils.listAll(ChargeTypeInfo.class);
                int len = chargeTypeInfos.size();
                for (int i = 0; i < len; i++) {
                    ChargeTypeInfo chargeTypeInfo = chargeTypeInfos.get(i);
                    if (chargeTypeInfo.getValue().equals(String.valueOf(pile.getChargeType()))) {
                        ct.setMaxDuration(chargeTypeInfo.getMaxChargeTime());
                        break;
                    }
                }

                ArrayList<Integer> powers = new ArrayList<>();
                powers.add(ViewUtils.toInt(pile.getMaxPower()));
                defaultDuration = -1;
                if (ActivityNavigator.checkLoginOrOpenLogin(context)) {

                    if (stationOpen) {
                        if (thirdPartyFlag.equals("0")) {
                            ActivityNavigator.openAppointment(context, stationId, ct, powers, pile.getGunNum(), minDuration, defaultDuration, pile.getNormalToAppointment());
                        }
                    } else {
                        ToastUtils.show(R.string.station_not_open);
                    }
                }
            }
        });

        // Counts run after the groups are assigned, so the headers reflect this load.
        updateCounts();
    }
}
