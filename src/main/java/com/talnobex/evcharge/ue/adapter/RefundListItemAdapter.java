/*
 * Binds one row per refund detail, showing its type, check status, refund time and amount; the
 * amount goes through Util.nullToDouble and is then formatted by Util.floatFormat2. Rows whose
 * check result equals "不通过" show the refund_list_img icon, and tapping the row opens the failure
 * detail screen with that item's check reason. Any other result, including null, hides the icon
 * and leaves the row without a tap handler. Views are recycled through a ViewHolder kept as the
 * row tag.
 */
package com.talnobex.evcharge.ue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RefundDetailList;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

public class RefundListItemAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<RefundDetailList> mlist;
	
    public RefundListItemAdapter(Context mContext, ArrayList<RefundDetailList> mlist){

        this.mContext = mContext;
        this.mlist = mlist;
    }
	@Override
	public int getCount() {
		// mlist must be non-null, since its size is read without a check.
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.refund_list_item, null);
			holder.refundType = (TextView) convertView.findViewById(R.id.refund_type);
			holder.refundAmount = (TextView) convertView.findViewById(R.id.refund_amount);
			holder.refundTime = (TextView) convertView.findViewById(R.id.refund_time);
			holder.checkStatus = (TextView) convertView.findViewById(R.id.check_status);
			holder.refundListImg = (ImageView) convertView.findViewById(R.id.refund_list_img);
            holder.refundListRl = (RelativeLayout) convertView.findViewById(R.id.refund_list_rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.refundType.setText(mlist.get(position).getType());
		holder.checkStatus.setText(mlist.get(position).getCheckStatus());
		holder.refundTime.setText(mlist.get(position).getRefundTime());
		holder.refundAmount
				.setText(Util.floatFormat2(Util.nullToDouble(mlist.get(position).getRefundAmount())));

		// The listener is cleared first because the row may be recycled from a rejected item;
		// without this, tapping a different row would open the old item's failure details.
		holder.refundListRl.setOnClickListener(null);
		if (mlist.get(position).getCheckResult()!=null){
		    // equals is called on the result, so the null check above is needed; only an exact
		    // string match counts as rejected.
		    if (mlist.get(position).getCheckResult().equals("不通过")){
                holder.refundListImg.setVisibility(View.VISIBLE);
                holder.refundListRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured at this bind, so the tap reads the check reason of
                        // the item that was bound to the row at that time.
                        UiHelper.gotoRefundFailDetailActivity(mContext,mlist.get(position).getCheck_reason());
                    }
                });
            }else {
		        holder.refundListImg.setVisibility(View.GONE);
            }
        }else {
            holder.refundListImg.setVisibility(View.GONE);
        }
		return convertView;
	}

	private final class ViewHolder {
		public TextView refundType;
		public TextView refundAmount;
		public TextView refundTime;
		public TextView checkStatus;
		public ImageView refundListImg;
		public RelativeLayout refundListRl;
	}

}
