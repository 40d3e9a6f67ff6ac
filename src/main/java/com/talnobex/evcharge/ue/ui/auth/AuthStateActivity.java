/*
 * Shows the outcome of an identity check: real name, formatted ID number, account phone, review
 * status and the uploaded photo. onCreate takes an AuthUserInfo from the intent extra authUserInfo
 * and renders it at once through showAuthUser. When the extra is missing, it asks the presenter
 * for the status by user id. showAuthUser is also the AuthUserView callback the presenter can use.
 * The status code picks the label and decides whether the reason text and the toolbar's reapply
 * action are shown. Reapply sends the user back to the photo step and closes this screen.
 */
package com.talnobex.evcharge.ue.ui.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.AuthUserView;
import com.talnobex.evcharge.presenter.AuthStatePresenter;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.image.BitmapRotateUtil;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;

/**
 * 显示认证状态
 **/
public class AuthStateActivity extends BaseIIActivity<AuthStatePresenter> implements AuthUserView {
    private final String tag = AuthStateActivity.class.getSimpleName();
    private TTToolbar toolbar;
    private TextView statusView;
    private TextView realNameView;
    private TextView numberIdView;
    private TextView phoneView;
    private TextView messageView;
    private ImageView pictureView;
    private RelativeLayout informationThreeLayout;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectAuthStateActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_status);
        // Attached before initView and before showStrategy, so a presenter reply can reach this
        // view.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initView();
        Intent intent = getIntent();
        AuthUserInfo userInfo = (AuthUserInfo) intent.getSerializableExtra("authUserInfo");
        // No record was passed in, so the status is fetched for the current user id.
        if (userInfo == null) {
            mPresenter.showStrategy(TTApplication.getInstance().getUserId_2());
        } else {
            showAuthUser(userInfo);
        }
    }

    private void initView() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.auth_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        // The reapply action is registered here, but showAuthUser leaves it visible only for a
        // failed review.
        toolbar.setRightTextRes(R.string.reapply_auth_text, this);
        informationThreeLayout = (RelativeLayout) findViewById(R.id.information_three);
        ((TextView) viewHelper.getView(R.id.step_three_txt)).setTextColor(ContextCompat.getColor(mContext, R.color.viewbgBlueC6));
        realNameView = (TextView) findViewById(R.id.real_name);
        numberIdView = (TextView) findViewById(R.id.number_id);
        phoneView = (TextView) findViewById(R.id.phone_number);
        statusView = (TextView) findViewById(R.id.certification_status);
        messageView = (TextView) findViewById(R.id.certification_message);
        pictureView = (ImageView) findViewById(R.id.picture_img);
        findViewById(R.id.step_three).setSelected(true);
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            // Reapply restarts from the photo step; finish removes this screen from the back
            // stack.
            case R.id.rightActionView:
                ActivityNavigator.openAuthPicture(this);
                finish();
                break;
        }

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
    public void showAuthUser(AuthUserInfo userInfo) {
        // nullToEmpty turns missing fields into empty text.
        realNameView.setText(ViewUtils.nullToEmpty(userInfo.getRealName()));
        numberIdView.setText(ViewUtils.formatIdCard(ViewUtils.nullToEmpty(userInfo.getIdCardNum())));
        // The phone comes from the logged-in account held by the application, not from userInfo.
        phoneView.setText(ViewUtils.nullToEmpty(TTApplication.getInstance().getUserInfo().getAccount()));
        // The reason text starts hidden and only status 4 shows it.
        messageView.setVisibility(View.GONE);
        // Status codes other than 2, 3 and 4 keep this auth_wait label, and the reapply action
        // keeps its current visibility.
        int string = R.string.auth_wait;
        switch (userInfo.getStatus()) {
            case 2: //审核中
                string = R.string.auth_wait;
                messageView.setVisibility(View.GONE);
                toolbar.getRightActionView().setVisibility(View.GONE);
                break;
            case 3: //审核成功
                string = R.string.auth_ok;
                messageView.setVisibility(View.GONE);
                toolbar.getRightActionView().setVisibility(View.GONE);

                break;
            case 4: //审核失败
                string = R.string.auth_fail;
                // The reason is wrapped in left_start_text and right_end_text only when it is
                // non-empty, so an empty reason shows an empty message with no surrounding text.
                String message = ViewUtils.nullToEmpty(userInfo.getReviewedReason());
                if (!ViewUtils.isEmpty(message)) {
                    message = getString(R.string.left_start_text) + message + getString(R.string.right_end_text);
                }
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
                toolbar.getRightActionView().setVisibility(View.VISIBLE);
                toolbar.setSupportRightText(true);
                break;
        }
        statusView.setText(string);
        // A null or empty image leaves pictureView as the layout set it.
        if (userInfo.getImg() != null && !userInfo.getImg().equals("")) {
            String url = userInfo.getImg();
            int rotationDegree;
            if (url.contains("drawable://") || url.contains("https://") || url.contains("http://")) {
                rotationDegree = 0;
            } else {
                rotationDegree = BitmapRotateUtil.readPictureDegree(url);
                url = "file://" + url;
            }
            int finalRotationDegree = rotationDegree;
            // Display options come from ViewUtils.getImageOptions. Start and failure show the
            // charging_status_bg placeholder, and success shows the bitmap turned by the degree
            // read above.
            ImageLoader.getInstance().displayImage(url, pictureView, ViewUtils.getImageOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    pictureView.setImageResource(R.drawable.charging_status_bg);
                }

                @SuppressLint("NewApi")
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    pictureView.setImageBitmap(BitmapRotateUtil.rotateBitmap(finalRotationDegree, loadedImage));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    pictureView.setImageResource(R.drawable.charging_status_bg);
                }
            });
        }
    }
}
