/*
 * Profile editing screen for the UserInfoItem passed in the intent: taps on avatar, nickname, sex
 * and birth date open pickers whose results go both to the views and into that in-memory object.
 * Nothing is sent until the toolbar save action, which disables itself and passes every field to
 * the presenter; showDelayCount(3) re-enables it and showDelayDone closes the screen. A new avatar
 * is previewed locally at once, uploaded, and its server URL stored only when the upload succeeds.
 * onCreate reads the extras before building views, and unsaved edits survive recreation through
 * the instance-state bundle.
 */
package com.talnobex.evcharge.ue.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.PaymentDelayView;
import com.talnobex.evcharge.presenter.UpdateUserInfoPresenter;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.ActionsPopup;
import com.talnobex.evcharge.ue.ui.view.CircleImageView;
import com.talnobex.evcharge.ue.ui.view.ImagePicker;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.InputDialog;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.DialogUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.upload.ImagePathUtil;
import com.talnobex.evcharge.util.upload.UploadCallback;
import com.talnobex.evcharge.util.upload.UploadType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

public class UserInfoActivity extends BaseIIActivity<UpdateUserInfoPresenter> implements PaymentDelayView {

    private final static String TAG = UserInfoActivity.class.getSimpleName();

    private ActionsPopup sexDialog;
    private ImagePicker imagePicker;

    private TextView nickNameView;

    private UserInfoItem userInfo;
    /**
     * Read from the intent extra modifyAble, default false; it drives the edit arrows and whether
     * the nickname can be changed.
     */
    private boolean modifyAble;

    //头像
    private CircleImageView headImageView;

    private TTToolbar toolbar;

    // 图片上传
    private UploadCallback uploadListener = new UploadCallback() {

        // Success stores the first returned server path as headPicUrl; this is the only place that
        // changes the URL sent on save.
        @Override
        public void onUploadSuccess(ArrayList<String> serverPaths) {
            LoadingDialogManager.dismissProgressDialog();
            // 上传成功
            userInfo.setHeadPicUrl(serverPaths.get(0));
        }

        @Override
        public void onUploadFailed(String errorMsg) {
            // 上传失败
            LoadingDialogManager.dismissProgressDialog();
            // The local preview is already on screen, so a failure redraws the previous headPicUrl
            // before the toast.
            ImageLoader.getInstance().displayImage(userInfo.getHeadPicUrl(), headImageView, ViewUtils.getAvatarDisplayOptions());
            ToastUtils.show(R.string.order_server_err_text);
        }
    };

    private ImagePicker.OnImagePickListener imagePickerListener = new ImagePicker.OnImagePickListener() {
        @Override
        public void onPictureUploaded(String imagePath) {
            // Offline, nothing is previewed or uploaded; online, a progress dialog opens, the
            // local file is shown and an avatar upload starts whose callbacks close that dialog.
            if (!TTApplication.isNetworkConnected()){
                ToastUtils.show(R.string.network_disconnect_text);
            }else{
                LoadingDialogManager.showProgressDialog(UserInfoActivity.this, R.string.loading);
                ImageLoader.getInstance().displayImage(
                        ImagePathUtil.toImageUri(imagePath),
                        headImageView, ViewUtils.getAvatarDisplayOptions());
                TTApplication.getInstance().getUploadManager().upload(imagePath, UploadType.AVATOR, uploadListener);
            }

        }

        // Error, delete and view events from the picker are ignored.
        @Override
        public void onPictureError(String err) {
        }

        @Override
        public void onDeletePicture() {
        }

        @Override
        public void onViewPicture() {
        }
    };

    /**
     * 获取用户头像
     */
    private void pickAvatar() {
        // The picker menu is anchored to the root view and reports back through
        // imagePickerListener.
        imagePicker.showMenu(findViewById(R.id.rootview), false);
    }


    private void initViews() {
        // The layout must exist before showModifyFlags looks up flag1 and flag2.
        initLayout();
        showModifyFlags(modifyAble);
    }

    private void initSexDialog() {
        // Menu order is man then woman; the callback receives the clicked string resource and maps
        // man to 0 and anything else to 1.
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(R.string.sex_man);
        list.add(R.string.sex_woman);
        sexDialog = new ActionsPopup(this, list,
                new ActionsPopup.OnActionClickListener() {

                    @Override
                    public void onActionClick(int index, int menuId) {
                        viewHelper.setTextRes(R.id.sex, menuId);
                        userInfo.setSex(menuId == R.string.sex_man ? 0 : 1);//设置用户信息里面的性别
                    }
                });
    }


    private void initLayout() {
        // The layout is set and the presenter attached before any view is looked up.
        setContentView(R.layout.activity_personalinfo_modify);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.personnal_info_modify);

        headImageView = (CircleImageView) findViewById(R.id.small_head);

        nickNameView = (TextView) findViewById(R.id.nickName);

        // userInfo is null when the intent lacked it; readIntentExtras has then called finish, and
        // the fields stay empty.
        if (null != userInfo) {
            ImageLoader.getInstance().displayImage(userInfo.getHeadPicUrl(), headImageView, ViewUtils.getAvatarDisplayOptions());
            String nickname = userInfo.getNickname();
            nickNameView.setText(ViewUtils.safeText(nickname));
            viewHelper.setText(R.id.account, userInfo.getUsername());
            // Sex 0 shows man; any other value shows woman.
            viewHelper.setTextRes(R.id.sex, userInfo.getSex() == 0 ? R.string.sex_man : R.string.sex_woman);
            viewHelper.setText(R.id.birthDate, ViewUtils.formatDate(ViewUtils.parseDate(userInfo.getBirthday())));
            // The birthday is parsed, reformatted and written back, so save sends the same format
            // that is displayed.
            userInfo.setBirthday(ViewUtils.formatDate(ViewUtils.parseDate(userInfo.getBirthday())));
        }

        initListeners();
    }

    private void initListeners() {
        toolbar.setSupportBack(this);
        toolbar.setRightTextRes(R.string.save_text, this);

        viewHelper.setOnClickListener(R.id.avatorZone, this);
        viewHelper.setOnClickListener(R.id.sexZone, this);
        viewHelper.setOnClickListener(R.id.birthDateZone, this);
        viewHelper.setOnClickListener(R.id.nickNameZone, this);

        // The picker is created here, so onActivityResult and onSaveInstanceState rely on
        // initViews having run.
        imagePicker = new ImagePicker(this, imagePickerListener, true);
        initSexDialog();
    }

    /**
     * 设置modify箭头是否显示
     * @param able
     */
    private void showModifyFlags(boolean able) {
        findViewById(R.id.flag1).setVisibility(able ? View.VISIBLE : View.GONE);
        findViewById(R.id.flag2).setVisibility(able ? View.VISIBLE : View.GONE);

    }

    /**
     * 修改出生日期
     */
    private void pickBirthDate() {
        // The dialog starts from the birth date currently shown; the picked string replaces both
        // the label and userInfo's birthday.
        DialogUtils.showDatePickDialog(this, viewHelper.getText(R.id.birthDate, true),
                new DialogUtils.OnDatePickListener() {
                    @Override
                    public void onPick(Date date, String birthDate) {
                        viewHelper.setText(R.id.birthDate,
                                birthDate);
                        userInfo.setBirthday(birthDate);
                    }
        });
    }

    /**
     * 修改昵称
     */
    private void editNickname() {
        // The dialog starts empty rather than with the current nickname; a confirmed text replaces
        // both the label and userInfo's nickname.
        DialogUtils.showInputDialog(UserInfoActivity.this, getString(R.string.tips_nickname_input), "", 10,
                new InputDialog.InputCallback() {
                    @Override
                    public void onConfirm(String text) {
                        nickNameView.setText(text);
                        userInfo.setNickname(text);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showDelayCount(int type){
        // Only type 3, the save result, re-enables the save action; other types change nothing.
        if(type == 3){ // 保存
            ((View) viewHelper.getView(R.id.rightActionView)).setEnabled(true);
        }
    }

    @Override
    public void showDelayDone() {
        // Closes the screen without setting a result for the caller.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to the base class first and then to imagePicker.
        DebugLog.logInfo(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.avatorZone:
                pickAvatar();
                break;
            case R.id.birthDateZone:
                pickBirthDate();
                break;
            case R.id.nickNameZone:
                // 点击昵称
                if (modifyAble) {
                    editNickname();
                }
                break;
            case R.id.rightActionView:
                ((View) viewHelper.getView(R.id.rightActionView)).setEnabled(false);

                // Disabled first so it cannot be tapped twice, then re-enabled by
                // showDelayCount(3). Every field comes from userInfo, so headPicUrl is still the
                // old one until an upload has succeeded.
                mPresenter.showApplyResult(TTApplication.getInstance().getUserId_2(),userInfo.getUsername(), userInfo.getNickname(), userInfo.getSex(),
                        userInfo.getBirthday(), userInfo.getHeadPicUrl());

                break;
            case R.id.sexZone:
                sexDialog.toggle(findViewById(R.id.rootview));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logInfo(TAG, "onCreate");
        // Extras are read first because initLayout uses userInfo and initViews uses modifyAble.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaching before super.onDestroy leaves the presenter holding no view or context
            // from this activity.
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    private void readIntentExtras() {
        // A missing extra leads to finish(), but onCreate still goes on into initViews afterwards.
        userInfo = (UserInfoItem) getIntent().getSerializableExtra("userInfoItem");

        if (userInfo == null) {
            ToastUtils.show(R.string.order_server_err_text);
            finish();
        }
        modifyAble = this.getIntent().getBooleanExtra("modifyAble", false);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so imagePicker and the views already exist; userInfo
        // is replaced by the saved copy, which holds edits not yet sent.
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.logError(TAG, "onRestoreInstanceState");
        if (savedInstanceState != null) {
            String imagePath = savedInstanceState.getString("imagePath");
            DebugLog.logError(TAG, "imagePath******" + imagePath);
            // The saved image path is given back to the picker only when it is neither null nor
            // empty.
            if (imagePath != null && !imagePath.equals("")) {
                imagePicker.onImageSelected(imagePath);
            }
            userInfo = (UserInfoItem) savedInstanceState.getSerializable("userInfoItem");
            modifyAble = savedInstanceState.getBoolean("modifyAble");
            // Only the nickname, sex and birth-date labels are refreshed from the saved copy.
            nickNameView.setText(ViewUtils.safeText(userInfo.getNickname()));
            viewHelper.setTextRes(R.id.sex, userInfo.getSex() == 0 ? R.string.sex_man : R.string.sex_woman);
            viewHelper.setText(R.id.birthDate, ViewUtils.formatDate(ViewUtils.parseDate(userInfo.getBirthday())));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.logError(TAG, "onSaveInstanceState");
        // The three keys written here are the ones onRestoreInstanceState reads back.
        outState.putString("imagePath", imagePicker.getImagePath());
        outState.putSerializable("userInfoItem", userInfo);
        outState.putBoolean("modifyAble", modifyAble);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds an ActivityComponent from the application component and injects this activity's
        // members through it.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectUserInfoActivity(this);
    }
}
