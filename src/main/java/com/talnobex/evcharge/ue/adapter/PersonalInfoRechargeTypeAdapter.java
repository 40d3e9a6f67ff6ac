/*
 * Backs the list of payment methods from RechargeType, with each row showing an icon, a name and a
 * radio button that is checked only for the selected row. The selection changes only through
 * setSelPosition, which stores the index and redraws the list. The zhifubao text is hidden on
 * every row whose value isn't "yue".
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeType;

import java.util.List;

public class PersonalInfoRechargeTypeAdapter extends BaseAdapter {

    private static final String TAG = PersonalInfoRechargeTypeAdapter.class.getSimpleName();

    private Context context;
    private List<RechargeType> dataList;
    /**
     * Defaults to 0, so the first row starts as selected.
     */
    private int selPosition = 0;

    public PersonalInfoRechargeTypeAdapter(Context context, List<RechargeType> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates once per new view and stores the holder in its tag; recycled views read the
        // holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_personalinfo_recharge_type_item, null);
            viewHolder.rechangeTypeIv = (ImageView) convertView.findViewById(R.id.recharge_type_icon);
            viewHolder.rechangeTypeTv = (TextView) convertView.findViewById(R.id.recharge_type_tv);
            viewHolder.rechangeTypeBr = (RadioButton) convertView.findViewById(R.id.recharge_type_rb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RechargeType itemv = (RechargeType) getItem(position);

        // Both states are set explicitly, so a recycled row doesn't keep a stale check.
        if (position == selPosition) {
            viewHolder.rechangeTypeBr.setChecked(true);
        } else {
            viewHolder.rechangeTypeBr.setChecked(false);
        }
        viewHolder.rechangeTypeTv.setText(itemv.getResName());
        viewHolder.rechangeTypeIv.setImageResource(itemv.getResIcon());
        // getValue must be non-null because equals is called on it. zhifubao is looked up only in
        // this non-"yue" branch. A "yue" row therefore shows it only if its recycled holder had
        // already found it; otherwise the layout's own visibility stands.
        if (!itemv.getValue().equals("yue")) {
            viewHolder.zhifubao = (TextView) convertView.findViewById(R.id.zhifubao);
            viewHolder.zhifubao.setVisibility(View.GONE);
        } else if (viewHolder.zhifubao != null) {
            viewHolder.zhifubao.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        // Redraws so the checked radio button moves at once.
        notifyDataSetChanged();
    }

    ViewHolder viewHolder;

    public class ViewHolder {
        ImageView rechangeTypeIv;
        TextView rechangeTypeTv;
        TextView zhifubao;
        RadioButton rechangeTypeBr;
    }

}
