/*
 * Shows a chat-style feedback screen that loads the user's past feedback page by page from a
 * server with Volley and lets the user send a new message. onActivityCreated sets up the
 * pull-to-refresh listener and the adapter, then sends the first history request; each pull-down
 * asks for the next page and puts the returned entries at the top of mDataArrays. pageNum and
 * isFirst are shared between requestData and its callbacks: pageNum is rolled back when a later
 * page fails, and isFirst decides whether the loading dialog is shown and dismissed and whether
 * the list jumps to the bottom. Sending adds the new entry to the end of the same list once the
 * server accepts it, and updateData starts again from page one.
 */
package com.talnobex.evcharge.ue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.FeedbackInfo;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackInfosResp;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.feedback.ChatMsgViewAdapter;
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
public class PersonalInfoFeedbackFragment extends BasicFragment {
    /**
     * Set in onActivityCreated, so it is null before then; the callbacks and the drawer toggle use
     * it as a MainActivity.
     */
    private MainActivity mContext;

    private Button mBtnSend;
    private EditText mEditTextContent;
    private ListView mListView;
    private ChatMsgViewAdapter mAdapter;

    /**
     * The list handed to the adapter in bindListener; the code only changes this instance in place
     * (addAll, add, clear) and then calls notifyDataSetChanged.
     */
    private ArrayList<FeedbackInfo> mDataArrays = new ArrayList<>();
    /**
     * Holds only the most recently fetched page; it is replaced on each successful load, not
     * accumulated.
     */
    private ArrayList<FeedbackInfo> dataArrays = new ArrayList<>();
    private PullToRefreshListView mPullToRefreshListView;
    private RequestQueue mQueue;
    /**
     * Page of history to request next, starting at 1; a pull-down raises it before the request,
     * and failures lower it again.
     */
    private int pageNum = 1;
    /**
     * True until the first history response or error arrives, and set again by updateData; it
     * controls the loading dialog and the initial scroll to the last row.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_personalinfo_feedback_main, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mContext = (MainActivity) getActivity();
        // The queue is created only once and is stopped in onDestroy.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(mContext);
        }
        // Resize mode makes the layout shrink above the soft keyboard instead of being covered by
        // it.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The adapter is created in bindListener, which runs before requestData, so it exists by
        // the time the response callbacks call notifyDataSetChanged on it.
        bindListener();
        requestData();// 加载历史数据
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("PersonalInfoFeedbackFragment onresume", "mark");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Called from onCreateView, before mContext is set, so it only finds views and sets listeners
     * and the hint.
     */
    public void initView(View rootView) {
        //布局
        mBtnSend = ((Button) rootView.findViewById(R.id.btn_send));
        mBtnSend.setOnClickListener(this);
        mEditTextContent = ((EditText) rootView.findViewById(R.id.et_sendmessage));
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        mListView = mPullToRefreshListView.getRefreshableView();

        //标题
        Util.initCommonFragmentTitle(rootView, "意见反馈", R.drawable.main_left_icon);
        //左侧侧滑菜单栏
        (rootView.findViewById(R.id.left_view)).setOnClickListener(this);

        //设置提示词
        SpannableString ss = new SpannableString("请输入您的意见反馈：");
        // The true flag makes 16 a dip size, so the hint text scales with screen density; the span
        // covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditTextContent.setHint(new SpannedString(ss));//这一句是设置提示文字
    }

    private void bindListener() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // From page 1 this sends page 2, and the entries that come back are inserted above
                // the ones already shown.
                pageNum++;
                requestData();//刷新历史数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new ChatMsgViewAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.setList(mDataArrays);
    }

    private void requestData() {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The refresh indicator is stopped first, so it ends whatever the result is.
                mPullToRefreshListView.onRefreshComplete();
                FeedbackInfosResp feedbackInfosResp = GsonHelper.toType(response.toString(), FeedbackInfosResp.class);

                // Result "0" with a count of zero and result "1" both only show a toast and leave
                // pageNum as it is; any other result shows the server message and undoes the
                // increment.
                if ("0".equals(feedbackInfosResp.getResult())) {
                    if (feedbackInfosResp.getFeedbackCount() == 0) {
                        Toast.makeText(mContext, "暂无反馈数据", Toast.LENGTH_SHORT).show();
                    } else {
                        dataArrays = feedbackInfosResp.getFeedbackInfos();
                        // Inserting at index 0 keeps the new page above the current rows; for
                        // example, a first load of 10 followed by a pull-down returning 10 gives
                        // 20 rows, with the new ten at positions 0 to 9.
                        mDataArrays.addAll(0, dataArrays);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if ("1".equals(feedbackInfosResp.getResult())) {
                    Toast.makeText(mContext, "暂无反馈数据", Toast.LENGTH_SHORT).show();
                } else {
                    pageNum--;
                    Toast.makeText(mContext, feedbackInfosResp.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Only the first load dismisses the dialog shown in requestData and jumps to the
                // last row, so later pull-downs do not jump to the bottom.
                if (isFirst) {
                    LoadingDialogManager.dismissProgressDialog();
                    mListView.setSelection(mAdapter.getCount()-1);
                    isFirst = false;
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On the first load pageNum was never raised, so only the dialog is closed; on a
                // pull-down the increment is undone, so a failed request for page 3 leaves pageNum
                // at 2.
                if (isFirst) {
                    LoadingDialogManager.dismissProgressDialog();
                    isFirst = false;
                } else {
                    pageNum--;
                }

                mPullToRefreshListView.onRefreshComplete();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();

            }
        };


        // The loading dialog is shown only for the initial load or after updateData; pull-downs
        // rely on the list's own refresh indicator.
        if (isFirst) {
            LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        }
        Map<String, String> param = new HashMap<>();
        // The user id is read from the application object when the request is built, so each
        // request uses the value it holds at that moment.
        param.put("userId", ELinkApplication.mELinkApplication.userId);
        param.put("page", pageNum+"");

        // 根据参数生成请求地址
        String requestUrl = Util.getRequestUrl("http://api.example:4380/titan1/api/User/getFeedbackList", param);
        // If no URL can be built, only a log line is written and no request is queued, so neither
        // callback runs.
        if (TextUtils.isEmpty(requestUrl)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    requestUrl, null, responseListener, errorListener);
            request.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(request);
        }

    }

    private void requestSubmitData() {
        // Read once and captured as final, so the entry added on success shows the text that was
        // actually sent, even if the field changes before the reply arrives.
        final String content = mEditTextContent.getText().toString();
        // 获取数据成功接口回调对象
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                mPullToRefreshListView.onRefreshComplete();

                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                if ("0".equals(commonResp.getResult())) {
                    // The local entry is built only after the server returns result "0"; its style
                    // "0" and the current time are set here rather than read from the response.
                    FeedbackInfo entity = new FeedbackInfo();
                    entity.setStyle("0");
                    entity.setTime(getDate());
                    entity.setContent(content);
                    mDataArrays.add(entity);
                    mAdapter.notifyDataSetChanged();
                    // The field is cleared and the list scrolled to its last row after the append,
                    // so the new message shows at the bottom.
                    mEditTextContent.setText("");
                    mListView.setSelection(mListView.getCount()-1);
                } else {
                    Toast.makeText(mContext, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // 获取数据失败接口回调对象
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();

            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("userId", ELinkApplication.mELinkApplication.userId);
        // The content travels as a query parameter of a GET request built by Util.getRequestUrl.
        param.put("content", content);

        // 根据参数生成请求地址
        String requestUrl = Util.getRequestUrl("http://api.example:4380/titan1/api/User/sendFeedback", param);
        if (TextUtils.isEmpty(requestUrl)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    requestUrl, null, responseListener, errorListener);
            request.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(request);
        }

    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                // The drawer and its layout belong to MainActivity, so this depends on mContext
                // having been set in onActivityCreated.
                if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout)) {
                    mContext.mDrawerLayout.closeDrawer(mContext.layout);
                } else {
                    mContext.mDrawerLayout.openDrawer(mContext.layout);
                }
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
        // Any non-empty text is sent, including text made only of spaces; an empty field does
        // nothing.
        if (contString.length() > 0) {
            requestSubmitData();
        }
    }

    private String getDate() {
        // The timestamp is taken on the device when the reply arrives, not from the server.
        return Util.formatStartTime(System.currentTimeMillis());

    }

    @Override
    public void updateData() {
        // Paging goes back to page 1 and isFirst is turned on again, so the next load shows the
        // dialog and scrolls to the bottom; the list is emptied and the adapter notified before
        // the new request, so old rows are not mixed with the reloaded ones.
        isFirst  = true;
        pageNum = 1;
        mDataArrays.clear();
        mAdapter.notifyDataSetChanged();
        requestData();
    }
}
