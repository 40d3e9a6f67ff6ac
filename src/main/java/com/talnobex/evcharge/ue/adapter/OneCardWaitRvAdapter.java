/*
 * Lists one card's reserved sessions as numbered rows showing a gun label, a station name and a
 * percentage, using the same AC/DC rule as the charging list. Each bind makes the reservation
 * widgets visible and hides the charging widgets of the shared layout, so every row shows the
 * reservation view. Tapping anywhere on a row reports its position to an optional listener; with
 * no listener set, taps do nothing.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;

import java.util.ArrayList;

public class OneCardWaitRvAdapter extends RecyclerView.Adapter {

    public interface OneCardWaitRvClickListener {
        void onOneCardWaitRvClick(int position);
    }

    /**
     * Stays null until setOneCardWaitRvClickListener is called, and the click handler checks for
     * null before using it.
     */
    private OneCardWaitRvClickListener mOneCardWaitRvClickListener;

    private Context mContext;
    /**
     * This is the caller's list itself; getItemCount and each bind read it live.
     */
    private ArrayList<ChargeListInfo> list;

    public OneCardWaitRvAdapter(Context context, ArrayList<ChargeListInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOneCardWaitRvClickListener(OneCardWaitRvClickListener mOneCardWaitRvClickListener) {
        this.mOneCardWaitRvClickListener = mOneCardWaitRvClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_one_card_item_all, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Reassigned on every bind, so outside onBindViewHolder it holds the last row bound.
     */
    private ViewHolder viewHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;

        // Numbering is 1-based, so position 2 displays "3".
        viewHolder.layoutIndex.setText(String.valueOf(position + 1));

        // 交流 直流判断
        String gunStr;
        double gunSoc;
        // Type "0" (AC) derives a percentage from minutes charged over minutes ordered, so 45 of
        // 90 gives 50.0. Any other type (DC) shows the SOC value instead. The socT label switches
        // to match.
        if (list.get(position).getChargeType().equals("0")) {
            gunStr = "交流" + list.get(position).getSerialInStation() + "_" + list.get(position).getGunName();
            gunSoc = (double) list.get(position).getChargeMins() * 100. / list.get(position).getOrderMins();
            viewHolder.socT.setText("已充时长:");
        } else {
            gunStr = "直流" + list.get(position).getSerialInStation() + "_" + list.get(position).getGunName();
            gunSoc = list.get(position).getSoc();
            viewHolder.socT.setText("当前SOC:");
        }
        viewHolder.gunNameTv.setText(gunStr);

        // 地址
        viewHolder.stationAddress.setText(list.get(position).getStationName());

        // 只显示预约状态
        viewHolder.progressZy.setVisibility(View.VISIBLE);
        // Visibility is set on every bind, so whatever the layout declares, the reservation bar,
        // its text and its status block are shown and the charging ones are hidden.
        viewHolder.progressCharge.setVisibility(View.GONE);

        viewHolder.socTvZy.setVisibility(View.VISIBLE);
        viewHolder.socTvCharge.setVisibility(View.GONE);

        viewHolder.zyStatusLl.setVisibility(View.VISIBLE);
        viewHolder.chargeStatusLl.setVisibility(View.GONE);

        // The cast truncates toward zero, so 66.7 displays "66%" and sets the bar progress to 66.
        viewHolder.socTvZy.setText((int) gunSoc + "%");
        viewHolder.progressZy.setProgress((int) gunSoc);


        viewHolder.oneCardCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOneCardWaitRvClickListener != null) {
                    // Reports the position this row had when it was bound.
                    mOneCardWaitRvClickListener.onOneCardWaitRvClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds both the charging and the reservation widget sets found in the shared item layout;
     * this adapter only ever shows the reservation set.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutIndex = itemView.findViewById(R.id.layout_index);
            gunNameTv = itemView.findViewById(R.id.gun_name_tv);

            chargeStatusLl = itemView.findViewById(R.id.charge_status_ll);
            zyStatusLl = itemView.findViewById(R.id.zy_status_ll);
            zyTv = itemView.findViewById(R.id.zy_tv);

            stationAddress = itemView.findViewById(R.id.station_address);
            socT = itemView.findViewById(R.id.soc_t);

            progressCharge = itemView.findViewById(R.id.progress_charge);
            socTvCharge = itemView.findViewById(R.id.soc_tv_charge);

            socTvZy = itemView.findViewById(R.id.soc_tv_zy);
            progressZy = itemView.findViewById(R.id.progress_zy);

            oneCardCl = itemView.findViewById(R.id.one_card_cl);

        }
    }
}
