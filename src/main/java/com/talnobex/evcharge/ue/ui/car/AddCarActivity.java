/*
 * Lets a user add, edit, view or delete a vehicle, with the launch type from the intent choosing
 * which of those screens appears. initView reads the type and vehicle, binds the views and sets
 * the starting layout, and fillVehicleInfo fills the fields from either a stored vehicle or an OCR
 * result map. Saving runs through saveVehicle, which validates input, may upload the licence photo
 * first, and then calls the presenter's saveCar or addCar. The presenter answers through view
 * callbacks such as hideCarBrandPicker and showCarBrand. Fields such as authStatus, isCovered,
 * plateNumber, frameNumber, engineNumber, modelId and imagePath carry state between scanning,
 * filling and saving. For type 0, a successful save is followed by a fresh login whose result is
 * stored before the screen closes.
 */
package com.talnobex.evcharge.ue.ui.car;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jpush.android.api.JPushInterface;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.OCRCameraActivity;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.AddCarPresenter;
import com.talnobex.evcharge.mvp.view.PickerCarBrandView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.AddCarEvent;
import com.talnobex.evcharge.network.event.PickerCarBrandModelEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.ue.ui.view.CustomEditText;
import com.talnobex.evcharge.ue.ui.view.SlideSwitch;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.DateCallback;
import com.talnobex.evcharge.util.FileUtil;
import com.talnobex.evcharge.util.ImagePreviewDialog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.MaskTransformation;
import com.talnobex.evcharge.util.PickerDialog;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.upload.ImagePathUtil;
import com.talnobex.evcharge.util.upload.UploadCallback;
import com.talnobex.evcharge.util.upload.UploadType;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * mPresenter is inherited from BaseIIActivity, and setupActivityComponent hands this activity to
 * the injector. The view callbacks below are how presenter results come back.
 */
public class AddCarActivity extends BaseIIActivity<AddCarPresenter> implements PickerCarBrandView {

    private static final String TAG = AddCarActivity.class.getSimpleName();
    /**
     * Read from the intent extra getUserVehicleItem, and left null when that extra is absent.
     * Types 2 and 3 read its fields directly in initView and fillVehicleInfo, so those launches
     * need it.
     */
    private GetUserVehicleItem vehicleItem;
    private TTToolbar toolbar;
    /**
     * Both are read from the intent in onCreate before initView runs. userType 1 keeps the plate
     * in one field, and userType 3 with a userFrom other than 4 shows the delete action in edit
     * mode.
     */
    private int userType, userFrom;
    private LinearLayout authStatusLl, unrecognitionLl, plateFirstLl, frameNumberLl, engineNumberLl, carMainLl,
            selectCarModelLl, scanLl;
    private RelativeLayout carDefaultRl;
    private CommonDialog commonDialog;

    private TextView carModelTv, tipsTv, carNumFirst;
    private CustomEditText carNumberLast, carFrameEt, carEngineEt;
    private ConstraintLayout bigImageCl;
    private Button statusBtn, saveBtn;
    private SlideSwitch defaultSwitch;
    private ImageView vehicleIv;
    /**
     * Model id sent to saveCar and addCar. It comes from the stored vehicle or from a brand picker
     * result, and an empty value blocks saving for every type except 0.
     */
    private String modelId;


    /**
     * Plate, frame and engine values as last loaded, either from the stored vehicle or from the
     * latest scan. isPlateModified compares the edit fields against these values to decide whether
     * a recheck is needed.
     */
    private String frameNumber, engineNumber;
    private String plateNumber;
    /**
     * Set to the vehicle's model id in edit mode. saveVehicle then resets it to empty for new
     * cars, or to the stored vehicle id for edits, before it is passed as addCar's fifth argument.
     */
    private String vehicleModelId;
    /**
     * Stored brand and model, read only in saveVehicle to tell whether the shown model text still
     * equals the stored one.
     */
    private String brandName, modelName;

    /**
     * Screen mode from the intent: 0 adds a car, with a right toolbar action that logs in again
     * and the back key blocked; 1 and 4 add; 2 edits; 3 is read-only. The value 999 means no type
     * was given, so no switch branch in initView or fillVehicleInfo matches it.
     */
    private int type = 999;
    /**
     * Auth status of the stored vehicle, 999 until an edit loads it. Statuses 0 and 3 allow a
     * re-scan and resubmission, 1 and 2 lock the fields, and 1 also blocks deletion.
     */
    private int authStatus = 999;
    private int editMode = 0;
    /**
     * Set to 1 only for type 4, where a successful save posts an AddCarEvent before the screen
     * closes.
     */
    private int needAddEvent = 0;
    /**
     * Mirrors the default switch. It is loaded from the stored vehicle and sent as "1" or "0" by
     * addCar only.
     */
    private boolean isDefault = false;
    /**
     * Set by saveVehicle when scanned or resubmitted data changed, and sent to both save calls as
     * "1" or "0".
     */
    private boolean needRecheck = false;
    /**
     * Licence photo. After a scan it is a local file path, when editing a vehicle whose status is
     * not 0 it is the stored image url, and after an upload it is the joined uploaded paths.
     * saveVehicle uploads it only when it does not contain "http".
     */
    private String imagePath;
    private static final int REQUEST_OCR = 120;
    /**
     * True once scan results have been written into the fields. It relabels the save button for
     * submission, adds the frame and engine checks, and makes later edits trigger a recheck.
     */
    private Boolean isCovered = false;
    private List<Map<String, Object>> recognizedItems = new ArrayList<>();
    private List<Map<String, Object>> historyItems = new ArrayList<>();

    /**
     * Logs in again with the account and password of the saved session. The push
     * registration id goes in the third argument only when the account supports push; otherwise
     * null is sent and push is stopped.
     */
    private void syncPushRegistration(final boolean loginOut) {

        // When offline, this returns before any login and the caller gets only a toast.
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        // Both branches pass the registration id as the fourth argument; only the third argument
        // differs between them.
        String registration = JPushInterface.getRegistrationID(AddCarActivity.this);
        String account = TTApplication.getInstance().getAccount();
        String psw = TTApplication.getInstance().getUserAccount().getPassword();
        // The push state follows the account's setting: push is resumed when the account supports
        // it and stopped otherwise.
        if (SettingInfo.supportPush(account)) {
            mPresenter.login(account, psw, registration, registration);
            JPushInterface.resumePush(getApplicationContext());
        } else {
            mPresenter.login(account, psw, null, registration);
            JPushInterface.stopPush(getApplicationContext());
        }
    }


    private void initView() {
        // Gives the presenter this view and context; onDestroy clears both again.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // Both extras are optional. Without type, the value stays 999 and no case of the switch
        // below runs, so the layout's default state remains.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            if (bundle.containsKey("getUserVehicleItem")) {
                vehicleItem = (GetUserVehicleItem) bundle.getSerializable("getUserVehicleItem");
            }
        }
        authStatusLl = (LinearLayout) findViewById(R.id.auth_status_ll);
        unrecognitionLl = (LinearLayout) findViewById(R.id.unrecognition_ll);
        plateFirstLl = (LinearLayout) findViewById(R.id.platenumber_first_ll);
        frameNumberLl = (LinearLayout) findViewById(R.id.framenumber_ll);
        engineNumberLl = (LinearLayout) findViewById(R.id.enginenumber_ll);
        carMainLl = (LinearLayout) findViewById(R.id.car_main_ll);
        carDefaultRl = (RelativeLayout) viewHelper.getView(R.id.car_default_rl);
        selectCarModelLl = (LinearLayout) findViewById(R.id.select_car_model);
        carModelTv = (TextView) findViewById(R.id.car_model);
        statusBtn = (Button) findViewById(R.id.status_btn);
        scanLl = (LinearLayout) findViewById(R.id.scan_ll);
        vehicleIv = (ImageView) findViewById(R.id.vehicle_iv);
        bigImageCl = (ConstraintLayout) findViewById(R.id.big_image_cl);
        tipsTv = (TextView) findViewById(R.id.car_tips_tv);
        carNumFirst = (TextView) findViewById(R.id.car_num_first);
        carNumFirst.setText(R.string.defaultCarNum);
        carNumberLast = (CustomEditText) findViewById(R.id.car_number_last);
        carNumberLast.setTransformationMethod(new MaskTransformation());
        carFrameEt = (CustomEditText) findViewById(R.id.car_frame_et);
        carFrameEt.setTransformationMethod(new MaskTransformation());
        // The frame field is capped at 17 characters, the exact length saveVehicle requires when
        // it checks frame numbers.
        carFrameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        carEngineEt = (CustomEditText) findViewById(R.id.car_engine_et);
        carEngineEt.setTransformationMethod(new MaskTransformation());
        carEngineEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        defaultSwitch = (SlideSwitch) findViewById(R.id.car_default);
        saveBtn = (Button) findViewById(R.id.btn_add_mycar_save);

        // Clicks from these views all arrive in onClickEffective, which dispatches them by view
        // id.
        ViewUtils.setClickListener(selectCarModelLl, this);
        ViewUtils.setClickListener(carNumFirst, this);
        ViewUtils.setClickListener(scanLl, this);
        ViewUtils.setClickListener(saveBtn, this);
        ViewUtils.setClickListener(bigImageCl, this);

        defaultSwitch.setOnSwitchChangedListener(switchListener);
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        // Each type sets the toolbar and the starting state. Only type 2 reads vehicleItem fields
        // here, and type 3 gets its read-only look from fillVehicleInfo.
        switch (type) {
            case 0:
                toolbar.setTitle(R.string.add_car_title);
                // Type 0 has a right text action instead of a back icon, and onClickEffective
                // answers that action with a fresh login.
                toolbar.setRightTextRes(R.string.add_car_text2, this);
                showUnrecognizedState();
                editMode = 0;
                saveBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                toolbar.setTitle(R.string.add_car_title);
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                showUnrecognizedState();
                saveBtn.setVisibility(View.VISIBLE);
                editMode = 0;
                break;
            case 2:
                toolbar.setTitle("编辑车辆信息");
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                // Delete is offered only to userType 3 with a userFrom other than 4.
                if (userType == 3 && userFrom != 4) {
                    toolbar.setRightText("删除车辆", this);
                }
                editMode = 1;
                vehicleModelId = vehicleItem.getVehicleModeId();
                brandName = vehicleItem.getBrandName();
                modelName = vehicleItem.getModelName();
                plateNumber = vehicleItem.getPlateNumber();
                frameNumber = vehicleItem.getFrameNumber();
                engineNumber = vehicleItem.getEngineNumber();
                authStatus = vehicleItem.getAuthStatusValue();
                // On a fresh screen isCovered is false here. A status of 0 therefore gets the scan
                // prompt, and any other status gets the auth block.
                if (!(authStatus == 0) || isCovered) {
                    showAuthInfo();
                } else {
                    showUnrecognizedState();
                }
                fillVehicleInfo(vehicleItem);
                // Statuses 1 and 2 disable the status button, the model picker, and the plate,
                // frame and engine fields. Any other status leaves them editable.
                if (authStatus == 1 || authStatus == 2) {
                    setFieldsEnabled(false);
                } else {
                    setFieldsEnabled(true);
                }
                carDefaultRl.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                toolbar.setTitle(R.string.add_car_text3);
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                fillVehicleInfo(vehicleItem);
                break;
            case 4:
                toolbar.setTitle(R.string.add_car_title);
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                editMode = 0;
                showUnrecognizedState();
                needAddEvent = 1;
                saveBtn.setVisibility(View.VISIBLE);
                break;

        }
        // When the plate is split, the tail field takes 6 characters, and the two-character prefix
        // lives in carNumFirst.
        if (isPlateSplit()) {
            carNumberLast.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }

        // For types 1 and 4 authStatus is still 999 here, so the type test is what lets them use
        // the camera button. Edits need status 0 or 3; otherwise the button has no click listener.
        if (type == 1 || type == 4 || authStatus == 0 || authStatus == 3) {
            ViewUtils.setClickListener(statusBtn, this);
        }
        mPresenter.release();
    }

    private void submitAddVehicle() {
        // Used for new cars (types 1 and 4). The second argument is empty, and the frame and
        // engine numbers are upper-cased before sending.
        String userId = TTApplication.getInstance().getUserId_2();
        mPresenter.saveCar(userId, "", getPlateNumber(), modelId, carFrameEt.getText().toString().toUpperCase(),
                carEngineEt.getText().toString().toUpperCase(), imagePath, needRecheck ? "1" : "0");
    }

    private void setFieldsEnabled(boolean enabled) {
        // Disabling the status button also stops re-scans. The default switch is not touched, so
        // it stays usable on locked vehicles.
        statusBtn.setEnabled(enabled);
        selectCarModelLl.setEnabled(enabled);
        carNumFirst.setEnabled(enabled);
        carNumberLast.setEnabled(enabled);
        carFrameEt.setEnabled(enabled);
        carEngineEt.setEnabled(enabled);
    }

    private void submitVehicleWithAuth() {
        // Edits send vehicleModelId, which saveVehicle has set to the stored vehicle id, together
        // with the auth and default flags.
        String userId = TTApplication.getInstance().getUserId_2();
        String submitAuthStatus = "0";
        // Status 0 or 3 submits "1" as the auth flag, and any other status submits "0".
        if (authStatus == 0 || authStatus == 3) {
            submitAuthStatus = "1";
        }
        mPresenter.addCar(userId, "", getPlateNumber(), modelId, vehicleModelId,
                carFrameEt.getText().toString().toUpperCase(),
                carEngineEt.getText().toString().toUpperCase(),
                imagePath, needRecheck ? "1" : "0", submitAuthStatus, isDefault ? "1" : "0");
    }

    // The plate is edited as a region prefix plus the rest, unless the user type or auth status locks it
    private boolean isPlateSplit() {
        // Example: userType 2 with status 3 gives true, while userType 1 or status 2 gives false.
        return (userType == 1 || (authStatus == 1 ||
                authStatus == 2))
                ? false : true;
    }

    private String getPlateNumber() {
        // Example: prefix "AB" and tail "c12345" give "ABC12345". Only the tail is upper-cased,
        // and when the plate is not split the tail alone is the plate.
        return isPlateSplit() ? (carNumFirst.getText().toString() + carNumberLast.getText().toString().toUpperCase())
                : (carNumberLast.getText().toString().toUpperCase());
    }

    /**
     * The password comes from the saved session, not from the response. The account is saved,
     * then becomes the current account together with the response token.
     */
    private void saveLoginAccount(LoginInfoResp loginInfoResp) {
        // Username, nickname and user id are read from the response's data.userInfo block.
        LoginInfoItem loginInfoItem = loginInfoResp.getData().getUserInfo();
        UserAccount userAccount = new UserAccount();
        userAccount.setAccount(loginInfoItem.getUsername());
        userAccount.setPassword(TTApplication.getInstance().getUserAccount().getPassword());
        userAccount.setLoginStatus("1");
        userAccount.setLoginDate(new Date());
        userAccount.setNickName(loginInfoItem.getNickname());
        userAccount.setUserId(loginInfoItem.getUserId());
        userAccount.save();
        // Both the current account and the token are replaced here, before showLoginInfo posts the
        // user info.
        TTApplication.getInstance().setUserAccount(userAccount);
        TTApplication.getInstance().setToken(loginInfoResp.getData().getToken());
    }


    private void initOcr() {
        // The token request is started once from onCreate. On failure it only prints and logs, and
        // nothing here blocks the scan button.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.i(TAG, "onError: AK，SK方式获取token失败");
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * Takes either a scan map carrying a Picture key or a GetUserVehicleItem. Any other object
     * runs only the shared part that follows both branches.
     */
    private void fillVehicleInfo(Object object) {
        // The default prefix resource stays unless a split plate longer than 2 characters supplies
        // its own prefix.
        String firstNumber = getResources().getString(R.string.defaultCarNum);
        if (object instanceof Map) {
            // A scan map only changes the photo and the two texts. The plate, frame and engine
            // values were already set by the scan callback.
            Map<String, Object> map = (Map<String, Object>) object;
            imagePath = (String) map.get("Picture");
            // decodeFile without options decodes the whole image at full size.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            vehicleIv.setImageBitmap(bitmap);
            statusBtn.setText("重新拍摄");
            tipsTv.setText("识别信息有误可手动调整");
        } else if (object instanceof GetUserVehicleItem) {
            // Status 0 loads no stored image, so imagePath keeps its current value. Other statuses
            // reuse the stored url, which saveVehicle later treats as already uploaded because it
            // contains http.
            if (!(authStatus == 0)) {
                imagePath = vehicleItem.getImgUrl();
                Picasso.get().load(imagePath).into(vehicleIv);
            }
            // The three checks below show the brand only, the model only, or both joined with no
            // separator, and "--" when both are missing. Example: brand "A" with a null model
            // shows "A".
            if (vehicleItem.getBrandName() == null) {
                if (vehicleItem.getModelName() != null) {
                    carModelTv.setText(vehicleItem.getModelName());
                    carModelTv.setTextColor(Color.BLACK);
                } else {
                    carModelTv.setText("--");
                }
            }
            if (vehicleItem.getModelName() == null) {
                if (vehicleItem.getBrandName() != null) {
                    carModelTv.setText(vehicleItem.getBrandName());
                    carModelTv.setTextColor(Color.BLACK);
                } else {
                    carModelTv.setText("--");
                }
            }
            if (!(vehicleItem.getBrandName() == null || vehicleItem.getModelName() == null)) {
                carModelTv.setText(vehicleItem.getBrandName() + "" + vehicleItem.getModelName());
                carModelTv.setTextColor(Color.BLACK);
            }

            plateNumber = vehicleItem.getPlateNumber();
            frameNumber = vehicleItem.getFrameNumber();
            engineNumber = vehicleItem.getEngineNumber();

            // Status 0 leaves the button and tip texts as the layout set them.
            switch (authStatus) {
                case 0:
                    break;
                case 1:
                    statusBtn.setText("车辆认证中");
                    tipsTv.setText("认证中车辆不可重新拍摄/上传");
                    break;
                case 2:
                    statusBtn.setText("车辆已认证");
                    tipsTv.setText("已认证车辆不可重新拍摄/上传");
                    break;
                case 3:
                    statusBtn.setText("重新拍摄");
                    tipsTv.setText("识别信息有误可手动调整");
                    break;
            }

            // Frame and engine rows are hidden when empty, and a null frame number hides both rows
            // whatever the engine number is.
            if (frameNumber != null) {
                frameNumberLl.setVisibility(frameNumber.isEmpty() ? View.GONE : View.VISIBLE);
                engineNumberLl.setVisibility(engineNumber.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                frameNumberLl.setVisibility(View.GONE);
                engineNumberLl.setVisibility(View.GONE);
            }
        }

        // After a scan, or for status 3, the save button is labelled for submission to review;
        // otherwise it is labelled as a plain save.
        if (isCovered || authStatus == 3) {
            saveBtn.setText("提交审核");
        } else {
            saveBtn.setText("保存");
        }

        // Fallback model text: the stored brand followed by the model, or an empty string when
        // there is no stored vehicle.
        String titleBM = ((vehicleItem == null) ? "" : vehicleItem.getBrandName()) +
                ((vehicleItem == null) ? "" : vehicleItem.getModelName());

        // Types 1 and 2 use the fallback only while the model text is still empty. Type 3 always
        // overwrites it and turns the whole screen read-only.
        switch (type) {
            case 1:
                if (carModelTv.getText().length() == 0) {
                    carModelTv.setText(titleBM);
                    carModelTv.setTextColor(Color.BLACK);
                }
                break;
            case 2:
                if (carModelTv.getText().length() == 0) {
                    carModelTv.setText(titleBM);
                    carModelTv.setTextColor(Color.BLACK);
                }
                break;
            case 3:
                carModelTv.setText(titleBM);
                carModelTv.setTextColor(Color.BLACK);

                setFieldsEnabled(false);

                authStatusLl.setVisibility(View.GONE);
                unrecognitionLl.setVisibility(View.GONE);
                carDefaultRl.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);

                // Type 3 sets the main block's top margin to 0 and keeps its other margins.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) carMainLl.getLayoutParams();
                marginParams.setMargins(marginParams.leftMargin, 0, marginParams.rightMargin, marginParams.bottomMargin);
                carMainLl.setLayoutParams(marginParams);
                break;
        }

        // Example: a split plate "AB12345" gives prefix "AB" and tail "12345". An unsplit plate
        // goes wholly into the tail field, and the prefix row is hidden.
        if (!TextUtils.isEmpty(plateNumber)) {
            if (isPlateSplit()) {
                if (plateNumber.length() > 2) {
                    firstNumber = plateNumber.substring(0, 2);
                }
                carNumberLast.setText(plateNumber.substring(2, plateNumber.length()));
            } else {
                plateFirstLl.setVisibility(View.GONE);
                carNumberLast.setText(plateNumber);
            }
        }
        // This is set on every call, so a call without a plate resets the prefix to the default.
        carNumFirst.setText(firstNumber);
        if (!TextUtils.isEmpty(frameNumber)) {
            carFrameEt.setText(frameNumber);
        }
        if (!TextUtils.isEmpty(engineNumber)) {
            carEngineEt.setText(engineNumber);
        }
        // These load from vehicleItem whenever one exists, whatever object was passed in,
        // including a scan map.
        if (vehicleItem != null) {
            defaultSwitch.setStatus(vehicleItem.getDefaultCar() == 1);
            isDefault = vehicleItem.getDefaultCar() == 1;
            modelId = vehicleItem.getVehicleModeId();
        }
    }

    /**
     * Gson's generic map gives numbers back as Double and nested objects as maps, which the scan
     * callback casts. Malformed JSON returns null instead of throwing.
     */
    public static Map<String, Object> parseJsonMap(String jsonStr) {
        try {
            return new Gson().fromJson(jsonStr, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Recognised layout: the status block and the frame and engine rows are shown and the scan
     * prompt is hidden. showUnrecognizedState does the opposite.
     */
    private void showAuthInfo() {
        authStatusLl.setVisibility(View.VISIBLE);
        unrecognitionLl.setVisibility(View.GONE);
        frameNumberLl.setVisibility(View.VISIBLE);
        engineNumberLl.setVisibility(View.VISIBLE);
    }

    /**
     * Type 0 skips the model, format and image checks. It sends only the session's user id,
     * the plate and modelId, with empty strings elsewhere.
     */
    private void saveVehicle() {

        // Type 0 needs only a non-empty plate tail. modelId, held in the local named userId, goes
        // as the fourth argument, the slot submitAddVehicle also uses for modelId. The session
        // user id goes first.
        if (type == 0) {
            if (!(carNumberLast.getText().toString().equals(""))) {
                String userId = modelId;
                String customName = TTApplication.getInstance().getUserId_2();
                mPresenter.saveCar(customName, "", getPlateNumber(), userId, "",
                        "", "", "");
            } else
                ToastUtils.showToast(R.string.car_no_null_text);
            return;
        }

        // Other types need a picked model, a non-empty tail and a plate that ViewUtils accepts,
        // checked in that order. Each failure shows a toast and stops.
        if (TextUtils.isEmpty(modelId)) {
            ToastUtils.showToast(R.string.car_model_null_text);
        } else {
            if (carNumberLast.getText().toString().equals("")) {
                ToastUtils.showToast(R.string.car_no_null_text);
            } else {
                if (!ViewUtils.isPlateNumberValid(getPlateNumber())) {
                    ToastUtils.showText("车牌号码格式不正确！");
                    return;
                }
                // After a scan, or for status 3, the frame number must be exactly 17 characters
                // with no I, O or Q (checked upper-cased), and the engine number must be 1 to 17
                // characters. Example: a 17-character frame containing "o" fails the letter check.
                if (isCovered || authStatus == 3) {
                    if (carFrameEt.getText().toString().equals("")) {
                        ToastUtils.showText("车架号码不能为空！");
                        return;
                    } else if (carFrameEt.getText().toString().length()
                            != 17) {
                        ToastUtils.showText("车架号码格式不正确！");
                        return;

                    } else if (carFrameEt.getText().toString().toUpperCase().contains("I") ||
                            carFrameEt.getText().toString().toUpperCase().contains("O") ||
                            carFrameEt.getText().toString().toUpperCase().contains("Q")) {
                        ToastUtils.showText("车架号码应不包括字母I、O、Q！");
                        return;

                    } else if (carEngineEt.getText().toString().length() == 0) {
                        ToastUtils.showText("发动机号不能为空！");
                        return;
                    } else if (carEngineEt.getText().toString().length() != 0 &&
                            carEngineEt.getText().length() > 17) {
                        ToastUtils.showText("发动机号格式不正确！");
                        return;
                    }
                }

                // New cars (types 1 and 4) need a recheck only when the scanned values were edited
                // afterwards. Edits send the stored vehicle id instead.
                if (type == 1 || type == 4) {
                    vehicleModelId = "";
                    if (isCovered && isPlateModified()) {
                        needRecheck = true;
                    }
                } else {
                    vehicleModelId = vehicleItem.getId();
                    // For status 0, any change to plate, frame or engine against the loaded values
                    // marks a recheck.
                    if (authStatus == 0 &&
                            isPlateModified()) {
                        needRecheck = true;
                    }
                    if (authStatus == 3) {
                        if (isCovered) {
                            if (isPlateModified()) {
                                needRecheck = true;
                            }
                        } else {
                            // Status 3 without a scan: if the model text and fields are unchanged,
                            // the user is asked to confirm before resubmitting. Any change marks a
                            // recheck at once. The comparison joins brand and model with no
                            // separator, the same way fillVehicleInfo shows them.
                            if ((brandName + modelName).equals(carModelTv.getText()) && !isPlateModified()) {
                                new AlertDialog.Builder(mContext).setTitle("").setMessage("车辆信息未做任何改动，确定要" +
                                        "重新提交审核吗？")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int i) {
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int i) {
                                                // Confirming submits without the progress dialog
                                                // shown below. isCovered was false when the dialog
                                                // opened.
                                                needRecheck = true;
                                                if (isCovered) {
                                                    uploadImage();
                                                } else {
                                                    submitVehicleWithAuth();
                                                }
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                                // Returns so the submit below does not run while the dialog is
                                // open.
                                return;
                            } else {
                                needRecheck = true;
                            }
                        }
                    }
                }

                // The upload failure callback or hideCarBrandPicker on success dismisses this
                // dialog.
                LoadingDialogManager.showProgressDialog(this, R.string.loading);
                if (imagePath != null && !imagePath.isEmpty()) {
                    // Status 1 submits the stored image as it is, without checking whether it
                    // needs an upload.
                    if (authStatus == 1) {
                        submitVehicleWithAuth();
                    } else {
                        // A remote url is already uploaded; a local path still needs uploading
                        if (imagePath.contains("http")) {
                            if (type == 1 || type == 4) {
                                submitAddVehicle();
                            } else {
                                submitVehicleWithAuth();
                            }
                        } else {
                            uploadImage();
                        }
                    }
                } else {
                    // Without an image, new cars go straight to saveCar and edits to addCar.
                    if (type == 1 || type == 4) {
                        submitAddVehicle();
                    } else {
                        submitVehicleWithAuth();
                    }
                }

            }
        }
    }

    private boolean isPlateModified() {
        // True when any non-empty field differs from its loaded value; empty fields never count.
        // The plate is compared as prefix plus tail as typed, without upper-casing. Example:
        // loaded "AB123" with fields "AB" and "124" gives true.
        return ((!carNumberLast.getText().toString().isEmpty() && !plateNumber.equals(carNumFirst.getText() + "" + carNumberLast.getText())) ||
                (!carFrameEt.getText().toString().isEmpty() && !frameNumber.equals(carFrameEt.getText().toString())) ||
                (!carEngineEt.getText().toString().isEmpty() && !engineNumber.equals(carEngineEt.getText().toString())));
    }

    /**
     * Failure dismisses the progress dialog and stops. Success replaces imagePath with the joined
     * uploaded paths and submits the same way saveVehicle chooses.
     */
    private UploadCallback uploadCallback = new UploadCallback() {

        @Override
        public void onUploadFailed(String error) {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(R.string.tips_upload_faile);
        }

        @Override
        public void onUploadSuccess(ArrayList<String> imgs) {
            imagePath = ImagePathUtil.joinPaths(imgs);
            if (type == 1 || type == 4) {
                submitAddVehicle();
            } else {
                submitVehicleWithAuth();
            }
        }
    };

    private void uploadImage() {
        // Uploads imagePath as a vehicle image, and the result arrives in uploadCallback.
        TTApplication.getInstance().getUploadManager().upload(imagePath,
                UploadType.VEHICLE, uploadCallback);
    }

    private void openOcrCamera() {
        // The camera writes its photo to FileUtil's save file. onActivityResult reads the same
        // path, so both must call FileUtil.getSaveFile.
        Intent intent = new Intent(mContext, OCRCameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, REQUEST_OCR);
    }

    private void showAffiliationPicker() {
        // The chosen value replaces only the plate prefix text.
        PickerDialog dialog = new PickerDialog(this, "请选择归属地", new DateCallback() {
            @Override
            public void onDateSelected(DateInfo dateInfo) {
                carNumFirst.setText(dateInfo.getValue());
            }
        });
        dialog.showPicker();
    }

    private void showImagePreview() {
        // These flags let the preview extend over the whole screen, and they stay set on the
        // activity window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mContext, imagePath);
        imagePreviewDialog.showPreview();
    }

    private void showDeleteDialog() {
        // Both dialog buttons report back to this activity, where onClickEffective matches ok_btn
        // and cancel_btn. The width comes from the inherited dialogWidth.
        commonDialog = new CommonDialog(mContext);
        commonDialog.showWithResIds(R.string.prompt_title_text,
                R.string.del_content_text, this, this);
        Window window = commonDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        wl.width = dialogWidth;
        window.setAttributes(wl);
        commonDialog.show();
    }


    private void showUnrecognizedState() {
        authStatusLl.setVisibility(View.GONE);
        unrecognitionLl.setVisibility(View.VISIBLE);
        frameNumberLl.setVisibility(View.GONE);
        engineNumberLl.setVisibility(View.GONE);
    }

    @Override
    public void onCarBrandPicked(PickerCarBrandModelEvent event) {
        // The pick replaces modelId and the shown text, but brandName and modelName keep the
        // stored values, so saveVehicle sees the new text as a change.
        modelId = event.getmodelId();
        carModelTv.setText(event.getBrand() + event.getModel());
        carModelTv.setTextColor(Color.BLACK);
    }

    @Override
    public void showCarBrandEmpty() {
        // Shows a toast and closes the screen.
        ToastUtils.showText("删除成功！");
        finish();
    }

    @Override
    public void showCarBrand(String errorMsg) {
        // With no stored vehicle, an empty message falls back to a generic failure text. With a
        // stored vehicle, the message is shown as given.
        if (vehicleItem == null) {
            if (!errorMsg.isEmpty()) {
                ToastUtils.showText(errorMsg);
            } else {
                ToastUtils.showToast(R.string.add_car_fail_text);
            }
        } else {
            ToastUtils.showText(errorMsg);
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Type 0 swallows every back key event, both down and up, so the user leaves through the
        // toolbar action or a save.
        if (type == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the OCR camera starts recognition, and cancelling leaves
        // the screen unchanged.
        if (requestCode == REQUEST_OCR && resultCode == Activity.RESULT_OK) {


            VehicleLicenseRecognizer.recognize(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new VehicleLicenseRecognizer.VehicleLicenseCallback() {
                        @Override
                        public void onResult2(String json, String imagePath) {
                            // The parsed JSON is indexed by licence field names. Each field is a
                            // map whose words entry holds the recognised text.
                            Map<String, Object> resultMap = parseJsonMap(json);
                            Map<String, Object> resultImgMap = (Map<String, Object>) resultMap.get("words_result");
                            // The photo path is stored under Picture, so fillVehicleInfo can show
                            // it and keep it as imagePath.
                            resultImgMap.put("Picture", imagePath);

                            Map<String, Object> noMap = (Map<String, Object>) resultImgMap.get("号牌号码");
                            Map<String, Object> frameMap = (Map<String, Object>) resultImgMap.get("车辆识别代号");
                            Map<String, Object> engineMap = (Map<String, Object>) resultImgMap.get("发动机号码");


                            // These overwrite the loaded values before any prompt appears. Even
                            // after Cancel, isPlateModified compares against the scanned values.
                            plateNumber = (String) noMap.get("words");
                            frameNumber = (String) frameMap.get("words");
                            engineNumber = (String) engineMap.get("words");

                            // The plate comparison uses prefix plus tail as shown on screen.
                            String sysNo = carNumFirst.getText() + "" + carNumberLast.getText();
                            String sysPlateFrame = carFrameEt.getText().toString();
                            String sysEngine = carEngineEt.getText().toString();


                            // Ask before overwriting values the user already typed that differ from the scan
                            if ((carNumberLast.getText().length() != 0 && !plateNumber.equals(sysNo)) ||
                                    (carFrameEt.getText().length() != 0 && !frameNumber.equals(sysPlateFrame)) ||
                                    (carEngineEt.getText().length() != 0 && !engineNumber.equals(sysEngine))) {
                                // Cancel keeps the typed fields and the current layout. Overwrite
                                // runs the same three steps as the branch without a conflict.
                                new AlertDialog.Builder(mContext).setTitle("识别信息与已填写信息不一致").setMessage("是否覆盖已填写的信息？")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int i) {
                                            }
                                        })
                                        .setPositiveButton("覆盖", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int i) {
                                                // isCovered is set before filling, so
                                                // fillVehicleInfo labels the save button for
                                                // submission.
                                                isCovered = true;
                                                showAuthInfo();
                                                fillVehicleInfo(resultImgMap);
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            } else {
                                isCovered = true;
                                showAuthInfo();
                                fillVehicleInfo(resultImgMap);
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            // On failure, the scan prompt returns only outside edit mode and
                            // before any successful scan. The toast is shown in every case.
                            if (type != 2) {
                                if (!isCovered) {
                                    showUnrecognizedState();
                                }
                            }
                            ToastUtils.showText("识别失败，请检查行驶证相片是否符合标准！");
                        }
                    }
            );
        }

    }

    private SlideSwitch.OnSwitchChangedListener switchListener = new SlideSwitch.OnSwitchChangedListener() {
        @Override
        public void onSwitchChanged(SlideSwitch slideSwitch, int isChecked) {
            // Any non-zero state counts as default.
            isDefault = isChecked != 0;
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent)
                .build().injectAddCarActivity(AddCarActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_add_mycar);
        // Both extras are required: they are unboxed from Integer here, so a missing one throws
        // before initView runs.
        userType = (Integer) getIntent().getExtras().getSerializable("userType");
        userFrom = (Integer) getIntent().getExtras().getSerializable("userFrom");
        initView();
        initOcr();
    }

    @Override
    protected void onDestroy() {
        // Clears the view and context that initView attached.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void hideCarBrandPicker() {
        // Success path: the toast depends on whether a stored vehicle was loaded.
        if (vehicleItem == null) {
            ToastUtils.showToast(R.string.add_car_success_text);
        } else {
            ToastUtils.showToast(R.string.edit_car_success_text);
        }
        // Type 0 goes on to a fresh login and closes in showLoginInfo. Other types may post
        // AddCarEvent, then dismiss the progress dialog and close.
        if (type == 0) {
            syncPushRegistration(false);
        } else {
            if (needAddEvent == 1) {
                EventBusManager.getInstance().post(new AddCarEvent());
            }
            LoadingDialogManager.dismissProgressDialog();
            finish();
        }
    }

    @Override
    public void showLoginInfo(LoginInfoResp loginInfoResp) {
        // After storing the new session and posting the user info, the screen waits 3000 ms under
        // a progress dialog, then posts AddCarEvent and closes.
        saveLoginAccount(loginInfoResp);

        EventBusManager.getInstance().post(
                loginInfoResp.getData().getUserInfo());
        LoadingDialogManager.showProgressDialog(this, R.string.loading);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.dismissProgressDialog();
                EventBusManager.getInstance()
                        .post(new AddCarEvent());
                finish();
            }
        }, 3000);
    }

    @Override
    public void onClickEffective(View view) {
        // A single dispatcher for every click, including the toolbar actions and the delete dialog
        // buttons.
        switch (view.getId()) {
            case R.id.cancel_btn:
                commonDialog.dismiss();
                break;
            case R.id.ok_btn:
                commonDialog.dismiss();
                // Deletes by the stored vehicle id, and showCarBrandEmpty handles the success.
                mPresenter.deleteCar(TTApplication.getInstance().getUserId_2(),
                        vehicleItem.getId());
                break;
            case R.id.leftActionView:
                finish();
                break;
            case R.id.rightActionView:
                // The right toolbar action means log in and continue for type 0, and delete for
                // types 1 and 2. Status 1 blocks the delete.
                if (type == 0) {
                    syncPushRegistration(false);
                    TTApplication.getInstance().setLoginFlag(1);
                } else if (type == 1 || type == 2) {
                    if (authStatus == 1) {
                        ToastUtils.showText("车辆认证审核中，无法删除，待审核完成后再操作");
                        return;
                    }
                    showDeleteDialog();
                }
                break;
            case R.id.select_car_model:
                ActivityNavigator.openPickerCarBrand(mContext);
                break;
            case R.id.car_num_first:
                ViewUtils.hideSoftInput(this, carNumFirst);
                showAffiliationPicker();
                break;
            // The status button and the scan row both open the camera.
            case R.id.status_btn:
            case R.id.scan_ll:
                openOcrCamera();
                break;
            case R.id.btn_add_mycar_save:
                saveVehicle();
                break;
            case R.id.big_image_cl:
                showImagePreview();
                break;
        }
    }
}
