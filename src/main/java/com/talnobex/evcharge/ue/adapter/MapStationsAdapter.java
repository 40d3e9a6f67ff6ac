/*
 * Fills each row of a station list from a StationItem: name, address, distance, discount badge,
 * public or dedicated label, height limit, parking fee text, photo, per-type charger counts, and
 * the current and next price strategy. getView inflates a row only when no recycled view is passed
 * in, and caches the row's children in a ViewHolder stored as the view's tag. For a non-null item,
 * each call then sets text and visibility on those children, so a recycled row does not show the
 * previous station. The list itself comes from the ListViewAdapter base class through setList.
 * Taps on the distance area are reported by position through the OnItemListener.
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
import com.talnobex.evcharge.util.URLUtil;
import com.talnobex.evcharge.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own context for string lookups and distance formatting. Inflation and the charger
 * titles use the base class's mContext.
 */
public class MapStationsAdapter extends ListViewAdapter<StationItem> {

    private final String TAG = MapStationsAdapter.class.getSimpleName();

    private OnItemListener mOnItemListener;

    private Context context;

    private onMapStationsListOnClickListener mOnMapStationsListOnClickListener;

    public MapStationsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnMapStationsListOnClickListener(onMapStationsListOnClickListener onMapStationsListOnClickListener) {
        mOnMapStationsListOnClickListener = onMapStationsListOnClickListener;
    }


    /**
     * Only hands the list to the base class. Rows read it through mList by position.
     */
    @Override
    public void setList(ArrayList<StationItem> list) {
        super.setList(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. The layout is inflated with
        // attachToRoot false because the ListView attaches the row itself, and the holder is kept
        // as the tag so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_list_map_station_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.stationIcon = (ImageView) convertView.findViewById(R.id.station_icon);
            viewHolder.limitHeightLl = (LinearLayout) convertView.findViewById(R.id.limit_height_ll);
            viewHolder.stationNameTxt = (TextView) convertView.findViewById(R.id.station_name);
            viewHolder.stationAddTxt = (TextView) convertView.findViewById(R.id.station_address);
            viewHolder.distanceTxt = (TextView) convertView.findViewById(R.id.station_distance);
            viewHolder.distanceLl = (RelativeLayout)convertView.findViewById(R.id.station_distance_ll);
            viewHolder.distanceIcon = (ImageView) convertView.findViewById(R.id.distanceIcon);

            viewHolder.favorableImg = (LinearLayout) convertView.findViewById(R.id.favorable_ll);


            viewHolder.useStateTxt = (TextView) convertView.findViewById(R.id.use_state_text);
            viewHolder.limitHeightTxt = (TextView) convertView.findViewById(R.id.limit_height);

            viewHolder.stopFeeLl = (LinearLayout) convertView.findViewById(R.id.stop_fee_ll);
            viewHolder.stopFeeTxt = (TextView) convertView.findViewById(R.id.stop_fee);
            viewHolder.scrollView = (HorizontalScrollView) convertView.findViewById(R.id.scroll_view);

            viewHolder.zlTextTv = (TextView) convertView.findViewById(R.id.zl_text_tv);
            viewHolder.jlTextTv = (TextView) convertView.findViewById(R.id.jl_text_tv);
            viewHolder.bydTextTv = (TextView) convertView.findViewById(R.id.byd_text_tv);
            viewHolder.zlLl = (LinearLayout) convertView.findViewById(R.id.zl_ll);
            viewHolder.jlLl = (LinearLayout) convertView.findViewById(R.id.jl_ll);
            viewHolder.bydLl = (LinearLayout) convertView.findViewById(R.id.byd_ll);

            viewHolder.disTotalCountTv = (TextView) convertView.findViewById(R.id.dis_total_count_tv);
            viewHolder.disTotalCountText2 = (TextView) convertView.findViewById(R.id.dis_total_count_text2);
            viewHolder.disTimeTv = (TextView) convertView.findViewById(R.id.dis_time_tv);
            viewHolder.disTotalCountText1 = (TextView) convertView.findViewById(R.id.dis_total_count_text1);
            viewHolder.totalCountRl = (RelativeLayout) convertView.findViewById(R.id.total_count_rl);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind so the captured position matches this row. A
        // recycled view would otherwise report the position it was first bound to. The click
        // handler calls mOnItemListener directly, so setOnItemListener must be called before the
        // distance area can be clicked.
        viewHolder.distanceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                mOnItemListener.onItemClick(position);
            }
        });

        final ViewHolder finalViewHolder = viewHolder;
        StationItem item = mList.get(position);

        // For a null item every station field keeps whatever the recycled row last showed. Only
        // the strategy block below runs, and it hides the price rows.
        if (item != null) {
            finalViewHolder.stationNameTxt.setText(Util.esapeNull(item.getStationName()));
            finalViewHolder.stationAddTxt.setText(Util.esapeNull(item.getAddress()));

            setDistanceTxt(item,finalViewHolder);

            // 设置优惠状态
            if (item.getIsDiscount().equals("true")) {
                // The discount flag is compared as text. Only the exact string "true" shows the
                // badge, and any other value hides it.
                finalViewHolder.favorableImg.setVisibility(View.VISIBLE);
            } else {
                finalViewHolder.favorableImg.setVisibility(View.GONE);
            }
            // 设置公共私有
             if(item.getIsThirdParty()!=null && item.getIsThirdParty().equals("1")){
                 // The third-party flag "1" takes precedence over isPublic. For example,
                 // third-party "1" with isPublic 0 still shows public_text1. isPublic is checked
                 // only when the flag is null or any other value.
                 finalViewHolder.useStateTxt.setText(R.string.public_text1);
             }else {
                 if (item.isPublic() == 1) {
                     finalViewHolder.useStateTxt.setText(R.string.public_text);
                 } else {
                     finalViewHolder.useStateTxt.setText(R.string.dedicated_text);
                 }
             }

            // Builds a summary list. For types with fee/total counts of 2/4 and 1/3, the first
            // entry holds free 3 of total 7, and the second entry holds the station's pile count
            // as its total.
            List<ChargeType> chargeTypes = new ArrayList<>();
            List<ChargeType> types = item.getChargeTypes();

            // If the charge types are null or empty, the free summary is skipped and the list
            // holds only the total entry.
            if (types != null && types.size() > 0) {
                ChargeType chargeType = new ChargeType();
                int totalCount = 0;
                int freeCount = 0;
                for (ChargeType type : types) {
                    freeCount += type.getFeeCount();
                    totalCount += type.getTotalCount();
                }
                chargeType.setChargeTypeName(context.getString(R.string.free_text));
                chargeType.setFeeCount(freeCount);
                chargeType.setTotalCount(totalCount);
                chargeTypes.add(chargeType);
            }
            ChargeType totalType = new ChargeType();
            totalType.setChargeTypeName(context.getString(R.string.total_count_text));
            totalType.setTotalCount(item.getPileCount());
            chargeTypes.add(totalType);

            //最大限高
            if (item.getHeight() == null || item.getHeight().equals("0.0")) {
                // Only a missing height or a height string of exactly "0.0" shows the no-limit
                // text. Any other value goes through Util.floatFormat2 into the limit text.
                finalViewHolder.limitHeightTxt.setText(R.string.not_limit_height_tx);
            }else{
                // Any height other than null or "0.0" is passed through Util.floatFormat2 and
                // inserted into the limit_height_tx format string.
                finalViewHolder.limitHeightTxt.setText(String.format(context.getString(R.string.limit_height_tx), Util.floatFormat2(item.getHeight())));
            }
            if (item.getHeight() == null) {
                finalViewHolder.limitHeightLl.setVisibility(View.GONE);
            } else {
                finalViewHolder.limitHeightLl.setVisibility(View.VISIBLE);
            }

            // This check runs after the null check, so it sets the final visibility: a missing
            // height or "未知" hides the height row and every other value shows it.
            if (item.getHeight() == null || item.getHeight().equals("未知")) {
                finalViewHolder.limitHeightLl.setVisibility(View.GONE);
            } else {
                finalViewHolder.limitHeightLl.setVisibility(View.VISIBLE);
            }

            //设置停车费用字段
            String parkingFee = "";
            // Each later matching rule overwrites parkingFee, so the order of the checks sets the
            // priority. With no parking type, online relief beats the receipt rule, and if neither
            // flag is 1 the row stays hidden. With a parking type, "0" wins over everything, then
            // online relief, then receipt, then "2", then "1". For example, type "1" with isPrint
            // 1 shows the receipt text.
            if (item.getParkingType() == null) {
                finalViewHolder.stopFeeLl.setVisibility(View.GONE);
                if (item.getIsPrint() == 1) {
                    finalViewHolder.stopFeeLl.setVisibility(View.VISIBLE);
                    parkingFee = "凭小票减免";
                }

                if (item.getIsParkingRelief() == 1) {
                    finalViewHolder.stopFeeLl.setVisibility(View.VISIBLE);
                    parkingFee = "线上减免";
                }
            } else {
                if (item.getParkingType().equals("1")) {
                    finalViewHolder.stopFeeLl.setVisibility(View.VISIBLE);
                    parkingFee = "停车收费";
                }
                if (item.getParkingType().equals("2")) {
                    finalViewHolder.stopFeeLl.setVisibility(View.VISIBLE);
                    parkingFee = "限时免费";
                }
                if (item.getIsPrint() == 1) {
                    finalViewHolder.stopFeeLl.setVisibility(View.VISIBLE);
                    parkingFee = "凭小票减免";
                }

                if (item.getIsParkingRelief() == 1) {
                    finalViewHolder.stopFeeLl.setVisibility(View.VISIBLE);
                    parkingFee = "线上减免";
                }

                if (item.getParkingType().equals("0")) {
                    finalViewHolder.stopFeeLl.setVisibility(View.VISIBLE);
                    parkingFee = "停车免费";
                }
            }

            // Stays empty when no rule matched.
            finalViewHolder.stopFeeTxt.setText(parkingFee);

            // Only the first picture is used. The upload prefix is added only when its relative
            // path is non-empty, so an empty path reaches the ImageLoader as an empty string.
            if (item.getPics() != null && !item.getPics().isEmpty()) {

                String itemUrl = "";
                if (item.getPics().get(0).getImgUrl() != null && !item.getPics().get(0).getImgUrl().equals("")) {
                    itemUrl = URLUtil.UPLOAD_TARGET + item.getPics().get(0).getImgUrl();
                }
                ImageLoader.getInstance().displayImage(itemUrl, finalViewHolder.stationIcon, Util.getDisplayImageOptionsStationList());
            } else {
                // A station with no pictures shows the default drawable.
                finalViewHolder.stationIcon.setImageResource(R.drawable.bg_default);
            }


            ChargeType jlType = null;
            ChargeType zlType = null;
            ChargeType bydType = null;
            // Codes "0", "1" and "2" fill the AC, DC and BYD slots, and entries with any other
            // code are ignored. A later entry with the same code replaces an earlier one, so the
            // last match wins.
            for (int i = 0; item.getChargeTypes() != null && i < item.getChargeTypes().size(); i++) {
                if (item.getChargeTypes().get(i).getChargeType().equals("0")) {
                    jlType = item.getChargeTypes().get(i);
                }
                if (item.getChargeTypes().get(i).getChargeType().equals("1")) {
                    zlType = item.getChargeTypes().get(i);
                }
                if (item.getChargeTypes().get(i).getChargeType().equals("2")) {
                    bydType = item.getChargeTypes().get(i);
                }
            }

            if (jlType!=null) {
                //有交流桩
                finalViewHolder.jlLl.setVisibility(View.VISIBLE);
                int jlCount = jlType.getTotalCount();
                int freeJlCount = jlType.getFeeCount();

                // The format string takes the free count first and the total second. For example,
                // 2 free of 6 passes "2" and "6".
                finalViewHolder.jlTextTv.setText(String.format(mContext.getString(R.string.charge_station_jl_title1), String.valueOf(freeJlCount), String.valueOf(jlCount)));
            } else {
                finalViewHolder.jlLl.setVisibility(View.GONE);
            }

            if (zlType!=null) {
                //有直流桩
                finalViewHolder.zlLl.setVisibility(View.VISIBLE);
                int zlCount = zlType.getTotalCount();
                int freeZlCount = zlType.getFeeCount();

                finalViewHolder.zlTextTv.setText(String.format(mContext.getString(R.string.charge_station_zl_title1), String.valueOf(freeZlCount), String.valueOf(zlCount)));
            } else {
                finalViewHolder.zlLl.setVisibility(View.GONE);
            }

            if (bydType != null) {
                    //有比亚迪
                finalViewHolder.bydLl.setVisibility(View.VISIBLE);
                    int bydCount = bydType.getTotalCount();
                    int freeBydCount = bydType.getFeeCount();

                finalViewHolder.bydTextTv.setText(String.format(mContext.getString(R.string.charge_station_byd_title1), String.valueOf(freeBydCount), String.valueOf(bydCount)));
                } else {
                finalViewHolder.bydLl.setVisibility(View.GONE);
                }
        }

        // Runs even for a null item. Without a current strategy both the price row and the time
        // text are hidden.
        if (item == null || item.getCurrentStrategyInfo() == null) {
           finalViewHolder.totalCountRl.setVisibility(View.GONE);
            finalViewHolder.disTimeTv.setVisibility(View.GONE);
        } else {
            finalViewHolder.disTimeTv.setVisibility(View.VISIBLE);
            finalViewHolder.totalCountRl.setVisibility(View.VISIBLE);
            // The real rate is the main price, and the listed rate with its unit is the comparison
            // price.
            finalViewHolder.disTotalCountTv.setText(Util.floatFormat4(item.getCurrentStrategyInfo().getRateReal()));
            finalViewHolder.disTotalCountText2.setText(Util.floatFormat4(item.getCurrentStrategyInfo().getRate())+"元/度");
            // ORing the flag adds strike-through without clearing the text view's other paint
            // flags.
            finalViewHolder.disTotalCountText2.setPaintFlags(finalViewHolder.disTotalCountText2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // If any real component (total, electricity or service) is above its listed value, the
            // struck-through price and its label are hidden. Otherwise they show only when the
            // real rate is strictly lower. For example, rate 1.2 with rateReal 0.8 shows them, and
            // 1.0 with 1.0 hides them.
            if (item.getCurrentStrategyInfo().getRateReal() > item.getCurrentStrategyInfo().getRate() ||
                    item.getCurrentStrategyInfo().getEleReal() > item.getCurrentStrategyInfo().getEle() ||
                    item.getCurrentStrategyInfo().getSerReal() > item.getCurrentStrategyInfo().getSer()
                    ) {
                //实时电价大于优惠电价
                finalViewHolder.disTotalCountText2.setVisibility(View.GONE);
                finalViewHolder.disTotalCountText1.setVisibility(View.GONE);
            } else {
                if (item.getCurrentStrategyInfo().getRateReal() < item.getCurrentStrategyInfo().getRate()) {
                    finalViewHolder.disTotalCountText2.setVisibility(View.VISIBLE);
                    finalViewHolder.disTotalCountText1.setVisibility(View.VISIBLE);
                } else {
                    finalViewHolder.disTotalCountText2.setVisibility(View.GONE);
                    finalViewHolder.disTotalCountText1.setVisibility(View.GONE);
                }

            }

            // When the next strategy is current, a fixed all-day price text is shown. Otherwise
            // the text is the next strategy's begin value followed by its formatted real rate.
            if (item.getNextStrategyInfo().isNow()) {
                finalViewHolder.disTimeTv.setText("全天统一价格");
            } else {
                finalViewHolder.disTimeTv.setText(item.getNextStrategyInfo().getBegin() + "开始 " + Util.floatFormat4(item.getNextStrategyInfo().getRateReal()) + "元/度");
            }
        }

        return convertView;
    }

    /**
     * Caches the row's children, found once when the row is inflated and reused through the view's
     * tag.
     */
    private class ViewHolder {
        LinearLayout bydLl;
        TextView bydTextTv;
        TextView disTimeTv;
        TextView disTotalCountText1;
        TextView disTotalCountText2;
        TextView disTotalCountTv;
        ImageView distanceIcon;
        RelativeLayout distanceLl;
        TextView distanceTxt;
        LinearLayout favorableImg;
        LinearLayout jlLl;
        TextView jlTextTv;
        LinearLayout limitHeightLl;
        TextView limitHeightTxt;
        HorizontalScrollView scrollView;
        TextView stationAddTxt;
        ImageView stationIcon;
        TextView stationNameTxt;
        LinearLayout stopFeeLl;
        TextView stopFeeTxt;
        RelativeLayout totalCountRl;
        TextView useStateTxt;
        LinearLayout zlLl;
        TextView zlTextTv;
    }

    /**
     * A distance of exactly 0 hides the distance area, its icon and its text. Any other value is
     * formatted by Util.getDistance with the adapter's context.
     */
    private void setDistanceTxt(StationItem item, ViewHolder holder) {
        if (item.getDistance() == 0 ) {
          holder.distanceLl.setVisibility(View.GONE);
            holder.distanceIcon.setVisibility(View.GONE);
            holder.distanceTxt.setVisibility(View.GONE);
        } else {
           holder.distanceLl.setVisibility(View.VISIBLE);
            holder.distanceIcon.setVisibility(View.VISIBLE);
            holder.distanceTxt.setVisibility(View.VISIBLE);
            holder.distanceTxt.setText(Util.getDistance(context, item.getDistance()));
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        this.mOnItemListener = listener;
    }

    /**
     * Callback for a pile chosen by id. It is stored through setOnMapStationsListOnClickListener.
     */
    public interface onMapStationsListOnClickListener {
        void onPileOnClick(String pileId);
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

}
