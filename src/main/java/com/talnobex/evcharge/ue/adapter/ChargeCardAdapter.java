/*
 * Binds a list of ChargeListInfo charging sessions to RecyclerView cards, inflating
 * layout_one_card_item_all for each holder. onBindViewHolder fills the 1-based index, a gun label
 * and the station name, and derives a percentage. It then hands that percentage to updateProgress,
 * which picks one of two progress-bar and label sets by the entry's physical state. The bound
 * holder is kept in a field that updateProgress reads, so that call has to follow the assignment
 * within the same bind. Card taps go to an optional AddClickListener with the bound position.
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

public class ChargeCardAdapter extends RecyclerView.Adapter {
    private Context context;

    private ArrayList<ChargeListInfo> chargeList;

    private AddClickListener addClickListener;

    /**
     * Points at the holder of the current bind; updateProgress draws into whatever this refers to,
     * so onBindViewHolder must set it before calling updateProgress.
     */
    private CardViewHolder holder;

    /**
     * Keeps the caller's list reference as given; getItemCount and binding read it directly, so
     * later changes to that list are what the cards show on the next bind.
     */
    public ChargeCardAdapter(Context context, ArrayList<ChargeListInfo> chargeList) {
        this.context = context;
        this.chargeList = chargeList;
    }


    @Override
    public int getItemCount() {
        return chargeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        holder = (CardViewHolder) viewHolder;
        double soc = 0.0;
        for (int k = 0; k < chargeList.size(); k++) {
        }
        // Index is 1-based: position 0 is shown as "1".
        holder.indexView.setText(String.valueOf(i + 1));
        // Charge type "0" gets the 交流 label and a percentage of elapsed against ordered minutes;
        // every other type gets the 直流 label and the reported SOC as it is.
        if (chargeList.get(i).getChargeType().equals("0")) {//交流
            String gunName = "交流" + chargeList.get(i).getSerialInStation() + "_" + chargeList.get(i).getGunName();
            double chargeMins = chargeList.get(i).getChargeMins();
            double orderMins = chargeList.get(i).getOrderMins();
            // Example: chargeMins 45 and orderMins 120 give 45 * 100 / 120 = 37.5, which
            // updateProgress truncates to 37 for both the text and the bar.
            soc = chargeMins * 100 / orderMins;
            holder.socTitleView.setText("已充时长:");
            holder.gunNameView.setText(gunName);
        } else {//直流
            String gunName = "直流" + chargeList.get(i).getSerialInStation() + "_" + chargeList.get(i).getGunName();
            soc = chargeList.get(i).getSoc();
            holder.socTitleView.setText("当前SOC:");
            holder.gunNameView.setText(gunName);
        }
        holder.stationAddressView.setText(chargeList.get(i).getStationName());
        // Has to come after the holder assignment above, since updateProgress writes into the
        // holder field rather than taking the holder as an argument.
        updateProgress(i, soc);
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap; i is the position captured when this card was bound.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addClickListener != null) {
                    addClickListener.onAddClick(i);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CardViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_one_card_item_all, viewGroup,false));
    }

    /**
     * Physical state "2" shows the chargeProgress, socChargeView and chargeStatusLayout set and
     * hides the zy set; any other state does the reverse. Both branches set all six views, so a
     * recycled holder cannot keep the other branch's visibility.
     */
    private void updateProgress(int position, double soc) {
        if (chargeList.get(position).getPhysState().equals("2")) {
            holder.chargeProgress.setVisibility(View.VISIBLE);
            holder.zyProgress.setVisibility(View.GONE);
            holder.socZyView.setVisibility(View.GONE);
            holder.socChargeView.setVisibility(View.VISIBLE);
            holder.zyStatusLayout.setVisibility(View.GONE);
            holder.chargeStatusLayout.setVisibility(View.VISIBLE);
            // The int cast drops the fraction instead of rounding, so 99.9 is shown as 99% and the
            // bar gets 99.
            holder.socChargeView.setText((int) soc + "%");
            holder.chargeProgress.setProgress((int) soc);
        } else {
            holder.zyProgress.setVisibility(View.VISIBLE);
            holder.chargeProgress.setVisibility(View.GONE);
            holder.socZyView.setVisibility(View.VISIBLE);
            holder.socChargeView.setVisibility(View.GONE);
            holder.zyStatusLayout.setVisibility(View.VISIBLE);
            holder.chargeStatusLayout.setVisibility(View.GONE);
            holder.socZyView.setText((int) soc + "%");
            holder.zyProgress.setProgress((int) soc);
        }
    }

    /**
     * Looks up the card's child views once per inflated card, so each bind only sets values on
     * cached references.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cardLayout;

        private TextView indexView;
        private TextView gunNameView;
        private TextView stationAddressView;
        private TextView socTitleView;
        private TextView socChargeView;
        private TextView socZyView;
        private TextView zyView;

        private ProgressBar chargeProgress;
        private ProgressBar zyProgress;

        private LinearLayout zyStatusLayout;
        private LinearLayout chargeStatusLayout;


        public CardViewHolder(View view) {
            super(view);
            indexView = view.findViewById(R.id.layout_index);
            gunNameView = view.findViewById(R.id.gun_name_tv);
            chargeStatusLayout = view.findViewById(R.id.charge_status_ll);
            zyStatusLayout = view.findViewById(R.id.zy_status_ll);
            zyView = view.findViewById(R.id.zy_tv);
            stationAddressView = view.findViewById(R.id.station_address);
            socTitleView = view.findViewById(R.id.soc_t);
            chargeProgress = view.findViewById(R.id.progress_charge);
            socChargeView = view.findViewById(R.id.soc_tv_charge);
            socZyView = view.findViewById(R.id.soc_tv_zy);
            zyProgress = view.findViewById(R.id.progress_zy);
            cardLayout = view.findViewById(R.id.one_card_cl);
        }
    }


    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface AddClickListener {
        public void onAddClick(int position);
    }
}
