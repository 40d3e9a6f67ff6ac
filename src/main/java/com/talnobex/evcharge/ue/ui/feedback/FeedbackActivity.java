/*
 * Lets a user choose a feedback type, write text, optionally attach images, and submit a feedback
 * order through the injected presenter. onCreate attaches the presenter, binds the views, reads
 * the station id, station name and route from the intent, and pre-fills the phone with the
 * account. It then calls showOrderCreated. Type lists arrive through showFeedbackTypes into
 * typeList, which backs a popup built on first use. submitFeedback validates the form and then
 * either uploads the picked images, creating the order from the upload callback, or creates the
 * order at once without image URLs. The send button is disabled during submission and re-enabled
 * only by showTypeError(3).
 */
package com.talnobex.evcharge.ue.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.FeedbackTypeView;
import com.talnobex.evcharge.presenter.FeedbackPresenter;
import com.talnobex.evcharge.network.response.entity.FeedbackTypeInfo;
import com.talnobex.evcharge.network.response.entity.GetFeedbackItem;
import com.talnobex.evcharge.ue.adapter.PopMenuAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.ImagesPickView;
import com.talnobex.evcharge.ue.ui.view.PopupMenu;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.upload.ImagePathUtil;
import com.talnobex.evcharge.util.upload.UploadCallback;
import com.talnobex.evcharge.util.upload.UploadType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class FeedbackActivity extends BaseIIActivity<FeedbackPresenter> implements FeedbackTypeView {
    private static final String logTag = FeedbackActivity.class.getSimpleName();
    private EditText contentEdit;
    private EditText stationNameEdit;
    private EditText emailEdit;
    private EditText phoneEdit;
    private Button sendButton;
    private RelativeLayout feedbackTypeList;
    private TextView feedbackTypeText;

    private GetFeedbackItem feedbackItem;
    /**
     * Rows for the popup adapter, each a map with "name" and "type". The adapter is built over
     * this same list, which is only added to or cleared and never reassigned.
     */
    private List<Map<String, Object>> typeList = new ArrayList();
    private PopupMenu typePopup;
    private PopMenuAdapter typeAdapter;
    /**
     * True from showSubmitSuccess until showFeedbackTypes or showTypeEmpty runs. While it is true
     * the type popup will not open.
     */
    private boolean loadingTypes;

    private String stationId;
    /**
     * Type value sent with the order. It stays null until the user confirms a type in the popup.
     */
    private String selectedType;
    /**
     * Type from the last confirmed change of name. It is restored when the user confirms the name
     * already shown.
     */
    private String lastTypeValue;
    private String selectedTypeName;
    private String stationName;
    private ImagesPickView imagesPickView;
    private int feedBackRoute;
    private String pendingNote;
    /**
     * Handles image upload results. On failure it hides the progress dialog, shows a toast and
     * re-enables send through showTypeError(3). On success it rebuilds the order from the current
     * fields and the joined URLs.
     */
    private UploadCallback uploadCallback = new UploadCallback() {

        @Override
        public void onUploadFailed(String message) {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.show(R.string.tips_upload_faile);
            showTypeError(3);
        }

        @Override
        public void onUploadSuccess(ArrayList<String> urls) {
            String stationName = stationNameEdit.getText().toString();
            String emailText = emailEdit.getText().toString();
            String mobile = phoneEdit.getText().toString();
            String content = contentEdit.getText().toString();

            // Content is re-read from the editor here, so the station prefix is applied once. For
            // example, station "A" with text "slow" gives "【A】slow".
            if (stationName.length() > 0) {
                content = String.format("【%s】", stationName) + content;
            }

            String imageUrls = ImagePathUtil.join(urls);
            mPresenter.createOrder(TTApplication.getInstance().getUserId_2(), content, stationName, stationId, emailText, mobile, selectedType, imageUrls, feedBackRoute);
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectFeedbackActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    private void showFeedbackType() {
        if (feedbackItem != null) {
            feedbackTypeText.setText(feedbackItem.getFeedBackType());
        }
    }

    /**
     * Appends rather than replaces, so two calls with the same 3 types leave 6 rows. The adapter
     * is refreshed only if the popup exists, because the adapter is created together with it.
     */
    private void addFeedbackTypes(List<FeedbackTypeInfo> infoList) {
        int count = infoList.size();
        FeedbackTypeInfo info;
        for (int i = 0; i < count; ++i) {
            info = infoList.get(i);
            Map<String, Object> item = new HashMap<>();
            item.put("name", info.getName());
            item.put("type", info.getType());
            typeList.add(item);
        }
        if (typePopup != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    private void showTypePopup() {
        // Does nothing while types are loading or when none are known, so a tap before the first
        // list arrives has no effect.
        if (!loadingTypes && !typeList.isEmpty()) {
            if (typePopup == null) {
                //创建弹出层
                typePopup = new PopupMenu(FeedbackActivity.this, R.layout.popmenu_startcharging, -1, -2);
                typeAdapter = new PopMenuAdapter(FeedbackActivity.this, typeList, R.layout.popmenu_personal_car, new String[]{"name"}, new int[]{R.id.tv_car_text});
                typePopup.setAdapter(typeAdapter);
                //弹出层绑定事件
                typePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap only marks the row. The choice takes effect when the confirm
                        // button is pressed.
                        typeAdapter.setSelectedIndex(position);
                    }
                });

                ViewUtils.setClickListener(typePopup.getContentView().findViewById(R.id.btn_startcharging), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Reads the row at the adapter's selected index, which must lie within
                        // typeList.
                        Map<String, Object> item = typeList.get(typeAdapter.getSelectedIndex());
                        final String type = (String) item.get("type");
                        final String name = (String) item.get("name");
                        String typeText = ((TextView) findViewById(R.id.feedback_type_text)).getText().toString();
                        typePopup.dismiss();

                        // Compares the picked name with the label shown. A new name updates
                        // selectedType and records it in lastTypeValue, while the same name keeps
                        // the label and restores lastTypeValue.
                        if (!typeText.equals(name)) {
                            feedbackTypeText.setText(name);
                            selectedType = type;
                            lastTypeValue = selectedType;
                            selectedTypeName = name;
                        } else {
                            feedbackTypeText.setText(typeText);
                            selectedType = lastTypeValue;
                            selectedTypeName = typeText;
                        }
                    }

                });
            } else {
                // On later opens the existing adapter is only refreshed, which picks up list
                // changes.
                typeAdapter.notifyDataSetChanged();
            }

            typePopup.show(findViewById(R.id.feedback_zone1));
        }
    }

    @Override
    public void showSubmitting() {
        finish();
    }

    @Override
    public void showSubmitSuccess() {
        // Sets the loading flag and empties the list, so the popup cannot open with stale types
        // until a new list or an empty result arrives.
        loadingTypes = true;
        typeList.clear();
        if (typePopup != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFeedbackTypes(ArrayList<FeedbackTypeInfo> types) {
        // A null or empty list adds nothing but still ends loading.
        if (types != null && types.size() > 0) {
            addFeedbackTypes(types);
        }
        if (feedbackItem == null)
            feedbackTypeText.setText(R.string.no_feedback_type);
        loadingTypes = false;
    }

    public void submitFeedback() {
        String typeName = feedbackTypeText.getText().toString();
        String tel = phoneEdit.getText().toString();
        String stationName = stationNameEdit.getText().toString();
        String emailText = emailEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // Checks run in this order: type label, content, phone, then network. The label must be
        // non-empty and differ from the fixed placeholder text, the content must be non-blank, and
        // the phone must be non-empty and pass isPhoneNumber. Each failure shows its own toast and
        // stops the submission.
        if (!TextUtils.isEmpty(typeName) && !typeName.equals("请选择意见反馈类型")) {
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtils.show(R.string.feedback_content_null_text);
            } else if (!TextUtils.isEmpty(tel)) {
                if (!ViewUtils.isPhoneNumber(tel)) {
                    ToastUtils.show(R.string.account_err_text);
                } else if (!TTApplication.isNetworkAvailable()) {
                    ToastUtils.show(R.string.network_disconnect_text);
                } else {
                    ArrayList<String> pickeds = imagesPickView.getImagePaths();
                    LoadingDialogManager.showProgressDialog(FeedbackActivity.this, R.string.submitting);
                    // Disabled before the asynchronous work so a second tap cannot submit again.
                    sendButton.setEnabled(false);

                    if (stationName.length() > 0) {
                        // This prefixed content is used only on the no-image path, because the
                        // upload callback builds its own.
                        content = String.format("【%s】%s", stationName, content);
                    }

                    // With images, the order is created later in uploadCallback. Without images,
                    // it is created now with null image URLs.
                    if (pickeds != null && !pickeds.isEmpty()) {
                        TTApplication.getInstance().getUploadManager().upload(pickeds, UploadType.FEEDBACK, uploadCallback);
                    } else {
                        mPresenter.createOrder(TTApplication.getInstance().getUserId_2(), content, stationName, stationId, emailText, tel, selectedType, null, feedBackRoute);
                    }
                }
            } else {
                ToastUtils.show(R.string.account_null_text);
            }
        } else {
            ToastUtils.show(R.string.feedback_type_null_text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the image picker after the base handling.
        imagesPickView.onPickResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.feedback_type_list:
                showTypePopup();
                break;
            case R.id.leftActionView:
                finish();
                break;
            case R.id.send_feedback:
                submitFeedback();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        TTToolbar ttToolbar = (TTToolbar) findViewById(R.id.toolbar);
        ttToolbar.setTitle(R.string.feedback_add_text1);
        ttToolbar.setSupportBack(this);
        String phoneFormat = getString(R.string.phone_no_format_text);
        // An empty phone format string makes the service-phone section invisible. Because it is
        // INVISIBLE rather than GONE, its space is kept.
        if (phoneFormat.length() == 0)
            ((LinearLayout) findViewById(R.id.ser_phone_part)).setVisibility(View.INVISIBLE);

        contentEdit = (EditText) findViewById(R.id.content_edit);
        stationNameEdit = (EditText) findViewById(R.id.station_name_edit);
        emailEdit = (EditText) findViewById(R.id.email_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        sendButton = (Button) findViewById(R.id.send_feedback);
        feedbackTypeList = (RelativeLayout) findViewById(R.id.feedback_type_list);
        feedbackTypeText = (TextView) findViewById(R.id.feedback_type_text);
        ViewUtils.setClickListener(feedbackTypeList, this);
        ViewUtils.setClickListener(sendButton, this);
        // feedBackRoute defaults to -1 when the extra is absent, and it is sent with every order.
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        feedBackRoute = getIntent().getIntExtra("feedBackRoute", -1);
        // When a station name is passed in, it is shown in the station field and the field is
        // locked.
        if (stationName != null && stationName.length() > 0) {
            stationNameEdit.setText(stationName);
            stationNameEdit.setEnabled(false);
        }

        // Pre-fills the phone with the account. submitFeedback later checks this value with
        // isPhoneNumber.
        phoneEdit.setText(TTApplication.getInstance().getUserInfo().getAccount());

        imagesPickView = (ImagesPickView) findViewById(R.id.imagePickView);
        imagesPickView.init(this, 6, findViewById(R.id.rootview));
        // Called after the views are bound, so view callbacks from the presenter find the fields
        // set.
        mPresenter.showOrderCreated();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void showTypeEmpty() {
        // Clears the chosen name and ends loading but leaves typeList as it is.
        selectedTypeName = null;
        feedbackTypeText.setText(R.string.no_feedback_type);
        loadingTypes = false;
    }

    @Override
    public void showTypeError(int num) {
        // Only code 3 is handled, and it re-enables send. Other codes do nothing.
        switch (num) {
            case 3:
                sendButton.setEnabled(true);
                break;
        }
    }

}
