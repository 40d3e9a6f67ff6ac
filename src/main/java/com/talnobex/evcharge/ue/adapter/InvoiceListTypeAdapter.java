/*
 * Lists trading records for invoicing in one of two layouts chosen by type: 0 uses a selection
 * layout with a check box, any other value an info layout without one. Each row shows the actual
 * amount, the start date, the minutes followed by "分钟", a fixed success status in green, and a
 * station line. The adapter keeps the list object passed in, so clear empties that same list.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.util.Util;

import java.util.List;

public class InvoiceListTypeAdapter extends ListViewAdapter<TradingRecord> {
    private Context context;
    private List<TradingRecord> dataList;
    /**
     * Deposit total (押金 总计); getView does not read it.
     */
    private Double totalDeposit;//押金 总计
    private int selPosition = 0;
    private final String TAG = InvoiceListTypeAdapter.class.getSimpleName();
    private int type;
    public InvoiceListTypeAdapter(Context context, List<TradingRecord> datas, int type) {
        // mContext used in getView is not declared here, so it comes from ListViewAdapter.
        super(context);
        this.context = context;
        dataList = datas;
        this.type = type;
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void clear(){
        // Clears the caller's list object itself, since the constructor keeps a reference to it.
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // type is fixed at construction, so a recycled view always has the layout that matches
            // it.
            if (type == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_invoice_select_item, parent, false);
                // Only type 0 has this check box; the type check below keeps the info layout from
                // touching it.
                viewHolder.invoiceTypeRb = convertView.findViewById(R.id.invoice_type_rb);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_invoice_info_item, parent, false);
            }
            viewHolder.nameTv = convertView.findViewById(R.id.invoice_name_tv);
            viewHolder.statusTv =  convertView.findViewById(R.id.invoice_status_tv);
            viewHolder.startChargeTimeTv=  convertView.findViewById(R.id.invoice_charge_tv1);
            viewHolder.chargeTimeTv = convertView.findViewById(R.id.invoice_charge_time_tv);
            viewHolder.amountText = convertView.findViewById(R.id.invoice_amount_text);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TradingRecord mTradingRecord = dataList.get(position);
        // Null records skip the binding steps.
        if (mTradingRecord != null) {
            viewHolder.amountText.setText(String.valueOf(mTradingRecord.getActualAmount()));
            String startChargeTimeText = mTradingRecord.getStartDate();
            viewHolder.startChargeTimeTv.setText(startChargeTimeText);
            String chargeTimeText = String.valueOf(mTradingRecord.getMins());
            viewHolder.chargeTimeTv.setText(chargeTimeText + "分钟");
            viewHolder.statusTv.setText(R.string.trad_success);
            viewHolder.statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.viewbgGreenC17));
            // Example: station "A", serial 3 and gun "B" give "A 3-B"; only the station name goes
            // through esapeNull.
            String stationInfoText = Util.esapeNull(mTradingRecord.getStationName()) + " " +
                    mTradingRecord.getSerialInStation() + "-" + mTradingRecord.getGunName();
            viewHolder.nameTv.setText(stationInfoText);
            if (type == 0) {
                // The check box takes the record's checked flag on every bind, so a recycled row
                // shows the state of the record it now holds.
                viewHolder.invoiceTypeRb.setChecked(dataList.get(position).isChecked());
            }
        }
        return convertView;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    class ViewHolder {
            TextView nameTv,//充电站名称
                    statusTv ,//交易状态
            startChargeTimeTv,//开始充电时间
                    chargeTimeTv,//充电时长
            amountText;//充电金额
            CheckBox invoiceTypeRb;//选择框

    }
}
