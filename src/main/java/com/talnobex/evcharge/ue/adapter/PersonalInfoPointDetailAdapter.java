/*
 * Turns each PointDetailItem in the inherited mList into a points-history row. Each row shows a
 * signed points value coloured by its sign, a name, a date-only time, and one of two detail parts
 * chosen by the item's style. getView reuses recycled rows through a ViewHolder kept in the view
 * tag and clears the style-specific fields. It then fills and shows part 1 for style 1, part 2 for
 * style 2, or neither part for any other style. formatTime cuts a full timestamp down to its date,
 * and two small helpers switch each part's visibility.
 */
package com.talnobex.evcharge.ue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.PointDetailItem;
import com.talnobex.evcharge.util.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 积分详情列表适配器
 * <p>1.包含代码类：父类(P)ListViewAdapter,(V)View</p>
 * */
public class PersonalInfoPointDetailAdapter extends ListViewAdapter<PointDetailItem> {
    /**
     * Style codes compared with getStyle(); any other value hides both detail parts.
     */
    private static final int STYLE_1=1;
    private static final int STYLE_2=2;

    public PersonalInfoPointDetailAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {

        Log.i("getView", "=======================start");
        final ViewHolder holder;
        // The holder is attached at the end of getView, after binding, so a freshly inflated view
        // has no tag until then.
        if( convertView == null  ) {
            //缓存中无
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_point_detail_item, parent,false);
            holder = new ViewHolder();
            
            holder.mStyleDescriptionTextView = (TextView)convertView.findViewById(R.id.tv_point_detail_item_styleDescription);
            holder.mGroupNameTextView = (TextView)convertView.findViewById(R.id.tv_point_detail_item_groupName);
            holder.mTimeTextView = (TextView)convertView.findViewById(R.id.tv_point_detail_item_time);
            holder.mChargeAmountTextView = (TextView)convertView.findViewById(R.id.tv_point_detail_item_charge_amount);
            holder.mGiftNoTextView = (TextView)convertView.findViewById(R.id.tv_point_detail_item_gift_no);
            holder.mIntegralValidityTextView = (TextView)convertView.findViewById(R.id.tv_point_detail_item_integralValidity);
            holder.mMoneyTextView = (TextView)convertView.findViewById(R.id.tv_point_detail_item_money);
            holder.mPart1Layout = (LinearLayout)convertView.findViewById(R.id.tv_point_detail_item_part1);
            holder.mPart2Layout = (LinearLayout)convertView.findViewById(R.id.tv_point_detail_item_part2);
        } else {
            //缓存中有
            holder = (ViewHolder) convertView.getTag();
        }
        
        //设置数据
        PointDetailItem item = mList.get(position);
        if(item != null){
        	int style = item.getStyle();
        	// Two fixed decimals with no grouping separator: 3.5 becomes 3.50 and 1234.5 becomes
        	// 1234.50.
        	DecimalFormat df = new DecimalFormat("##0.00");
        	
        	int integral = Util.nullToInteger(item.getIntegral());
        	// textColor holds a color resource id, not a color value; it is resolved through
        	// getResources().getColor just before it is applied.
        	int textColor = R.color.red;
        	String textIntegral = String.valueOf(integral);
        	// Negative values keep the minus sign from String.valueOf and turn light green. Zero
        	// and positive values get a plus sign and stay red, so -20 shows -20 and 0 shows +0.
        	if(integral<0){ // "负数"
        		textColor = R.color.light_green;
        	}else{ // "其它"
        		textIntegral = "+" + textIntegral;
        	}
        	
        	//部分字段清空
            holder.mGroupNameTextView.setText("");
            // Style-specific fields are blanked before the branch so a recycled row does not keep
            // text from the style it showed last time.
            holder.mChargeAmountTextView.setText("");
            holder.mIntegralValidityTextView.setText("");
            holder.mGroupNameTextView.setText("");
            holder.mChargeAmountTextView.setText("");
            holder.mIntegralValidityTextView.setText("");
            holder.mGiftNoTextView.setText("");
        	
        	// "风格"
        	if(style == STYLE_1){ // "风格=1"
        		
                holder.mGroupNameTextView.setText(Util.esapeNull(item.getGroupName()));
                holder.mChargeAmountTextView.setText("￥"+ df.format(item.getMoney()));
                holder.mIntegralValidityTextView.setText(Util.esapeNull(item.getIntegralValidity()));
                setLinearLayoutVisible(holder.mPart1Layout);
                setLinearLayoutInvisible(holder.mPart2Layout);
                
        	}else if(style == STYLE_2){ // "风格=2"
        		
        		holder.mGiftNoTextView.setText(Util.esapeNull(item.getCode()));
        		setLinearLayoutInvisible(holder.mPart1Layout);
        		setLinearLayoutVisible(holder.mPart2Layout);
        		
        	}else{ // "其它"
        		
        		// Unknown styles show neither part; only the shared fields below are filled.
        		setLinearLayoutInvisible(holder.mPart1Layout);
        		setLinearLayoutInvisible(holder.mPart2Layout);
            	
        	}
            // These shared fields are set for every style, after the branch has run.
            holder.mStyleDescriptionTextView.setText(Util.esapeNull(item.getName()));
            holder.mTimeTextView.setText(formatTime(Util.esapeNull(item.getTime())));
            holder.mMoneyTextView.setTextColor(holder.mMoneyTextView.getResources().getColor(textColor));
            holder.mMoneyTextView.setText(Util.esapeNull(textIntegral));
            
        }
        
        // Set on every call, so the else branch above finds a holder on any view this adapter has
        // returned.
        convertView.setTag(holder);
        return convertView;
    }

    private class ViewHolder{

        private TextView  mStyleDescriptionTextView;

        private TextView  mGroupNameTextView;
        
        private TextView  mTimeTextView;
        
        private TextView  mChargeAmountTextView;

        private TextView  mGiftNoTextView;

        private TextView  mIntegralValidityTextView;
        
        private TextView mMoneyTextView;
        
        private LinearLayout mPart1Layout;
        
        private LinearLayout mPart2Layout;
        
    }

    /**
     * INVISIBLE keeps the hidden part's space in the layout, unlike GONE, so row height does not
     * change with style.
     */
    private void setLinearLayoutInvisible(LinearLayout linearLayout){
    	linearLayout.setVisibility(View.INVISIBLE);
    }
    
    private void setLinearLayoutVisible(LinearLayout linearLayout){
    	linearLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 格式化时间
     * @return String
     * */
    @SuppressLint("SimpleDateFormat")
	private String formatTime(String time){
    	// Empty input is returned without any parsing.
    	if(!Util.isEmpty(time)){
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        	
        	try {
				// Parses with the full date-and-time pattern (HH is a 24-hour hour) and reformats
				// to the date alone, dropping the clock part.
				Date date = sdf.parse(time);
				time = sdf2.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
    	}
		return time;
    }
    
}
