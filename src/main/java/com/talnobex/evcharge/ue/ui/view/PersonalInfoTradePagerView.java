/*
 * A LinearLayout page for one month of trading records: it inflates a layout with a summary header
 * and a list, and attaches a PersonalInfoTradeListAdapter to the list when it is built.
 * setmUserInfoTradingRecordMainItem writes the header texts from a monthly record. It then
 * rebuilds personalInfoTradeItemList from that record's detail items, filtering them on style and
 * recharge state.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoTradingRecordDetailItem;
import com.talnobex.evcharge.entity.UserInfoTradingRecordMainItem;
import com.talnobex.evcharge.ue.adapter.PersonalInfoTradeListAdapter;

import java.util.ArrayList;

/**
 * 交易记录分页显示数据
 */
@SuppressLint("HandlerLeak") 
public class PersonalInfoTradePagerView extends LinearLayout {

	/**
	 * Kept so initAdapter can build the adapter with it.
	 */
	private Context mContext;

	private PersonalInfoTradeListAdapter mAdapter;

	private TextView tradeTime; //交易月份
	private TextView rechargeAmount; //充值金额
	private TextView chargeTime; //充电时长
	private TextView chargeTimes; //充电次数
	private TextView chargingAmount; //充电金额

	private ListView mListView;

	/**
	 * Filtered detail items of the last record passed in, in the record's order; cleared and
	 * refilled on each call.
	 */
	private ArrayList<UserInfoTradingRecordDetailItem> personalInfoTradeItemList = new ArrayList<UserInfoTradingRecordDetailItem>();

	/**
	 * Set by the first requestData call or through setInit; requestData never sets it back to
	 * false.
	 */
	private boolean isInit = false;

	public PersonalInfoTradePagerView(Context context) {
		super(context);
		this.mContext = context;
		// init must run before initAdapter, since initAdapter sets the adapter on mListView, which
		// init looks up in the inflated layout.
		init(context);
		bindListener();
		initAdapter();
	}

	public PersonalInfoTradePagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init(context);
		bindListener();
		initAdapter();
	}

	public void setInit(boolean isInit) {
		this.isInit = isInit;
	}

	private void init(Context context) {
		// Inflating with this view as root adds the layout's children to it, so the findViewById
		// calls below find them.
		inflate(context, R.layout.personalinfo_trade_pageview, this);
		mListView = (ListView) findViewById(R.id.trade_listview);
		tradeTime = (TextView) findViewById(R.id.trade_time);
		chargeTime = (TextView) findViewById(R.id.charging_time);
		chargeTimes = (TextView) findViewById(R.id.charging_times);
		chargingAmount = (TextView) findViewById(R.id.charging_amount);
		rechargeAmount = (TextView) findViewById(R.id.recharge_amount);
	}

	/**
	 * 获取ListView
	 * @return
	 */
	public ListView getListView() {
		return mListView;
	}

	private void bindListener() {

	}

	public void requestData() {
		if (!isInit) {
			isInit = true;
		}
	}

	private void initAdapter() {
		mAdapter = new PersonalInfoTradeListAdapter(mContext);
		mListView.setAdapter(mAdapter);

	}

	public void setmUserInfoTradingRecordMainItem(
			UserInfoTradingRecordMainItem mUserInfoTradingRecordMainItem) {
		tradeTime.setText(mUserInfoTradingRecordMainItem.getYear()+"."+mUserInfoTradingRecordMainItem.getMonth());
		rechargeAmount.setText("¥" + mUserInfoTradingRecordMainItem.getRechargeAmount());
		chargeTime.setText(mUserInfoTradingRecordMainItem.getChargeTime() + "h");
		chargeTimes.setText(mUserInfoTradingRecordMainItem.getChargeTimes());
		chargingAmount.setText("¥" + mUserInfoTradingRecordMainItem.getChargingAmount());

		// Cleared first so a second record replaces the earlier items instead of adding to them.
		personalInfoTradeItemList.clear();
		ArrayList<UserInfoTradingRecordDetailItem> mList = new ArrayList<UserInfoTradingRecordDetailItem>();
		for(int i = 0 ; i < mUserInfoTradingRecordMainItem.getTradingRecordsDetail().size() ; i++){
			UserInfoTradingRecordDetailItem mItem = mUserInfoTradingRecordMainItem.getTradingRecordsDetail().get(i);
			// Items of style "1" are always kept; items of any other style are kept only when
			// their recharge state is "1".
			if("1".equals(mItem.getStyle())){
				mList.add(mItem);
			}else{
				if(mItem.getRechargeState().equals("1")){
					mList.add(mItem);
				}
			}
		}
		personalInfoTradeItemList.addAll(mList);
	}

}
