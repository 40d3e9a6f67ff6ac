/*
 * Income screen for a pile owner. onCreate requests accumulated income for the current userId. On
 * a "0" result, the response listener fills the total, yesterday, week and month figures and
 * passes the week's daily detail to initLineChart. initLineChart builds an achartengine line chart
 * with one point per day and puts it in the chart_show container, with axis ranges and styling set
 * by setChartSettings. The activity's Volley queue is cancelled and stopped in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.GetAccumulatedIncomeTimeItem;
import com.talnobex.evcharge.network.response.GetAccumulatedIncomeResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONObject;

public class ElectricPileIncomeActivity extends BasicActivity{
	
	private TextView mIncomeTextView;
	private TextView mYesterdayIncomeTextView;
	private TextView mWeekIncomeTextView;
	private TextView mMonthIncomeTextView;
	/**
	 * Container that initLineChart empties and refills with the chart view.
	 */
	private LinearLayout linearView;
	private RequestQueue mQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricpile_income);
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "我的收益", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		mIncomeTextView=(TextView) findViewById(R.id.tv_myele_sum_income);
		mYesterdayIncomeTextView=(TextView) findViewById(R.id.tv_myele_yesterday_income);
		mWeekIncomeTextView=(TextView) findViewById(R.id.tv_myele_week_income);
		mMonthIncomeTextView=(TextView) findViewById(R.id.tv_myele_month_income);
		linearView=(LinearLayout) findViewById(R.id.chart_show);
		getAccumulatedIncome();
	}
	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			// A filter that accepts every request cancels all pending ones, so Volley delivers no
			// response to a destroyed activity before the queue stops.
			mQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			mQueue.stop();
		}
		super.onDestroy();
	}
	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		}
	}
	@SuppressLint("SimpleDateFormat")
	private void initLineChart(List<GetAccumulatedIncomeTimeItem> weekIncomeList){
		// With no detail, the chart area is left as it was and no chart is built.
		if (weekIncomeList == null || weekIncomeList.size() <= 0)
			return;
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf1=new SimpleDateFormat("M/d");
		// X positions start at 1, so point i sits at the label built from item i-1. A yyyy-MM-dd
		// time becomes month/day without leading zeros; a time that fails to parse only loses its
		// label, and its point is still plotted below.
		for(int i=1;i<=weekIncomeList.size();i++){
			String strTime=weekIncomeList.get(i-1).getTime();
			try {
				Date d=sdf.parse(strTime);
				strTime=sdf1.format(d);
				renderer.addXTextLabel(i, strTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYSeries series = new XYSeries("data");
		double maxIncome=0;
		// Tracks the highest daily amount while adding points, so the Y axis can be sized to fit
		// it.
		for(int i=1;i<=weekIncomeList.size();i++){
			float money=weekIncomeList.get(i-1).getMoney();
			series.add(i, money);
			if(money>maxIncome){
				maxIncome=money;
			}
		}
		dataset.addSeries(series);
		// Adds a sixth on top for headroom above the top point and its value label: a peak of 120
		// gives a Y maximum of 140. If every amount is 0, the range stays 0 to 0.
		maxIncome+=maxIncome/6;
		// With 7 days the X range is 0.3 to 7.8, which leaves margins beside the first and last
		// points.
		double maxX=weekIncomeList.size()+0.8;
		double minX=0.3;
		setChartSettings(
				renderer,
				0, 
				maxIncome,
				minX,//x轴最小值
				maxX//x轴最大值
				);
		GraphicalView mChartView = ChartFactory.getLineChartView(this,dataset, renderer);
		mChartView.setBackgroundColor(Color.WHITE);
		// Removes any earlier chart before the new view is added.
		linearView.removeAllViews();
		linearView.addView(mChartView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 设置折线图的坐标轴范围和样式
	 */
	protected void setChartSettings(XYMultipleSeriesRenderer renderer, 
			double miniY, double maxY, double minX, double maxX) {
		// Turns off the numeric axis labels (setXLabels(0), setYLabels(0)), so the X axis shows
		// only the text labels that initLineChart added. Zoom and pan are off, so the view stays
		// on the given ranges. Text, point and line sizes are converted from sp through Util.sp2px
		// so they scale with the font setting.
		renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		renderer.setAxisTitleTextSize(0);// 坐标轴标题字体大小
		renderer.setChartTitleTextSize(0);
		renderer.setLabelsTextSize(Util.sp2px(mContext, 12));// 坐标轴刻度字体大小
		renderer.setPointSize(Util.sp2px(mContext, 5));
		renderer.setShowLegend(false);// 是否显示左下角注释
		
		renderer.setYAxisMin(miniY);// Y轴最小值
		renderer.setYAxisMax(maxY);// Y轴最大值
		renderer.setYLabels(0);// Y轴显示总数0
		renderer.setYAxisColor(Color.WHITE);
		renderer.setZoomEnabled(false, false);// 是否能放大和缩小
		
		renderer.setXAxisMin(minX);//横坐标的最小值
		renderer.setXAxisMax(maxX);//横坐标的最大值
		renderer.setXLabels(0);// X轴显示总数0
		
		renderer.setXLabelsColor(Color.BLACK);// X轴字体颜色
		renderer.setShowGrid(false);// 是否以网格显示x,y轴 设置为false则没有坐标网格
		renderer.setMargins(new int[] { 15, 15, 15, 15 });//边界距离
		renderer.setMarginsColor(Color.WHITE);// 边界背景
		renderer.setPanEnabled(false, false);// 是否可以左右上下滑动

		// 折线图当中的一条
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.parseColor("#5bcaff"));// 设置第一条折线的颜色
		r.setLineWidth(Util.sp2px(mContext, 2));// 设置第一条折线的宽度
		r.setPointStyle(PointStyle.CIRCLE);// 设置第一条折线的节点的样式
		r.setFillPoints(true);// 拐点为实心
		r.setDisplayChartValues(true);// 设置第一条折线上面是否显示信息
		r.setChartValuesSpacing(Util.sp2px(mContext, 10));// 设置第一条折线显示信息的间距
		r.setChartValuesTextSize(Util.sp2px(mContext, 12));// 设置第一条折线显示信息的字体大小
		// Each point's value is drawn above it with a yuan sign and two decimals, for example 12.5
		// is drawn as "￥12.50".
		NumberFormat nf = new DecimalFormat("￥##0.00");// 设置信息格式
		r.setChartValuesFormat(nf);
		r.setDisplayChartValuesDistance(0);// 设置第一条折线显示信息距离第一条折线的距离

		// One series renderer is added to match the single series in the dataset, since
		// achartengine pairs renderers with series by position.
		renderer.addSeriesRenderer(r);

	}
	
	/**
	 * Sends userId as a GET query parameter. On a "0" result, each amount passes through
	 * Util.nullToFloat before Util.getFormatMoney formats it. On any other result the server's own
	 * message is shown in a toast.
	 */
	private void getAccumulatedIncome(){
		Response.Listener<JSONObject> responseListener=new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				GetAccumulatedIncomeResp resp=GsonHelper.toType(response.toString(), GetAccumulatedIncomeResp.class);
				if("0".equals(resp.getResult())){
					mIncomeTextView.setText(Util.getFormatMoney(Util.nullToFloat(resp.getAccumulatedIncome())));
					mYesterdayIncomeTextView.setText(Util.getFormatMoney(Util.nullToFloat(resp.getYestodayIncome())));
					mWeekIncomeTextView.setText(Util.getFormatMoney(Util.nullToFloat(resp.getWeekIncome())));
					mMonthIncomeTextView.setText(Util.getFormatMoney(Util.nullToFloat(resp.getMonthIncome())));
					ArrayList<GetAccumulatedIncomeTimeItem> weekIncomeList=resp.getWeekIncomeDetail();
					initLineChart(weekIncomeList);
				}else{
					Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener=new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext),Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
		Map<String, String> map=new HashMap<String,String>();
		map.put("userId", ELinkApplication.mELinkApplication.userId);
		String requestUrl=Util.getRequestUrl("http://api.charging.example:4380/titan1/api/ChargeStick/getAccumulatedIncome", map);
		// When Util.getRequestUrl returns an empty URL, it is only logged and nothing is queued.
		if(TextUtils.isEmpty(requestUrl)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET,requestUrl,null,responseListener,errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}
}
