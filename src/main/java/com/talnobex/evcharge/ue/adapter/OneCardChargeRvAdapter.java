/*
 * Shows the charging sessions of one card as numbered, selectable rows, each with a gun label, a
 * station name and a percentage bar. The caller passes in the list and registers two listeners.
 * onBindViewHolder reads each ChargeListInfo, wires taps on the check area to OnCheckBoxListener
 * and taps on the row area to OnClickLlListener, and gives both the row position. The checkbox
 * only mirrors isCb on each bind, so it changes on screen only after the item's isCb is updated
 * and the row is bound again.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;

import java.util.ArrayList;

public class OneCardChargeRvAdapter extends RecyclerView.Adapter {

    /**
     * 选择 item
     */
    public interface OnCheckBoxListener {
        /**
         * Receives the row position and that item's isCb value as it was before the tap, not a
         * toggled value.
         */
        void onCheckBoxClick(int position, boolean isCheck);
    }

    /**
     * 点击 item
     */
    public interface OnClickLlListener {
        /**
         * Receives the position of the row whose click area was tapped.
         */
        void setOnClickLlListener(int position);
    }

    private Context mContext;
    /**
     * This is the caller's list, not a copy. getItemCount and every bind read it directly, so
     * changes to it reach the screen only after this adapter is notified.
     */
    private ArrayList<ChargeListInfo> list;
    private OnCheckBoxListener onCheckBoxListener;
    private OnClickLlListener onClickListener;

    public void setOnCheckBoxListener(OnCheckBoxListener onCheckBoxListener) {
        this.onCheckBoxListener = onCheckBoxListener;
    }

    public void setOnClickLlListener(OnClickLlListener onClickLlListener) {
        this.onClickListener = onClickLlListener;
    }

    public OneCardChargeRvAdapter(Context context, ArrayList<ChargeListInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_one_card_item_select, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Reassigned on every bind, so outside onBindViewHolder it refers to whichever row was bound
     * last.
     */
    private ViewHolder viewHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;

        // Row numbers are 1-based, so position 0 shows "1".
        int num = position + 1;
        viewHolder.num.setText(String.valueOf(num));

        /**
         * 根据传来的数据list,判断position的选择状态
         */
        boolean cb = list.get(position).isCb();
        viewHolder.selectCb.setChecked(cb);

        // bringToFront moves the check area to the end of its parent's child order. It is then
        // drawn above any siblings it overlaps and receives their taps first.
        viewHolder.cbLl.bringToFront();
        // 点击
        viewHolder.cbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the reported index is the one
                // this row had when it was last bound.
                onCheckBoxListener.onCheckBoxClick(position, list.get(position).isCb());
            }
        });

        /**
         * 列表数据 更改
         */
        String gunStr;
        double gunSoc;
        // Charge type "0" is treated as AC ("交流"): progress is minutes charged over minutes
        // ordered as a percentage, so 30 of 120 minutes gives 25.0. Any other type is DC ("直流")
        // and uses the reported SOC directly. The socT label switches to match.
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

        viewHolder.stationAddress.setText(list.get(position).getStationName());

        // The int cast truncates, so 87.9 shows "87%" and sets the bar to 87.
        viewHolder.socTv.setText((int) gunSoc + "%");
        viewHolder.progressBar.setProgress((int) gunSoc);


        viewHolder.onClickLl.bringToFront();
        // Like the check area, the row area is raised above overlapping siblings and reports the
        // bind-time position.
        viewHolder.onClickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.setOnClickLlListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so later binds skip findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox selectCb;
        private TextView num;
        private TextView gunNameTv;
        private LinearLayout chargeStatusLl;
        private TextView stationAddress;
        private TextView socT;
        private ProgressBar progressBar;
        private TextView socTv;
        private LinearLayout cbLl;
        private LinearLayout onClickLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectCb = itemView.findViewById(R.id.select_cb);
            num = itemView.findViewById(R.id.select_tv);
            gunNameTv = itemView.findViewById(R.id.gun_name_tv);
            chargeStatusLl = itemView.findViewById(R.id.charge_status_ll);
            stationAddress = itemView.findViewById(R.id.station_address);
            socT = itemView.findViewById(R.id.soc_t);
            progressBar = itemView.findViewById(R.id.progressBar);
            socTv = itemView.findViewById(R.id.soc_tv);
            cbLl = itemView.findViewById(R.id.cb_ll);
            onClickLl = itemView.findViewById(R.id.onclick_ll);

        }
    }
}
