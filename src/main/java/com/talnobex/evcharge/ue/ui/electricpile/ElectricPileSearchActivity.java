/*
 * Shows charging stations split into up to three pile-type tabs (slow, fast and type 3), fed
 * either by a city-wide query or, in shake mode, by a nearby query fired when the phone is shaken;
 * the "requestCode" launch extra picks the mode. onCreate reads the mode and builds the view, and
 * onResume then binds the shake listener or resolves a city id through chkCity and sends the city
 * request. Both response handlers refill groupLstSlow, groupLstFast and groupLstByd, and
 * setTabView rebuilds the tabs and adapterMap from them. Typing in the search box refilters those
 * lists into the existing adapters without rebuilding tabs.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talnobex.evcharge.entity.City;
import com.talnobex.evcharge.entity.ShakeGroupDetailItem;
import com.talnobex.evcharge.network.response.ChargingGroupsResp;
import com.talnobex.evcharge.network.response.ShakeGroupsResp;
import com.talnobex.evcharge.ue.adapter.DestinationListAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.map.MapChooseCityActivity;
import com.talnobex.evcharge.ue.ui.map.MapDisplayActivity;
import com.talnobex.evcharge.ue.ui.view.TabsView;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ShakeListener;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * @ClassName: ElectricPileSearchActivity
 * @Description: 充电桩搜索Activity
 */
@SuppressLint("CutPasteId")
public class ElectricPileSearchActivity extends BasicActivity {

	private View leftView;
	private EditText searchKeyTxt;
	private ImageView rightView;
	private View chooseCity;
	private TextView cityTextView;
	private TabsView tabsView;
	private RequestQueue mQueue;
	private RelativeLayout mRelativeLayoutUp;
	private RelativeLayout mRelativeLayoutDown;
	private AnimationSet startUpAdimation;
	private AnimationSet endUpAdimation;
	private AnimationSet startDownAdimation;
	private AnimationSet endDownAdimation;
	private View mShakeMessage;
	private Vibrator mVibrator;
	/**
	 * City code sent as the "cityId" query parameter; set by chkCity or by onActivityResult, and
	 * kept from earlier calls when neither finds a city.
	 */
	private String cityId;
	/**
	 * Launch mode read from the intent extras; stays 0 when the extra is absent, which is not
	 * REQUEST_SHAKE, so the screen then runs in city mode.
	 */
	private int requestCode;

	/**
	 * Holds one adapter per tab, keyed "1", "2" or "3" by pile type, and only for lists that were
	 * non-empty when the tabs were built, so a tab's index need not equal its pile type.
	 */
	private Map<String, DestinationListAdapter> adapterMap = new HashMap<String, DestinationListAdapter>();
	/**
	 * A group with several positive pile counts sits in more than one of these lists as the same
	 * object.
	 */
	private ArrayList<ChargingGroupItem> groupLstSlow = new ArrayList<ChargingGroupItem>();
	private ArrayList<ChargingGroupItem> groupLstFast = new ArrayList<ChargingGroupItem>();
	private ArrayList<ChargingGroupItem> groupLstByd = new ArrayList<ChargingGroupItem>();
	private static final int REQUEST_CODE_CHOOSE_CITY = 0;
	private static final int REQUEST_CODE_MAP_DISPLAY = 1;
	/**
	 * Compared only against the launch extra, never used to start an activity;
	 * REQUEST_CODE_CHOOSE_CITY is also 0, but it is compared against onActivityResult's own
	 * request code.
	 */
	private static final int REQUEST_SHAKE = 103;
	private static final int REQUEST_APPOINTMENT = 104;
	private static final String PREFRE_CITY = "citySharePreferences";
	private static final String KEY_LAST_CITY_ID = "lastCityId";
	private static final String KEY_LAST_CITY_NAME = "lastCityName";

	/**
	 * These adapterMap keys match pile types 1 slow, 2 fast and 3, as passed to
	 * Util.getNameByPileType.
	 */
	private static final String TAB_BYD = "3";
	private static final String TAB_FAST = "2";
	private static final String TAB_SLOW = "1";

	/**
	 * Last chosen city name and code, loaded from preferences in city mode and rewritten when a
	 * city comes back from the chooser or the station screen.
	 */
	private String lastCity;
	private String lastCityId;
	private String longitude;
	private String latitude;
	/**
	 * Set after returning from the city chooser so chkCity does not reopen the chooser when no
	 * city code was found.
	 */
	private boolean isBackFromCity;

	private MediaPlayer mediaPlayer;
	boolean	leavFlg = false;
	/**
	 * Applied to the tab view only in initContent; the response handlers and onActivityResult
	 * reassign it afterwards.
	 */
	private int tabsViewVisible = View.GONE;

	/**
	 * Holds both the shake layout and the result layout; bringChildToFront decides which one is
	 * drawn on top.
	 */
	private FrameLayout layout = null;

	// 标记
	private LinearLayout shakeLinearLayout;
	private LinearLayout shakeResultLinearLayout;

	// 震动传感器相关变量
	private ShakeListener mShakeListener = null;
	private ShakeListener.OnShakeListener mOnShakeListener = null;
	/**
	 * The first shake skips the closing-panel animation and sends the nearby request at once;
	 * every later shake animates first.
	 */
	private boolean isFirstShake = true;

	/**
	 * Snapshot of lastCity and lastCityId taken when a station is opened, put back into the cache
	 * when that screen returns.
	 */
	private City hiddenCityInfo;

	/**
	 * Refilters every tab on each keystroke, so tab titles and lists always match the current
	 * text.
	 */
	private TextWatcher searchKeyTxtWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Reads the whole field text, which holds the same characters as s.
			String key = searchKeyTxt.getText().toString();
			filterByCity(key);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isBackFromCity = false;
		// Requests from this queue are stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);

		// 根据起始ACTIVITY来决定要走哪个分支
		getRequestCode();

		// Must run after getRequestCode, because initContent branches on the mode it stores.
		initContent();

	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		// left_view is the back button in the shake title and ele_left_view the one in the result
		// header; both close the screen.
		case R.id.left_view:
		case R.id.ele_left_view:
			finish();
			break;
		case R.id.right_view:
			// Merges the filtered lists of every tab in the order 1, 2, 3, so only search matches
			// reach the map, and a group with more than one pile type is added once per tab it
			// appears in.
			ArrayList<ChargingGroupItem> retGroupLst = new ArrayList<ChargingGroupItem>();
			if (adapterMap.get("1") != null) {
				retGroupLst.addAll(adapterMap.get("1").getList());
			}
			if (adapterMap.get("2") != null) {
				retGroupLst.addAll(adapterMap.get("2").getList());
			}
			if (adapterMap.get("3") != null) {
				retGroupLst.addAll(adapterMap.get("3").getList());
			}
			// With no tabs, or all tabs filtered to nothing, a toast is shown and the map is not
			// opened.
			if (retGroupLst.size() == 0) {
				Toast.makeText(mContext, "没有可显示的充电站", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intent = new Intent(
					getApplicationContext(),
					MapDisplayActivity.class);
			intent.putExtra("data", retGroupLst);
			startActivityForResult(intent, REQUEST_CODE_MAP_DISPLAY);
			break;
		case R.id.choose_city:
			// The chooser's reply arrives in onActivityResult under REQUEST_CODE_CHOOSE_CITY.
			Intent mIntent = new Intent(getApplicationContext(),
					MapChooseCityActivity.class);
			startActivityForResult(mIntent, REQUEST_CODE_CHOOSE_CITY);
			break;
        default:
            break;
		}
	}

	/**
	 * 
	* @Title: initContent
	* @Description: 初始化显示内容
	* @return void
	* @throws
	 */
	private void initContent() {
		setContentView(R.layout.activity_electricpile_search);
		layout = (FrameLayout) this.findViewById(R.id.layout);

		// 抖动布局
		shakeLinearLayout = (LinearLayout) layout
				.findViewById(R.id.ll_shake_view);
		// 抖动结果布局
		shakeResultLinearLayout = (LinearLayout) layout
				.findViewById(R.id.ll_shake_result_view);

		// The header, search box and tabs are looked up inside the result layout, so both modes
		// share them.
		leftView = shakeResultLinearLayout.findViewById(R.id.ele_left_view);

		searchKeyTxt = (EditText) shakeResultLinearLayout
				.findViewById(R.id.search_key_txt);
		rightView = (ImageView) shakeResultLinearLayout
				.findViewById(R.id.right_view);
		chooseCity = shakeResultLinearLayout.findViewById(R.id.choose_city);
		cityTextView = (TextView) shakeResultLinearLayout
				.findViewById(R.id.city_name);
		tabsView = (TabsView) shakeResultLinearLayout
				.findViewById(R.id.tabs_view);
		tabsView.setVisibility(tabsViewVisible);

		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		chooseCity.setOnClickListener(this);

		searchKeyTxt.addTextChangedListener(searchKeyTxtWatcher);
		// 从摇一摇进入
		if (REQUEST_SHAKE == requestCode) {
			// Shake mode has no city choice; the shake layout is put on top of the results.
			chooseCity.setVisibility(View.GONE);
			cityTextView.setVisibility(View.GONE);
			layout.bringChildToFront(shakeLinearLayout);
			shakeResultLinearLayout.setVisibility(View.VISIBLE);

			// Returning true consumes every touch on the shake layout so taps do not reach the
			// result list underneath it.
			shakeLinearLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			initShakeView();

		} else {
			// City mode shows only the result layout and the city picker.
			chooseCity.setVisibility(View.VISIBLE);
			cityTextView.setVisibility(View.VISIBLE);
			shakeLinearLayout.setVisibility(View.GONE);
			shakeResultLinearLayout.setVisibility(View.VISIBLE);
			layout.bringChildToFront(shakeResultLinearLayout);

			// Loads the cached city before onResume calls chkCity, which prefers it over the
			// located city.
			getVarFromCache();
		}
		// Starts with no tabs and an empty adapterMap; tabs appear only after setTabView runs.
		initTabsView();
	}

	/**
	 * 
	* @Title: initShakeView
	* @Description: 初始化抖动画面
	* @return void
	* @throws
	 */
	private void initShakeView() {
		Util.initCommonFragmentTitle(shakeLinearLayout, "摇一摇",
				R.drawable.btn_back_white, android.R.color.black);
		// Used by startVibrato and cancelled when the panels finish opening in stopShake.
		mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		mRelativeLayoutUp = (RelativeLayout) shakeLinearLayout
				.findViewById(R.id.rl_shake_img_up);
		mRelativeLayoutDown = (RelativeLayout) shakeLinearLayout
				.findViewById(R.id.rl_shake_img_down);
		mShakeMessage = mRelativeLayoutDown.findViewById(R.id.shake_message);
		
		// The shake title's back button goes to onClickEffective, where left_view finishes the
		// screen.
		View shakeLeftView = shakeLinearLayout.findViewById(R.id.left_view);
		shakeLeftView.setOnClickListener(this);

	}

	@Override
	public void onItemClickEffective(AdapterView<?> parent,
			View view, int position, long id) {
		ArrayList<ChargingGroupItem> groups = null;
		// The selected index counts only tabs that exist, so the loop walks keys 1 to 3, skipping
		// absent ones, until it has passed that many present keys. Example: slow list empty, fast
		// and type 3 present, tab 1 selected: key 2 is present but searchIdx 0 differs, so
		// searchIdx becomes 1; key 3 is present and matches, so tab is "3".
		int selectedIdx = tabsView.getSelectedIndex();
		int searchIdx = 0;
		String tab = "";
		for (int i = 1; i <= 3; i++) {
			tab = String.valueOf(i);
			if (adapterMap.get(tab) != null) {
				if (searchIdx == selectedIdx) {
					break;
				} else {
					searchIdx++;
				}
			}
		}
		groups = adapterMap.get(tab).getList();
		Intent intent = new Intent(mContext,
				ElectricPileStationActivity.class);
		// position indexes the adapter's filtered list, not the full group list.
		intent.putExtra("groupInfo", groups.get(position));
		// The tab's tag, when set, is passed on as an integer display type.
		Object type = tabsView.getTab(selectedIdx).getTag();
		if (type != null) {
			intent.putExtra("displayType", Util.nullToInteger(type));
		}
		// Keeps the current city so onActivityResult can restore it when the station screen
		// returns under REQUEST_APPOINTMENT.
		hiddenCityInfo = new City();
		hiddenCityInfo.setCityName(lastCity);
		hiddenCityInfo.setCityCode(lastCityId);
		startActivityForResult(intent, REQUEST_APPOINTMENT);

	}

	/**
	 * 
	* @Title: filterByCity
	* @Description: 按关键字搜索
	* @param city
	* @return void
	* @throws
	 */
	private void filterByCity(String city) {
		// Filters by the search key over all three lists, not by city. tabIdx grows only for
		// non-empty lists, in the same slow, fast, type 3 order setTabView used, so each new title
		// lands on its own tab. Example: slow empty and fast non-empty gives the fast title index
		// 0.
		int tabIdx = 0;

		if (!isEmptyList(groupLstSlow)) {
			resetTab(groupLstSlow, TAB_SLOW, tabIdx, city,
					Util.getNameByPileType(1),
					1);
			tabIdx += 1;
		}

		
		if (!isEmptyList(groupLstFast)) {
			resetTab(groupLstFast, TAB_FAST, tabIdx, city,
					Util.getNameByPileType(2),
					2);
			tabIdx += 1;
		}

		if (!isEmptyList(groupLstByd)) {
			resetTab(groupLstByd, TAB_BYD, tabIdx, city,
					Util.getNameByPileType(3),
					3);
			tabIdx += 1;
		}
	}

	/**
	 * 
	* @Title: isEmptyList
	* @Description: 判断List是否为空
	* @param list
	* @return boolean
	* @throws
	 */
	private boolean isEmptyList(ArrayList<?> list) {
		// Treats null and size 0 alike as empty.
		if (list == null || list.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	* @Title: resetTab
	* @Description: 重置tab页
	* @param groups
	* @param tab
	* @param tabIdx
	* @param key
	* @param title
	* @param pileType
	* @return void
	* @throws
	 */
	private void resetTab(ArrayList<ChargingGroupItem> groups, String tab,
			int tabIdx, String key, String title, int pileType) {
		// Filters the group list by the key and sums this tab's pile type over the matches.
		// Example: for pileType 1, matches with slowCharge 2 and 3 give the title "name(5)". A tab
		// still shows, with count 0, when nothing matches.
		ArrayList<ChargingGroupItem> grpSearchLst = new ArrayList<ChargingGroupItem>();

		grpSearchLst.addAll(filterForGrpLst(groups, key));

		// Skipped when no adapter was built for this key, that is, when the list was empty at the
		// last setTabView.
		if (adapterMap.get(tab) != null) {
			int count = 0;
			for (ChargingGroupItem item : grpSearchLst) {
				switch (pileType) {
				case 1:
					count += item.getSlowCharge();
					break;
				case 2:
					count += item.getFastCharge();
					break;
				case 3:
					count += item.getByd();
					break;
                default:
                    break;
				}
			}
			adapterMap.get(tab).setList(grpSearchLst);
			tabsView.setTabTitle(tabIdx, title + "(" + count + ")");
		}
	}

	/**
	 * 
	* @Title: filterForGrpLst
	* @Description: 获取List
	* @param groups
	* @param key
	* @return ArrayList<ChargingGroupItem>
	* @throws
	 */
	private ArrayList<ChargingGroupItem> filterForGrpLst(
			ArrayList<ChargingGroupItem> groups, String key) {
		ArrayList<ChargingGroupItem> grpSearchLst = new ArrayList<ChargingGroupItem>();
		// An empty key returns a fresh copy of every group; otherwise a group is kept when its
		// name or address contains the key as a case-sensitive substring. Both fields must be
		// non-null for the contains calls.
		if (TextUtils.isEmpty(key)) {
			grpSearchLst.addAll(groups);
		} else {
			for (int i = 0; i < groups.size(); i++) {
				ChargingGroupItem item = groups.get(i);
				if (item.getGroupName().contains(key) || item.getAddress().contains(key)) {
					grpSearchLst.add(item);
				}
			}
		}
		return grpSearchLst;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Compares the launch mode field, not the requestCode parameter; in shake mode every
		// result is ignored.
		if (REQUEST_SHAKE == this.requestCode) {
			// 抖一抖
		} else {
			if (requestCode == REQUEST_CODE_CHOOSE_CITY || requestCode == REQUEST_APPOINTMENT) {

				// Set only after the chooser, so the chkCity in onResume, which Android runs after
				// this method, will not reopen the chooser if no city code results.
				isBackFromCity = requestCode == REQUEST_CODE_CHOOSE_CITY;
				// A return from the station screen restores the snapshot whatever its result code;
				// the chooser counts only with RESULT_OK.
				if (requestCode == REQUEST_APPOINTMENT || resultCode == Activity.RESULT_OK) {
					City city;
					if(requestCode == REQUEST_APPOINTMENT){
						city = hiddenCityInfo;
					}else{
						// The chooser returns the chosen City under the "city" extra.
						city = (City) data.getSerializableExtra("city");
					}
						String cityName = "";
						if (city != null) {
							cityName = city.getCityName();
						}
						// 设置 cityTextView
						if (TextUtils.isEmpty(cityName)) {
							// No usable city name: shows the message and rebuilds the tabs from
							// the current lists.
							cityTextView.setText("无法定位到所在城市");
							setTabView();
						} else {
							// Updates name, code and the cache; onResume then reads these through
							// chkCity and reloads that city's stations.
							cityTextView.setText(cityName);
							// 缓存所选的城市，以备下次启动使用
							lastCity = cityName;

							cityId = city.getCityCode();
							lastCityId = cityId;
							saveCacheLastCity();
						}
					

				} else {
					// 城市选择的时候，用户返回或没有选到城市时，visiblity = false;
					tabsViewVisible = View.GONE;
				}
			}
		}
	}

	/**
	 * 
	* @Title: saveCacheLastCity
	* @Description: 缓存最后定位的城市
	* @return void
	* @throws
	 */
	private void saveCacheLastCity() {
		// commit writes synchronously, so the cache is on disk before onResume reads it back.
		SharedPreferences sp = getSharedPreferences(PREFRE_CITY,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_LAST_CITY_ID, lastCityId);
		editor.putString(KEY_LAST_CITY_NAME, lastCity);
		editor.commit();
	}

	/**
	 * Clears the tabs and adapterMap, re-resolves the city through chkCity, which in city mode may
	 * open the chooser, then adds one tab per non-empty list in the order slow, fast, type 3, with
	 * the pile type as each tab's key.
	 */
	private void setTabView() {
		initTabsView();
		chkCity();
		List<View> contentLst = new ArrayList<View>();
		List<String> titles = new ArrayList<String>();
		List<Integer> keys = new ArrayList<Integer>();
		// 快充慢充
		int pileType;
		if (groupLstSlow.size() > 0) {
			pileType = 1;
			setTabsView(titles, contentLst, groupLstSlow, pileType, 
					TAB_SLOW, Util.getNameByPileType(pileType));
			keys.add(pileType);
		}
		if (groupLstFast.size() > 0) {
			pileType = 2;
			setTabsView(titles, contentLst, groupLstFast, pileType, 
					TAB_FAST, Util.getNameByPileType(pileType));
			keys.add(pileType);
		}
		if (groupLstByd.size() > 0) {
			pileType = 3;
			setTabsView(titles, contentLst, groupLstByd, pileType, 
					TAB_BYD, Util.getNameByPileType(pileType));
			keys.add(pileType);
		}
		// Stays INVISIBLE when no list has groups, and becomes VISIBLE once tabs were added.
		tabsView.setVisibility(View.INVISIBLE);
		if (titles.size() > 0) {
			tabsView.addTitlesViewsAndKeys(titles, contentLst, keys);
			tabsView.setVisibility(View.VISIBLE);
		}
	}

	private void initTabsView() {
		// Both are cleared together so no adapter remains for a tab that no longer exists.
		tabsView.clear();
		adapterMap.clear();
	}

	/**
	 * 
	* @Title: setTabsView
	* @Description: 设置tab标签内容
	* @param titles
	* @param contentLst
	* @param groupLst
	* @param pileType
	* @param tab
	* @param title
	* @return void
	* @throws
	 */
	private void setTabsView(List<String> titles, List<View> contentLst,
			ArrayList<ChargingGroupItem> groupLst, int pileType, String tab, String title)   {
		ArrayList<ChargingGroupItem> groups = new ArrayList<ChargingGroupItem>();
		// Each tab gets its own inflated list view; all of them share this activity as item click
		// listener.
		View content = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.tabs_content, null);

		ListView listView = (ListView) content.findViewById(R.id.tabs_list);
		// 所有Tabs 共用一个监听
		listView.setOnItemClickListener(this);
		
		if (!isEmptyList(groupLst)) {
			
			// Applies the current search text so rebuilt tabs keep the filter the user typed.
			String key = searchKeyTxt.getText().toString();
			groups.addAll(filterForGrpLst(groupLst, key));
		}
		// Sums only the pile type of this tab, as resetTab does; the title becomes name plus the
		// sum in parentheses.
		int count = 0;
		for (ChargingGroupItem item : groups) {
			switch (pileType) {
			case 1:
				count += item.getSlowCharge();
				break;
			case 2:
				count += item.getFastCharge();
				break;
			case 3:
				count += item.getByd();
				break;
            default:
                break;
			}
		}
		title = title + "(" + count + ")";
		DestinationListAdapter listAdapter = new DestinationListAdapter(this);

		listAdapter.setList(groups);
		listView.setAdapter(listAdapter);
		contentLst.add(content);
		// titles, contentLst and adapterMap are filled in the same call, so list positions and tab
		// indexes stay aligned.
		adapterMap.put(tab, listAdapter);
		titles.add(title);
	}

	/**
	 * Description : 摇一摇获取附近的充电站
	 * 
	 */
	private void getShakeOne() {

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Reads result "0" as success, "1" as no nearby piles, and shows the server
				// message for anything else; each branch ends with stopShake.
				ShakeGroupsResp shakeGroupsResp = null;
				ChargingGroupItem group;
				shakeGroupsResp = GsonHelper.toType(response.toString(),
						ShakeGroupsResp.class);
				// The lists are emptied before parsing so groups from an earlier query do not
				// remain.
				groupLstFast.clear();
				groupLstSlow.clear();
				groupLstByd.clear();
				tabsViewVisible = View.GONE;
				String result = shakeGroupsResp.getResult();
				if ("0".equals(result)) {
					ArrayList<ShakeGroupDetailItem> groups = shakeGroupsResp
							.getGroups();
					if (groups.size() > 0) {
						tabsViewVisible = View.VISIBLE;
					}
					for (int i = 0; i < groups.size(); i++) {
						// Each shake item is copied into a new ChargingGroupItem, its total
						// recomputed, and sorted into the per-type lists.
						group = new ChargingGroupItem();
						copyDetail(groups.get(i), group);
						resetGroupCnt(group);
						setGroupLst(group);
					}
					setTabView();
					// 关闭
					stopShake();
				} else {
					tabsView.setVisibility(View.GONE);
					String msg = "";
					if ("1".equals(result)) {
						msg = "附近没有可用的充电桩";
					} else {
						msg = shakeGroupsResp.getMessage();
					}
					// 关闭
					stopShake();
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}

			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network failure also ends the shake, hides the tabs and shows Volley's error
				// text.
				tabsView.setVisibility(View.GONE);
				stopShake();
				Toast.makeText(mContext,
						VolleyErrorHelper.getMessage(error, mContext),
						Toast.LENGTH_SHORT).show();
			}
		};

		// 组建请求参数
		Map<String, String> params = new HashMap<String, String>();
		// Vehicle style is sent only when a user id is set; otherwise it goes as an escaped empty
		// value.
		String vehicleStyle = "";
		if (!TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)) {
			vehicleStyle = ELinkApplication.mELinkApplication.vehicleStyle;
		}
		// Coordinates come from the application object and are sent only when both are non-empty.
		longitude = ELinkApplication.mELinkApplication.longitude;
		latitude = ELinkApplication.mELinkApplication.latitude;
		if (!Util.isEmpty(longitude) && !Util.isEmpty(latitude)) {
			params.put("longitude", Util.esapeNull(longitude));
			params.put("latitude", Util.esapeNull(latitude));
		}
		params.put("vehicleStyle", Util.esapeNull(vehicleStyle));
		String url = Util.getRequestUrl("http://api.example:4380/titan1/api/User/getShakeOne", params);

		// An empty URL is only logged and no request is sent, so neither listener runs.
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.GET, url, null, listener, errorListener);
			// Each request uses the app's own retry policy before the error listener fires.
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}

	}

	/**
	 * 
	* @Title: copyDetail
	* @Description: 拷贝
	* @param src
	* @param dest
	* @return void
	* @throws
	 */
	private void copyDetail(ShakeGroupDetailItem src, ChargingGroupItem dest) {
		// Copies every field the list and station screens read; the count is then overwritten by
		// resetGroupCnt.
		dest.setGroupId(src.getGroupId());
		dest.setGroupName(src.getGroupName());
		dest.setAddress(src.getAddress());
		dest.setLatitude(src.getLatitude());
		dest.setLongitude(src.getLongitude());
		dest.setCount(src.getCount());
		dest.setDistance(src.getDistance());
		dest.setSlowCharge(src.getSlowCharge());
		dest.setFastCharge(src.getFastCharge());
		dest.setByd(src.getByd());
		dest.setSlowChargeFree(src.getSlowChargeFree());
		dest.setFastChargeFree(src.getFastChargeFree());
		dest.setBydFree(src.getBydFree());
	}

	/**
	 * Description : 获取城市的充电站分布
	 * 
	 */
	private void getCityGroupsDistribution() {

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The progress dialog shown before sending is dismissed in both the success and
				// the error listener.
				LoadingDialogManager.dismissProgressDialog();
				ChargingGroupsResp chargingGroupsResp = null;
				ChargingGroupItem group;
				chargingGroupsResp = GsonHelper.toType(response.toString(),
						ChargingGroupsResp.class);
				groupLstFast.clear();
				groupLstSlow.clear();
				groupLstByd.clear();
				tabsViewVisible = View.GONE;
				// Server items are used directly, unlike the shake path, and each is recounted and
				// sorted into the lists.
				if ("0".equals(chargingGroupsResp.getResult())) {
					ArrayList<ChargingGroupItem> groups = chargingGroupsResp
							.getGroups();
					if (groups.size() > 0) {
						tabsViewVisible = View.VISIBLE;
					}
					for (int i = 0; i < groups.size(); i++) {
						group = groups.get(i);
						resetGroupCnt(group);
						setGroupLst(group);
					}
					setTabView();
				} else {
					// Any result other than "0" hides the tabs and shows the server's message.
					tabsView.setVisibility(View.GONE);
					Toast.makeText(mContext, chargingGroupsResp.getMessage(),
							Toast.LENGTH_SHORT).show();
				}

			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				tabsView.setVisibility(View.GONE);
				Toast.makeText(mContext,
						VolleyErrorHelper.getMessage(error, mContext),
						Toast.LENGTH_SHORT).show();
			}
		};

		// 显示ProgressDialog
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));

		// 组建请求参数
		Map<String, String> params = new HashMap<String, String>();
		// cityId is always sent, escaped, while coordinates are added only when both are present.
		params.put("cityId", Util.esapeNull(cityId));
		if (!Util.isEmpty(longitude) && !Util.isEmpty(latitude)) {
			params.put("longitude", Util.esapeNull(longitude));
			params.put("latitude", Util.esapeNull(latitude));
		}
		String url = Util.getRequestUrl("http://api.example:4380/titan1/api/ChargeStick/getCityGroupsDistribution",
				params);
		
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}

	}

	/**
	 * 
	* @Title: resetGroupCnt
	* @Description: 设置充电站的充电桩总数
	* @param group
	* @return void
	* @throws
	 */
	private void resetGroupCnt(ChargingGroupItem group) {
		// Replaces the stored count with the sum of the three pile types. Example: fast 2, slow 3
		// and type 3 count 1 give 6.
		group.setCount(group.getFastCharge() + group.getSlowCharge()
				+ group.getByd());
	}

	/**
	 * 
	* @Title: setGroupLst
	* @Description: 设置充电站界面List
	* @param group
	* @return void
	* @throws
	 */
	private void setGroupLst(ChargingGroupItem group) {
		// 慢充
		if (group.getSlowCharge() > 0) {
			groupLstSlow.add(group);
		}
		// 快充
		if (group.getFastCharge() > 0) {
			groupLstFast.add(group);
		}
		// 比亚迪
		if (group.getByd() > 0) {
			groupLstByd.add(group);
		}
	}

	/**
	 * 
	* @Title: getVarFromCache
	* @Description: 获取缓存值
	* @return void
	* @throws
	 */
	private void getVarFromCache() {
		SharedPreferences sp = getSharedPreferences(PREFRE_CITY,
				Activity.MODE_PRIVATE);
		// Missing keys give empty strings, which chkCity treats as no cached city.
		lastCity = sp.getString(KEY_LAST_CITY_NAME, "");
		lastCityId = sp.getString(KEY_LAST_CITY_ID, "");
	}

	/**
	 * 
	* @Title: chkCity
	* @Description: 检查城市
	* @return boolean
	* @throws
	 */
	private boolean chkCity() {
		boolean result = false;
		// Refreshes the stored coordinates in both modes, so later requests use the latest
		// location.
		String currentCity = ELinkApplication.mELinkApplication.currentCity;
		longitude = ELinkApplication.mELinkApplication.longitude;
		latitude = ELinkApplication.mELinkApplication.latitude;
		// 摇一摇模式不按城市检索
		if (REQUEST_SHAKE != requestCode) {
			// 有记录最后的城市名称时直接用记录的值，否则用定位的值
			if (!TextUtils.isEmpty(lastCity)) {
				cityTextView.setText(lastCity);
				cityId = lastCityId;
			} else if (!TextUtils.isEmpty(currentCity)) {
				cityTextView.setText(currentCity);
				// findCityByName never returns null, but its City has no code when the name is not
				// in the local table, leaving cityId empty.
				cityId = findCityByName(currentCity).getCityCode();
			}
			// 判断是否有记录
			if (!TextUtils.isEmpty(cityId)) {
				// Returns true only in city mode with a non-empty city code; shake mode always
				// returns false.
				result = true;
			} else if (!isBackFromCity) {
				// 没定位到当前城市，并且也没有记录最后搜索的城市
				Intent mIntent = new Intent(getApplicationContext(),
						MapChooseCityActivity.class);
				// Opens the chooser only when no code is known and the chooser was not just
				// closed, which avoids reopening it in a loop.
				startActivityForResult(mIntent, REQUEST_CODE_CHOOSE_CITY);
			}
		}
		return result;
	}

	/**
	 * 
	* @Title: findCityByName
	* @Description: 根据city名查找city
	* @param name
	* @return City
	* @throws
	 */
	private City findCityByName(String name) {
		// Returns a new City, with no name or code set here, when the name is empty or has no
		// exact match.
		City city = new City();
		if (!Util.isEmpty(name)) {
			ArrayList<City> cityLst = new ArrayList<City>();
			// Loads every City row stored through LitePal and scans for an exact name match, so
			// the cost grows with the table size.
			if (DataSupport.findAll(City.class) != null) {
				cityLst.addAll(DataSupport.findAll(City.class));
			}
			for (int i = 0; i < cityLst.size(); i++) {
				if (name.equals(cityLst.get(i).getCityName())) {
					city = cityLst.get(i);
					break;
				}
			}
		}else{
			city = new City();
		}
		return city;
	}

	/**
	 * 
	* @Title: getRequestCode
	* @Description: 获取RequestCode,即从哪里来
	*                                该界面有两个来源，其结果用途各不相同
	*                                所以必须要区分开
	* @return void
	* @throws
	 */
	private void getRequestCode() {
		// getInt returns 0 when the key is missing, and a missing bundle also leaves requestCode
		// at 0, so both mean city mode.
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			requestCode = bundle.getInt("requestCode");
		}
	}

	/**
	 * 
	* @Title: startShake
	* @Description: 剧烈运动开始
	* @return void
	* @throws
	 */
	private void startShake(boolean noAnimation) {
		// Does nothing unless bindShakeListener has run. Stopping the listener first keeps further
		// shakes from starting another request until stopShake restarts it.
		if (mShakeListener != null) {
			// 开始动画
			playProcessAudio();
			mShakeListener.stop();
			startVibrato();
			// The first shake skips the panel animation and sends the nearby request at once.
			if (noAnimation) {
				mShakeMessage.setVisibility(View.VISIBLE);
				getShakeOne();
			} else {
				// Both closing animations are built once and reused on every later shake.
				if (startUpAdimation == null) {
					final float fromXValue = (float) 0.0;
					float toXValue = (float) 0.0;
					final float fromYValue = (float) 1.0;
					final float toYValue = (float) 0.0;
					final long duration = 300;
					final long startOffset = 0;

					startUpAdimation = new AnimationSet(true);
					// Moves the upper panel from one of its own heights above down into place, and
					// the lower panel from one height below up into place, over 300 ms.
					TranslateAnimation adimation = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF,
							fromXValue,
							TranslateAnimation.RELATIVE_TO_SELF, toXValue,
							TranslateAnimation.RELATIVE_TO_SELF,
							-1 * fromYValue,
							TranslateAnimation.RELATIVE_TO_SELF, toYValue);
					adimation.setDuration(duration);
					adimation.setStartOffset(startOffset);

					adimation
							.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
									layout.bringChildToFront(shakeLinearLayout);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {

									// The nearby request is sent only after the upper panel has
									// closed.
									mShakeMessage.setVisibility(View.VISIBLE);
									getShakeOne();

								}
							});
					startUpAdimation.addAnimation(adimation);

					startDownAdimation = new AnimationSet(true);
					TranslateAnimation adimation1 = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF,
							fromXValue,
							TranslateAnimation.RELATIVE_TO_SELF, toXValue,
							TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
							TranslateAnimation.RELATIVE_TO_SELF, toYValue);
					adimation1.setDuration(duration);
					adimation1.setStartOffset(startOffset);

					startDownAdimation.addAnimation(adimation1);
				}
				shakeLinearLayout.setVisibility(View.VISIBLE);
				mRelativeLayoutUp.startAnimation(startUpAdimation);
				mRelativeLayoutDown.startAnimation(startDownAdimation);
			}
		}
	}

	/**
	 * 
	* @Title: stopShake
	* @Description: 剧烈运动结束
	* @return void
	* @throws
	 */
	private void stopShake() {

		// Mirror of the closing animations: the upper panel slides up out of place and the lower
		// one down, each by one of its own heights; both are built once.
		if (endUpAdimation == null) {
			final float fromXValue = (float) 0.0;
			float toXValue = (float) 0.0;
			final float fromYValue = (float) 0.0;
			final float toYValue = (float) 1.0;
			final long duration = 300;
			final long startOffset = 0;

			endUpAdimation = new AnimationSet(true);
			TranslateAnimation adimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF,
					fromXValue,
					TranslateAnimation.RELATIVE_TO_SELF, toXValue,
					TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
					TranslateAnimation.RELATIVE_TO_SELF, -1 * toYValue);
			adimation.setDuration(duration);
			adimation.setStartOffset(startOffset);

			adimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Once open, the results are brought to the front, the shake layout hidden,
					// vibration cancelled and the listener restarted for the next shake.
					layout.bringChildToFront(shakeResultLinearLayout);
					shakeLinearLayout.setVisibility(View.INVISIBLE);
					mShakeMessage.setVisibility(View.INVISIBLE);
					if (mShakeListener != null) {
						mVibrator.cancel();
						// 摇一摇
						mShakeListener.start();
					}
				}
			});
			endUpAdimation.addAnimation(adimation);

			endDownAdimation = new AnimationSet(true);
			TranslateAnimation adimation1 = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF,
					fromXValue,
					TranslateAnimation.RELATIVE_TO_SELF, toXValue,
					TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
					TranslateAnimation.RELATIVE_TO_SELF, toYValue);
			adimation1.setDuration(duration);
			adimation1.setStartOffset(startOffset);

			endDownAdimation.addAnimation(adimation1);
		}

		// Both panels animate together; only the upper animation carries the end listener.
		mRelativeLayoutUp.startAnimation(endUpAdimation);
		mRelativeLayoutDown.startAnimation(endDownAdimation);
	}

	/**
	 * 
	* @Title: startVibrato
	* @Description: 设置震动
	* @return void
	* @throws
	 */
	public void startVibrato() {
		// Android reads the pattern as alternating wait and vibrate times in milliseconds starting
		// with a wait, so this waits 500, vibrates 200, waits 500 and vibrates 200; -1 means it
		// does not repeat.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	/**
	 * Description : 播放摇一摇音效
	 * 
	 */
	private void playProcessAudio() {
		// The previous player is released, which stops any sound still playing, and a new player
		// is created for each shake.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(mContext, R.raw.shake);
		// A start from a bad player state is only logged, so the shake goes on without sound.
		try {
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	* @Title: bindShakeListener
	* @Description: 绑定摇一摇监听器
	* @return void
	* @throws
	 */
	private void bindShakeListener() {
		// A shake starts the sequence only while the result layout is not INVISIBLE, and
		// isFirstShake is cleared after the first call so later shakes animate.
		mOnShakeListener = new ShakeListener.OnShakeListener() {

			@Override
			public void onShake() {
				// 如果不是在摇一摇界面。触发动作
				if (shakeResultLinearLayout.getVisibility() != View.INVISIBLE) {
					startShake(isFirstShake);
					isFirstShake = false;
				}
			}
		};
		// A new listener object is made on every onResume in shake mode, replacing the previous
		// one.
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(mOnShakeListener);
	}

	/**
	 * 
	* @Title: removeShakeListener
	* @Description: 删除摇一摇监听器
	* @return void
	* @throws
	 */
	private void removeShakeListener() {
		// Called from onPause and onDestroy; the object is kept and replaced on the next onResume.
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果是摇一摇
		if (REQUEST_SHAKE == requestCode) {
			bindShakeListener();
		} else {

			// City mode reloads on every resume, including the return from any started screen: the
			// tabs are hidden, the lists cleared, and the request is sent only when chkCity
			// resolves a city code.
			tabsView.setVisibility(View.GONE);
			groupLstFast.clear();
			groupLstSlow.clear();
			groupLstByd.clear();
			if (chkCity()) {
				getCityGroupsDistribution();
			}
		}

	}

	@Override
	protected void onPause() {
		// Stops shake detection while the screen is not in front.
		removeShakeListener();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops shake detection, releases the sound player and stops the request queue before the
		// activity is destroyed.
		removeShakeListener();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

}
