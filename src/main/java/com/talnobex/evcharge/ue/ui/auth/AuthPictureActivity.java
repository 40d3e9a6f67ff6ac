/*
 * Runs the photo step of an identity check: the user takes a photo, sees it on screen, and the
 * next step carries its path on. Tapping take_picture opens the camera through an ImagePicker, but
 * asks first through a prompt dialog when a photo already exists. Camera results come back through
 * onActivityResult to the picker, and photoListener then stores the path in imagePath and loads it
 * into pictureView with Universal Image Loader. next_step forwards imagePath to the user-info
 * screen only when it is set. The prompt dialog's ok and cancel clicks come back into
 * onClickEffective, because this activity is passed as both of its listeners.
 */
package com.talnobex.evcharge.ue.ui.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.LoadingView;
import com.talnobex.evcharge.presenter.AuthPicPresenter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.ue.ui.view.ImagePicker;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.image.BitmapRotateUtil;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 拍摄手持身份证照
 **/
public class AuthPictureActivity extends BaseIIActivity<AuthPicPresenter> implements LoadingView {
    /**
     * Created in initViews; onActivityResult forwards camera results to it, so it has to exist
     * before any result arrives.
     */
    private ImagePicker photoPicker;
    /**
     * A new dialog is built on each showPromptDialog call, and the cancel and ok branches in
     * onClickEffective act on the latest one.
     */
    private CommonDialog dialog;
    private ImageView pictureView;
    private String imagePath;

    private ImagePicker.OnImagePickListener photoListener = new ImagePicker.OnImagePickListener() {
        @Override
        public void onPictureUploaded(String imgPath) {
            // Stored before the prefix is added below, so the next screen receives the plain path.
            imagePath = imgPath;
            int rotationDegree;
            if (imgPath.contains("drawable://") || imgPath.contains("https://") || imgPath.contains("http://")) {
                rotationDegree = 0;
            } else {
                rotationDegree = BitmapRotateUtil.readPictureDegree(imgPath);
                imgPath = "file://" + imgPath;
            }
            int finalRotationDegree = rotationDegree;
            // Started and failed both show the charging_status_bg placeholder. Complete shows the
            // delivered bitmap turned by the degree read above.
            ImageLoader.getInstance().displayImage(imgPath, pictureView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    pictureView.setImageResource(R.drawable.charging_status_bg);
                }

                @Override
                @SuppressLint("NewApi")
                public void onLoadingComplete(String imageUri, View view, Bitmap bp) {
                    pictureView.setImageBitmap(BitmapRotateUtil.rotateBitmap(finalRotationDegree, bp));
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    pictureView.setImageResource(R.drawable.charging_status_bg);
                }
            });
        }

        // Picker errors and view or delete requests have no effect on this screen.
        @Override
        public void onPictureError(String s) {

        }

        @Override
        public void onViewPicture() {

        }

        @Override
        public void onDeletePicture() {

        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component and injects this activity, which sets mPresenter through
        // AuthPictureActivity_MembersInjector.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectAuthPictureActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_take_picture);
        // View and context are attached before initViews runs, so later presenter calls see this
        // activity.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initViews();
    }

    private void initViews() {
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.auth_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        //流程状态一
        findViewById(R.id.step_one).setSelected(true);
        ((TextView) viewHelper.getView(R.id.step_one_txt)).setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.viewbgBlueC6));
        pictureView = (ImageView) findViewById(R.id.picture_img);
        viewHelper.setOnClickListener(R.id.take_picture, this);
        viewHelper.setOnClickListener(R.id.next_step, this);
        // photoListener receives every image this picker delivers.
        photoPicker = new ImagePicker(this, photoListener, false);


    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.take_picture:
                onTakePictureClicked();
                break;
            case R.id.next_step:
                // Without a photo the user stays here and sees take_photo_msg_text instead.
                if (imagePath != null) {
                    ActivityNavigator.openAuthUserInfo(this, imagePath);
                } else {
                    showPromptDialog(R.string.prompt_title_text, R.string.take_photo_msg_text);
                }
                break;
            // cancel_btn and ok_btn belong to the prompt dialog, which reports its clicks to this
            // activity.
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
            case R.id.ok_btn:
                dialog.dismiss();
                // The dialog data holds the message id that showPromptDialog stored, which tells
                // which prompt was confirmed; either id reopens the camera.
                int i = (int) dialog.getData();
                if (i == R.string.photo_exist_text) {
                    photoPicker.openCamera();
                } else {
                    photoPicker.openCamera();
                }
                break;
        }
    }

    /**
     * With a photo already taken, the user is asked before it is replaced; otherwise the camera
     * opens at once.
     */
    private void onTakePictureClicked() {
        if (imagePath != null) {
            showPromptDialog(R.string.prompt_title_text, R.string.photo_exist_text);
        } else {
            photoPicker.openCamera();
        }
    }

    /**
     * The message id is also stored as dialog data so the ok handler can read it back; the window
     * is centred and given dialogWidth before it is shown.
     */
    private void showPromptDialog(int title, int msg) {
        dialog = new CommonDialog(mContext);
        dialog.setData(msg);
        dialog.showWithResIds(title, msg, this, this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.width = dialogWidth;
        window.setAttributes(layoutParams);
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        // Clears the application-wide callback, then detaches view and context so the presenter
        // keeps no reference to this destroyed activity.
        TTApplication.getInstance().setCallback(null);
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void hideLoadingView() {
        // When the presenter hides its loading view, this screen closes.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results go to the picker, which reports picked images through photoListener.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }
}
