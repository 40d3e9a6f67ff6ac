/*
 * Shows one charging station's details and books a charging pile there for the signed-in user.
 * onCreate reads the station from the launching Intent, fills the title, the start-time list and
 * the default duration, then calls getTopData. That response sets the favourite icon, rating,
 * address and service charge and, when the station reports any piles, calls getMiddleViewData.
 * That call fetches bookings for the chosen start time, splits them by pile type and builds one
 * tab per non-empty type. The favourite state lives in rightView's tag, and getOnlyCollectFlg
 * limits a reload after login to that icon. Booking sends the selected tab's pile type, start time
 * and duration, and can be re-sent once the user confirms a dialog.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.entity.GetGroupAppointmentInfoItem;
import com.talnobex.evcharge.entity.GetGroupAppointmentInfoTimeItem;
import com.talnobex.evcharge.entity.GetGroupInfoItem;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.GetGroupAppointmentInfoResp;
import com.talnobex.evcharge.network.response.GetGroupInfoResp;
import com.talnobex.evcharge.ue.adapter.PopupMenuAdapter;
import com.talnobex.evcharge.ue.adapter.StationPileListAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.LoginActivity;
import com.talnobex.evcharge.ue.ui.map.MapDisplayActivity;
import com.talnobex.evcharge.ue.ui.order.OrderAppointmentActivity;
import com.talnobex.evcharge.ue.ui.view.PopupMenuWindow;
import com.talnobex.evcharge.ue.ui.view.TabsView;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充电站点详情
 *
 */
public class ElectricPileStationActivity extends BasicActivity {

	/** 默认预约时长 */
	public static final String PREDICT_CHARGTIME_DATA = "30分钟";

	public static final int TAB_INDEX_0 = 0;
	public static final int TAB_INDEX_1 = 1;
	public static final int TAB_INDEX_2 = 2;
	/**
	 * Label prefix for the booking button; tab changes append the selected pile type's name in
	 * parentheses.
	 */
	private static final String BUTTON_TEXT = "预约";
	/**
	 * Used by both login launches, so onActivityResult handles a login from the favourite icon and
	 * from the booking button the same way.
	 */
	private static int REQUEST_CODE_LOGIN = 0;
	/**
	 * Serves both as the placeholder count in new tab titles and as the value sent for
	 * isStyleJudge on a confirmed re-submission.
	 */
	private static final String STR_ZERO = "0";

	private RequestQueue mQueue;

	private ImageView leftView;
	private ImageView rightView;
	private ImageView star1ImageView;
	private ImageView star2ImageView;
	private ImageView star3ImageView;
	private ImageView star4ImageView;
	private ImageView star5ImageView;
	private TextView mTitleTextView;
	private TextView mAddressTextView;
	private RelativeLayout mAddressRelativeLayout;
	private RelativeLayout mPhoneRelativeLayout;
	private TextView mServiceChargeTextView;
	private TextView mDiscountRateTextView;
	private TabsView tabsView;
	private TextView mStartChargTimeTextView;
	private TextView mPredictChargTimeTextView;
	private RelativeLayout mStartChargTimeRelativeLayout;
	private RelativeLayout mPredictChargTimeRelativeLayout;
	private Button mAppointmentButton;

	/**
	 * Keys are pile types 1, 2 and 3. Only initMiddleView rebuilds this map, and getMiddleViewData
	 * fills only the types present as keys, so a refresh never adds a tab.
	 */
	private Map<Integer, StationPileListAdapter> stationPileListAdapterMap = new HashMap<>();

	/**
	 * Comes from the Intent extra "groupInfo" and is passed as a one-item list to the map screen.
	 */
	private ChargingGroupItem groupInfo;
	private int groupId;
	/**
	 * Set only by a full getTopData response; while it is null, tapping the charge row does
	 * nothing.
	 */
	private GetGroupInfoItem chargeInfo;

	// 充电桩数据
	private ArrayList<GetGroupAppointmentInfoItem> slowList;
	/**
	 * Each list and its count is replaced on every splitMiddleViewData call, so they always
	 * describe the latest response only.
	 */
	private ArrayList<GetGroupAppointmentInfoItem> fastList;
	private ArrayList<GetGroupAppointmentInfoItem> bydList;
	private int fastChargeCount;
	private int slowChargeCount;
	private int bydChargeCount;
	/**
	 * A value of 1 means favourited and -1 or 0 means not; any other value leaves the icon and tag
	 * unchanged.
	 */
	private int collectionStatus;

	// 弹出菜单相关
	private PopupMenuWindow popupMenu;
	/** 预约开始时间 */
	private List<Map<String, Object>> startChargTimePopList;
	/** 预约充电时长 */
	private List<Map<String, Object>> predictChargTimePopList;
	/** 预约充电时长 */
	private int intPredictChargTime;
	/** 判断没有请求桩数据的flg */
	private boolean getOnlyCollectFlg = false;
	/** 显示的充电桩类别 */
	private int mDisplayType = -1;

	/**
	 * Setup order matters: initData must set groupId before getTopData puts it into the request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_electricpile_station);

		mQueue = Volley.newRequestQueue(this);

		// 获取控件信息
		leftView = (ImageView) findViewById(R.id.left_view);
		rightView = (ImageView) findViewById(R.id.right_view);
		star1ImageView = (ImageView) findViewById(R.id.img_station_star1);
		star2ImageView = (ImageView) findViewById(R.id.img_station_star2);
		star3ImageView = (ImageView) findViewById(R.id.img_station_star3);
		star4ImageView = (ImageView) findViewById(R.id.img_station_star4);
		star5ImageView = (ImageView) findViewById(R.id.img_station_star5);
		mTitleTextView = (TextView) findViewById(R.id.tv_order_station_title);
		mAddressTextView = (TextView) findViewById(R.id.tv_order_station_address);
		mAddressRelativeLayout = (RelativeLayout) findViewById(R.id.rl_order_station_address);
		mPhoneRelativeLayout = (RelativeLayout) findViewById(R.id.rl_order_station_charge);
		mServiceChargeTextView = (TextView) findViewById(R.id.tv_service_charge);
		mDiscountRateTextView = (TextView) findViewById(R.id.tv_service_charge_unit);
		tabsView = (TabsView) findViewById(R.id.tabs_view_station);
		mStartChargTimeTextView = (TextView) findViewById(R.id.tv_start_charg_time);
		mPredictChargTimeTextView = (TextView) findViewById(R.id.tv_predict_charg_time);
		mStartChargTimeRelativeLayout = (RelativeLayout) findViewById(R.id.rl_start_charg_time);
		mPredictChargTimeRelativeLayout = (RelativeLayout) findViewById(R.id.rl_predict_charg_time);
		mAppointmentButton = (Button) findViewById(R.id.btn_appointment);

		// 设置控件的事件
		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		mAddressRelativeLayout.setOnClickListener(this);
		mPhoneRelativeLayout.setOnClickListener(this);
		// The duration is reset because each pile type offers a different maximum. For example, 5
		// hours picked under slow charging would not exist in the 2-hour fast list.
		tabsView.setOnTabChangeListener(new TabsView.OnTabChangeListener() {
			@Override
			public void onTabSelected(int index) {
				// 重新定义时长
				intPredictChargTime = 30;
				mPredictChargTimeTextView.setText(PREDICT_CHARGTIME_DATA);
				// 修改"预约"按钮上显示的充电桩类型
				int selectedIndex = tabsView.getSelectedIndex();
				// Returns -1 when the tab has no type tag, and Util.getNameByPileType then
				// receives -1.
				int pileType = getTabPileType(selectedIndex);
				String style = Util.getNameByPileType(pileType);
				mAppointmentButton.setText(BUTTON_TEXT + "(" + style + ")");
			}
		});
		mStartChargTimeRelativeLayout.setOnClickListener(this);
		mPredictChargTimeRelativeLayout.setOnClickListener(this);
		mAppointmentButton.setOnClickListener(this);

		// 画面数据的设置
		initData();

		// 发送请求获取充电站信息
		getOnlyCollectFlg = false;
		getTopData();
	}

	@Override
	public void onClickEffective(View v) {
		// The favourite and booking actions both need a userId; without one they open login and
		// take no other action.
		switch (v.getId()) {
			case R.id.right_view:
				if (Util.isEmpty(ELinkApplication.mELinkApplication.userId)) {
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, REQUEST_CODE_LOGIN);
				} else {
					// 收藏电桩请求
					doCollect();
				}
				break;
			case R.id.left_view:
				finish();
				break;
			case R.id.rl_order_station_address:
				// The address text is empty until getTopData succeeds, so the map is opened only
				// after station data has loaded.
				if (!Util.isEmpty(mAddressTextView.getText().toString())) {
					ArrayList<ChargingGroupItem> group = new ArrayList<>();
					group.add(groupInfo);
					Intent intent = new Intent(getApplicationContext(), MapDisplayActivity.class);
					// The station is wrapped in a one-item list under "data", with "display" set
					// to "1".
					intent.putExtra("display", "1");
					intent.putExtra("data", group);
					startActivity(intent);
				}
				break;
			case R.id.rl_order_station_charge:
				if (chargeInfo != null) {
					// 跳转到充电站详情画面
					Intent intent = new Intent(getApplicationContext(), ElectricPileChargeActivity.class);
					intent.putExtra("data", chargeInfo);
					startActivity(intent);
				}
				break;

			case R.id.rl_start_charg_time:
				// A new popup is made on each tap. Both pickers share this layout and its confirm
				// button, and the setters below bind the list and the button to this instance.
				popupMenu = new PopupMenuWindow(this, R.layout.popmenu_startcharging, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				setStartChargTimeContent();
				break;
			case R.id.rl_predict_charg_time:
				popupMenu = new PopupMenuWindow(this, R.layout.popmenu_startcharging, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				setPredictChargTimeContent();
				break;
			case R.id.btn_appointment:
				// 选中当前项的类型
				if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)) {
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, REQUEST_CODE_LOGIN);
				} else {
					// No titles means no piles of any type were loaded, so there is no pile type
					// to book.
					if (tabsView == null || tabsView.getTitlesSize() == 0) {
						Toast.makeText(mContext, "没有可用的充电桩", Toast.LENGTH_SHORT).show();
					} else {
						int selectedIndex = tabsView.getSelectedIndex();
						int style = getTabPileType(selectedIndex);
						// 保存用户预约记录
						saveAppointment(style);
					}
				}
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reloads only the favourite status after a successful login, because the first load had
		// no userId. getTopData skips the rest of the screen while getOnlyCollectFlg is true.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (resultCode == RESULT_OK) {
				getOnlyCollectFlg = true;
				getTopData();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so no further queued requests are sent for a closed
		// screen.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {
		// The launching Intent must carry "groupInfo"; every request on this screen uses the
		// groupId taken from it.
		groupInfo = (ChargingGroupItem) getIntent().getSerializableExtra("groupInfo");
		groupId = Util.nullToInteger(groupInfo.getGroupId());
		mDisplayType = getIntent().getIntExtra("displayType", -1);

        // 充电站名设定
		mTitleTextView.setText(Util.esapeNull(groupInfo.getGroupName()));

		// 充电桩Tab初始化（无数据）
		initMiddleView(null);

		// 开始时间
		Date nowDate = new Date();
		// This "yyyy-MM-dd HH:mm" text is what formatStartTime parses before each request. The
		// popup entries' showDate values use the same format.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String strNowDate = sf.format(nowDate);
		mStartChargTimeTextView.setText(strNowDate);
		// 设定Pop-up里面的数据
		setStartChargTimePopList(nowDate, strNowDate);

		// 预约时长
		intPredictChargTime = 30;
        mPredictChargTimeTextView.setText(PREDICT_CHARGTIME_DATA);
		mAppointmentButton.setText(BUTTON_TEXT);
	}

	private void getTopData() {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();

				GetGroupInfoResp groupInfoResp = GsonHelper.toType(response.toString(), GetGroupInfoResp.class);
				// Result "0" means success; a success without a group still only shows the server
				// message.
				if ("0".equals(groupInfoResp.getResult())) {
					GetGroupInfoItem group = groupInfoResp.getGroup();
					if (group == null) {
						Toast.makeText(mContext, groupInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						// 是否已收藏返回值
						collectionStatus = Util.nullToInteger(group.getCollectionStatus());
						setCollectionStatus();

						// After a login this branch is skipped, so rating, address, prices and
						// piles are not requested again.
						if (!getOnlyCollectFlg) {
							// 充电桩评分信息设置
							setLevel(Util.nullToInteger(group.getLevel()));

							// 地址
							mAddressTextView.setText(Util.esapeNull(group.getAddress()));
							chargeInfo = group;
							// 服务费
							mServiceChargeTextView.setText(String.format("%.2f~%.2f", chargeInfo.getMinServiceCharge(), chargeInfo.getMaxServiceCharge()));
							mDiscountRateTextView.setText("元/度");

							// Despite its name this is the total of all three pile types. For
							// example, 2 slow + 0 fast + 1 type 3 gives 3, so piles are requested;
							// with 0 the tabs stay hidden.
							int fastCount = Util.nullToInteger(group.getSlowCharge())
									+ Util.nullToInteger(group.getFastCharge()) + Util.nullToInteger(group.getByd());
							// 充电桩数量信息设置
							if (fastCount > 0) {
								getMiddleViewData(false);
							}

							getOnlyCollectFlg = false;
						}

					}

				} else {
					Toast.makeText(mContext, groupInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};

		// 错误监听器
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};

		// 显示加载框
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));

		Map<String, String> map = new HashMap<>();
		map.put("userId", ELinkApplication.mELinkApplication.userId);
		// 充电站ID
		map.put("groupId", String.valueOf(groupId));
        // Util.getRequestUrl adds the map as query parameters; an empty result is only logged and
        // no request is sent.
        String requestUrl = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/ChargeStick/getGroupInfo", map);
		if (TextUtils.isEmpty(requestUrl)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			// volley请求
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	/**
	 * The tag stores the Boolean that doCollect reads to choose between deleting and saving a
	 * favourite.
	 */
	private void setCollectionStatus() {
		switch (collectionStatus) {
			case -1:
				rightView.setBackgroundResource(R.drawable.my_collect_off);
				rightView.setTag(false);
				break;
			case 0:
				rightView.setBackgroundResource(R.drawable.my_collect_off);
				rightView.setTag(false);
				break;
			case 1:
				// 已收藏状态
				rightView.setBackgroundResource(R.drawable.my_collect_on);
				rightView.setTag(true);
				break;
		}
	}

	/***
	 * 多充电桩信息
	 *
	 * @param pileTypes
	 *            充电桩类型
	 */
	@SuppressLint("CutPasteId")
	private void initMiddleView(List<Integer> pileTypes) {
        // 清空Tab及适配器
        tabsView.clear();
        stationPileListAdapterMap.clear();

        // With no pile types the tabs are hidden and the button loses its type suffix.
        if (pileTypes == null || pileTypes.size() == 0) {
            tabsView.setVisibility(View.INVISIBLE);
            mAppointmentButton.setText(BUTTON_TEXT);
        } else {
            tabsView.setVisibility(View.VISIBLE);
            
            LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            List<View> list = new ArrayList<>();
            // 获取选择项显示的字符串
            List<String> titleList = new ArrayList<>();
            
            // 按充电桩类型生成Tab
    		for (int key : pileTypes) {
    			View tabContent = mInflater.inflate(R.layout.tabs_content, null);
    			ListView listView = (ListView) tabContent.findViewById(R.id.tabs_list);
    			StationPileListAdapter adapter = new StationPileListAdapter(this);
    			listView.setAdapter(adapter);
    			list.add(tabContent);
    			stationPileListAdapterMap.put(key, adapter);
    			String tmpStyle = Util.getNameByPileType(key);
    			
                // Every title starts with a count of 0; getMiddleViewData replaces it with the
                // real count for types that have piles.
                String style = tmpStyle + "(" + STR_ZERO + ")";
    			
                titleList.add(style);
    		}
    		
            tabsView.addTitlesViewsAndKeys(titleList, list, pileTypes);
        }
	}

	/**
	 * Toggles the favourite status: the current tag decides which request is sent, and only a
	 * successful result flips the icon and tag.
	 */
	private void doCollect() {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
				if ("0".equals(commonResp.getResult())) {
					if (Boolean.TRUE.equals(rightView.getTag())) {
						rightView.setBackgroundResource(R.drawable.my_collect_off);
						rightView.setTag(false);
					} else {
						rightView.setBackgroundResource(R.drawable.my_collect_on);
						rightView.setTag(true);
					}
					Toast.makeText(mContext, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					// 保持之前的设定
					if (Boolean.TRUE.equals(rightView.getTag())) {
						rightView.setBackgroundResource(R.drawable.my_collect_on);
						rightView.setTag(true);
					} else {
						rightView.setBackgroundResource(R.drawable.my_collect_off);
						rightView.setTag(false);
					}

					Toast.makeText(mContext, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		// 错误监听器
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};

		// 显示加载框
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));

		Map<String, String> map = new HashMap<>();
		map.put("userId", ELinkApplication.mELinkApplication.userId);

		String requestUrl;
		// Removing sends groupId; adding sends the same value as "id" with style 1.
		if (Boolean.TRUE.equals(rightView.getTag())) {
			// 充电站ID
			map.put("groupId", String.valueOf(groupId));
			requestUrl = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/ChargeStick/deleteMyCollection", map);
		} else {
			map.put("style", String.valueOf(1));
			map.put("id", String.valueOf(groupId));
			requestUrl = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/ChargeStick/saveMyCollection", map);
		}
		if (TextUtils.isEmpty(requestUrl)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			// volley请求
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	/** 开始充电时间（弹出） */
	private void setStartChargTimeContent() {
		// 通知适配器绑定数据和视图
		final PopupMenuAdapter adapter = new PopupMenuAdapter(this, startChargTimePopList, R.layout.startchargingtime_popitem,
				new String[] { "today", "now" }, new int[] { R.id.today, R.id.now });

		// popupMenu must already be created by onClickEffective before this runs.
		popupMenu.setAdapter(adapter);
		// 设置选定项
		popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only marks the row; the value is read when the confirm button is pressed.
				adapter.setSelectedIndex(position);
			}
		});

		// 设置确认按钮（确认选择项目）
		View btnConfirm = popupMenu.getContentView().findViewById(R.id.btn_startcharging);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showDate is already in "yyyy-MM-dd HH:mm" form, so formatStartTime can parse the
				// text view later.
				Map<String, Object> map = startChargTimePopList.get(adapter.getSelectedIndex());
				mStartChargTimeTextView.setText((String) map.get("showDate"));

				// 关闭Pop窗口
				popupMenu.dismiss();
				// 刷新中间充电桩信息
				getMiddleViewData(true);
			}
		});
		// 显示窗口
		popupMenu.showBottomMenu(findViewById(R.id.rl_pop_menu_list));
	}

	/** 预约时长（弹出） */
	private void setPredictChargTimeContent() {
		// 获取当前选中的Tab对用的数据类型
		int selectedIndex = tabsView.getSelectedIndex();
		int pileType = getTabPileType(selectedIndex);

		// The case chooses the maximum duration in hours, which getTabTimeList turns into
		// half-hour steps. A pile type of -1, meaning no tab, falls to the 8-hour default.
		switch (pileType) {
			case 1:// 慢充
				getTabTimeList(8);
				break;
			case 2:// 快充
				getTabTimeList(2);
				break;
			case 3:// BYD
				getTabTimeList(4);
				break;
			default:// 默认
				getTabTimeList(8);
				break;
		}

		// 通知适配器绑定数据和视图
		final PopupMenuAdapter adapter = new PopupMenuAdapter(this, predictChargTimePopList, R.layout.popmenu_predict_charg_time,
				new String[] { "time" }, new int[] { R.id.tv_time_text });

		popupMenu.setAdapter(adapter);
		// 设置选定项
		popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedIndex(position);
			}
		});

		// 设置确认按钮（确认选择项目）
		View btnConfirm = popupMenu.getContentView().findViewById(R.id.btn_startcharging);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, Object> map = predictChargTimePopList.get(adapter.getSelectedIndex());
				// Stores minutes, for example 90 for the "1小时30分钟" entry, which saveAppointment
				// sends as durationAppointment.
				intPredictChargTime = (Integer) map.get("data");
				mPredictChargTimeTextView.setText((String) map.get("time"));

				// 关闭Pop窗口
				popupMenu.dismiss();
			}
		});
		// 显示窗口
		popupMenu.showBottomMenu(findViewById(R.id.rl_pop_menu_list));
	}

	// 预约事宜
	private void saveAppointment(final int style) {
		// The first submission never carries isStyleJudge.
		saveAppointment(style,false);
	}

	// 预约事宜
	private void saveAppointment(final int style, final boolean isStyleJudge) {

		// 网络请求用回调对象
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();

				CommonResp submitResp = GsonHelper.toType(response.toString(), CommonResp.class);
				// "0" opens the booking list and closes this screen. "3" asks the user to confirm
				// and then re-sends the same style. Any other result only shows the message.
				if ("0".equals(submitResp.getResult())) {
					Toast.makeText(mContext, submitResp.getMessage(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(mContext, OrderAppointmentActivity.class);
					startActivity(intent);
					finish();
				} else if("3".equals(submitResp.getResult())){
					// 需用户确认后再次提交
					showConfigDialog(submitResp.getMessage(),style);
			    } else {
					Toast.makeText(mContext, submitResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};

		// 错误监听器
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};

		// 显示加载框
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.requesting));

		Map<String, String> map = new HashMap<>();
		// 用于存放请求参数
		map.put("userId", ELinkApplication.mELinkApplication.userId);
		map.put("styleAppointment", String.valueOf(1));
		map.put("style", String.valueOf(style));
		map.put("groupId", String.valueOf(groupId));
		// Adds seconds to the shown start time, for example "yyyy-MM-dd 14:30" becomes "yyyy-MM-dd
		// 14:30:00".
		map.put("startTimeAppointment", formatStartTime(mStartChargTimeTextView.getText().toString()));
		map.put("durationAppointment", String.valueOf(intPredictChargTime));
		// 用户确认后再次提交时
		if(isStyleJudge){
			// Sent only on the confirmed second submission from showConfigDialog.
			map.put("isStyleJudge", STR_ZERO);
		}

		String requestUrl = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/ChargeStick/submitAppointment", map);
		if (TextUtils.isEmpty(requestUrl)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			// volley请求
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	/**
	 * 显示提示框
	 * */
	private void showConfigDialog(String message, final int style) {
		// The dialog cannot be dismissed by going back, so the user must choose; confirm re-sends
		// with isStyleJudge and cancel does nothing.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("是否继续预约该充电桩？");
		builder.setMessage(message);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveAppointment(style,true);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setCancelable(false);
		AlertDialog dialog=builder.create();
		dialog.show();
	}

	@SuppressLint("SimpleDateFormat")
	private String getShowDate(String strDate) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			Date date = sdf.parse(strDate);
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			strDate = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strDate;
	}

	@SuppressLint("SimpleDateFormat")
	private String formatStartTime(String strDate) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = sdf.parse(strDate);
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			strDate = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strDate;
	}

	/** 开始充电时间设定数据 */
	@SuppressLint("SimpleDateFormat")
	private void setStartChargTimePopList(Date nowDate, String strNowDate) {
		startChargTimePopList = new ArrayList<>();

		Map<String, Object> map = new HashMap<>();
		map.put("today", "今天");
		map.put("now", "现在");
		map.put("showDate", strNowDate);
		startChargTimePopList.add(map);

		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		String strNowDate1 = sf.format(nowDate);
		String strNowDate2 = strNowDate1;

		// 获取00或30
		int intNowMin = Integer.valueOf(strNowDate1.substring(15, 17));
		// 下一查询时间
		String strStartDate = null;
		String strStartMD = null;
		String strStartHM = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowDate);
		// Rounds up to the next half hour. For example, 14:10 becomes 14:30, and 14:45 adds an
		// hour to 15:45 and cuts it to 15:00. At 23:45 the added hour rolls over to the next day's
		// 00:00.
		if (intNowMin >= 0 && intNowMin < 30) {
			strStartDate = strNowDate2.substring(0, 15) + "30";
		} else {
			calendar.add(Calendar.HOUR_OF_DAY, 1);
			strStartDate = sf.format(calendar.getTime());
			strStartDate = strStartDate.substring(0, 15) + "00";
		}
		strStartMD = strStartDate.substring(5, 11);
		strStartHM = strStartDate.substring(12, 17);

		// 写入数据
		Map<String, Object> map1 = new HashMap<>();
		map1.put("today", strStartMD);
		map1.put("now", strStartHM);
		map1.put("showDate", getShowDate(strStartDate));
		startChargTimePopList.add(map1);

		// The day label is shown only on the first entry of each day; later entries of the same
		// day get an empty label, so a new label appears after a step past midnight.
		String showDate = strStartMD;
		Map<String, Object> map2;
		Date date;
		Calendar c;
		for (int i = 1; i < 24; i++) {
			try {
				// Each step parses the previous entry's text and adds 30 minutes, so the calendar
				// handles day and month rollover.
				date = sf.parse(strStartDate);
				c = Calendar.getInstance();
				c.setTime(date);
				c.add(Calendar.MINUTE, 30);
				strStartDate = sf.format(c.getTime());

				String today = strStartDate.substring(5, 11);
				String now = strStartDate.substring(12, 17);

				map2 = new HashMap<>();
				if (showDate.equals(today)) {
					map2.put("today", "");
				} else {
					showDate = today;
					map2.put("today", today);
				}
				map2.put("now", now);
				map2.put("showDate", getShowDate(strStartDate));
				startChargTimePopList.add(map2);
			} catch (ParseException e) {
				e.printStackTrace();
				break;
			}
		}
	}

	/***
	 * 半小时每格
	 * @param total 小时数量
	 */
	private void getTabTimeList(int total) {
		predictChargTimePopList = new ArrayList<>();

		int timeNumber = 30;

		Map<String, Object> map = new HashMap<>();
		map.put("time", "30分钟");
		map.put("data", timeNumber);
		predictChargTimePopList.add(map);

		String strHour;
		Map<String, Object> map1, map2;
		for (int i = 1; i < total; i++) {
			strHour = i + "小时";
			map1 = new HashMap<>();
			map1.put("time", strHour);
			timeNumber += 30;
			map1.put("data", timeNumber);
			predictChargTimePopList.add(map1);

			map2 = new HashMap<>();
			map2.put("time", strHour + "30分钟");
			timeNumber += 30;
			map2.put("data", timeNumber);
			predictChargTimePopList.add(map2);
		}
		map1 = new HashMap<>();
		map1.put("time", total + "小时");
		timeNumber += 30;
		map1.put("data", timeNumber);
		predictChargTimePopList.add(map1);
	}

	/**
	 * 请求中间充电桩信息
	 * @param isRefresh 是否为刷新（刷新时不重建Tab）
	 */
	private void getMiddleViewData(final boolean isRefresh) {
		// 网络请求用回调对象
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				GetGroupAppointmentInfoResp groupAppointmentInfoResp = GsonHelper.toType(response.toString(), GetGroupAppointmentInfoResp.class);
				if ("0".equals(groupAppointmentInfoResp.getResult())) {
					ArrayList<GetGroupAppointmentInfoItem> piles = groupAppointmentInfoResp.getPiles();
					// An empty pile list only shows the message; tabs and adapters are left as
					// they were.
					if (piles == null || piles.size() == 0) {
						Toast.makeText(mContext, groupAppointmentInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						// 充电桩数据设置
						splitMiddleViewData(piles);

						// 设置Tab
						List<Integer> keyList = new ArrayList<>();
						if (slowChargeCount > 0) {
							keyList.add(1);
						}
						if (fastChargeCount > 0) {
							keyList.add(2);
						}
						if (bydChargeCount > 0) {
							keyList.add(3);
						}
						// Tabs are built only on the first load. On a refresh, a type that was not
						// present at first has no adapter and is skipped by the containsKey checks
						// below.
						if (!isRefresh) {
							initMiddleView(keyList);

							// Preselects the tab of the type the caller asked for. For example,
							// with keys [1, 3] and displayType 3, index 1 is selected; -1 matches
							// no key.
							if (keyList.contains(mDisplayType)) {
								tabsView.setSelectedIndex(keyList.indexOf(mDisplayType));
							}
						}
						// 根据数量显示对应部分
						if (slowChargeCount > 0 && stationPileListAdapterMap.containsKey(1)) {
                            String strSlow = "慢充" + "(" + slowChargeCount + ")";
							tabsView.setTabTitleByKey(1, strSlow);
							// 数组形式存放日期
							changeTimeBarData(slowList);
							stationPileListAdapterMap.get(1).setList(slowList);
						}
						if (fastChargeCount > 0 && stationPileListAdapterMap.containsKey(2)) {
							String strFast = "快充" + "(" + fastChargeCount + ")";
							tabsView.setTabTitleByKey(2, strFast);
							// 数组形式存放日期
							changeTimeBarData(fastList);
                            stationPileListAdapterMap.get(2).setList(fastList);
						}
						if (bydChargeCount > 0 && stationPileListAdapterMap.containsKey(3)) {
							String strBYD = "BYD" + "(" + bydChargeCount + ")";
							tabsView.setTabTitleByKey(3, strBYD);
							// 数组形式存放日期
							changeTimeBarData(bydList);
							stationPileListAdapterMap.get(3).setList(bydList);
						}
					}

				} else {
					Toast.makeText(mContext, groupAppointmentInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};

		// 错误监听器
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};

		// 显示加载框
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));

		Map<String, String> map = new HashMap<>();
		// 用于存放请求参数
		map.put("groupId", String.valueOf(groupId));
		map.put("userId", ELinkApplication.mELinkApplication.userId);
		// Bookings are requested for the start time currently shown, so the start-time picker
		// triggers a refresh.
		map.put("startTime", formatStartTime(mStartChargTimeTextView.getText().toString()));

		String requestUrl = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/ChargeStick/getGroupAppointmentInfo", map);
		if (TextUtils.isEmpty(requestUrl)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			//volley请求
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	/**
	 * Rebuilds the three lists and counts from scratch; piles with a style other than 1, 2 or 3
	 * are dropped.
	 */
	private void splitMiddleViewData(ArrayList<GetGroupAppointmentInfoItem> piles) {
		slowList = new ArrayList<>();
		fastList = new ArrayList<>();
		bydList = new ArrayList<>();
		fastChargeCount = 0;
		slowChargeCount = 0;
		bydChargeCount = 0;

		for (GetGroupAppointmentInfoItem appointment : piles) {
			int style = Util.nullToInteger(appointment.getStyle());
			switch (style) {
				case 1:// 慢充
					slowChargeCount++;
					slowList.add(appointment);
					break;
				case 2:// 快充
					fastChargeCount++;
					fastList.add(appointment);
					break;
				case 3:// BYD
					bydChargeCount++;
					bydList.add(appointment);
					break;
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void changeTimeBarData(ArrayList<GetGroupAppointmentInfoItem> listEntry) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		GetGroupAppointmentInfoItem timeBarList;
		List<Map<String, Object>> dataList;
		String start;
		String end;
		GetGroupAppointmentInfoTimeItem appointmentsList;
		Map<String, Object> m;

		try {
			for (int i = 0; i < listEntry.size(); i++) {
				timeBarList = listEntry.get(i);
				dataList = new ArrayList<>();

				for (int j = 0; j < timeBarList.getAppointments().size(); j++) {
					appointmentsList = (GetGroupAppointmentInfoTimeItem) timeBarList.getAppointments().get(j);

					start = appointmentsList.getStartTime();
					end = appointmentsList.getEndTime();

					if (Util.isEmpty(start) || Util.isEmpty(end)) {
						continue;
					}

					Date startTime = df.parse(start);
					Date endTime = df.parse(end);

					m = new HashMap<>();
					m.put("startDate", startTime);
					m.put("endDate", endTime);
					dataList.add(m);
				}
				timeBarList.setDataList(dataList);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * All five stars are reset first so a lower rating clears earlier ones. Stars 1 to level are
	 * then lit: 3 lights stars 1–3, any value above 5 lights all five, and 0 or less lights none.
	 */
	private void setLevel(int level) {
		star1ImageView.setImageResource(R.drawable.order_evaluation_off);
		star2ImageView.setImageResource(R.drawable.order_evaluation_off);
		star3ImageView.setImageResource(R.drawable.order_evaluation_off);
		star4ImageView.setImageResource(R.drawable.order_evaluation_off);
		star5ImageView.setImageResource(R.drawable.order_evaluation_off);
		if (level > 0) {
			for (int i = 1; i <= level; i++) {
				switch (i) {
					case 1:
						star1ImageView.setImageResource(R.drawable.order_evaluation_on);
						break;
					case 2:
						star2ImageView.setImageResource(R.drawable.order_evaluation_on);
						break;
					case 3:
						star3ImageView.setImageResource(R.drawable.order_evaluation_on);
						break;
					case 4:
						star4ImageView.setImageResource(R.drawable.order_evaluation_on);
						break;
					case 5:
						star5ImageView.setImageResource(R.drawable.order_evaluation_on);
						break;
				}
			}
		}
	}

	/**
	 * Reads the pile type stored as the tab's tag; -1 means there is no tab at that index or it
	 * has no tag.
	 */
	private int getTabPileType(int index) {
		TextView tab = tabsView.getTab(index);
		if (tab == null || tab.getTag() == null) {
			return -1;
		}

		return (Integer) tab.getTag();

	}

}
