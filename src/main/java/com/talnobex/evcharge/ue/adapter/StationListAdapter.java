/*
 * Fills ListView rows of the station list from StationItem entries held by the base list adapter,
 * recycling each row through a StationViewHolder kept in its tag. getView sets the name, address,
 * distance, discount badge, usage label, height limit, parking fee text and the first picture. It
 * also sets per-charge-type fee/total counts and the current and next price, hiding parts whose
 * data is absent. Two callbacks carry taps out: ItemClickListener gets the row position from the
 * distance area, and StationsListener gets the station id from the price area.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点列表
 */
public class StationListAdapter extends BaseItemListAdapter<StationItem> {
    /**
     * Used for resource strings and distance formatting, while the charge type rows and inflation
     * use the context inherited from the base class.
     */
    private Context context4;
    private final String TAG = StationListAdapter.class.getSimpleName();
    private StationsListener stationsListener;
    private ItemClickListener itemClickListener;

    public StationListAdapter(Context context) {
        super(context);
        this.context4 = context;
    }

    /**
     * A distance of 0 hides the layout, icon and text together; any other value shows all three,
     * with text from ViewUtils.formatDistance. Both paths set all three views, so a recycled row
     * cannot keep the previous station's state.
     */
    private void updateDistance(StationItem stationItem, StationViewHolder holder) {
        long label = stationItem.getDistance();

        if (label == 0) {
            holder.distanceLayout.setVisibility(View.GONE);
            holder.distanceIcon.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.GONE);
            return;
        }
        holder.distanceLayout.setVisibility(View.VISIBLE);
        holder.distanceIcon.setVisibility(View.VISIBLE);
        holder.distanceView.setVisibility(View.VISIBLE);
        String distance = ViewUtils.formatDistance(context4, stationItem.getDistance());
        holder.distanceView.setText(distance);
    }


    @Override
    public void setItems(ArrayList<StationItem> items) {
        super.setItems(items);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        StationViewHolder holder;
        // Inflate and look up the children only for a fresh row; a recycled row brings its holder
        // back through the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.new_list_map_station_item, parent, false);

            holder = new StationViewHolder();

            holder.iconView = (ImageView) view.findViewById(R.id.station_icon);
            holder.heightLayout = (LinearLayout) view.findViewById(R.id.limit_height_ll);
            holder.nameView = (TextView) view.findViewById(R.id.station_name);
            holder.addressView = (TextView) view.findViewById(R.id.station_address);
            holder.distanceView = (TextView) view.findViewById(R.id.station_distance);
            holder.distanceLayout = (RelativeLayout) view.findViewById(R.id.station_distance_ll);
            holder.distanceIcon = (ImageView) view.findViewById(R.id.distanceIcon);
            holder.favorableLayout = (LinearLayout) view.findViewById(R.id.favorable_ll);
            holder.useStateView = (TextView) view.findViewById(R.id.use_state_text);
            holder.heightView = (TextView) view.findViewById(R.id.limit_height);
            holder.stopFeeLayout = (LinearLayout) view.findViewById(R.id.stop_fee_ll);
            holder.stopFeeView = (TextView) view.findViewById(R.id.stop_fee);
            holder.scrollView = (HorizontalScrollView) view.findViewById(R.id.scroll_view);
            holder.zlView = (TextView) view.findViewById(R.id.zl_text_tv);
            holder.jlView = (TextView) view.findViewById(R.id.jl_text_tv);
            holder.bydView = (TextView) view.findViewById(R.id.byd_text_tv);
            holder.zlLayout = (LinearLayout) view.findViewById(R.id.zl_ll);
            holder.jlLayout = (LinearLayout) view.findViewById(R.id.jl_ll);
            holder.bydLayout = (LinearLayout) view.findViewById(R.id.byd_ll);
            //电费
            holder.totalCountView = (TextView) view.findViewById(R.id.dis_total_count_tv);
            holder.totalCountRateView = (TextView) view.findViewById(R.id.dis_total_count_text2);
            holder.timeView = (TextView) view.findViewById(R.id.dis_time_tv);
            holder.totalCountView1 = (TextView) view.findViewById(R.id.dis_total_count_text1);
            holder.totalCountLayout = (RelativeLayout) view.findViewById(R.id.total_count_rl);

            view.setTag(holder);
        } else {
            holder = (StationViewHolder) view.getTag();
        }
        // Set on every bind, so a recycled row reports its new position. itemClickListener is not
        // null-checked, so it has to be set before this area can be tapped.
        holder.distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
        // The price area opens the station's prices on the screens that listen for it.
        if (stationsListener != null) {
            holder.totalCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The station id is read from items at tap time, not at bind time, so it
                    // follows whatever list is in place when the tap happens.
                    stationsListener.onStationClick(items.get(position).getStationId());
                }
            });
        }
        // Entries are read by position from the items list inherited from the base adapter.
        StationItem stationItem = items.get(position);
        if (stationItem != null) {
            holder.nameView.setText(ViewUtils.toDisplayText(stationItem.getStationName()));
            holder.addressView.setText(ViewUtils.toDisplayText(stationItem.getAddress()));
            updateDistance(stationItem, holder);

            // Compares against the string "true", so only that exact text shows the discount
            // badge.
            if (stationItem.getIsDiscount().equals("true")) {
                holder.favorableLayout.setVisibility(View.VISIBLE);
            } else {
                holder.favorableLayout.setVisibility(View.GONE);
            }
            // Order sets priority: third party "1" wins even for a public station, then isPublic
            // 1; everything else gets the dedicated text.
            if(stationItem.getIsThirdParty()!=null&&stationItem.getIsThirdParty().equals("1")){
                holder.useStateView.setText(R.string.public_text1);
            }else if(stationItem.isPublic()==1){
                holder.useStateView.setText(R.string.public_text);
            }else{
                holder.useStateView.setText(R.string.dedicated_text);
            }
            ArrayList<ChargeType> chargeTypeList = new ArrayList<>();
            List<ChargeType> chargeTypeList1 = stationItem.getChargeTypes();
            if (chargeTypeList1 != null && chargeTypeList1.size() > 0) {
                ChargeType chargeTypeFree = new ChargeType();
                chargeTypeFree.setChargeTypeName(context4.getString(R.string.free_text));
                int feeCount = 0;
                int totalCount = 0;
                for (ChargeType station : chargeTypeList1) {
                    feeCount += station.getFeeCount();
                    totalCount += station.getTotalCount();
                }
                chargeTypeFree.setFeeCount(feeCount);
                chargeTypeFree.setTotalCount(totalCount);
                chargeTypeList.add(chargeTypeFree);
            }

            ChargeType chargeTypeTotal = new ChargeType();
            chargeTypeTotal.setChargeTypeName(context4.getString(R.string.total_count_text));
            chargeTypeTotal.setTotalCount(stationItem.getPileCount());
            chargeTypeList.add(chargeTypeTotal);

            // A null height or the literal "0.0" counts as no height limit; any other string goes
            // through ViewUtils.formatHeight into the limit_height_tx template.
            if (stationItem.getHeight() == null || stationItem.getHeight().equals("0.0")) {
                holder.heightView.setText(R.string.not_limit_height_tx);
            } else {
                String heightInfo = String.format(context4.getString(R.string.limit_height_tx), ViewUtils.formatHeight(stationItem.getHeight()));
                holder.heightView.setText(heightInfo);
            }
            if (stationItem.getHeight() == null) {
                holder.heightLayout.setVisibility(View.GONE);
            } else {
                holder.heightLayout.setVisibility(View.VISIBLE);
            }

            // This check runs last and so decides the row's visibility: only a null height or the
            // literal "未知" hides it.
            if (stationItem.getHeight() == null || stationItem.getHeight().equals("未知")) {
                holder.heightLayout.setVisibility(View.GONE);
            } else {
                holder.heightLayout.setVisibility(View.VISIBLE);
            }

            // Later checks overwrite earlier ones. With no parking type, the row starts hidden and
            // is shown only when the receipt or online relief flag is 1, with relief winning. With
            // a parking type, "0" beats relief, which beats receipt, which beats "2" and then "1".
            // Example: parking type "1" with isPrint 1 and relief 0 ends as "凭小票减免".
            String feeText = "";
            if (stationItem.getParkingType() == null) {
                holder.stopFeeLayout.setVisibility(View.GONE);
                if (stationItem.getIsPrint() == 1) {
                    feeText = "凭小票减免";
                    holder.stopFeeLayout.setVisibility(View.VISIBLE);
                }
                if (stationItem.getIsParkingRelief() == 1) {
                    feeText = "线上减免";
                    holder.stopFeeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (stationItem.getParkingType().equals("1")) {
                    feeText = "停车收费";
                    holder.stopFeeLayout.setVisibility(View.VISIBLE);
                }
                if (stationItem.getParkingType().equals("2")) {
                    feeText = "限时免费";
                    holder.stopFeeLayout.setVisibility(View.VISIBLE);
                }

                if (stationItem.getIsPrint() == 1) {
                    feeText = "凭小票减免";
                    holder.stopFeeLayout.setVisibility(View.VISIBLE);
                }
                if (stationItem.getIsParkingRelief() == 1) {
                    feeText = "线上减免";
                    holder.stopFeeLayout.setVisibility(View.VISIBLE);
                }
                if (stationItem.getParkingType().equals("0")) {
                    feeText = "停车免费";
                    holder.stopFeeLayout.setVisibility(View.VISIBLE);
                }
            }
            holder.stopFeeView.setText(feeText);

            // Only the first picture is used. An empty or null path leaves url as "" and it is
            // still passed to the call below; bg_default is used only when the pics list itself is
            // null or empty.
            String url = "";
            if (stationItem.getPics() != null && !stationItem.getPics().isEmpty()) {
                if (stationItem.getPics().get(0).getImgUrl() != null
                        && !stationItem.getPics().get(0).getImgUrl().equals("")) {
                    url = AppUrlManager.picBaseUrl + stationItem.getPics().get(0).getImgUrl();
                }
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, holder.iconView, ViewUtils.getImageOptions());
            } else {
                holder.iconView.setImageResource(R.drawable.bg_default);
            }

            // Picks at most one entry per charge type code: "0" for jl, "1" for zl and "2" for
            // byd. If a code repeats, the last matching entry wins, and other codes are ignored.
            ChargeType chargeTypeJL = null;
            ChargeType chargeTypeZL = null;
            ChargeType chargeTypeBYD = null;

            // The null check sits in the loop condition, so a null list skips the loop and all
            // three rows are hidden below.
            for (int i = 0; chargeTypeList1 != null && i < chargeTypeList1.size(); i++) {
                if (stationItem.getChargeTypes().get(i).getChargeType().equals("0")) {
                    chargeTypeJL = stationItem.getChargeTypes().get(i);
                }
                if (stationItem.getChargeTypes().get(i).getChargeType().equals("1")) {
                    chargeTypeZL = stationItem.getChargeTypes().get(i);
                }
                if (stationItem.getChargeTypes().get(i).getChargeType().equals("2")) {
                    chargeTypeBYD = stationItem.getChargeTypes().get(i);
                }
            }
            // Each present type's row gets its feeCount and totalCount as the first and second
            // format arguments, for example 3 and 10; a type missing from the list hides its row.
            if (chargeTypeJL != null) {
                holder.jlLayout.setVisibility(View.VISIBLE);
                int total = chargeTypeJL.getTotalCount();
                int free = chargeTypeJL.getFeeCount();
                holder.jlView.setText(String.format(context.getString(R.string.charge_station_jl_title1), String.valueOf(free), String.valueOf(total)));

            } else {
                holder.jlLayout.setVisibility(View.GONE);
            }

            if (chargeTypeZL != null) {
                holder.zlLayout.setVisibility(View.VISIBLE);
                int total = chargeTypeZL.getTotalCount();
                int free = chargeTypeZL.getFeeCount();
                holder.zlView.setText(String.format(context.getString(R.string.charge_station_zl_title1), String.valueOf(free), String.valueOf(total)));
            } else {
                holder.zlLayout.setVisibility(View.GONE);
            }

            if (chargeTypeBYD != null) {
                holder.bydLayout.setVisibility(View.VISIBLE);
                int total = chargeTypeBYD.getTotalCount();
                int free = chargeTypeBYD.getFeeCount();
                holder.bydView.setText(String.format(context.getString(R.string.charge_station_byd_title1), String.valueOf(free), String.valueOf(total)));
            } else {
                holder.bydLayout.setVisibility(View.GONE);
            }
        }

        // Without a current price strategy, both the price area and the time text are hidden.
        if (stationItem.getCurrentStrategyInfo() == null) {
            holder.totalCountLayout.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.totalCountLayout.setVisibility(View.VISIBLE);
            // The real rate is the main price. The base rate, with a "元/度" suffix, gets a
            // strike-through flag OR'd into its paint flags, which leaves its other paint flags as
            // they were.
            holder.totalCountView.setText(ViewUtils.formatPrice(stationItem.getCurrentStrategyInfo().getRateReal()));
            holder.totalCountRateView.setText(ViewUtils.formatPrice(stationItem.getCurrentStrategyInfo().getRate()) + "元/度");
            holder.totalCountRateView.setPaintFlags(holder.totalCountRateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The struck base rate and its companion label show only as a discount. If the real
            // rate, electricity or service part exceeds its base, they are hidden; otherwise they
            // show only when the real rate is below the base. Example: real 1.2 against base 1.5,
            // with no part above its base, shows them; a real rate equal to the base hides them.
            if (stationItem.getCurrentStrategyInfo().getRateReal() > stationItem.getCurrentStrategyInfo().getRate() || stationItem.getCurrentStrategyInfo().getEleReal() > stationItem.getCurrentStrategyInfo().getEle()
                    || stationItem.getCurrentStrategyInfo().getSerReal() > stationItem.getCurrentStrategyInfo().getSer()) {
                holder.totalCountRateView.setVisibility(View.GONE);
                holder.totalCountView1.setVisibility(View.GONE);
            } else if (stationItem.getCurrentStrategyInfo().getRateReal() < stationItem.getCurrentStrategyInfo().getRate()) {
                holder.totalCountRateView.setVisibility(View.VISIBLE);
                holder.totalCountView1.setVisibility(View.VISIBLE);
            } else {
                holder.totalCountRateView.setVisibility(View.GONE);
                holder.totalCountView1.setVisibility(View.GONE);
            }
            // When the next strategy isNow, one fixed text fills the time line. Otherwise the line
            // joins the next strategy's begin value, "开始", a space and its formatted real rate
            // with "元/度".
            if (stationItem.getNextStrategyInfo().isNow()) {
                holder.timeView.setText("全天统一价格");
            } else {
                holder.timeView.setText(stationItem.getNextStrategyInfo().getBegin() + "开始" + " " + ViewUtils.formatPrice(stationItem.getNextStrategyInfo().getRateReal()) + "元/度");
            }
        }

        return view;
    }

    /**
     * One instance per inflated row, kept in the row's tag, so binding reuses these lookups
     * instead of searching the view tree each time.
     */
    private class StationViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        TextView heightView;
        TextView stopFeeView;
        TextView zlView;
        TextView jlView;
        TextView bydView;
        TextView useStateView;
        TextView totalCountView;
        TextView totalCountRateView;
        TextView timeView;//时段
        TextView totalCountView1;
        RelativeLayout totalCountLayout;
        RelativeLayout distanceLayout;
        LinearLayout favorableLayout;
        LinearLayout stopFeeLayout;
        LinearLayout heightLayout;
        LinearLayout zlLayout;
        LinearLayout jlLayout;
        LinearLayout bydLayout;
        HorizontalScrollView scrollView;
        ImageView distanceIcon;
    }


    /**
     * Called with the id of the station whose price area was tapped.
     */
    public interface StationsListener {
        void onStationClick(String stationID);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setStationsListener(StationsListener stationsListener) {
        this.stationsListener = stationsListener;
    }

    /**
     * Called with the row position when that row's distance area is tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
