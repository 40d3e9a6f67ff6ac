/*
 * Binds one fixed pair of values, an int index and a money string, into a two-text row layout; the
 * values come from the constructor or from a void method with the class's name. getCount returns
 * 0, so a list using this adapter requests no rows. When getView does run, each row shows the same
 * index and money.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnobex.evcharge.R;

 public class InvoiceTipsItemAdapter extends BaseAdapter {
    /**
     * Holder of the row bound most recently; getView reassigns it on each call.
     */
    private ViewHolder viewHolder;
    private Context context;
    private int index;
    private String money;
    public InvoiceTipsItemAdapter() {
    }

    public InvoiceTipsItemAdapter(Context context, int index, String money) {
        this.context = context;
        this.index = index;
        this.money = money;
    }

    /**
     * Returns void, so this is an ordinary method, not a constructor; it resets all three fields
     * on an existing instance.
     */
    public void  InvoiceTipsItemAdapter(Context context, int index, String money){
        this.context = context;
        this.index = index;
        this.money = money;
    }

    @Override
    public View getView( int position,  View convertView,  ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.invoice_item, null);
            viewHolder.invoiceItemText1 = (TextView) convertView
                    .findViewById(R.id.invoice_item_text1);
            viewHolder.invoiceItemText2 = ((TextView) convertView.findViewById(R.id.invoice_item_text2));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();// 重新获取ViewHolder

        }
        // TextView.setText(int) treats index as a string resource id, not as a number to print.
        viewHolder.invoiceItemText1.setText(index);
        viewHolder.invoiceItemText2.setText(money);
        return convertView;
    }

    @Override
    public int getCount() {
        // Zero rows, so the bound values never appear through a list.
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class ViewHolder {
        TextView invoiceItemText1;
        TextView invoiceItemText2;
    }
}
