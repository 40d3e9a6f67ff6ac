/*
 * Lists recharge amounts from RechargeData as selectable rows in a BaseAdapter. The row at
 * selectedPosition gets the selected background and blue text, and every other row gets the plain
 * background and dark text. The last row always shows customText in place of its own name.
 * customText is loaded from a string resource in the constructor and can be replaced with
 * setCustomText, which redraws the list.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeData;

import java.util.List;

/**
 * 个人模块->充值 充值金额列表 adapter
 */
public class RechargeAdapter extends BaseAdapter {
    private static final String TAG = RechargeAdapter.class.getSimpleName();
    private Context context;

    private List<RechargeData> rechargeList;
    private RechargeViewHolder holder;
    private int selectedPosition = 0;// 选中的位置


    /**
     * Redraws the list so the last row picks up the new text right away.
     */
    public void setCustomText(String customText) {
        this.customText = customText;

        notifyDataSetChanged();
    }

    /**
     * A Java field can be declared after the methods that use it; this one is set in the
     * constructor.
     */
    private String customText;  // "自定义"提示语


    public RechargeAdapter(Context context, List<RechargeData> rechargeList) {
        this.context = context;
        this.rechargeList = rechargeList;
        // context must not be null, since the default text is read from it here.
        customText = context.getString(R.string.custom_text);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (rechargeList != null) {
            return rechargeList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        if (rechargeList != null) {
            return rechargeList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {

        if (null == contentView) {
            holder = new RechargeViewHolder();
            contentView = View.inflate(context, R.layout.activity_personalinfo_recharge_item, null);
            holder.moneyTv = (TextView) contentView.findViewById(R.id.recharge_money_tv);

            contentView.setTag(holder);
        } else {
            holder = (RechargeViewHolder) contentView.getTag();
        }

        final RechargeData rd = (RechargeData) getItem(i);
        // Background and text color are set on both branches because a reused row would otherwise
        // keep the previous row's look.
        if (i == selectedPosition) {// 设置选中的背景
            contentView.setBackgroundResource(R.drawable.white_sel_bg);
            holder.moneyTv.setTextColor(ContextCompat.getColor(context, R.color.textColorBlue));
        } else {
            contentView.setBackgroundResource(R.drawable.white_bg);
            holder.moneyTv.setTextColor(ContextCompat.getColor(context, R.color.textColorBlackC10));
        }
        holder.moneyTv.setText(rd.getResName());

        // With 6 items, position 5 shows customText and positions 0–4 show their names; with a
        // single item, that row shows customText.
        if (i == getCount() - 1) {
            holder.moneyTv.setText(customText);
        } else {
            holder.moneyTv.setText(rd.getResName());
        }

        return contentView;
    }

    /**
     * Saved as the row view's tag so reused rows skip findViewById.
     */
    public class RechargeViewHolder {
        public TextView moneyTv;
    }
}
