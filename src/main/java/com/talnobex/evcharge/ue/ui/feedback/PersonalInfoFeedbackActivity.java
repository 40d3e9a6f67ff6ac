/*
 * Shows the user's feedback thread as a chat-style list and sends new feedback entries. On create
 * it builds the views, then loads page 1 of the history through a Volley queue. Each pull-down
 * raises pageNum and fetches that page, and the result is inserted at the top of mDataArrays, so
 * older pages build up above newer ones. A send posts the typed text and, only on a "0" result,
 * appends it locally at the bottom. pageNum and isFirst are shared by both request callbacks. A
 * failed page load rolls pageNum back so the next pull asks for the same page again.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.FeedbackInfo;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackInfosResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈
 */
@Deprecated
public class PersonalInfoFeedbackActivity extends BasicActivity {

	private EditText mEditTextContent;
	private Button mBtnSend;// 发送消息按钮

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;

	private RequestQueue mQueue;

	private ChatMsgViewAdapter mAdapter;// 消息adapter
	/**
	 * Backing list for the adapter, ordered oldest at the top. Loaded pages are prepended and sent
	 * messages are appended.
	 */
	private ArrayList<FeedbackInfo> mDataArrays = new ArrayList<FeedbackInfo>();// 消息源
	/**
	 * Holds the last page received. It is replaced on every successful load.
	 */
	private ArrayList<FeedbackInfo> dataArrays = new ArrayList<FeedbackInfo>();// 消息源
	/**
	 * Page currently requested. It starts at 1, is raised before each pull-down request and
	 * lowered again when that request fails.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * True until the first load finishes. It controls the loading dialog and the first scroll to
	 * the bottom.
	 */
	private boolean isFirst = true;// 是否是第一次(首次进入显示等待框).

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before requestData, because the callbacks use mPullToRefreshListView,
		// mAdapter and mListView.
		setContentView(R.layout.activity_personalinfo_feedback_main);
		// 初始化视图
		initView();
		// 初始化队列
		mQueue = Volley.newRequestQueue(this);
		// 请求反馈列表
		requestData();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue from dispatching, so pending callbacks do not reach this finished
		// activity.
		mQueue.stop();
		super.onDestroy();
	}

	/**
	 * 请求反馈列表
	 */
	private void requestData() {
		Response.Listener<JSONObject> mResponseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Ends the pull spinner whatever the result is.
				mPullToRefreshListView.onRefreshComplete();
				FeedbackInfosResp resp = GsonHelper.toType(response.toString(),FeedbackInfosResp.class);
				if ("0".equals(resp.getResult())) {
					if (resp.getFeedbackCount() == 0) {
						Toast.makeText(PersonalInfoFeedbackActivity.this, "暂无反馈数据",
								Toast.LENGTH_SHORT).show();
					} else {
						dataArrays = resp.getFeedbackInfos();
						// Inserting at index 0 puts the older page above the messages already
						// shown. For example, page 2 lands before page 1's entries.
						mDataArrays.addAll(0, dataArrays);
						mAdapter.notifyDataSetChanged();
					}
				} else if ("1".equals(resp.getResult())) {
					Toast.makeText(PersonalInfoFeedbackActivity.this, "暂无反馈数据",
							Toast.LENGTH_SHORT).show();
				} else {
					// Any other result undoes the increment made by the pull-down, so the same
					// page is requested next time.
					pageNum--;
					Toast.makeText(PersonalInfoFeedbackActivity.this,
							resp.getMessage(), Toast.LENGTH_SHORT).show();
				}
				if (isFirst) {
					LoadingDialogManager.dismissProgressDialog();
					// 列表定位到底部
					mListView.setSelection(mAdapter.getCount() - 1);
					isFirst = false;
				}
			}
		};

		Response.ErrorListener mErrorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// The first load never raised pageNum, so only later pull-downs need their
				// increment undone.
				if (isFirst) {
					LoadingDialogManager.dismissProgressDialog();
					isFirst = false;
				} else {
					pageNum--;
				}
				mPullToRefreshListView.onRefreshComplete();
				Toast.makeText(mContext,
						VolleyErrorHelper.getMessage(error, mContext),
						Toast.LENGTH_SHORT).show();
			}
		};

		if (isFirst) {
			LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		}

		Map<String, String> params = new HashMap<String, String>();
		// The user id and page number go into the URL as a GET query.
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("page", pageNum + "");

		String getCityUrl = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/User/getFeedbackList",
				params);
		// When URL building returns empty, only a log line is written and no request is queued.
		if (TextUtils.isEmpty(getCityUrl)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
					Method.GET, getCityUrl, null, mResponseListener,
					mErrorListener);
			mJsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(mJsonObjectRequest);
		}
	}

	private void requestSubmitData() {
		// Captured before the request, so the success handler adds exactly the text that was sent.
		final String content = mEditTextContent.getText().toString();
		Response.Listener<JSONObject> mResponseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				mPullToRefreshListView.onRefreshComplete();
				CommonResp resp = GsonHelper.toType(response.toString(),CommonResp.class);
				if ("0".equals(resp.getResult())) {
					// 发送成功！
					FeedbackInfo entity = new FeedbackInfo();
					// Style "0" marks the entry as one written by this user. The time is the local
					// clock at the moment the reply arrives, not a time from the server.
					entity.setStyle("0");
					entity.setTime(getDate());
					entity.setContent(content);
					mDataArrays.add(entity);
					mAdapter.notifyDataSetChanged();
					// The box is cleared only if it still holds the sent text, so anything typed
					// while the request was in flight is kept.
					if (content.equals(mEditTextContent.getText().toString())) {
						mEditTextContent.setText("");
					}
					// 列表定位到底部
					mListView.setSelection(mListView.getCount() - 1);
				} else {
					Toast.makeText(PersonalInfoFeedbackActivity.this,
							resp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};

		Response.ErrorListener mErrorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(
						PersonalInfoFeedbackActivity.this,
						VolleyErrorHelper.getMessage(error,
								getApplicationContext()), Toast.LENGTH_SHORT)
						.show();
			}
		};

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// The feedback text is sent as a query parameter of a GET request.
		params.put("content", content);

		String getCityUrl = Util.getRequestUrl(
				"http://app.charging.example:4380/titan1/api/User/sendFeedback", params);
		if (TextUtils.isEmpty(getCityUrl)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
					Method.GET, getCityUrl, null, mResponseListener,
					mErrorListener);
			mJsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(mJsonObjectRequest);
		}
	}

	public void initView() {
		mBtnSend = (Button) findViewById(R.id.btn_send);
		mBtnSend.setOnClickListener(this);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mListView = mPullToRefreshListView.getRefreshableView();
		Util.initCommonTitle(this, "意见反馈", R.drawable.main_left_icon);
		findViewById(R.id.left_view).setOnClickListener(this);

		SpannableString ss = new SpannableString("请输入您的意见反馈：");
		// A size of 16 with dip=true makes the hint text 16 density-independent pixels, set on a
		// SpannedString copy of the span.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mEditTextContent.setHint(new SpannedString(ss));

		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						pageNum++;
						// 请求反馈列表
						requestData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});

		mAdapter = new ChatMsgViewAdapter(this);
		mListView.setAdapter(mAdapter);
		// Later changes go into mDataArrays and are followed by notifyDataSetChanged.
		mAdapter.setList(mDataArrays);
	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.btn_send:
			send();
			break;
		default:
			break;
		}
	}

	private void send() {
		String contString = mEditTextContent.getText().toString();
		// Only an empty box is skipped. Whitespace-only text is still sent.
		if (contString.length() > 0) {
			// 请求提交并成功后加入mDataArrays
			requestSubmitData();
		}
	}

	/**
	 * 获取系统时间
	 */
	private String getDate() {
		return Util.formatStartTime(System.currentTimeMillis());
	}
}
