/*
 * Lets the user pick a city from a list and hands the chosen City back to the activity that
 * started this one. On creation it shows the located city from the application-wide currentCity
 * and attaches the adapter to cityList. It then fills that list from the LitePal local store, or
 * fetches it with a GET request when the store has no City rows or the query throws. A successful
 * response is appended to the list, given one-letter sort keys, sorted with PinyinComparator,
 * saved row by row and passed to the adapter again. Tapping a row returns that City under "city"
 * with RESULT_OK, and onDestroy stops the Volley queue.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.City;
import com.talnobex.evcharge.network.response.GetCitiesResp;
import com.talnobex.evcharge.ue.adapter.CityListAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.CharacterParser;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.PinyinComparator;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 功能：选择城市
 */
public class MapChooseCityActivity extends BasicActivity{
    private View leftView;
    private TextView mCityTextView,mCurrentCityTextView;
    private ImageView mImageView;
    private CityListAdapter cityListAdapter;
    private ListView mCityListView;
    private RequestQueue mQueue;
    /**
     * The same list object is given to the adapter in initAdapter and again in changeData, so it
     * is filled in place rather than replaced.
     */
    private ArrayList<City> cityList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapchoose_city);
        // The queue is created per activity and stopped in onDestroy.
        mQueue = Volley.newRequestQueue(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        Util.initCommonTitle(this,"选择城市",R.drawable.btn_back);
        leftView = findViewById(R.id.left_view);
        mCityTextView = (TextView)findViewById(R.id.city_name);
        mCurrentCityTextView = (TextView)findViewById(R.id.current_city);
        mImageView = (ImageView)findViewById(R.id.city_loc_icon);
        mCityListView = (ListView)findViewById(R.id.listview_city);

        // The activity itself is the listener; clicks and row taps are handled in onClickEffective
        // and onItemClickEffective by view id.
        leftView.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        mCityListView.setOnItemClickListener(this);
        showCurrentCity();
        // initAdapter must run before initData, because the network path ends in changeData, which
        // calls cityListAdapter.setList and needs the adapter to exist.
        initAdapter();
        initData();
    }

    private void requestData(){
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before the result is checked, so it closes on both the
                // success branch and the message branch.
                LoadingDialogManager.dismissProgressDialog();
                GetCitiesResp getCitiesResp = GsonHelper.toType(response.toString(), GetCitiesResp.class);
                // A result of "0" marks success; any other value shows the server's message and
                // leaves the list empty.
                if ("0".equals(getCitiesResp.getResult())) {
                    // initData cleared cityList just before the request, so after addAll the list
                    // holds only the response's cities.
                    cityList.addAll(getCitiesResp.getCities());
                    changeData();
                } else {
                    Toast.makeText(getApplicationContext(), getCitiesResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        // The dialog is shown before the request is queued, and each of the two listeners
        // dismisses it.
        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
        String url = "http://app.charging.example:4380/titan1/api/ChargeStick/getCities";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener,  errorListener);
        jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
        mQueue.add(jsonObjectRequest);
    }

    private void initAdapter(){
        cityListAdapter = new CityListAdapter(this);

        mCityListView.setAdapter(cityListAdapter);
        cityListAdapter.setList(cityList);
    }

    // 本地无缓存城市时从服务器请求
    private void initData(){
        cityList.clear();
        boolean isNeed = false;
        try{
            // A City table with no rows, or any exception from the query, counts as "no cache" and
            // triggers the network request.
            if(DataSupport.findAll(City.class).size() <= 0) {
                isNeed = true;
            }
        }catch(Exception e){
            isNeed = true;
        }
        if(isNeed) {
            requestData();
        }else{
            // Cached rows are loaded as stored, and changeData is not run on them, so no sort keys
            // are recomputed and no rows are re-saved.
            cityList.addAll(DataSupport.findAll(City.class));
        }
    }

    // 按拼音首字母排序并保存到本地
    private void changeData(){
        for(int i = 0;i < cityList.size();i++){
            // The key is the upper-cased first character of what characterParser.getSelling
            // returns for the city name. For example, a result starting with "b" gives "B", while
            // one starting with "1" fails the [A-Z] test and gets "#".
            String sortString = characterParser.getSelling(cityList.get(i).getCityName()).substring(0,1).toUpperCase();
            if(sortString.matches("[A-Z]")){
                cityList.get(i).setNameSort(sortString.toUpperCase());
            }else{
                cityList.get(i).setNameSort("#");
            }
        }
        // Every city has its nameSort set before the list is sorted.
        Collections.sort(cityList,pinyinComparator);
        for(int i = 0;i < cityList.size();i++){
            // Each row is saved through LitePal, so the next time the screen opens initData finds
            // rows and skips the network.
            cityList.get(i).save();
        }
        cityListAdapter.setList(cityList);
    }

    @Override
    public void onItemClickEffective(AdapterView<?> listView, View view, int pos, long id) {
        // Both the adapter's list and the item at pos must be non-null before a result is
        // returned.
        if(cityListAdapter.getList() != null && cityListAdapter.getList().get(pos) != null){
            // The launching intent is reused as the result intent, so any extras it already
            // carries are returned along with "city".
            Intent intent = getIntent();
            intent.putExtra("city",cityListAdapter.getList().get(pos));
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onClickEffective(View v) {
        switch(v.getId()){
            case R.id.left_view:
                finish();
                break;
            case R.id.city_loc_icon:
                // Tapping the location icon re-reads currentCity, so the label updates if the
                // location has been set since the screen opened.
                showCurrentCity();
                break;
        }
    }

    // 显示当前城市
    private void showCurrentCity(){
        // A null or empty currentCity shows the fallback text and hides the label. INVISIBLE keeps
        // the label's space in the layout.
        if(!TextUtils.isEmpty(ELinkApplication.mELinkApplication.currentCity)){
            mCityTextView.setText(ELinkApplication.mELinkApplication.currentCity);
            mCurrentCityTextView.setVisibility(View.VISIBLE);
        }else{
            mCityTextView.setText("无法定位到所在城市");
            mCurrentCityTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
