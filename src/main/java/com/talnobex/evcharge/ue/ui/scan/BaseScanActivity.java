/*
 * Drives a charging scan screen: a scan-kit RemoteView is placed inside the rim layout,
 * recognition is limited to the rectangle ScanBoxView draws, and each decoded code or typed number
 * goes through handleScanResult. A 20-character code goes to the presenter's showPileName; any
 * other value goes to showProfileError, which keeps it in scanResult and requests pile status. The
 * answer arrives in showProfileSaved or showBalance, where the balance rules either show a top-up
 * dialog or post buildScanData(scanResult) on the event bus and finish. Scanning pauses when a
 * result or the input dialog is taken and resumes one second after onAppointmentCancel.
 */
package com.talnobex.evcharge.ue.ui.scan;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.ProfileView;
import com.talnobex.evcharge.presenter.ScanPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseChargeActivity;
import com.talnobex.evcharge.ue.ui.view.InputDialog;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.ChargeDialog;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;

/**
 * 二维码扫描页面
 */
public abstract class BaseScanActivity<T extends ScanPresenter> extends BaseChargeActivity<T> implements SurfaceHolder.Callback, ProfileView {


    private TTToolbar toolbar;//标题栏

    /**
     * Codes that start with this prefix, in any letter case, are parsed by buildScanData as
     * prefix, pile-and-gun segment, dot, id, slash.
     */
    private static final String SCHEME_PREFIX = "hlht://";

    private static final int SCAN_REQUEST_CODE = 666;

    private MediaPlayer beepPlayer;

    /**
     * Used for both the left and right channels in initBeep.
     */
    private final float beepVolume = 0.10f;

    /**
     * Rewinds the player to the start once the beep has played, ready for the next result.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Holds only the latest task from onAppointmentCancel; earlier tasks stay queued on the
     * handler and still run.
     */
    private Runnable scanResumeTask;
    private FrameLayout scanRim;
    private boolean flashOn = false;
    private Button lightButton;
    private Button inputButton;
    /**
     * Read from the "scanType" extra, defaulting to 0.
     */
    private int scanType = 0;//扫码界面的类型

    private int barHeight;
    private ScanBoxView scanBoxView;

    /**
     * Set by showProfileError and read by showBalance, showProfileSaved and dismissBalanceDialog,
     * so it ties the pile-status request to its answer.
     */
    private String scanResult;//当前扫码结果

    private RemoteView remoteView;
    int screenWidth;
    int screenHeight;
    private ChargeDialog balanceDialog = null;
    /**
     * -1 means no dialog has been built yet, 0 is the forced top-up dialog and 1 the low-balance
     * warning; handleBalance reuses balanceDialog only when this matches the mode it needs.
     */
    private int balanceDialogMode = -1;
    /**
     * Raised when the user picks top-up from the zero-balance dialog. After that, a positive
     * balance posts the scan at once, and dismissBalanceDialog requests pile status again instead
     * of posting.
     */
    private boolean chargeAfterTopUp = false;
    private Double userBalance;


    /**
     * Missing extras fall back to 0 or null. The gun number goes straight to mPresenter, so
     * injection must be done before onCreate calls this.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            scanType = intent.getIntExtra("scanType", 0);
            barHeight = intent.getIntExtra("bar_height", 0);
            mPresenter.setGunNo(intent.getStringExtra("gunNo"));
        }
    }


    private void initScanView(Bundle savedInstanceState) {
        initBeep();

        scanBoxView = findViewById(R.id.scan_area);
        scanRim = findViewById(R.id.rim);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;     // 屏幕密度（0.75 / 1.0 / 1.5）

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        int width = scanBoxView.getRectWidth();
        int height = scanBoxView.getRectHeight();
        int top = scanBoxView.getTopOffset();
        // Centres the box horizontally. On a 1080-pixel-wide screen with a 600-pixel box, left is
        // (1080 - 600) / 2 = 240 and right is 840.
        int left = (screenWidth - width) / 2;

        // The bounding box matches the area ScanBoxView draws, measured down from its top offset,
        // so codes outside it are not recognised.
        Rect rect = new Rect();

        rect.left = left;
        rect.right = left + width;
        rect.top = top;
        rect.bottom = top + height;

        // 8191：识别全部码制
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191).build();

        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean isDark) {

            }
        });

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // A result counts only if the first entry exists and has non-empty text; any later
                // entries in the array are ignored.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Log.i(tag, "result:" + result[0].getOriginalValue());
                    playBeepAndVibrate();
                    // The code is stored in the presenter and read back from it, so the presenter
                    // holds the value that handleScanResult receives.
                    mPresenter.setQrCode(result[0].getOriginalValue());
                    handleScanResult(mPresenter.getQrCode(), R.string.scan_fail_text);
                }
            }
        });
        // After receiving the saved state, the RemoteView is added to the rim, and this activity
        // forwards onStart, onResume, onPause, onStop and onDestroy to it.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scanRim.addView(remoteView, params);

    }


    /**
     * Returns 0 until the toolbar has been laid out.
     */
    public int getToolbarHeight() {
        return toolbar.getHeight();
    }


    private void initView() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_scanning);
        // Back-arrow clicks arrive in onClickEffective as leftActionView, which calls finish.
        toolbar.setSupportBack(this);

        lightButton = (Button) findViewById(R.id.btn_light);
        ViewUtils.setClickListener(lightButton, this);
        inputButton = (Button) findViewById(R.id.btn_input);
        ViewUtils.setClickListener(inputButton, this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapcharge);
        // The layout must be set before any view is found, and readIntent already uses the
        // injected presenter.
        readIntent();
        initView();
        initScanView(savedInstanceState);
    }


    //播放声音提示，振动提示
    private void playBeepAndVibrate() {
        // The sound is skipped when initBeep could not load it, but the 200 ms vibration still
        // runs.
        if (beepPlayer != null) {
            beepPlayer.start();
        }
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued resume tasks are removed so that none runs against the destroyed RemoteView or
        // ScanBoxView.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        remoteView.onDestroy();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    /**
     * Created lazily in onAppointmentCancel; while null, no resume task has been posted.
     */
    private Handler handler = null;


    @Override
    protected void onPause() {

        super.onPause();
        remoteView.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Builds a beep player only when none exists, for example after an earlier load failed.
        initBeep();

        // Any open input dialog is closed and a resume is scheduled, so returning to this screen
        // restarts scanning after one second.
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        onAppointmentCancel();

        remoteView.onResume();

    }


    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }


    private void initBeep() {
        // On an IOException the player is set to null, so playBeepAndVibrate skips the sound and
        // the next onResume tries to load it again.
        if (beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(beepVolume, beepVolume);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }


    /**
     * Balance rules: at or below 0 the top-up dialog is forced; from 0 up to 20 a warning allows
     * either continuing or topping up; 20 and above continues at once. The dialog is reused while
     * its type still fits the balance.
     */
    private void handleBalance(Double balance, final String body) {
        //如果没有余额
        if (balance <= 0) {
            // A balance of 0 or -5 lands here. An existing mode-1 dialog is replaced by a new
            // mode-0 one, and a null balance has already failed when the Double was unboxed for
            // the comparison.
            if (balanceDialog == null || balanceDialogMode != 0) {
                balanceDialog = new ChargeDialog(mContext, 0);
                balanceDialogMode = 0;
                balanceDialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        balanceDialog.dismiss();
                    }
                });
                balanceDialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens top-up with the scan marker and raises chargeAfterTopUp, so the
                        // next positive balance posts the scan straight away.
                        ActivityNavigator.openRecharge(mContext, null, false, "null", "isScan");
                        chargeAfterTopUp = true;

                    }
                });
            }
            balanceDialog.setShowing(true);
            balanceDialog.show();

        } else { //如果有余额
            //从我的余额页面返回后处理：这个标志位为真代表从我的余额页面进来的
            if (chargeAfterTopUp) {
                // Coming back from top-up skips both the warning and the 20 threshold: any
                // positive balance posts the scan and closes.
                EventBusManager.getInstance().post(buildScanData(body));
                //关闭扫码页面
                finish();
                return;
            }

            //如果余额小于20
            if (balance < 20) {
                // A balance of 12.5 shows the warning. Continuing posts the scan and closes the
                // dialog but leaves this activity open.
                if (balanceDialog == null || balanceDialogMode != 1) {
                    balanceDialog = new ChargeDialog(mContext, 1);
                    balanceDialogMode = 1;
                    balanceDialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusManager.getInstance().post(buildScanData(body));
                            balanceDialog.dismiss();
                        }
                    });
                    balanceDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityNavigator.openRecharge(mContext, null, false, "null", "isScan");
                            // Topping up from the warning clears the flag, so dismissBalanceDialog
                            // afterwards posts the scan instead of asking for status again.
                            chargeAfterTopUp = false;

                        }
                    });
                }
                balanceDialog.setShowing(true);
                balanceDialog.show();
            } else { //余额大于20
                // A balance of 20 or more posts the scan and closes the screen with no dialog.
                EventBusManager.getInstance().post(buildScanData(body));
                //关闭扫码页面
                finish();
            }
        }
    }


    //设置log日志
    private final String tag = BaseScanActivity.class.getSimpleName();


    //处理扫码结果的方法
    private void handleScanResult(final String body, int error) {

            // Scanning is paused first, so one code is not delivered again and again while its
            // request is pending.
            pauseScanning();
            final String qrcode = body;
            // Exactly 20 characters counts as a full pile code: the name is looked up and
            // getGunList is stored as "1". Any other length stores "0" and goes straight to the
            // pile-status request; "P01_3", for example, has 5 characters and takes that path.
            if (qrcode.length() == 20) {

                SpUtil.putString(mContext, "welcomeSharePreferences", "getGunList", "1");
                mPresenter.showPileName(qrcode);
            } else {
                SpUtil.putString(mContext, "welcomeSharePreferences", "getGunList", "0");
                showProfileError(qrcode);

            }

    }


    // 暂停扫描
    public void pauseScanning() {

        // Stops both the RemoteView's continuous scan and the ScanBoxView; the task posted by
        // onAppointmentCancel starts both again.
        remoteView.pauseContinuouslyScan();
        scanBoxView.stopScan();
    }


    @Override
    public void showProfileLoading() {
        // Closes the screen; nothing else happens for this callback.
        finish();
    }

    @Override
    public void showBalance(UserResp resp) {
        // The balance is paired with scanResult, the value stored by the last showProfileError.
        handleBalance(resp.getData().getUserInfo().getBalance(), scanResult);
    }

    @Override
    public void finish() {
        super.finish();
        // Resume tasks are removed and the RemoteView is stopped as soon as finishing begins,
        // rather than waiting for onPause; onDestroy later calls remoteView.onDestroy again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (remoteView != null) {
            remoteView.onPause();
            remoteView.onStop();
            remoteView.onDestroy();
        }
    }

    @Override
    public void showProfileSaved(UserResp resp) {
        userBalance = resp.getData().getUserInfo().getBalance();
        // Balance type 1 goes through the balance rules; any other type posts the scan and closes
        // without checking the amount.
        if (resp.getData().getUserInfo().getBalanceType() == 1) {
            handleBalance(userBalance, scanResult);
        } else {
            EventBusManager.getInstance().post(buildScanData(scanResult));
            //关闭扫码页面
            finish();
        }
    }

    @Override
    public void showProfileError(String body) {
        // Stores the code for the balance callbacks, then requests pile status with 1;
        // dismissBalanceDialog passes 0 instead.
        scanResult = body;
        mPresenter.showPileStatus(TTApplication.getInstance().getUserId_2(), 1);

    }

    @Override
    public void dismissBalanceDialog() {
        // balanceDialog must already exist here, and only handleBalance creates it.
        balanceDialog.setShowing(false);
        balanceDialog.dismiss();
        // After a zero-balance top-up, status is requested again so the new balance is checked;
        // otherwise the stored code is posted and the screen closes.
        if (chargeAfterTopUp) {
            mPresenter.showPileStatus(TTApplication.getInstance().getUserId_2(), 0);
        } else {
            EventBusManager.getInstance().post(buildScanData(scanResult));
            finish();
        }
    }


    @Override
    public void showAppointmentCount(int lockState) {

    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    //点击事件
    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.btn_input:
                //选择输入界面
                showPileInputDialog();
                break;
            case R.id.btn_light:
                // A true light status is taken as on. switchLight toggles it in both branches, and
                // only the button label differs.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    lightButton.setText(R.string.light_btn_text);
                } else {
                    remoteView.switchLight();
                    lightButton.setText(R.string.clight_btn_text);
                }

                break;
            case R.id.cancel_input_btn:
                // A resume is scheduled before the dialog closes, and inputDialog must be non-null
                // when this button fires.
                onAppointmentCancel();
                inputDialog.dismiss();

                break;
            case R.id.ok_input_btn:

                // In charge mode 2 (ScanChargeActivity) the subclass handles the OK press itself.
                if (mPresenter.getChargeMode() == 2) {

                    return;
                }
                // Without a dialog or its data tag, the OK press does nothing.
                if (inputDialog == null || inputDialog.getData() == null) {
                    break;
                }
                // 6 is the tag that showPileInputDialog sets.
                final int inputType = (Integer) inputDialog.getData();

                switch (inputType) {
                    case 6:
                        // Type 6 treats the typed gun number as a full code and passes it through
                        // handleScanResult like a camera result.
                        mPresenter.setQrCode(inputDialog.getSelectedGunNumber().trim());
                        handleScanResult(mPresenter.getQrCode(), R.string.input_gun_msg_text);
                        inputDialog.dismiss();
                        break;
                    case 7:

                        String pileNumber = inputDialog.getSelectedGunNumber();

                        // Type 7 joins the stored code and the chosen pile number as code_number,
                        // the form that buildScanData splits on the underscore: code P01 with
                        // number 3 gives "P01_3", which becomes pile P01 and gun 3.
                        showProfileError(mPresenter.getQrCode() + "_" + pileNumber);
                        inputDialog.dismiss();
                        break;
                    default:
                        break;
                }
                break;

            case R.id.leftActionView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        DebugLog.logDebug(tag,
                "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        DebugLog.logError(tag,
                "surfaceDestroyed");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }


    @Override
    public void onAppointmentCancel() {


        // Each call posts a new task on the same Handler, so repeated calls each resume scanning
        // once the 1000 ms delay has passed.
        if (handler == null) {
            handler = new Handler();
        }

        scanResumeTask = new Runnable() {
            @Override
            public void run() {

                remoteView.resumeContinuouslyScan();
                scanBoxView.startScan();
            }
        };

        // Fires after 1000 ms. Tasks are cancelled only in onDestroy and finish, never here.
        handler.postDelayed(scanResumeTask, 1000);


    }


    private void showPileInputDialog() {

        // A dialog already on screen is kept, so repeated taps on the input button are ignored.
        if (inputDialog != null && inputDialog.isShowing()) {
            return;
        }
        pauseScanning();
        inputDialog = new InputDialog(BaseScanActivity.this, R.layout.input_pileno_dialog, BaseScanActivity.this, BaseScanActivity.this, null);
        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dialogWidth;
        window.setAttributes(lp);
        // Outside touches and back do not close the dialog, so it closes only through its cancel
        // or OK button.
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setCancelable(false);
        inputDialog.setData(6);
        inputDialog.show();
    }

    /**
     * 拼接扫码返回的结果
     */
    public ScanData buildScanData(String qrcode) {
        ScanData scanData = new ScanData();
        scanData.setIsPileData(true);
        scanData.setQrCode(qrcode);
        // Every code is saved under qrCode in preferences before it is parsed, even when parsing
        // later fails.
        SpUtil.putString(this, "welcomeSharePreferences", "qrCode", qrcode);
        try {

            boolean schemeMatch = false;

            // The code must be longer than the prefix itself; letter case is ignored.
            if (qrcode.length() > SCHEME_PREFIX.length()) {
                schemeMatch = qrcode.substring(0, SCHEME_PREFIX.length()).equalsIgnoreCase(SCHEME_PREFIX);
            }

            if (schemeMatch) {

                String s = qrcode.substring(SCHEME_PREFIX.length(), qrcode.indexOf("."));
                String ot = qrcode.substring(qrcode.indexOf(".") + 1, qrcode.length());

                String id = ot.substring(0, ot.indexOf("/"));
                scanData.setId(id);

                if (id.equals(mContext.getString(R.string.companyuniqueID))) {
                    scanData.setPileNum(s.substring(3, s.length() - 3));
                } else {
                    scanData.setPileNum(s.substring(0, s.length() - 3));
                }

                // parseInt removes leading zeros, so "001" becomes "1". Non-digits throw and land
                // in the catch.
                scanData.setGunNo(String.valueOf(Integer.parseInt(s.substring(s.length() - 3, s.length()))));
            } else if (qrcode.contains("_")) {
                // "P01_3" splits into pile P01 and gun 3, and parts after a second underscore are
                // dropped. A trailing underscore leaves a single part, so reading gun[1] throws
                // and lands in the catch.
                String[] gun = qrcode.split("_");
                scanData.setGunNo(gun[1]);
                scanData.setPileNum(gun[0]);
            } else {
                scanData.setPileNum(qrcode);
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing dot or slash, marks the data as not pile data
            // and uses the whole code as the pile number; an id set before the failure stays set.
            scanData.setIsPileData(false);
            scanData.setPileNum(qrcode);
        }
        return scanData;
    }

}
