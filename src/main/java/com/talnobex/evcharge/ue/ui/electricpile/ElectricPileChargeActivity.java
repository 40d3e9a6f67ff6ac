/*
 * Shows the charging prices of one pile group, taken from the GetGroupInfoItem that the caller
 * puts in the "data" intent extra. showData adds one 45dp row per time section, with its range and
 * service charge per kWh. It then fills the fixed fields for the discounted service charge and the
 * parking charge per hour.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.GetGroupInfoItem;
import com.talnobex.evcharge.entity.GetSectionChargeItem;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.Util;

public class ElectricPileChargeActivity extends BasicActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricpile_charge);
		Util.initCommonTitle(this, "充电费用", R.drawable.btn_back);
		View leftView =findViewById(R.id.left_view);
		leftView.setOnClickListener(this);
		
		// The extra is cast directly, so the caller must put a GetGroupInfoItem under "data".
		GetGroupInfoItem groupinfo=(GetGroupInfoItem) getIntent().getSerializableExtra("data");
		showData(groupinfo);
	}
	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		}
	}
	
	private void showData(GetGroupInfoItem item){
		LayoutInflater inflater=LayoutInflater.from(mContext);
		LinearLayout sectionChargeLayout=(LinearLayout) findViewById(R.id.section_charge_list);
		// Existing rows are cleared and rebuilt only when sections exist; with a null or empty
		// list the layout keeps whatever the XML defines.
		if(item.getSection()!=null&&item.getSection().size()>0){
			sectionChargeLayout.removeAllViews();
			for(GetSectionChargeItem sectionItem:item.getSection()){
				View itemView=inflater.inflate(R.layout.activity_electricpile_charge_item, null, false);
				TextView sectionTimeText=(TextView) itemView.findViewById(R.id.section_time);
				// Each row shows its start and end times joined by "~", as the item returns them,
				// and its charge rounded to two decimals.
				String section=String.format("%s~%s", sectionItem.getStartTime(),sectionItem.getEndTime());
				sectionTimeText.setText(section);
				TextView sectionChargeText=(TextView) itemView.findViewById(R.id.section_charge);
				String sectionCharge=String.format("%.2f", sectionItem.getSectionServiceCharge());
				sectionChargeText.setText(sectionCharge);
				TextView sectionChargeUnitText=(TextView) itemView.findViewById(R.id.section_charge_unit);
				sectionChargeUnitText.setText("元/度");
				sectionChargeLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(45)));
			}
		}
		// The discount rate is applied in tenths: a charge of 0.80 at rate 9 gives 0.80 * 9 / 10 =
		// 0.72, shown as "0.72".
		float serviceCharge=(item.getServiceCharge()*item.getDiscountRate())/10;
		TextView serviceChargeText=(TextView) findViewById(R.id.service_charge);
		serviceChargeText.setText(String.format("%.2f", serviceCharge));
		TextView serviceChargeUnitText=(TextView) findViewById(R.id.service_charge_unit);
		serviceChargeUnitText.setText("元/度");
		TextView stayChargeText=(TextView) findViewById(R.id.stay_charge);
		stayChargeText.setText(String.format("%.2f", item.getStayCharge()));
		TextView stayChargeUnitText=(TextView) findViewById(R.id.stay_charge_unit);
		stayChargeUnitText.setText(String.format("元/小时", item.getStayCharge()));
	}
	
	/**
	 * Drops the fraction only when the value is whole: 3.0 rounds to 3, the difference is 0, and
	 * "3" is returned, while 2.5 returns "2.5".
	 */
	private String doubleTrans(double d){
        if(Math.round(d)-d == 0){
            return String.valueOf((long)d);
        }
        return String.valueOf(d);
    }
	
}
