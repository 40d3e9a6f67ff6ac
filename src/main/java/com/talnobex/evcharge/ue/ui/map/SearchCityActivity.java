/*
 * Shows a city search screen. Each edit of the search box queries the local Sugar ORM city table
 * for names containing the text, sorts the matches with Chinese collation and lists them. When the
 * network is up, tapping a row hides the keyboard, posts the chosen CityBean through
 * EventBusManager and closes the screen 500 ms later. The keyboard is raised 500 ms after
 * onCreate, and the back icon closes the screen with the same delay.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.CityBean;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.orm.SugarRecord;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SearchCityActivity extends BaseIIActivity {

    /**
     * Backs the result list. It is created empty in setupListView and refilled by the search
     * watcher on each non-empty query.
     */
    private BaseListAdapter<CityBean> cityAdapter;
    private EditText searchEditText;
    private ListView listView;

    /**
     * With no network the tap only shows a toast: nothing is posted and the screen stays open.
     */
    private void selectCity(final CityBean cityBean) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }
        ViewUtils.hideSoftInput(this, searchEditText);
        EventBusManager.getInstance().post(cityBean);
        finishWithDelay();
    }

    private void setupListView() {
        cityAdapter = new BaseListAdapter<CityBean>(this, new ArrayList<CityBean>(), R.layout.item_searchkey) {
            @Override
            public void convert(CommonViewHolder helper, CityBean item, int position) {
                helper.setText2(R.id.tvKey, item.getAreaName());
            }
        };

        listView.setAdapter(cityAdapter);
        // The click position indexes cityAdapter directly to get the tapped city.
        viewHelper.setOnItemClickListener(R.id.listview, (parent, view, position, id) -> selectCity(cityAdapter.getItem(position)));
    }

    private void setupSearchWatcher() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box text rather than s. An empty string returns early, so clearing the
                // box leaves the last results on screen.
                String str = searchEditText.getText().toString();
                if (!ViewUtils.isNotEmpty(str)) return;
                // The text is bound as a parameter wrapped in %, so any AREA_NAME containing it
                // matches. A % or _ typed by the user acts as a LIKE wildcard.
                List<CityBean> cityBeanList = SugarRecord.find(CityBean.class, "AREA_NAME like ? ", new String[]{"%" + str + "%"}, null, null, null);
                // Orders matches by area name with a Collator for Locale.CHINA rather than by raw
                // char codes.
                Collections.sort(cityBeanList, new Comparator<CityBean>() {
                    private Collator collator = Collator.getInstance(Locale.CHINA);

                    @Override
                    public int compare(CityBean lhs, CityBean rhs) {
                        CollationKey key1 = collator.getCollationKey(lhs.getAreaName());
                        CollationKey key2 = collator.getCollationKey(rhs.getAreaName());
                        return collator.compare(key1.getSourceString(), key2.getSourceString());
                    }
                });
                cityAdapter.updateData(cityBeanList, true);
            }
        });
    }

    private void showSoftInputDelayed() {
        // A Timer runs its task on its own background thread. Cancelling it inside run lets that
        // thread end after this single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, 0);
                timer.cancel();
            }
        }, 500);
    }

    private void finishWithDelay() {
        // finish is called 500 ms later from the Timer's thread, and the timer is then cancelled.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        }, 500);
    }

    private void initView() {
        TTToolbar mToolbar = (TTToolbar) viewHelper.getView(R.id.toolbar);
        mToolbar.setLeftIcon(R.drawable.ic_left, this);
        mToolbar.setSupportSearchView(true);
        mToolbar.getRightActionView().setVisibility(View.INVISIBLE);

        View history_rl = viewHelper.getView(R.id.history_rl);
        history_rl.setVisibility(View.GONE);
        listView = (ListView) viewHelper.getView(R.id.listview);
        searchEditText = (EditText) viewHelper.getView(R.id.search_key_txt);
        searchEditText.setHint(R.string.search_city_text);

        // The watcher is attached before cityAdapter exists. It only reads the adapter when text
        // changes, which happens after setupListView has run.
        setupSearchWatcher();
        setupListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        // Called after initView so that searchEditText is set when the delayed task reads it.
        showSoftInputDelayed();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected boolean supportEventBus() {
        // Returns false. Posting in selectCity goes through EventBusManager directly.
        return false;
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                // Hides the keyboard first, then closes after the same 500 ms delay used for a
                // selection.
                ViewUtils.hideSoftInput(this, searchEditText);
                finishWithDelay();
                break;
            default:
                break;
        }
    }
}
