/*
 * Adapter that draws the single index and money string set through setData into rows inflated from
 * the invoice item layout, reusing row views through a holder kept in each view's tag.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnobex.evcharge.R;

public class InvoiceItemAdapter  extends BaseAdapter {
	private String money;
	private int index;
	private Context context;

	private InvoiceItemViewHolder holder;

	/**
	 * Must be called before any row is drawn, because getView inflates rows with this context.
	 */
	public void setData(Context context2,int index,String money ) {
		context = context2;
		this.index=index;
		this.money=money;
	}

	@Override
	public int getCount() {
		 return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			holder = new InvoiceItemViewHolder();
			view = View.inflate(context, R.layout.invoice_item, null);
			holder.text1 = (TextView) view.findViewById(R.id.invoice_item_text1);
			holder.text2 = (TextView) view.findViewById(R.id.invoice_item_text2);
			view.setTag(holder);
		}else{
			holder = (InvoiceItemViewHolder) view.getTag();
		}

		// index is an int, so this calls the TextView overload that looks the value up as a string
		// resource id.
		holder.text1.setText(index);
		holder.text2.setText(money);
		
		return view;
		
	}
	
	//把所有的控件绑定到这个Viewholder中...最终都需要一个个的set上去...
	public class InvoiceItemViewHolder{
		TextView text1, text2;
	}

}
