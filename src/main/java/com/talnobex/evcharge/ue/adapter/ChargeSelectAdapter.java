/*
 * Binds ChargeListInfo charging sessions to selectable RecyclerView cards inflated from
 * layout_one_card_item_select. Each bind fills the 1-based index, the checkbox from the entry's
 * isCb flag, the gun label and the station name. It also shows a percentage, both as text and as a
 * single progress bar. Two touch areas are raised above their siblings and routed to separate
 * listeners: the checkbox area to CheckChangeListener and the detail area to DetailClickListener.
 * The adapter only reads isCb; any change to it is up to the listener's owner, and the checkbox
 * reflects it on the next bind.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;

import java.util.ArrayList;

public class ChargeSelectAdapter extends RecyclerView.Adapter {
    private Context context;

    private ArrayList<ChargeListInfo> chargeList;

    private CheckChangeListener checkChangeListener;

    private DetailClickListener detailClickListener;

    private SelectViewHolder holder;

    public ChargeSelectAdapter(Context context, ArrayList<ChargeListInfo> chargeList) {
        this.context = context;
        this.chargeList = chargeList;
    }

    @Override
    public int getItemCount() {
        return chargeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        double soc = 0.0;
        holder = (SelectViewHolder) viewHolder;
        holder.selectIndexView.setText(String.valueOf(position + 1));
        // Set on every bind, so a recycled card never keeps the previous entry's tick.
        holder.checkBox.setChecked(chargeList.get(position).isCb());
        // bringToFront moves the layout to the top of its parent's drawing order, so it receives
        // touches over overlapping siblings.
        holder.checkLayout.bringToFront();
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes isCb as it is at the moment of the tap, not a toggled value. The listener
                // is not null-checked, so setCheckChangeListener has to be called before any card
                // can be tapped.
                checkChangeListener.onCheckChanged(position, chargeList.get(position).isCb());
            }
        });
        // Type "0" shows elapsed minutes as a share of ordered minutes, and other types show the
        // reported SOC. Example: 30 of 60 minutes gives 50.0, shown as "50%".
        if (chargeList.get(position).getChargeType().equals("0")) {//交流
            String gunName = "交流" + chargeList.get(position).getSerialInStation() + "_" + chargeList.get(position).getGunName();
            double chargeMins = chargeList.get(position).getChargeMins();
            double orderMins = chargeList.get(position).getOrderMins();
            soc = chargeMins * 100 / orderMins;
            holder.socTitleView.setText("已充时长:");
            holder.gunNameView.setText(gunName);
        } else {
            String gunName = "直流" + chargeList.get(position).getSerialInStation() + "_" + chargeList.get(position).getGunName();
            soc = chargeList.get(position).getSoc();
            holder.socTitleView.setText("当前SOC:");
            holder.gunNameView.setText(gunName);
        }
        holder.stationAddressView.setText(chargeList.get(position).getStationName());

        // Text and bar share the truncated integer, so 66.7 appears as 66% with progress 66.
        holder.socView.setText((int) soc + "%");
        holder.progressBar.setProgress((int) soc);
        // If both areas share a parent, this later call leaves the detail area above the checkbox
        // area where they overlap.
        holder.onClickLayout.bringToFront();
        holder.onClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also not null-checked, so setDetailClickListener has to be called before taps on
                // the detail area.
                detailClickListener.onDetailClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_one_card_item_select, parent,false));
    }

    private class SelectViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView selectIndexView;
        private TextView gunNameView;
        private LinearLayout chargeStatusLayout;
        private TextView stationAddressView;
        private TextView socTitleView;

        private ProgressBar progressBar;
        private TextView socView;

        private LinearLayout checkLayout;
        private LinearLayout onClickLayout;


        public SelectViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.select_cb);
            selectIndexView = view.findViewById(R.id.select_tv);
            gunNameView = view.findViewById(R.id.gun_name_tv);
            chargeStatusLayout = view.findViewById(R.id.charge_status_ll);
            stationAddressView = view.findViewById(R.id.station_address);
            socTitleView = view.findViewById(R.id.soc_t);
            progressBar = view.findViewById(R.id.progressBar);
            socView = view.findViewById(R.id.soc_tv);
            checkLayout = view.findViewById(R.id.cb_ll);
            onClickLayout = view.findViewById(R.id.onclick_ll);
        }
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setDetailClickListener(DetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    /**
     * isCb is the entry's flag as it stood when tapped.
     */
    public interface CheckChangeListener {
        public void onCheckChanged(int position, boolean isCb);
    }

    public interface DetailClickListener{
        public void onDetailClick(int position);
    }
}
