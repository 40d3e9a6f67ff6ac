/*
 * Shows InvoiceTypeData entries in a grid, each cell with a value text and a context text and a
 * background picked from a parallel integer list. dataList and dataListInt are read at the same
 * position, so dataListInt needs at least as many entries as dataList. selectqwe stores a position
 * whose cell's inner layout is made non-clickable when it is next bound, and setSelPosition stores
 * a value; both refresh the grid.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.InvoiceTypeData;

import java.util.ArrayList;
import java.util.List;

public class InvoiceGvInfoDateAdapter extends BaseAdapter {
    /**
     * May be null; getCount then returns 0, so getView is not called.
     */
    private List<InvoiceTypeData> dataList;
    private Context context;
    private int selPosition = 0;
    private List<Integer> dataListInt;
    /**
     * -1 matches no position, so no cell is made non-clickable until selectqwe is called.
     */
    private int disabledPosition = -1;
    private List<ViewHolder> selfViews = new ArrayList<>();
    public InvoiceGvInfoDateAdapter(Context context, List<InvoiceTypeData> dataList,List<Integer> dataListInt) {
        this.context = context;
        this.dataList = dataList;
        this.dataListInt = dataListInt;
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

    public Object getItem1(int position) {
        return dataList != null ? dataList.get(position) : null;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            view = View.inflate(context, R.layout.activity_invoice_gv_item, null);
            viewHolder.invoiceGvItemContext = (TextView) view.findViewById(R.id.invoice_gv_item_context);
            viewHolder.invoiceGvItemTv = (TextView) view.findViewById(R.id.invoice_gv_item_text);
            viewHolder.invoiceGvItem=(LinearLayout) view.findViewById(R.id.invoice_gv_item);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // getItem only returns null when dataList is null, which leaves the grid empty, so this
        // cast always gets an entry here.
        InvoiceTypeData mInvoiceTypeData = (InvoiceTypeData) getItem(position);
        // The background follows this cell's entry in dataListInt: white for 0, else green.
        // dataListInt must be non-null.
        if (dataListInt.get(position) == 0) {
                view.setBackgroundResource(R.drawable.white_bg);
        }else {
            view.setBackgroundResource(R.drawable.green_bg_up);

        }
        viewHolder.invoiceGvItemTv.setText(mInvoiceTypeData.getValue());
        viewHolder.invoiceGvItemContext.setText(mInvoiceTypeData.getContext());
        // Only the matching position's inner layout gets setClickable(false).
        if (position == disabledPosition) {
            viewHolder.invoiceGvItem.setClickable(false);
        }
        return view;
    }
    /**
     * Holder of the cell bound most recently; getView reassigns it on each call.
     */
    private ViewHolder viewHolder;
    public class ViewHolder {
       public TextView invoiceGvItemTv, invoiceGvItemContext;
        private LinearLayout invoiceGvItem;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /**
     * Applied to the cell at this position when getView binds it.
     */
    public void selectqwe(int selPosition){
        disabledPosition = selPosition;
        // Refreshing rebinds every visible cell so the stored position takes effect.
        notifyDataSetChanged();
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
