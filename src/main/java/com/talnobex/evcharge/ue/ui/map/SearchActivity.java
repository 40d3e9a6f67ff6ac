/*
 * Runs a keyword search screen with a recent-search history. onCreate reads the origin, city and
 * search type from the intent, then builds the toolbar, the history list and the key field, and
 * raises the keyboard after a delay. A key submitted from the keyboard, the toolbar's right action
 * or a history row goes through search. search records the key and posts a SearchEvent. Depending
 * on the origin, it then opens the station search screen or posts a SearchActivityEvent, and
 * closes the screen 500 ms later. The city label opens the city picker, and setCityData applies a
 * newly chosen city.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.SearchKey;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.CitySelectView;
import com.talnobex.evcharge.presenter.SearchPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.SearchActivityEvent;
import com.talnobex.evcharge.network.event.SearchEvent;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.adapter.RefundFeedbackItemAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.SearchKeyRepository;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseIIActivity<SearchPresenter> implements CitySelectView {
    /**
     * Search type used when the intent has no "type" extra. It decides which history keys are
     * loaded and saved.
     */
    public static int DEFAULT_TYPE = 91;

    private String fromHome;
    private int searchType;
    private int source = 0;             //0:首页搜索界面，1：电站列表界面
    private String cityCode = "";
    private String cityName = "";
    private EditText keyEdit;
    private TextView noResultView;

    private TTToolbar toolbar;
    private GridView gridView;
    private ListView listView;
    private BaseListAdapter<SearchKey> historyAdapter;
    private RefundFeedbackItemAdapter keyListAdapter;
    private List<SearchKey> historyKeys;
    private List<SearchKey> searchKeys;

    /**
     * Without a network connection this only shows a toast: nothing is saved or posted, and the
     * screen stays open. A key that is blank after trimming is not saved to history, but it still
     * produces a SearchEvent with an empty key. A saved key goes to the top of the history list
     * unless saveSearchKey returns -1. The SearchEvent carries the trimmed key, while the station
     * search and SearchActivityEvent get the key as typed. So "  fast " is sent as "fast" in the
     * SearchEvent and as "  fast " in the others.
     */
    private void search(String key) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }

        ViewUtils.hideSoftInput(this, keyEdit);

        if (!TextUtils.isEmpty(key.trim())) {
            SearchKey searchKey = new SearchKey();
            searchKey.setKey(key);
            searchKey.setLastUseDate(new Date());
            searchKey.setType(searchType);
            SearchKeyRepository keyRepository = new SearchKeyRepository();
            long l = keyRepository.saveSearchKey(searchKey);
            if (l != -1) {
                historyKeys.add(0, searchKey);
                historyAdapter.notifyDataSetChanged();
            }
        }
        SearchEvent searchEvent = new SearchEvent();
        searchEvent.setKey(key.trim());
        searchEvent.setSearchType(searchType);
        EventBusManager.getInstance().post(searchEvent);

        // Origin 0 opens the station search for the current city, and origin 1 posts the key to
        // the station list. Any other origin gets only the SearchEvent.
        if (source == 0) {
            ActivityNavigator.openStationSearch(mContext, cityName, cityCode, key);
        }

        if (source == 1) {
            EventBusManager.getInstance().post(new SearchActivityEvent(key));
        }

        finishDelayed();
    }

    /**
     * Loads up to 20 recent keys for the current searchType, so searchType must already be set.
     * The row click reads historyKeys, the same list the adapter shows, so positions match. A
     * tapped key is searched again and so is saved again at the top. An empty history hides the
     * list and shows the no_search text instead.
     */
    private void initHistory() {
        searchKeys = new ArrayList<>();
        SearchKeyRepository keyRepository = new SearchKeyRepository();
        historyKeys = keyRepository.getRecentSearchKeys(searchType, 20);
        historyAdapter = new BaseListAdapter<SearchKey>(this, historyKeys,
                R.layout.item_searchkey) {
            @Override
            public void convert(CommonViewHolder helper, SearchKey item, int position) {
                helper.setText2(R.id.tvKey, item.getKey());
            }
        };
        listView.setAdapter(historyAdapter);
        viewHelper.setOnItemClickListener(R.id.listview, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchKey searchKey = historyKeys.get(position);
                search(searchKey.getKey());
            }
        });
        if (historyKeys.size() == 0) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
    }

    private void bindKeyListeners() {
        keyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        keyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to either the listed editor action or a key-down event with the listed
                // key code. An empty field returns false, so the event is not consumed; a
                // whitespace-only field is still searched.
                if (actionId == 4 || event != null && event.getKeyCode() == 66
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String key = keyEdit.getText().toString();
                    if (key.equals("")) {
                        return false;
                    }
                    search(key);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Requests the soft keyboard for keyEdit 500 ms later, after onCreate has returned. The task
     * cancels its own Timer so the timer's thread does not stay alive after the single run.
     */
    private void showKeyboardDelayed() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) keyEdit.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(keyEdit, 0);
            }
        };
        timer.schedule(task, 500);
    }

    private void finishDelayed() {
        // The Handler is created on the calling thread, the UI thread here, so finish runs there
        // 500 ms after the hide-keyboard request.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Requires setContentView to have run first. City names longer than 10 characters are cut to
     * their first 10 for the toolbar. The views are looked up before bindKeyListeners and
     * initHistory, which use keyEdit, listView and noResultView.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setSupportSearchView(true);
        toolbar.setRightTextRes(R.string.button_search_text, this);
        String shownCityName = cityName;
        if (cityName.length() > 10){
            shownCityName = cityName.substring(0, 10);
        }
        toolbar.setSearchToolbarWithBack(shownCityName, this, this, getString(R.string.search_hide_text));

        listView = (ListView) viewHelper.getView(R.id.listview);
        gridView = (GridView) viewHelper.getView(R.id.search_gv);
        keyEdit = (EditText) viewHelper.getView(R.id.search_key_txt);
        noResultView = (TextView) viewHelper.getView(R.id.no_search);
        viewHelper.setOnClickListener(R.id.clearAll, this);

        bindKeyListeners();
        initHistory();
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.clearAll:
                // Clears the stored history and the in-memory list together so the adapter matches
                // the repository, then shows the empty-history text.
                SearchKeyRepository keyRepository = new SearchKeyRepository();
                keyRepository.clearSearchKeys();
                historyKeys.clear();
                historyAdapter.notifyDataSetChanged();
                listView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                break;
            case R.id.left_icon:
                ViewUtils.hideSoftInput(this, keyEdit);
                finishDelayed();
                break;
            case R.id.left_ll:
                ActivityNavigator.openCityPicker(mContext);
                break;
            case R.id.rightActionView:
                // Same empty-field rule as the keyboard action: an empty key does nothing, while
                // whitespace is still searched.
                String key = keyEdit.getText().toString();
                if (key.equals("")) {
                    return;
                }
                search(key);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        // Extras are read before setContentView because initView uses cityName. When extras are
        // missing, source stays 0 and the city values stay empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            fromHome = bundle.getString("isFromHome");

            if (bundle.containsKey("from")){
                source = bundle.getInt("from");
            }

            if (bundle.containsKey("cityCode")){
                cityCode = bundle.getString("cityCode");
            }

            if (bundle.containsKey("cityName")){
                cityName = bundle.getString("cityName");
            }
        }
        // An empty name or the placeholder "--" is replaced by the default_city string.
        if (cityName.equals("") || cityName.equals("--")) {
            cityName = getString(R.string.default_city);
        }
        // searchType must be set before initView, whose initHistory loads keys by type.
        searchType = getIntent().getIntExtra("type", DEFAULT_TYPE);

        setContentView(R.layout.activity_search);
        initView();
        showKeyboardDelayed();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectSearchActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Stores the new city for later station searches and shows at most its first 3 characters in
     * the toolbar, a shorter cut than the 10 used in initView. For example, a 5-character name
     * shows its first 3.
     */
    @Override
    public void setCityData(String city, String areaCode) {
        cityCode = areaCode;
        cityName = city;

        String shownCityName = cityName;
        if (city.length() > 3) {
            shownCityName = city.substring(0, 3);
        }

        toolbar.setLeftTvOnly(shownCityName);

    }
}
