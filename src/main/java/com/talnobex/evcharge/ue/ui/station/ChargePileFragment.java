/*
 * Shows the charge piles of one station in three tabs, ZL, JL and Byd, chosen by each pile's
 * charge type "1", "0" or "2", with idle and total counts on each tab and one row per pile. Setup
 * reads stationId and isThirdParty from the arguments, then asks the presenter either for charge
 * types or straight for appointment info, and the presenter answers through setStationPileList.
 * That callback groups the piles with PileGroupUtil, builds an adapter and tap listener per list,
 * counts, restores or picks a tab, then requests station status, which sets isOpen. Tapping a pile
 * opens the appointment screen only when the user is logged in, the station is open and
 * isThirdParty is "0". After the first list arrives, each onResume fetches the appointment info
 * again.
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

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.network.response.entity.StationInfo;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.contract.IChargePileContract;
import com.talnobex.evcharge.ue.presenter.ChargePilePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.util.FilterUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.pricing.PileGroupUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * mPresenter is injected by setupActivityComponent and gets this fragment as its view in
 * onViewCreated; mPresenter, mContext and viewHelper are inherited, since none is declared here.
 */
public class ChargePileFragment extends BaseIIFragment<ChargePilePresenter> implements IChargePileContract {

    private LinearLayout bydLl;
    private LinearLayout zhiliuLl;
    private LinearLayout jiaoliuLl;
    private TextView bydTextTv;
    private TextView zlTextTv;
    private TextView jlTextTv;
    private ListView listViewByd;
    private ListView listViewZl;
    private ListView listViewJl;

    private RelativeLayout text1;
    private RelativeLayout contentView;
    private TextView text1Tv;

    /**
     * Pile groups per tab. Each stays null when the station has no group of that charge type,
     * which hides that tab and is what the tab choice in handlePilesData checks.
     */
    private ArrayList<StationPile> pilesZL = null;
    private ArrayList<StationPile> pilesJL = null;
    private ArrayList<StationPile> pilesByd = null;

    /**
     * Rebuilt for every group in setupPilesPageData. After that loop it holds the last group's
     * adapter, while each list view keeps the adapter it was given.
     */
    private CommonAdapter<StationPile> adapter;
    private CommonAdapter<StationPile> adapterZL;
    private CommonAdapter<StationPile> adapterJL;
    /**
     * Totals per group, written only when that group is non-empty.
     */
    private int countJ;
    private int countZ;
    private int countByd;
    private String stationId;
    private String isThirdParty;
    private StationInfo stationInfo;
    /**
     * False until setStationStatus says otherwise. While false, a tapped pile shows a not-open
     * toast instead of opening the appointment screen.
     */
    private boolean isOpen = false;
    /**
     * Piles with status 2 per group; setCount sets them back to zero before every count.
     */
    private int countZkx = 0;
    private int countJkx = 0;
    private int countBydkx = 0;
    private int minDuration;   //最低预约时长
    private int defaultDuration;   //建议预约时长
    /**
     * 0 until the first pile list arrives, then 1, so onResume refetches only after the initial
     * load.
     */
    private int isFirst = 0;
    /**
     * 3 means no tab has been chosen yet; 0 is ZL, 1 is JL, 2 is Byd. A chosen tab is kept across
     * refreshes that still hold its group.
     */
    private int isSel = 3;

    @Override
    public View onCreateView(LayoutInflater inflateView, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent, so the root does not take layout params from the container.
        return inflateView.inflate(R.layout.new_charge_station_pile_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment and its context to the presenter, so its callbacks can reach
        // setStationPileList, setStationStatus and showMsgDataView.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        Bundle extras = getArguments();
        stationId = extras.getString("stationId");
        isThirdParty = extras.getString("isThirdParty", "0");
        setupViews(view);
        // Charge types are fetched first only when the cached list exists but is empty. A null or
        // filled cache goes straight to the appointment info request.
        if (FilterUtil.getFilterItemList(ChargeTypeInfo.class) != null && FilterUtil.getFilterItemList(ChargeTypeInfo.class).size() <= 0) {
            mPresenter.getChargeTypes();
        } else {
            getStationAppointmentInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst==1){
            mPresenter.getStationAppointmentInfo(stationId);
        }
    }

    @Override
    public void setStationPileList(ArrayList<StationPile> list, int minDuration, int defaultDuration) {
        // Marks the first load done, so later onResume calls refresh the piles.
        isFirst=1;
        // Swaps the placeholder for the content as soon as any list arrives, even an empty one.
        text1.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        this.minDuration = minDuration;
        this.defaultDuration = defaultDuration;
        viewHelper.showContentView();
        handlePilesData(list);

        // Status is requested after every list update, so isOpen is refreshed together with the
        // piles.
        getStationStatusToUser();
    }

    private void setupViews(View view) {
        // These three views come through viewHelper and the rest from the inflated view. The
        // placeholder shows and the content stays hidden until setStationPileList runs.
        contentView = viewHelper.getView(R.id.contentView);
        text1 = viewHelper.getView(R.id.text1_rl);
        text1Tv = viewHelper.getView(R.id.text1_tv);
        text1.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        jlTextTv = view.findViewById(R.id.jl_text_tv);
        zlTextTv = view.findViewById(R.id.zl_text_tv);
        bydTextTv = view.findViewById(R.id.byd_text_tv);
        zhiliuLl = view.findViewById(R.id.zhiliu_ll);
        jiaoliuLl = view.findViewById(R.id.jiaoliu_ll);
        bydLl = view.findViewById(R.id.byd_ll);
        listViewJl = view.findViewById(R.id.listview1);
        listViewZl = view.findViewById(R.id.listview2);
        listViewByd = view.findViewById(R.id.listview3);

        // Taps on the three tab layouts are routed by view id in onClickEffective.
        Util.setOnClickListener(zhiliuLl, this);
        Util.setOnClickListener(jiaoliuLl, this);
        Util.setOnClickListener(bydLl, this);

    }

    /**
     * Shows a tab only when its group is non-empty and writes "idle of total" into its title,
     * where idle means status 2 (the case the row adapter marks 空闲). For example, a group of 5
     * piles with 2 at status 2 passes "2" and "5" to the format string.
     */
    private void setCount() {
        countZkx = 0;
        countJkx = 0;
        countBydkx = 0;
        if (pilesZL == null || pilesZL.isEmpty()) {
            zhiliuLl.setVisibility(View.GONE);

        } else {
            zhiliuLl.setVisibility(View.VISIBLE);
            countZ = pilesZL.size();
            for (int i = 0; i < pilesZL.size(); i++) {
                if (pilesZL.get(i).getStatus() == 2) {
                    countZkx++;
                }

            }
        }
        if (pilesJL == null || pilesJL.isEmpty()) {
            jiaoliuLl.setVisibility(View.GONE);

        } else {
            jiaoliuLl.setVisibility(View.VISIBLE);
            countJ = pilesJL.size();
            for (int i = 0; i < pilesJL.size(); i++) {
                if (pilesJL.get(i).getStatus() == 2) {
                    countJkx++;
                }


            }
        }
        if (pilesByd == null || pilesByd.isEmpty()) {
            bydLl.setVisibility(View.GONE);

        } else {
            bydLl.setVisibility(View.VISIBLE);
            countByd = pilesByd.size();
            for (int i = 0; i < pilesByd.size(); i++) {
                if (pilesByd.get(i).getStatus() == 2) {
                    countBydkx++;
                }


            }
        }
        // All three titles are written each time, including those of hidden tabs.
        zlTextTv.setText(String.format(mContext.getString(R.string.charge_station_zl_title), String.valueOf(countZkx), String.valueOf(countZ)));
        jlTextTv.setText(String.format(mContext.getString(R.string.charge_station_jl_title), String.valueOf(countJkx), String.valueOf(countJ)));
        bydTextTv.setText(String.format(mContext.getString(R.string.charge_station_byd_title), String.valueOf(countBydkx), String.valueOf(countByd)));
    }

    //按照充电类型分组充电桩，并计算充电桩数量
    private void setupPilesPageData() {
        // Cleared first, so a charge type missing from this response leaves its group null instead
        // of holding the previous list.
        pilesJL = null;
        pilesZL = null;
        pilesByd = null;
        List<ChargeType> chargeTypeDatas = stationInfo.getChargeTypes();

        // Groups follow the order of getChargeTypes(), and each group's first pile decides which
        // slot it fills, so the code expects every group to be non-empty. A type other than "0",
        // "1" or "2" builds an adapter that no list view receives.
        for (ChargeType chargeType : chargeTypeDatas) {
            ArrayList<StationPile> list = stationInfo.getPilesGroup().get(chargeType);
            // setupAdapter overwrites the adapter field, so it must run right before setAdapter
            // for the same group.
            setupAdapter(list);
            if (list.get(0).getChargeType().equals("0")) {
                pilesJL = list;
                listViewJl.setAdapter(adapter);

            } else if (list.get(0).getChargeType().equals("1")) {
                pilesZL = list;
                listViewZl.setAdapter(adapter);

            } else if (list.get(0).getChargeType().equals("2")) {
                pilesByd = list;
                listViewByd.setAdapter(adapter);
            }
        }
        // The listener reads pilesZL at tap time, so position indexes the list the field holds
        // then, which is the one behind the adapter set above.
        listViewZl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationPile pile = pilesZL.get(position);
                ChargeType type = new ChargeType();
                type.setChargeTypeName(pile.getChargeTypeName());
                type.setChargeType(pile.getChargeType());

                // Max duration comes from the cached charge type whose value equals the pile's
                // type. With no match, it stays unset on the new ChargeType.
                List<ChargeTypeInfo> cacheTypeInfo = FilterUtil.getFilterItemList(ChargeTypeInfo.class);
                int ctSize = cacheTypeInfo.size();
                for (int j = 0; j < ctSize; j++) {
                    ChargeTypeInfo ct = cacheTypeInfo.get(j);
                    if (ct.getValue().equals(String.valueOf(pile.getChargeType()))) {
                        type.setMaxDuration(ct.getMaxChargeTime());
                        break;
                    }
                }
                ArrayList<Integer> recommend_charge_hour = new ArrayList<>();
                // The one-element list carries the pile's max power, passed through
                // Util.nullToInteger.
                recommend_charge_hour.add(Util.nullToInteger(pile.getMaxPower()));
                // Overwrites the stored default duration, so -1 is passed here and stays in the
                // field until the next setStationPileList.
                defaultDuration = -1;
                // Nothing happens here without login. When the station is not open a toast shows,
                // and when it is open but isThirdParty is not "0" nothing happens.
                if (UiHelper.isUserLogin(mContext)) {
                    if (isOpen) {
                        if (isThirdParty.equals("0")) {
                            UiHelper.gotoAppointmentActivity(mContext, stationId, type, recommend_charge_hour, pile.getGunNum(), minDuration, defaultDuration,pile.getNormalToAppointment());
                        }

                    } else {
                        ToastUtil.show(R.string.station_not_open);
                    }
                }

            }
        });
        // Same steps as the ZL listener, indexing pilesJL.
        listViewJl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationPile pile = pilesJL.get(position);
                ChargeType type = new ChargeType();
                type.setChargeTypeName(pile.getChargeTypeName());
                type.setChargeType(pile.getChargeType());

                List<ChargeTypeInfo> cacheTypeInfo = FilterUtil.getFilterItemList(ChargeTypeInfo.class);
                int ctSize = cacheTypeInfo.size();
                for (int j = 0; j < ctSize; j++) {
                    ChargeTypeInfo ct = cacheTypeInfo.get(j);
                    if (ct.getValue().equals(String.valueOf(pile.getChargeType()))) {
                        type.setMaxDuration(ct.getMaxChargeTime());
                        break;
                    }
                }
                ArrayList<Integer> recommend_charge_hour = new ArrayList<>();
                recommend_charge_hour.add(Util.nullToInteger(pile.getMaxPower()));
                defaultDuration = -1;
                if (UiHelper.isUserLogin(mContext)) {
                    if (isOpen) {
                        if (isThirdParty.equals("0")) {
                            UiHelper.gotoAppointmentActivity(mContext, stationId, type, recommend_charge_hour, pile.getGunNum(), minDuration, defaultDuration,pile.getNormalToAppointment());
                        }

                    } else {
                        ToastUtil.show(R.string.station_not_open);
                    }
                }
            }
        });
        // Same steps as the ZL listener, indexing pilesByd.
        listViewByd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationPile pile = pilesByd.get(position);
                ChargeType type = new ChargeType();
                type.setChargeTypeName(pile.getChargeTypeName());
                type.setChargeType(pile.getChargeType());

                List<ChargeTypeInfo> cacheTypeInfo = FilterUtil.getFilterItemList(ChargeTypeInfo.class);
                int ctSize = cacheTypeInfo.size();
                for (int j = 0; j < ctSize; j++) {
                    ChargeTypeInfo ct = cacheTypeInfo.get(j);
                    if (ct.getValue().equals(String.valueOf(pile.getChargeType()))) {
                        type.setMaxDuration(ct.getMaxChargeTime());
                        break;
                    }
                }
                ArrayList<Integer> recommend_charge_hour = new ArrayList<>();
                recommend_charge_hour.add(Util.nullToInteger(pile.getMaxPower()));
                defaultDuration = -1;
                if (UiHelper.isUserLogin(mContext)) {
                    if (isOpen) {
                        if (isThirdParty.equals("0")) {
                            UiHelper.gotoAppointmentActivity(mContext, stationId, type, recommend_charge_hour, pile.getGunNum(), minDuration, defaultDuration,pile.getNormalToAppointment());
                        }

                    } else {
                        ToastUtil.show(R.string.station_not_open);
                    }
                }
            }
        });
        // Runs after the groups are assigned, since setCount reads them to show or hide the tabs.
        setCount();
    }

    /**
     * Builds a fresh adapter over the given list and stores it in the adapter field, where the
     * caller picks it up right away.
     */
    private void setupAdapter(ArrayList<StationPile> list) {
        adapter = new CommonAdapter<StationPile>(getContext(), list, R.layout.new_station_detail_list_item) {
            @Override
            public void convert(BaseViewHolder holder, StationPile pile, int position) {

                // Null piles are skipped without binding any view.
                if (pile == null) {
                    return;
                }
                int status = pile.getStatus();
                // Appointment duration shown in the row. Statuses 3 and 4 reset it to 0, which
                // getTextDuration turns into zero minutes.
                int bookStatus = pile.getMaxToAppointment();
                // Each case from 1 to 6 sets all three status views. Any other status leaves them
                // untouched.
                switch (status) {
                    case 1://工作中
                        holder.setVisible(R.id.chargeFullTime_tv, false);
                        holder.setVisible(R.id.gzz_img, false);
                        holder.setVisible(R.id.circle_progress_bar3, false);
                        int endTime = pile.getChargeEndTime();
                        int fullTime = pile.getChargeFullTime();
                        // The time text shows only when both times are nonzero, and it shows the
                        // smaller one: end 40 and full 30 show 30, while end 20 and full 30 show
                        // 20.
                        if (endTime != 0 && fullTime != 0) {
                            if (endTime == fullTime) {
                                holder.setText(R.id.chargeFullTime_tv, String.format(getString(R.string.charge_full_time), String.valueOf(fullTime)));
                            } else if (endTime > fullTime) {
                                holder.setText(R.id.chargeFullTime_tv, String.format(getString(R.string.charge_full_time), String.valueOf(fullTime)));
                            } else {
                                holder.setText(R.id.chargeFullTime_tv, String.format(getString(R.string.charge_full_time), String.valueOf(endTime)));
                            }
                            holder.setVisible(R.id.chargeFullTime_tv, true);

                        } else {
                            holder.setVisible(R.id.chargeFullTime_tv, false);

                        }
                        // Type "0" always shows the charging icon. Other types show SOC as a
                        // progress value read with Integer.valueOf when it is present, and
                        // otherwise the same icon.
                        if (pile.getChargeType().equals("0")) {
                            holder.setVisible(R.id.gzz_img, true);
                            holder.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_chongdian_jiaoliu);
                        } else {
                            if (pile.getSoc() != null) {
                                holder.setCircleProgressValue(R.id.circle_progress_bar3, Integer.valueOf(pile.getSoc()));
                                holder.setVisible(R.id.circle_progress_bar3, true);
                            } else {
                                holder.setVisible(R.id.gzz_img, true);
                                holder.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_chongdian_jiaoliu);
                            }
                        }

                        break;

                    case 2://空闲
                        holder.setVisible(R.id.chargeFullTime_tv, false);
                        holder.setVisible(R.id.circle_progress_bar3, false);
                        holder.setVisible(R.id.gzz_img, true);
                        holder.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_kongxian);

                        break;
                    case 3:
                        holder.setVisible(R.id.chargeFullTime_tv, false);
                        holder.setVisible(R.id.circle_progress_bar3, false);
                        holder.setVisible(R.id.gzz_img, true);
                        holder.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_guzhang);
                        bookStatus = 0;
                        break;
                    case 4:
                        holder.setVisible(R.id.chargeFullTime_tv, false);
                        holder.setVisible(R.id.circle_progress_bar3, false);
                        holder.setVisible(R.id.gzz_img, true);
                        holder.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_weihu);
                        bookStatus = 0;
                        break;
                    case 5:
                        holder.setVisible(R.id.chargeFullTime_tv, false);
                        holder.setVisible(R.id.circle_progress_bar3, false);
                        holder.setVisible(R.id.gzz_img, true);
                        holder.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_mdzy);

                        break;
                    case 6:
                        holder.setVisible(R.id.chargeFullTime_tv, false);
                        holder.setVisible(R.id.circle_progress_bar3, false);
                        holder.setVisible(R.id.gzz_img, true);
                        holder.setImageResource(R.id.gzz_img, R.drawable.ic_dianzhuang_fmdzy);

                        break;
                }
                holder.setText(R.id.plat_num_str, pile.getPlatNumStr());

                holder.setText(R.id.volRang, (pile.getVolRang() == null) ? getString(R.string.unknown_tx) : pile.getVolRang());

                // Label is the serial in station, a dash, then the gun name, such as "3-A" for
                // serial 3 and gun A.
                holder.setText(R.id.tv_station_serial_in_group, pile.getSerialInStation() + "-" + pile.getGunName());
                // The appointment row shows only for isThirdParty "0", the same rule the tap
                // listeners apply.
                if (isThirdParty.equals("0")) {
                    holder.setVisible(R.id.station_detail_list_item_book_time_ll, true);
                    holder.setText(R.id.tv_station_max_appointment, getTextDuration(bookStatus));
                } else {
                    holder.setVisible(R.id.station_detail_list_item_book_time_ll, false);
                }
                holder.setText(R.id.charge_type_name, pile.getChargeTypeName());
                holder.setText(R.id.tv_station_chargetype, getMaxPowerText(pile.getMaxPower()));
            }
        };
    }




    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter and the other dependencies through the Dagger PersonalComponent built
        // on the app component.
        DaggerPersonalComponent.builder().appComponent(appComponent).build().inject(this);

    }

    @Override
    public void onClickEffective(View view) {
        // Tab taps only switch the visible list and styling; no data is reloaded.
        switch (view.getId()) {
            case R.id.zhiliu_ll:
                onClickZlLl();
                break;
            case R.id.jiaoliu_ll:
                onClickJlLl();
                break;
            case R.id.byd_ll:
                onClickBydLl();
                break;
        }
    }
    @Override
    public void onDestroy() {
        // Clears the presenter's view and context before the base teardown, so the presenter no
        // longer holds this fragment or its context.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    //设置充电速度
    private String getMaxPowerText(int maxPower) {
        // For example, 60 becomes "60" followed by the pile_units text.
        return maxPower + getString(R.string.pile_units);
    }

    /**
     * 转换为时长文本<br/>
     * 形式为： x时x分, 即： 75分钟 => 1时15分 <br/>
     * 且： 60分钟 => 1时<br/>
     * 且： 0分钟 => 0分<br/>
     */
    private String getTextDuration(int minute) {
        minute = Util.nullToInteger(minute);
        int txHour = minute / 60;
        int txMinute = minute % 60;
        String txDuration = "";

        // Hours appear only when positive, so 135 gives 2 hours plus 15 minutes. A negative input
        // such as -75 gives -1 hours and -15 minutes, both tests fail, and an empty string is
        // returned.
        if (txHour > 0) {
            txDuration = txHour + getString(R.string.time_unit_text);
        }

        // Minutes are added when there is a remainder or the whole value is 0, so 120 gives hours
        // alone.
        if (minute == 0 || txMinute > 0) {
            txDuration += (minute % 60) + getString(R.string.minute_text);
        }
        return txDuration;
    }


    //获取充电桩状态
    @Override
    public void getStationStatusToUser() {
        // Sends the user id from TTApplication with the station id. isOpen keeps its old value
        // until setStationStatus is called.
        mPresenter.getStationStatusToUser(TTApplication.getInstance().getUserId_2(), stationId);
    }

    /**
     * Row taps are handled by the per-list listeners set in setupPilesPageData, not here.
     */
    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {

    }

    private void handlePilesData(ArrayList<StationPile> data) {
        // Copies the cached charge types into a new list for PileGroupUtil, which builds the
        // grouped station info used by setupPilesPageData.
        ArrayList<ChargeTypeInfo> cacheTypeInfo = new ArrayList<>();
        cacheTypeInfo.addAll(FilterUtil.getFilterItemList(ChargeTypeInfo.class));

        stationInfo = PileGroupUtil.buildStationInfo(cacheTypeInfo, data);
        setupPilesPageData();
        // All lists are hidden before the tab choice, and the chosen tab handler then shows one of
        // them.
        listViewJl.setVisibility(View.GONE);
        listViewZl.setVisibility(View.GONE);
        listViewByd.setVisibility(View.GONE);
        // When no tab is chosen, or the chosen group is gone, the first non-empty group is chosen,
        // in the order ZL, JL, Byd. If all three are null, the content is hidden.
        if ((isSel == 0 && pilesZL == null) || (isSel == 1 && pilesJL == null) || (isSel == 2 && pilesByd == null)) {
            isSel = 3;
        }
        if (isSel == 3) {
            if (pilesZL != null) {
                onClickZlLl();
            } else if (pilesZL == null && pilesJL != null) {
                onClickJlLl();
            } else if (pilesZL == null && pilesJL == null && pilesByd != null) {
                onClickBydLl();
            } else if (pilesZL == null && pilesJL == null && pilesByd == null) {
                contentView.setVisibility(View.GONE);
            }

        } else {
            // A choice whose group still exists is applied again, which restores its list and
            // styling after the refresh.
            switch (isSel) {
                case 0:
                    onClickZlLl();
                    break;
                case 1:
                    onClickJlLl();
                    break;
                case 2:
                    onClickBydLl();
                    break;
            }
        }
    }

    @Override
    public void getStationAppointmentInfo() {
        // Called from onViewCreated when charge types need no fetch. onResume calls the presenter
        // directly instead.
        mPresenter.getStationAppointmentInfo(stationId);
    }

    @Override
    public void setStationStatus(boolean isOpen) {
        // The tap listeners read this at tap time, not when they are set.
        this.isOpen = isOpen;
    }



    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Shows only the JL list, marks its tab selected, greys the other two and records isSel 1, so
     * a refresh restores this tab.
     */
    private void onClickJlLl() {
        listViewZl.setVisibility(View.GONE);
        listViewJl.setVisibility(View.VISIBLE);
        listViewByd.setVisibility(View.GONE);
        jiaoliuLl.setBackgroundResource(R.drawable.station_detail_ll_sel);
        zhiliuLl.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydLl.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
        zlTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
        jlTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        isSel = 1;

    }

    /**
     * Shows only the ZL list, marks its tab selected, greys the other two and records isSel 0.
     */
    private void onClickZlLl() {
        listViewZl.setVisibility(View.VISIBLE);
        listViewJl.setVisibility(View.GONE);
        listViewByd.setVisibility(View.GONE);
        jiaoliuLl.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        zhiliuLl.setBackgroundResource(R.drawable.station_detail_ll_sel);
        bydLl.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
        zlTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        jlTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
        isSel = 0;

    }

    /**
     * Shows only the Byd list, marks its tab selected, greys the other two and records isSel 2.
     */
    private void onClickBydLl() {
        listViewZl.setVisibility(View.GONE);
        listViewJl.setVisibility(View.GONE);
        listViewByd.setVisibility(View.VISIBLE);
        jiaoliuLl.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        zhiliuLl.setBackgroundResource(R.drawable.station_detail_un_sel_ll);
        bydLl.setBackgroundResource(R.drawable.station_detail_ll_sel);
        bydTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        zlTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
        jlTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
        isSel = 2;

    }

    @Override
    public void showMsgDataView(int msgResId) {
        // Writes a message into the placeholder text, which stays visible until setStationPileList
        // hides it.
        text1Tv.setText(msgResId);
    }

}
