/*
 * Lets the user rate a charging transaction with one to five stars, a text comment and optional
 * pictures, or view an earlier evaluation read-only. onCreate attaches the presenter, and initView
 * binds the views and asks the presenter for the record named by the "serialNumber" intent extra.
 * showRecordDetailItem stores that record and, if it already has stars, fills and locks the form.
 * Submitting checks the stars, text and network, disables the button, and then either uploads the
 * pictures first (submitting in the upload callback) or submits straight away. hideRecord, on
 * success, broadcasts FinishEvaluateEvent and closes the screen, while showRecordStatus(3)
 * re-enables the button after a failure.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.TradingEvaluatePresenter;
import com.talnobex.evcharge.mvp.view.ChargeRecordView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.FinishEvaluateEvent;
import com.talnobex.evcharge.network.response.entity.ChargeRecordDetail;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.ImagesPickView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.upload.UploadCallback;
import com.talnobex.evcharge.util.upload.UploadType;

import java.util.ArrayList;

public class TradingEvaluateActivity extends BaseIIActivity<TradingEvaluatePresenter> implements ChargeRecordView {
    private static final String TAG = TradingEvaluateActivity.class.getSimpleName();
    private ImageView starImage1, starImage2, starImage3, starImage4, starImage5;
    private EditText contentEdit;
    private Button commentButton;
    private ImagesPickView imagesPickView;
    private LinearLayout contentLayout;
    private View  picLayout,mainLayout;
    /**
     * Ranges from 0, meaning unrated, to 5, and is changed only through setStar or reset before
     * it. Submission refuses 0.
     */
    private int star = 0;// 星级
    /**
     * Read from the intent in loadRecordDetail and sent with both the record lookup and the
     * submission.
     */
    private String serialNumber;
    /**
     * Stays null until the presenter delivers the record through showRecordDetailItem.
     */
    private ChargeRecordDetail recordDetail;
    /**
     * On failure, showRecordStatus(3) re-enables the button that submitEvaluation disabled, and
     * the dialog is dismissed. On success, the text and star are read again at callback time, so
     * edits made during the upload are what get submitted.
     */
    private UploadCallback uploadListener = new UploadCallback() {
        @Override
        public void onUploadFailed(String code) {
            showRecordStatus(3);
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(R.string.tips_upload_faile);
        }

        @Override
        public void onUploadSuccess(ArrayList<String> paths) {
            String contentTxt = contentEdit.getText().toString().trim();
            String pictures = ViewUtils.joinList(paths);
            mPresenter.submitEvaluation(TTApplication.getInstance().getUserId_2(), serialNumber, contentTxt, String.valueOf(star),
                    pictures);
        }
    };

    /**
     * A missing extra yields null, which is passed to the presenter as it is. mPresenter must
     * already be injected, as there is no null check here.
     */
    private void loadRecordDetail(){
        serialNumber = getIntent().getStringExtra("serialNumber");
        mPresenter.loadChargeRecordDetail(TTApplication.getInstance().getUserId_2(), serialNumber);
    }

    /**
     * The button's text and background are changed but it is also set to GONE, so it is hidden.
     * The stars stop accepting taps and the comment box is disabled and greyed. The displayed star
     * images are left as they are.
     */
    private void disableEvaluation() {
        commentButton.setClickable(false);
        commentButton.setBackgroundResource(R.drawable.button_gray_selector);
        commentButton.setText(R.string.evaluated_text);
        commentButton.setVisibility(View.GONE);

        starImage1.setClickable(false);
        starImage2.setClickable(false);
        starImage3.setClickable(false);
        starImage4.setClickable(false);
        starImage5.setClickable(false);
        contentEdit.setEnabled(false);
        contentEdit.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
    }

    /**
     * Tapping the star already selected lowers the rating by one, so it acts as a toggle. Example:
     * at 3, tapping 3 gives 2 and tapping 5 gives 5; at 1, tapping 1 gives 0 (unrated). All five
     * images are then repainted.
     */
    private void setStar(int star) {
        if (star == this.star) {
            this.star = star - 1;
        } else {
            this.star = star;
        }

        updateStarImage(starImage1, 1);
        updateStarImage(starImage2, 2);
        updateStarImage(starImage3, 3);
        updateStarImage(starImage4, 4);
        updateStarImage(starImage5, 5);
    }

    /**
     * A star is lit when the rating reaches its position, e.g. a rating of 3 lights images 1 to 3
     * and dims 4 and 5.
     */
    private void updateStarImage(ImageView image, int num) {
        if (star >= num) {
            image.setImageResource(R.drawable.order_evaluation_on);
        } else {
            image.setImageResource(R.drawable.order_evaluation_off);
        }
    }

    /**
     * Does nothing when the saved star count is 0, leaving the form editable. Requires
     * recordDetail to be set. The picture string is split on commas: a null or empty string leaves
     * the picture area untouched, and a string such as ",," splits to an empty array, which hides
     * it.
     */
    @SuppressLint("SimpleDateFormat")
    private void showRecordEvaluation() {
        // 已经评论过不能再输入评论
        if (recordDetail.getStar() != 0) {
            contentEdit.setText(recordDetail.getEvaluation());
            // The rating is cleared first so the toggle in setStar always lands on the saved value.
            star = 0;
            setStar(recordDetail.getStar());
            // Locked only after setStar, because disableEvaluation only stops taps and does not
            // redraw the stars.
            disableEvaluation();
            String pictures = recordDetail.getPictures();

            if (pictures != null && !pictures.equals("")) {
                String[] paths = pictures.split(",");

                if (paths.length <= 0) {
                    // 数据为空，隐藏照片评论
                    picLayout.setVisibility(View.GONE);
                } else {
                    imagesPickView.setImagePaths(paths);
                }
            }
        }
    }


    /**
     * Checks run in order: a star is required, then non-blank text (both show the same toast),
     * then network. The button is disabled before any asynchronous work so repeated taps cannot
     * submit twice. Only status 3 re-enables it.
     */
    private void submitEvaluation() {
        if (star == 0) {
            ToastUtils.showToast(R.string.order_evaluate_text);
            return;
        }

        String contentTxt = contentEdit.getText().toString().trim();
        if (ViewUtils.isEmpty(contentTxt)) {
            ToastUtils.showToast(R.string.order_evaluate_text);
            return;
        }
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        ArrayList<String> paths = imagesPickView.getImagePaths();
        commentButton.setEnabled(false);

        // With pictures, the upload runs first and submission continues in uploadListener. Without
        // pictures, the evaluation is submitted at once with an empty picture string.
        if (paths != null && !paths.isEmpty()) {
            LoadingDialogManager.showProgressDialog(this, R.string.loading);
            TTApplication.getInstance().getUploadManager().upload(paths, UploadType.FEEDBACK, uploadListener);

        } else {
            LoadingDialogManager.showProgressDialog(this, R.string.loading);
            mPresenter.submitEvaluation(TTApplication.getInstance().getUserId_2(), serialNumber, contentTxt, String.valueOf(star), "");
        }
    }

    /**
     * All views and click bindings are set up before loadRecordDetail, so a record that arrives in
     * showRecordDetailItem finds its views assigned.
     */
    private void initView(){
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.evaluate_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);

        mainLayout = findViewById(R.id.main_layout);
        imagesPickView = (ImagesPickView) findViewById(R.id.imagePickView);
        starImage1 = (ImageView) findViewById(R.id.evaluation_1);
        starImage2 = (ImageView) findViewById(R.id.evaluation_2);
        starImage3 = (ImageView) findViewById(R.id.evaluation_3);
        starImage4 = (ImageView) findViewById(R.id.evaluation_4);
        starImage5 = (ImageView) findViewById(R.id.evaluation_5);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        commentButton = (Button) findViewById(R.id.btn_comment);
        picLayout = findViewById(R.id.pic_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_ll);
        ViewUtils.bindClick(starImage1, this);
        ViewUtils.bindClick(starImage2, this);
        ViewUtils.bindClick(starImage3, this);
        ViewUtils.bindClick(starImage4, this);
        ViewUtils.bindClick(starImage5, this);
        ViewUtils.bindClick(commentButton, this);

        loadRecordDetail();
        imagesPickView.init(this, 6,findViewById(R.id.rootview));
    }

    @Override
    public void onItemClickEffective(AdapterView<?> arg0, View arg1, final int position, long arg3) {

    }

    @Override
    public void showRecordNo(String msg) {
        contentLayout.setVisibility(View.INVISIBLE);
        ToastUtils.showMessage(msg);
    }

    @Override
    public void hideRecord() {
        disableEvaluation();
        EventBusManager.getInstance().post(new FinishEvaluateEvent());
        finish();
    }

    @Override
    public void showRecordStatus(int status) {
        if (status == 3) {
            commentButton.setEnabled(true);
        }

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagesPickView.onPickResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickEffective(View clickWidget) {
        switch (clickWidget.getId()) {
            case R.id.btn_comment:
                submitEvaluation();
                break;
            case R.id.evaluation_1:
                setStar(1);
                break;
            case R.id.evaluation_2:
                setStar(2);
                break;
            case R.id.evaluation_3:
                setStar(3);
                break;
            case R.id.evaluation_4:
                setStar(4);
                break;
            case R.id.evaluation_5:
                setStar(5);
                break;
            case R.id.leftActionView:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_evaluate);
        if(mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        if(mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.
                builder().appComponent(appComponent).build().injectTradingEvaluateActivity(this);
    }

    @Override
    public void showRecordDetailItem(ChargeRecordDetail recordDetail) {
        this.recordDetail = recordDetail;
        showRecordEvaluation();
    }
}
