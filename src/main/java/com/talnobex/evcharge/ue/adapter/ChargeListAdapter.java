/*
 * Binds each ChargeListInfo to a card row inflated from layout_one_card_item_all. For every
 * position it builds a title from the charge type, station serial and gun name, and works out a
 * percentage. Type "0" (交流, AC) uses elapsed minutes over ordered minutes; any other type (直流, DC)
 * uses the SOC value. It shows that percentage as text and on a progress bar, and sends taps on
 * the card to an optional listener with the row position. The list is kept by reference, so
 * getItemCount always reads its current size.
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

/**
 * 充电卡充电列表 adapter
 *
 */
public class ChargeListAdapter extends RecyclerView.Adapter {

    /**
     * Stored from the constructor; binding gets its inflater from the parent view instead.
     */
    private Context context;

    private ArrayList<ChargeListInfo> chargeList;

    private OnItemClickListener listener;
    /**
     * Reassigned on every bind, so it only ever points at the holder bound last.
     */
    private ChargeViewHolder currentHolder;

    public ChargeListAdapter(Context context, ArrayList<ChargeListInfo> chargeList) {
        this.context = context;
        this.chargeList = chargeList;
    }

    @Override
    public int getItemCount() {
        return chargeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ChargeViewHolder instances.
        currentHolder = (ChargeViewHolder) holder;
        // The row number is one-based, so position 0 shows "1".
        currentHolder.layoutIndexTv.setText(String.valueOf(position + 1));

        String title;
        double chargeProgress ;
        // getChargeType must not be null here, or equals throws before any view is bound.
        if(chargeList.get(position).getChargeType().equals("0")){
            title = "交流" + chargeList.get(position).getSerialInStation() + "_" + chargeList.get(position).getGunName();
            double chargeMinutes = chargeList.get(position).getChargeMins();
            double totalMinutes = chargeList.get(position).getOrderMins();
            // Example: 30 charged minutes out of 120 ordered gives 3000 / 120 = 25.0. With 0
            // ordered minutes the double division gives Infinity, or NaN when both are 0, and the
            // later int cast turns these into Integer.MAX_VALUE and 0.
            chargeProgress = (chargeMinutes*100)/totalMinutes;
            currentHolder.socTitleTv.setText("已充时长:");
        }
        else {
            title = "直流" + chargeList.get(position).getSerialInStation() + "_" + chargeList.get(position).getGunName();
            // For DC the SOC value is used as the percentage as it is, with no scaling.
            chargeProgress = chargeList.get(position).getSoc();
            currentHolder.socTitleTv.setText("当前SOC:");
        }
        currentHolder.gunNameTv.setText(title);
        currentHolder.stationAddressTv.setText(chargeList.get(position).getStationName());

        // Both view sets get their visibility set on every bind, so a recycled row never keeps
        // state from an earlier item; the "zy" set is always the one shown.
        currentHolder.zyProgress.setVisibility(View.VISIBLE);
        currentHolder.chargeProgress.setVisibility(View.GONE);
        currentHolder.socZyTv.setVisibility(View.VISIBLE);
        currentHolder.socChargeTv.setVisibility(View.GONE);
        currentHolder.zyStatusLl.setVisibility(View.VISIBLE);
        currentHolder.chargeStatusLl.setVisibility(View.GONE);

        // The int cast truncates, so 25.9 displays as "25%" and sets progress 25.
        currentHolder.socZyTv.setText((int) chargeProgress + "%");
        currentHolder.zyProgress.setProgress((int) chargeProgress);

        // listener is read when the tap happens, so a listener set after binding still gets taps;
        // position is the value captured when the row was bound.
        currentHolder.oneCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.layout_one_card_item_all, parent, false);
        return new ChargeViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class ChargeViewHolder extends RecyclerView.ViewHolder {
        private TextView layoutIndexTv;            // 编号
        private TextView gunNameTv;        // 枪名称
        private LinearLayout chargeStatusLl;
        private LinearLayout zyStatusLl;
        private TextView zyTv;

        private TextView stationAddressTv;    // 站点名称
        private TextView socTitleTv;            // 充电soc

        private ProgressBar chargeProgress;
        private TextView socChargeTv;

        private TextView socZyTv;
        private ProgressBar zyProgress;
        private ConstraintLayout oneCardLayout;

        public ChargeViewHolder(View itemView) {
            super(itemView);

            layoutIndexTv = (TextView) itemView.findViewById(R.id.layout_index);
            gunNameTv = (TextView) itemView.findViewById(R.id.gun_name_tv);

            chargeStatusLl = (LinearLayout) itemView.findViewById(R.id.charge_status_ll);
            zyStatusLl = (LinearLayout) itemView.findViewById(R.id.zy_status_ll);
            zyTv = (TextView) itemView.findViewById(R.id.zy_tv);

            stationAddressTv = (TextView) itemView.findViewById(R.id.station_address);
            socTitleTv = (TextView) itemView.findViewById(R.id.soc_t);
            chargeProgress = (ProgressBar) itemView.findViewById(R.id.progress_charge);
            socChargeTv = (TextView) itemView.findViewById(R.id.soc_tv_charge);

            socZyTv = (TextView) itemView.findViewById(R.id.soc_tv_zy);
            zyProgress = (ProgressBar) itemView.findViewById(R.id.progress_zy);
            oneCardLayout = (ConstraintLayout) itemView.findViewById(R.id.one_card_cl);
        }
    }

    /**
     * onItemClick receives the adapter position passed in from the click handler, not an id from
     * the data.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }
}
