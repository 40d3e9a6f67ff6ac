/*
 * Screen for applying to join the charging-station alliance or for viewing an earlier application.
 * When the intent carries an "info" object, the form is filled from it, stays read-only and gets a
 * status banner with matching buttons; without it the form is editable. Submitting validates the
 * fields, uploads any picked images through the upload manager and then sends everything to the
 * presenter, with the upload callback finishing the submit. The address field is typed by hand or
 * filled from the map screen through showMapInfo.
 */
package com.talnobex.evcharge.ue.ui.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.StationApplyPresenter;
import com.talnobex.evcharge.mvp.view.MapInfoView;
import com.talnobex.evcharge.network.event.MapInfoEvent;
import com.talnobex.evcharge.network.response.entity.GetPileJoinInfoItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.ImagesPickView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AmountFormatter;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.upload.ImagePathUtil;
import com.talnobex.evcharge.util.upload.UploadCallback;
import com.talnobex.evcharge.util.upload.UploadType;

import java.util.ArrayList;

public class PileJoinActivity extends BaseIIActivity<StationApplyPresenter> implements MapInfoView {
    private static final String TAG = PileJoinActivity.class.getSimpleName();

    /**
     * Validated form values; checkAndSubmit stores them here because the upload callback sends
     * them later, after the asynchronous image upload.
     */
    private String contactName;
    private String email;
    private String stationName;
    private String phone;
    private String address;
    /**
     * True only when the intent brought no application info, meaning a new application is being
     * entered and the inputs stay enabled.
     */
    private boolean applyMode = false;
    private GetPileJoinInfoItem joinInfo;
    /**
     * Review status copied from joinInfo; fillJoinInfo switches on it, so readIntent has to run
     * first.
     */
    private int status;

    private ImagesPickView imagePickView;

    /**
     * Each radio choice is sent as 1 when its first option is checked and 2 otherwise; for example
     * radio_rent checked gives parkingSpace 2. The set...Radio methods read the same codes back.
     */
    private void submitJoin(String stationName, String address, String phone, String contactName, String email, String imageInfo) {
        String userId = TTApplication.getInstance().getUserId_2();

        // 停车场状态
        int parkingSpace = viewHelper.isChecked(R.id.radio_self) ? 1 : 2;
        // 电站所属联盟
        int allianceNature = viewHelper.isChecked(R.id.radio_personal) ? 1 : 2;
        // 充电桩安装
        int pileInstall = viewHelper.isChecked(R.id.radio_install) ? 1 : 2;

        // 直接从页面获取
        mPresenter.showChargeStatus(userId, allianceNature, phone, stationName, contactName, parkingSpace, pileInstall, address, email, imageInfo);
    }

    /**
     * Continues a submit after the images are uploaded, joining the uploaded paths into one string
     * for the request. The network is checked again because the upload took time; if it is down,
     * only a toast is shown and nothing is sent.
     */
    private UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onUploadSuccess(ArrayList<String> pictures) {
            String imageInfo = ImagePathUtil.joinPaths(pictures);
            if (!TTApplication.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.network_disconnect_text);
                return;
            }
            submitJoin(stationName, address, phone, contactName, email, imageInfo);
        }

        @Override
        public void onUploadFailed(String localPath) {
            ToastUtils.showToast(R.string.upload_pic_fail_text);
        }
    };

    /**
     * Reads the application passed under "info"; if there is none, the screen enters apply mode.
     * Inputs are enabled only in apply mode, so a shown application cannot be edited.
     */
    private void readIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            joinInfo = (GetPileJoinInfoItem) getIntent().getExtras().getSerializable("info");
        }
        if (joinInfo == null) {
            applyMode = true;
        } else {
            status = joinInfo.getStatus();
        }
        setInputsEnabled(applyMode);
    }

    /**
     * Copies the stored application into the form and sets the banner and buttons by status.
     * Status 0 (pending) shows a cancel button, 1 (passed) shows only the status text, 2 shows the
     * status plus a waiting message, and 3 (rejected) shows the reason and a reapply button. Any
     * other status changes no visibility, leaving the layout's defaults.
     */
    private void fillJoinInfo() {
        viewHelper.setText(R.id.edt_electricpile_join_email, joinInfo.getEmail());
        viewHelper.setText(R.id.edt_electricpile_join_contactName, joinInfo.getContacts());
        viewHelper.setText(R.id.edt_electricpile_join_name, joinInfo.getName());
        viewHelper.setText(R.id.btn_electricpile_join_address, joinInfo.getStationAddress());
        viewHelper.setText(R.id.edt_electricpile_join_tel, joinInfo.getContactPhone());

        setAllianceNatureRadio(joinInfo.getAllianceNature());
        setParkingTypeRadio(joinInfo.getParkingSpaceType());
        setPileInstallRadio(joinInfo.getPileInstall());

        View buttonArea = viewHelper.getView(R.id.join_layout);
        TextView statusTV = viewHelper.getView(R.id.join_status);
        TextView messageTV = viewHelper.getView(R.id.join_message);
        Button cancelBtn = viewHelper.getView(R.id.btn_cancelJoin);
        Button againBtn = viewHelper.getView(R.id.btn_again_join);
        switch (status) {
            case 0:
                //待审核
                statusTV.setVisibility(View.VISIBLE);
                messageTV.setVisibility(View.GONE);
                statusTV.setText(R.string.joined_apply_msg_text);
                messageTV.setText("");
                cancelBtn.setVisibility(View.VISIBLE);
                buttonArea.setVisibility(View.GONE);
                againBtn.setVisibility(View.GONE);
                break;
            case 1:
                //申请通过
                statusTV.setVisibility(View.VISIBLE);
                messageTV.setVisibility(View.GONE);
                statusTV.setText(R.string.apply_pass_text);
                messageTV.setText("");
                cancelBtn.setVisibility(View.GONE);
                buttonArea.setVisibility(View.GONE);
                againBtn.setText(R.string.apply_again_text);
                againBtn.setVisibility(View.GONE);
                break;
            case 2:
                statusTV.setVisibility(View.VISIBLE);
                messageTV.setVisibility(View.VISIBLE);
                statusTV.setText(R.string.send_out_text);
                messageTV.setText(R.string.send_out_wait_text);
                messageTV.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                buttonArea.setVisibility(View.GONE);
                againBtn.setVisibility(View.GONE);
                break;
            case 3:
                //审核不通过
                statusTV.setVisibility(View.VISIBLE);
                messageTV.setVisibility(View.GONE);

                // The rejection line is one string: the not-passed text, then the reason label,
                // then the reviewer's reason after ViewUtils.safeString.
                statusTV.setText(getString(R.string.apply_not_pass_text) +getString(R.string.reason2_text)  + ViewUtils.safeString(joinInfo.getReviewedReason()));

                cancelBtn.setVisibility(View.GONE);
                buttonArea.setVisibility(View.GONE);
                againBtn.setText(R.string.reapply_text);
                againBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Code 1 checks radio_self and unchecks radio_rent; any other code, not only 2, checks
     * radio_rent.
     */
    private void setParkingTypeRadio(int parkingSpace) {
        boolean isParking = (parkingSpace == 1);
        viewHelper.setChecked(R.id.radio_rent, !isParking);
        viewHelper.setChecked(R.id.radio_self, isParking);
    }

    /**
     * Code 1 selects radio_install and any other value selects radio_install_no, matching the
     * encoding in submitJoin.
     */
    private void setPileInstallRadio(int pileInstall) {
        boolean isInstall = (pileInstall == 1);
        viewHelper.setChecked(R.id.radio_install_no, !isInstall);
        viewHelper.setChecked(R.id.radio_install, isInstall);
    }

    /**
     * Code 1 checks radio_personal and any other value checks radio_company; this matches
     * submitJoin, which sends 1 for radio_personal.
     */
    private void setAllianceNatureRadio(int allianceNature) {
        boolean isCompany = (allianceNature == 1);
        viewHelper.setChecked(R.id.radio_company, !isCompany);
        viewHelper.setChecked(R.id.radio_personal, isCompany);
    }

    /**
     * Toggles the text fields, both address controls and the three radio groups with their
     * buttons; the image picker and action buttons are left as they are.
     */
    private void setInputsEnabled(boolean enabled) {
        viewHelper.setEnabled(R.id.edt_electricpile_join_name, enabled);
        viewHelper.setEnabled(R.id.btn_electricpile_join_address, enabled);
        viewHelper.setEnabled(R.id.btn_electricpile_join_address2, enabled);
        viewHelper.setEnabled(R.id.edt_electricpile_join_contactName, enabled);
        viewHelper.setEnabled(R.id.edt_electricpile_join_tel, enabled);
        viewHelper.setEnabled(R.id.edt_electricpile_join_email, enabled);
        viewHelper.setEnabled(R.id.radioGroup_User, enabled);
        viewHelper.setEnabled(R.id.radio_company, enabled);
        viewHelper.setEnabled(R.id.radio_personal, enabled);
        viewHelper.setEnabled(R.id.radioGroup_car, enabled);
        viewHelper.setEnabled(R.id.radio_self, enabled);
        viewHelper.setEnabled(R.id.radio_rent, enabled);
        viewHelper.setEnabled(R.id.radioGroup_status, enabled);
        viewHelper.setEnabled(R.id.radio_install, enabled);
        viewHelper.setEnabled(R.id.radio_install_no, enabled);
    }

    /**
     * Registers this activity as the click listener for the join, map-address, cancel and reapply
     * buttons, which onClickEffective tells apart by id.
     */
    private void initViews() {
        TTToolbar toolbar = viewHelper.getView(R.id.toolbar);
        toolbar.setTitle(R.string.join_text);
        toolbar.setSupportBack(this);
        imagePickView = viewHelper.getView(R.id.imagePickView);
        imagePickView.init(PileJoinActivity.this, 6, viewHelper.<View>getView(R.id.rootView));

        viewHelper.setOnClickListener(R.id.btn_join, this);
        viewHelper.setOnClickListener(R.id.btn_electricpile_join_address2, this);
        viewHelper.setOnClickListener(R.id.btn_cancelJoin, this);
        viewHelper.setOnClickListener(R.id.btn_again_join, this);
    }

    /**
     * Validates in on-screen order and stops at the first failure with a tip or toast: name,
     * address, phone format, contact name, email format, then network. With pictures picked, the
     * upload runs first and uploadCallback submits; with none, the request goes out at once with
     * null image info.
     */
    private void checkAndSubmit() {
        stationName = viewHelper.getText(R.id.edt_electricpile_join_name).toString();

        if (AmountFormatter.isEmptyWithTip(this, stationName, R.string.input_name_null_tips))
            return;

        address = viewHelper.getText(R.id.btn_electricpile_join_address).toString();
        if (AmountFormatter.isEmptyWithTip(this, address, R.string.input_address_null_tips)) {
            return;
        }
        phone = viewHelper.getText(R.id.edt_electricpile_join_tel).toString();
        if (!ViewUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(R.string.receiver_phone_no_err_text);
            return;
        }
        contactName = viewHelper.getText(R.id.edt_electricpile_join_contactName).toString();
        if (AmountFormatter.isEmptyWithTip(this, contactName, R.string.input_contactname_null_tips)) {
            return;
        }
        email = viewHelper.getText(R.id.edt_electricpile_join_email).toString();
        if (!ViewUtils.isEmail(email)) {
            ToastUtils.showToast(R.string.receiver_email_no_err_text);
            return;
        }
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        ArrayList<String> pictures = imagePickView.getImagePaths();
        if (!pictures.isEmpty()) {
            TTApplication.getInstance().getUploadManager().uploadImages(pictures, UploadType.ALLIANCE, uploadCallback);
        } else {
            submitJoin(stationName, address, phone, contactName, email, null);
        }
    }

    /**
     * Dispatches clicks by view id; the toolbar back action goes through hideMapInfo, which just
     * finishes this screen.
     */
    @Override
    public void onClickEffective(View v) {
        int viewId = v.getId();
        if (viewId == R.id.leftActionView) {
            hideMapInfo();
        } else if (viewId == R.id.btn_join) {
            checkAndSubmit();
        } else if (viewId == R.id.btn_again_join) {
            // Reapplying closes this screen and opens the join screen again through
            // ActivityNavigator with request code 0.
            hideMapInfo();
            ActivityNavigator.openPileJoinForResult(PileJoinActivity.this, 0);
        } else if (viewId == R.id.btn_cancelJoin) {
            // Cancelling sends the id of the application loaded in readIntent to the presenter.
            mPresenter.showChargeError(joinInfo.getId());
        } else if (viewId == R.id.btn_electricpile_join_address2) {
            // The map screen opens only after location permission is granted, and it receives the
            // address currently in the field so it can start from it.
            PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                @Override
                public void doCallBack(boolean OpenLocation) {
                    if (OpenLocation) {
                        String address = viewHelper.getText(R.id.btn_electricpile_join_address).toString();
                        ActivityNavigator.openPileMap(PileJoinActivity.this, address, true);
                    } else {
                        ToastUtils.showToast(R.string.open_location_text);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClickEffective(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricpile_join);
        if (null != mPresenter) {
            mPresenter.attachContext(this);
            mPresenter.attachView(this);
        }
        // readIntent sets applyMode, joinInfo and status before fillJoinInfo uses them, and the
        // form is filled only for an existing application.
        readIntent();
        initViews();

        if (!applyMode) {
            fillJoinInfo();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mPresenter) {
            mPresenter.attachContext(null);
            mPresenter.attachView(null);
        }
        super.onDestroy();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
           ActivityComponentImpl.builder()
            .appComponent(appComponent)
            .build().injectPileJoinActivity(PileJoinActivity.this);
    }

    @Override
    public void hideMapInfo() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the image picker regardless of request code.
        imagePickView.onPickResult(requestCode, resultCode, data);
    }

    @Override
    public void showMapInfo(MapInfoEvent result) {
        // The address from the map event replaces the field's text, and checkAndSubmit reads it
        // back from the field on submit.
        address = result.getAddress();
        viewHelper.setText(R.id.btn_electricpile_join_address, address);
    }
}
