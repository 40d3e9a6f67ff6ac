/*
 * Renders each GetTradingRecordsMainItem in the inherited mList as a charging-trade row. The row
 * shows station and pile number, status, start time, pile type, charge duration and cost,
 * occupancy duration and cost, a points-and-total line, and the service charge. getView inflates a
 * row once, keeps its views in a public ViewHolder set as the view tag, and rebinds it on reuse. A
 * recharge result of 1 shows the success status, the occupancy and service-charge sections, and
 * real totals. Any other value shows the cancelled status, hides those sections and totals zero.
 * getTextTimeMoney and getSumMoney build the duration and totals strings.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.GetTradingRecordsMainItem;
import com.talnobex.evcharge.util.Util;

/**
 * 交易记录列表适配器
 * <p>1.包含代码类：父类(P)ListViewAdapter,(V)View</p>
 * */
public class PersonalInfoTradeListAdapter extends ListViewAdapter<GetTradingRecordsMainItem> {

    public PersonalInfoTradeListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if( convertView == null  ) {
            //缓存中无
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_trade_item, parent,false);
            // Hidden only here at inflation; nothing later in getView shows it again, so every
            // reused row keeps it hidden.
            convertView.findViewById(R.id.start_time2_ll).setVisibility(View.GONE); // the newer screens' second start time
            holder = new ViewHolder();
            holder.mNameTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_name);
            holder.mStatusTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_status);
            holder.mStartTimeTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_start_time);
            holder.mStyleTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_style);
            holder.mUseTimeTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_use_time);
            holder.mOccupyTimeLinearLayout = (LinearLayout)convertView.findViewById(R.id.ll_pertrade_item_occupy_time);
            holder.mOccupyTimeTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_occupy_time);
            holder.mPointsMoneyTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_points_money);
            holder.mServiceChargeLinearLayout = (LinearLayout)convertView.findViewById(R.id.ll_pertrade_item_service_charge);
            holder.mServiceChargeTextView = (TextView)convertView.findViewById(R.id.tv_pertrade_item_service_charge);
            // The tag is set right after the lookups so the else branch can recover the holder
            // from any reused view.
            convertView.setTag(holder);
        } else {
            //缓存中有
            holder = (ViewHolder) convertView.getTag();
        }

        GetTradingRecordsMainItem item = mList.get(position);
        if (item != null) {
            // Stored in the public holder so code holding the row's tag can reach this record's
            // serial number without the item.
            holder.serialNumber = Util.esapeNull(item.getSerialNumber());
            // A group named North with serial 3 gives North 3#.
            String address = Util.esapeNull(item.getGroupName()) + " " + Util.nullToInteger(item.getSerialInGroup()) + "#";
            holder.mNameTextView.setText(address);
            
            String pointsMoney = "";
            int result = Util.nullToInteger(item.getRechargeResult());
            // Only a result of exactly 1 counts as success; every other value, including 0, takes
            // the cancelled branch.
            if(result == 1){
            	holder.mStatusTextView.setText("交易成功");
                holder.mStatusTextView.setTextColor(Color.parseColor("#ff9900"));
                // Visibility is set in both branches because rows are recycled. A row that last
                // showed a cancelled trade must have these sections shown again.
                holder.mOccupyTimeLinearLayout.setVisibility(View.VISIBLE);
                holder.mServiceChargeLinearLayout.setVisibility(View.VISIBLE);
                pointsMoney = getSumMoney(item.getIntegral(), item.getChargeMoney(), item.getAccupyMoney(), item.getServiceCharge());
            }else {
            	holder.mStatusTextView.setText("交易取消");
                holder.mStatusTextView.setTextColor(Color.parseColor("#bbbbbb"));
                holder.mOccupyTimeLinearLayout.setVisibility(View.GONE);
                holder.mServiceChargeLinearLayout.setVisibility(View.GONE);
                // Cancelled trades show 0 points and a zero total, whatever amounts the item
                // carries.
                pointsMoney = getSumMoney(0, (float)0.00, (float)0.00, (float)0.00);
            }
           
            holder.mStartTimeTextView.setText(Util.esapeNull(item.getTime()));
            holder.mStyleTextView.setText(Util.getNameByPileType(Util.nullToInteger(item.getStyle())));
            // Passing the recharge result lets getTextTimeMoney append the cost only for
            // successful trades.
            holder.mUseTimeTextView.setText(getTextTimeMoney(item.getChargeDuration(), item.getChargeMoney(), item.getRechargeResult()));

            holder.mOccupyTimeTextView.setText(getTextTimeMoney(item.getAccupyDuration(), item.getAccupyMoney(), item.getRechargeResult()));
            holder.mPointsMoneyTextView.setText(pointsMoney);
            // Filled even for cancelled trades, where its section is hidden.
            holder.mServiceChargeTextView.setText(Util.getFormatMoney(Float.valueOf(item.getServiceCharge())));

        }
        return convertView;
    }

    public class ViewHolder{
        // 电站名
        public TextView mNameTextView;
        // 充电状态
        public TextView  mStatusTextView;
        // 开始时间
        public TextView mStartTimeTextView;
        // 充电模式
        public TextView mStyleTextView;
        // 充电耗时
        public TextView mUseTimeTextView;
        // 占位（布局）
        public LinearLayout mOccupyTimeLinearLayout;
        // 占位
        public TextView  mOccupyTimeTextView;
        // 费用
        public TextView  mPointsMoneyTextView;
        // 服务费（布局）
        public LinearLayout mServiceChargeLinearLayout;
        // 服务费
        public TextView  mServiceChargeTextView;
        // 序列号
        public String  serialNumber;
    }

    /**
     * 分钟转换为时分
     * @param time 时间(单位:分钟)
     * @return String
     * */
    private String getTextTimeMoney(int time, float money, int rechargeResult) {
        // Minutes are split into whole hours and leftover minutes. For 125, the hour part is 2小时,
        // and since 125 % 60 is 5 the minute part is 5分钟, giving 2小时5分钟.
        int chargeTime = Util.nullToInteger(time);
        float chargeMoney = Util.nullToFloat(money);
        int result = Util.nullToInteger(rechargeResult);

        //时间输出格式(小时:分钟)
        String textTimeMoney = "";
        int hour = chargeTime / 60;
        if(hour > 0){
        	textTimeMoney = hour + "小时";
        }
        if(Util.isEmpty(textTimeMoney) || chargeTime%60 > 0){
        	textTimeMoney += chargeTime % 60;
        	textTimeMoney += "分钟";
        }

        //钱输出格式
        if(result == 1){
	        // Only a result of 1 appends the formatted money in brackets after a space, e.g.
	        // 2小时5分钟 followed by the bracketed cost.
	        textTimeMoney += " ";
	        textTimeMoney += "(";
	        textTimeMoney += Util.getFormatMoney(Float.valueOf(chargeMoney));
	        textTimeMoney += ")";
        }

        return textTimeMoney;
    }
    
    /**
     * 获取总费用
     * @param integral 积分
     * @param chargeDuration 充电费用
     * @param accupyDuration 占位费用
     * @param serviceCharge 服务费
     * @return String
     * */
    private String getSumMoney(int integral, float chargeDuration, float accupyDuration, float serviceCharge) {
    	int chargeIntegral = Util.nullToInteger(integral);
    	float chargeIntegralMoney = Util.nullToFloat(chargeDuration);
    	float accupyIntegralMoney = Util.nullToFloat(accupyDuration);
    	float serviceIntegralCharge = Util.nullToFloat(serviceCharge);
    	
    	// Builds 积分: and the points, two spaces, then 金额: and the formatted sum. With 40 points
    	// this reads 积分: 40  金额: followed by the money text.
    	String text = "积分";
    	text += ": ";
    	text += chargeIntegral;
    	text += " ";
    	
    	text += "" + " ";
    	text += "金额";
    	text += ":";
    	text += " ";
    	
    	// Charge, occupancy and service amounts are added as floats before a single formatting
    	// call, so one formatted figure shows the total.
    	String sum = Util.getFormatMoney(Float.valueOf(chargeIntegralMoney + accupyIntegralMoney + serviceIntegralCharge));
    	text += sum;
		return text;
    }
    
}
