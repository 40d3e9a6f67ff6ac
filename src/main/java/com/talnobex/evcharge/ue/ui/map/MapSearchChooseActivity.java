/*
 * Lets the user pick a place by typing a keyword, which starts an asynchronous AMap POI search
 * limited to a city, then tapping a hit or a saved history entry. Either tap stores the chosen
 * PoiItem in ELinkApplication.poiItem and finishes with RESULT_OK. The history is the
 * application-wide ELinkApplication.historyList handed to the history adapter, so every change to
 * it is followed by notifyDataSetChanged. Choosing a city through MapChooseCityActivity updates
 * the city label and also runs a small POI search on the city name, whose first hit becomes
 * poiItem and is announced by a broadcast. Both searches report to the one onPoiSearched callback,
 * which tells them apart by comparing the result's query with the query and queryForCity fields.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.City;
import com.talnobex.evcharge.ue.adapter.HistoryListAdapter;
import com.talnobex.evcharge.ue.adapter.SearchResultListAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MapSearchChooseActivity extends BasicActivity implements
        PoiSearch.OnPoiSearchListener,TextWatcher {
    /**
     * Tapping this view opens MapChooseCityActivity for a result under mCityRequestCode.
     */
    private View mChooseCity;
	private EditText searchText;// 输入查询关键字

	private ListView searchResultListView;// 查询结果列表

	private Button clearHistory;// 清除历史记录

	private ListView historyListView;

	private SearchResultListAdapter searchResultListAdapter;

	private HistoryListAdapter historyListAdapter;

	private View noSearchView;// 无查询时界面

	private ImageView mImageView;// 搜索图片

	private PoiResult poiResult; // poi返回的结果

	/**
	 * Reset to 0 for every new keyword, and no other page is requested here, so only the first
	 * page of hits is ever shown.
	 */
	private int currentPage = 0;// 当前页面，从0开始计数

	/**
	 * Holds the latest keyword query so onPoiSearched can keep a result only when its query equals
	 * this one.
	 */
	private PoiSearch.Query query;// Poi查询条件类

	private PoiSearch poiSearch;// POI搜索

	/**
	 * The same list instance is handed to the result adapter and is refilled in place on each
	 * successful keyword search.
	 */
	private ArrayList<PoiItem> searchResultList = new ArrayList<PoiItem>();

	private TextView cityNameView;// 城市名称

	/*** 通过城市反查 ***/
	private PoiSearch poiSearchForCity;
	/**
	 * Identifies results of the city lookup in onPoiSearched, separately from keyword results.
	 */
	private PoiSearch.Query queryForCity;

	/**
	 * City name of the last lookup, sent as the "city" extra of the broadcast in onPoiSearched.
	 */
	private String city = "";

	/**
	 * Must match the request code checked in onActivityResult, or the chosen city is ignored.
	 */
	private int mCityRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_search_choose);

		mChooseCity = (View) findViewById(R.id.choose_city);

		cityNameView = (TextView) findViewById(R.id.city_name);

		searchText = (EditText) findViewById(R.id.edt_search_city);// 输入查询关键字
		searchResultListView = (ListView) findViewById(R.id.listview_map_serachresult);
		historyListView = (ListView) findViewById(R.id.listview_map_history_list);
		mImageView = (ImageView) findViewById(R.id.search_btn);
		noSearchView = (View) findViewById(R.id.no_search_zone);
		clearHistory = (Button) findViewById(R.id.clear_history);

		mChooseCity.setOnClickListener(this);

		// Every edit calls onTextChanged, so a new POI search starts on each keystroke that leaves
		// non-empty text.
		searchText.addTextChangedListener(this);

		clearHistory.setOnClickListener(this);

		findViewById(R.id.right_view).setOnClickListener(this);

		initAdapter();

        // Restores the city saved under "city" in preferences; when that is empty the label keeps
        // its layout text, and doSearchQuery later reads this label as the search area.
        SharedPreferences localSharedPreferences = getSharedPreferences("welcomeSharePreferences", 0);
        String cityName=localSharedPreferences.getString("city","");
        if (!TextUtils.isEmpty(cityName)){
            cityNameView.setText(cityName);
        }
	}

	private void initAdapter() {
		searchResultListAdapter = new SearchResultListAdapter(mContext);
		searchResultListView.setAdapter(searchResultListAdapter);
		searchResultListAdapter.setList(searchResultList);
		searchResultListView.setOnItemClickListener(this);

		historyListAdapter = new HistoryListAdapter(mContext, new HistoryListAdapter.TextListener() {

			@Override
			public void doTextClick(int position) {
				// Guards a null list or a null entry at the tapped position before taking it as
				// the chosen place.
				if (historyListAdapter.getList() != null
						&& historyListAdapter.getList().get(position) != null) {
					ELinkApplication.mELinkApplication.poiItem = historyListAdapter.getList()
							.get(position);
					setResult(RESULT_OK);
					finish();
				}
			}
		}, new HistoryListAdapter.ImageListener() {

			@Override
			public void doImageClick(int position) {
				// Removes the entry by position from the shared history list, then redraws the
				// list.
				ELinkApplication.mELinkApplication.historyList.remove(position);
				historyListAdapter.notifyDataSetChanged();
			}
		});
		historyListView.setAdapter(historyListAdapter);
		historyListAdapter.setList(ELinkApplication.mELinkApplication.historyList);
	}


	@Override
	public void onClickEffective(View v) {
		Intent mIntent;
		switch (v.getId()) {
		case R.id.right_view:
			finish();
			break;
		// This view gets its click listener only once the field holds text; clearing the text
		// calls onTextChanged with empty text, which restores the search icon and the no-search
		// view.
		case R.id.search_btn:
			searchText.setText("");
			break;
		case R.id.choose_city:
			mIntent = new Intent(mContext, MapChooseCityActivity.class);
			startActivityForResult(mIntent, mCityRequestCode);
			break;
		case R.id.clear_history:
			// Empties the shared history for every screen that reads ELinkApplication.historyList,
			// not only this one.
			ELinkApplication.mELinkApplication.historyList.clear();
			historyListAdapter.notifyDataSetChanged();
			break;
		}

	}

    /**
     * 接受Activity返回值
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data intent 给回来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the city screen closes without a choice, so only a real RESULT_OK with
        // data is used.
        if (data != null && requestCode == mCityRequestCode && resultCode == RESULT_OK)
        {
            City city = (City) data.getSerializableExtra("city");
            // Starts the city lookup before the label changes; the label then becomes the area for
            // later keyword searches.
            doSearchQueryForCity(city.getCityName());

            cityNameView.setText(city.getCityName());
        }
    }

    @Override
	public void afterTextChanged(Editable s) {

		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole text from the field rather than from s; both hold the same text in this
		// callback.
		String newText = searchText.getText().toString();
		
		/** 不可输入空格 **/
        if (s.toString().contains(" "))
        {
             // For example "ab c" becomes "abc"; setText calls onTextChanged again with text that
             // has no space, so that nested call runs the search, and the cursor is then moved to
             // the end of the text.
             String str = newText.replace(" ", "");

             searchText.setText(str);

             CharSequence text = searchText.getText();

             if (text instanceof Spannable)
             {
                 Spannable spanText = (Spannable) text;

                 Selection.setSelection(spanText, text.length());
             }
             Toast.makeText(mContext, "不可以输入空格", Toast.LENGTH_SHORT).show();
        }
		else if (!"".equals(newText) && newText != null) {
			mImageView.setEnabled(true);
			mImageView.setImageResource(R.drawable.search_delete);
			mImageView.setOnClickListener(this);

			doSearchQuery(newText);
		} else {
			mImageView.setImageResource(R.drawable.search);
			mImageView.setEnabled(false);
			noSearchView.setVisibility(View.VISIBLE);
			searchResultListView.setVisibility(View.GONE);
		}
	}

	protected void doSearchQuery(String keyString) {
		searchResultListView.setVisibility(View.VISIBLE);
		noSearchView.setVisibility(View.GONE);
		currentPage = 0;

        // The area is the city label when it has text, else ELinkApplication.currentCity, else it
        // stays empty; for example an empty label with currentCity "Hangzhou" searches in
        // Hangzhou.
        String fanweiString = "";

        if(TextUtils.isEmpty(cityNameView.getText().toString())){
            if(!TextUtils.isEmpty(ELinkApplication.mELinkApplication.currentCity)){
                fanweiString = ELinkApplication.mELinkApplication.currentCity;
            }
        }
        else{
            fanweiString = cityNameView.getText().toString();
        }

		query = new PoiSearch.Query(keyString, "", fanweiString);// 第一个参数表示查询关键字，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		// Runs asynchronously and answers in onPoiSearched; each call replaces poiSearch with a
		// new instance.
		poiSearch.searchPOIAsyn();
	}
	
	protected void doSearchQueryForCity(String city) {
		this.city = city;
		queryForCity = new PoiSearch.Query(city, "", city);// 第一个参数表示查询关键字，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
		// Only the first hit is used in onPoiSearched, so two results are enough.
		queryForCity.setPageSize(2);// 设置每页最多返回多少条poiitem
		queryForCity.setPageNum(0);// 设置查第一页

		poiSearchForCity = new PoiSearch(this, queryForCity);
		poiSearchForCity.setOnPoiSearchListener(this);
		poiSearchForCity.searchPOIAsyn();
	}

	/**
	 * POI信息查询回调方法
	 */
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// A code of 0 is success; every other code only shows a toast and leaves the list as it
		// was.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					// An empty or null page leaves the previous hits in the list rather than
					// clearing it.
					if (poiItems != null && poiItems.size() > 0) {
						searchResultList.clear();
						searchResultList.addAll(poiItems);
						searchResultListAdapter.setList(searchResultList);
					}
				}

				else if (result.getQuery().equals(queryForCity)) {
					List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					if (poiItems != null && poiItems.size() > 0) {
						if (poiItems.get(0) != null) {

							ELinkApplication.mELinkApplication.poiItem = poiItems.get(0);

							Intent intent = new Intent(
									"com.talnobex.evcharge.broadcast.login");
							intent.putExtra("type", "0");
							intent.putExtra("city", city);
							mContext.sendBroadcast(intent);

						}

					}
				}
			}
		} else if (rCode == 27) {
			// Codes 27 and 32 have their own messages, and any other failure code is appended to
			// the error_other text.
			Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT)
					.show();
		} else if (rCode == 32) {
			Toast.makeText(mContext, R.string.error_key, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(mContext,
					getString(R.string.error_other) + rCode,
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onItemClickEffective(AdapterView<?> listView, View view,
			int pos, long id) {
		// A tapped hit becomes poiItem and is added to history unless one with the same
		// coordinates is already there, then the screen returns RESULT_OK.
		if (searchResultListAdapter.getList() != null
				&& searchResultListAdapter.getList().get(pos) != null) {
			ELinkApplication.mELinkApplication.poiItem = searchResultListAdapter.getList().get(
					pos);

			boolean isFind = false;// 整个集合中是否已经存有

			// Duplicates are found by exact double equality of latitude and longitude, so the same
			// place reported with slightly different coordinates is stored twice.
			for (int i = 0; i < ELinkApplication.mELinkApplication.historyList.size(); i++) {
				if (ELinkApplication.mELinkApplication.historyList.get(i).getLatLonPoint()
						.getLatitude() == ELinkApplication.mELinkApplication.poiItem
						.getLatLonPoint().getLatitude()
						&& ELinkApplication.mELinkApplication.historyList.get(i)
								.getLatLonPoint().getLongitude() == ELinkApplication.mELinkApplication.poiItem
								.getLatLonPoint().getLongitude()) {
					isFind = true;
					break;
				}
			}

			// New entries go to the end of the history list.
			if (!isFind) {
				ELinkApplication.mELinkApplication.historyList.add(ELinkApplication.mELinkApplication.poiItem);
			}

			setResult(RESULT_OK);
			finish();
		}
	}

}
