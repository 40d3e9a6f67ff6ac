/*
 * Shows a RecyclerView of charging sessions from ChargeListInfo. Each card has a 1-based index, a
 * gun label built from the charge type, the station name, and a percentage with a progress bar.
 * onBindViewHolder stores the holder being bound in the shared viewHolder field before calling
 * setAllData, which reads that field, so setAllData must only run after that assignment within the
 * same bind. Card clicks are forwarded by position to an optional OneCardAllRvClickListener.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;

import java.util.ArrayList;

public class OneCardAllRvAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Holds the caller's list itself. getItemCount and binding read it at each call.
     */
    private ArrayList<ChargeListInfo> list;

    private OneCardAllRvClickListener mOneCardAllRvClickListener;

    public OneCardAllRvAdapter(Context context, ArrayList<ChargeListInfo> oneCardAllList) {
        this.mContext = context;
        list = oneCardAllList;
    }

    public void setOneCardAllRvClickListener(OneCardAllRvClickListener listener) {
        mOneCardAllRvClickListener = listener;
    }

    //定义界面
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_one_card_item_all, parent, false));
        return mViewHolder;
    }

    //处理数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // setAllData works on this shared field, so it must be assigned before setAllData runs.
        viewHolder = (ViewHolder) holder;

        String gunName = "";

        // Falls back to 0 until the charge-type branch sets it.
        double soc = 0;
        for (int i = 0; i < list.size(); i++) {
        }
        // Positions are zero-based, so the first card shows "1".
        viewHolder.layoutIndex.setText(position + 1 + "");

        //根据充电类型定义充电百分比数据
        if (list.get(position).getChargeType().equals("0")) {
            // For type "0" the percentage is elapsed charging time over the ordered time. For
            // example, 30 of 120 minutes gives 25.0. Any other type uses the reported state of
            // charge directly.
            gunName = "交流" + list.get(position).getSerialInStation() + "_" + list.get(position).getGunName();
            soc = list.get(position).getChargeMins() * 100.0 / list.get(position).getOrderMins();
            viewHolder.socT.setText("已充时长:");
        } else {
            gunName = "直流" + list.get(position).getSerialInStation() + "_" + list.get(position).getGunName();
            soc = list.get(position).getSoc();
            viewHolder.socT.setText("当前SOC:");
        }

        viewHolder.gunNameTv.setText(gunName);
        viewHolder.stationAddress.setText(list.get(position).getStationName());

        setAllData(position, soc);

        // The listener is replaced on every bind so the click reports this card's position. The
        // null check lets cards be clicked before a listener is set.
        viewHolder.oneCardCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOneCardAllRvClickListener)
                    mOneCardAllRvClickListener.onOneCardAllRvClick(position);
            }
        });
    }

    /**
     * A physical state of "2" shows the charging progress group and hides the other group. Any
     * other state does the opposite. The percentage is cut to an int for both the text and the
     * bar, so 25.9 shows as 25%.
     */
    private void setAllData(int index, double percent) {
        if (list.get(index).getPhysState().equals("2")) {
            viewHolder.progressCharge.setVisibility(View.VISIBLE);
            viewHolder.progressZy.setVisibility(View.GONE);
            viewHolder.socTvZy.setVisibility(View.GONE);
            viewHolder.socTvCharge.setVisibility(View.VISIBLE);
            viewHolder.zyStatusLl.setVisibility(View.GONE);
            viewHolder.chargeStatusLl.setVisibility(View.VISIBLE);
            viewHolder.socTvCharge.setText((int) percent + "%");
            viewHolder.progressCharge.setProgress((int) percent);

        } else {
            viewHolder.progressZy.setVisibility(View.VISIBLE);
            viewHolder.progressCharge.setVisibility(View.GONE);
            viewHolder.socTvZy.setVisibility(View.VISIBLE);
            viewHolder.socTvCharge.setVisibility(View.GONE);
            viewHolder.zyStatusLl.setVisibility(View.VISIBLE);
            viewHolder.chargeStatusLl.setVisibility(View.GONE);
            viewHolder.socTvZy.setText((int) percent + "%");
            viewHolder.progressZy.setProgress((int) percent);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list size on each call.
        return list.size();
    }

    //定义界面显示控件
    private ViewHolder viewHolder;
    /**
     * Looks up each child view once when the card is created. Binding then only sets values on the
     * cached views.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView layoutIndex;
        private TextView gunNameTv;
        private LinearLayout chargeStatusLl;
        private LinearLayout zyStatusLl;
        private TextView zyTv;
        private TextView stationAddress;
        private TextView socT;
        private ProgressBar progressCharge;
        private TextView socTvCharge;
        private TextView socTvZy;
        private ProgressBar progressZy;
        private ConstraintLayout oneCardCl;

        public ViewHolder(View view) {
            super(view);
            layoutIndex = (TextView) view.findViewById(R.id.layout_index);
            gunNameTv = (TextView) view.findViewById(R.id.gun_name_tv);
            chargeStatusLl = (LinearLayout) view.findViewById(R.id.charge_status_ll);
            zyStatusLl = (LinearLayout) view.findViewById(R.id.zy_status_ll);
            zyTv = (TextView) view.findViewById(R.id.zy_tv);
            stationAddress = (TextView) view.findViewById(R.id.station_address);
            socT = (TextView) view.findViewById(R.id.soc_t);
            progressCharge = (ProgressBar) view.findViewById(R.id.progress_charge);
            socTvCharge = (TextView) view.findViewById(R.id.soc_tv_charge);
            socTvZy = (TextView) view.findViewById(R.id.soc_tv_zy);
            progressZy = (ProgressBar) view.findViewById(R.id.progress_zy);
            oneCardCl=(ConstraintLayout)view.findViewById(R.id.one_card_cl);
        }
    }

    /**
     * Receives the adapter position of a clicked card.
     */
    public interface OneCardAllRvClickListener {
        void onOneCardAllRvClick(int position);
    }
}
