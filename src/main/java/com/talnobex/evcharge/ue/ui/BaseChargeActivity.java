/*
 * Shared charging-flow behaviour for activities driven by a ChargeOrderPresenter. The presenter
 * reports results through the AppointmentView callbacks, and this class turns each one into a
 * dialog, a navigation call or a finish(). The WebSocket follows the visible lifetime: it is
 * opened in onResume and closed in onStop when webSocketEnabled is set. showAppointmentUser stores
 * the charge mode in preferences and showAppointmentTime reads it back, then either checks the
 * maximum duration against the 10 and 30 minute bounds or opens an input dialog whose text
 * checkInputDuration validates. The dialogs share the messageDialog and inputDialog fields, and
 * each is given an integer through setData before this activity, passed as listener, receives its
 * clicks.
 */
package com.talnobex.evcharge.ue.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.AppointmentView;
import com.talnobex.evcharge.presenter.ChargeOrderPresenter;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.entity.AppointmentInfo;
import com.talnobex.evcharge.network.response.entity.PileGunInfoItem;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.ue.ui.view.InputDialog;
import com.talnobex.evcharge.ue.ui.view.PileGunSelectDialog;
import com.talnobex.evcharge.ue.ui.view.SelectDialogBase;
import com.talnobex.evcharge.ue.ui.view.dialog.MessageConfirmDialog;
import com.talnobex.evcharge.ue.ui.view.dialog.TipDialog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;

import java.util.ArrayList;

public abstract class BaseChargeActivity<T extends ChargeOrderPresenter> extends BaseIIActivity<T> implements AppointmentView {
    private static final String TAG = BaseChargeActivity.class.getSimpleName();

    /**
     * Set by showAppointmentUser; until then showAppointmentTime takes chargeMode from preferences
     * instead of this field.
     */
    public boolean userInfoLoaded;

    public SelectDialogBase inputDialog; //充电时长输入或充电枪选择的对话框

    public CommonDialog messageDialog;//公共对话框

    /**
     * When false, onResume skips connecting and onStop skips disconnecting, but onStop still stops
     * the presenter's over-timer task.
     */
    public boolean webSocketEnabled = true;

    public double balance;

    public int balanceType;

    /**
     * Bounds read by checkInputDuration. maxDuration is rewritten on every showAppointmentTime
     * call, but minDuration only changes on the input-dialog path, so otherwise it stays 10.
     */
    public int maxDuration = 0;

    public int minDuration = 10;

    /**
     * Within this class only actionCode7 (gun selection) and actionCode8 (duration input) reach
     * setData; the message dialogs use the literals 0, 1, 2, 3 and 5 instead.
     */
    public final int actionCode0 = 0;
    public final int actionCode1 = 1;
    public final int actionCode2 = 2;
    public final int actionCode3 = 3;
    public final int actionCode4 = 4;
    public final int actionCode5 = 5;
    public final int actionCode6 = 6;
    public final int actionCode7 = 7;
    public final int actionCode8 = 8;


    /**
     * Kept in a field so repeated calls reuse one instance; the OK handler nulls it, so the next
     * short-duration call builds a fresh dialog.
     */
    private TipDialog durationTipDialog;//充电时长小于10分钟的时候 提示用户充电时长太短 无法充电
    private MessageConfirmDialog durationConfirmDialog;//充电时长大于10分钟，小于30分钟的时候 提示用户充电时长小于30分钟

    /**
     * 0 selects the fixed-duration branch of showAppointmentTime; any other value opens the
     * duration input dialog.
     */
    private int chargeMode = 0;
    private int selectedDuration;


    @Override
    public void onStop() {
        if (webSocketEnabled) {
            mPresenter.disconnectWebSocket();
        }
        mPresenter.stopOverTimerTask();
        super.onStop();
    }

    /**
     * 设置是否连接WebSocket，默认为true
     */
    public void setWebSocketEnabled(boolean webSocketEnabled) {
        this.webSocketEnabled = webSocketEnabled;
    }

    public void showConfirmDialog(int titleId, int msgId, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener) {
        // After this method returns, messageDialog is never null, because it is either the dialog
        // already on screen or a new one. Callers can therefore call setData on it right away.
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        messageDialog = new CommonDialog(mContext);
        messageDialog.showWithResIds(titleId, msgId, okClickListener, cancelClickListener);
        Window dialogWindow = messageDialog.getWindow();
        WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // dialogWidth comes from BaseIIActivity.onCreate; on a 1080-pixel-wide screen it is 972.
        dialogLayoutParams.width = dialogWidth;//宽度设为屏幕宽度的90%
        dialogWindow.setAttributes(dialogLayoutParams);
        // Neither the back key nor a touch outside the dialog cancels it, so it closes only
        // through the button listeners.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    public void showConfirmDialogText(String titleText, String msgText, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener) {
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        messageDialog = new CommonDialog(mContext);
        messageDialog.showWithStrings(titleText, msgText, okClickListener, cancelClickListener);
        Window dialogWindow = messageDialog.getWindow();
        WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogLayoutParams.width = dialogWidth;//宽度设为屏幕宽度的90%
        dialogWindow.setAttributes(dialogLayoutParams);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelable(false);
        messageDialog.show();

    }

    @Override
    public void showAppointmentDialog(String pileNum, String num, boolean isImmediate, int relish) {
        // Clears the loading indicator, then opens the lock-state screen and finishes so this
        // activity does not stay on the back stack.
        LoadingDialogManager.dismissProgressDialog();
        ActivityNavigator.openLockState(mContext, pileNum, num, isImmediate, relish);
        this.finish();
    }


    @Override
    public void showAppointmentError(String error) {
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        // A null cancel listener is passed; the error replaces the title-less message.
        showConfirmDialogText("", error, this, null);
        messageDialog.setData(5);
    }

    @Override
    public void onAppointmentCancel() {
    }

    @Override
    public void hideAppointment() {
        finish();
    }

    /***
     * 弹出取消订单对话框
     */
    public void showCancelOrderDialog() {
        showConfirmDialog(R.string.cancel_order_title_text,
                R.string.cancel_order_msg_text, this, this);
        messageDialog.setData(1);
    }

    @Override
    public void showAppointmentTime(int min, int max, int text_resource) {
        this.maxDuration = max;
        // Integer.valueOf throws NumberFormatException if the stored text is not a number.
        String charge_mode = SpUtil.getString(mContext, "welcomeSharePreferences", "ChargeMode");
        int currentChargeMode = Integer.valueOf(charge_mode);
        // Once user info has arrived, the server's mode already held in chargeMode wins over the
        // preference.
        if (!userInfoLoaded) {
            chargeMode = currentChargeMode;
        }

        // Example with mode 0: a max of 5 shows the tip dialog and places no order; a max of 45
        // calls showOrderCount with 45 directly; a max of 20 asks for confirmation first and sends
        // 20 on OK.
        if (chargeMode == 0) {
            if (max < 10) {
                // When a tip dialog already exists, the same instance is shown again.
                if (durationTipDialog == null) {
                    durationTipDialog = new TipDialog(mContext, R.string.charge_dialog_text1);
                    durationTipDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            durationTipDialog.dismiss();
                            durationTipDialog = null;
                            onAppointmentCancel();
                        }
                    });
                }
                durationTipDialog.show();
            } else if (max >= 30) {//充电时长不少于30分钟
                mPresenter.showOrderCount(TTApplication.getInstance().getUserId_2(), max);
            } else if (max >= 10 && max < 30) {
                // The dialog is built and shown only when none is pending, so a repeat call while
                // it is open shows nothing new.
                if (durationConfirmDialog == null) {
                    // The message is formatted from text_resource with max as its only argument,
                    // for example "20".
                    durationConfirmDialog = new MessageConfirmDialog(mContext, String.format(getString(text_resource), String.valueOf(max)));
                    durationConfirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            durationConfirmDialog.dismiss();
                            durationConfirmDialog = null;
                            // confirmSelectedDuration returns maxDuration, which is the max stored
                            // at the top of this method.
                            mPresenter.showOrderCount(TTApplication.getInstance().getUserId_2(), confirmSelectedDuration());
                        }
                    });
                    durationConfirmDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            durationConfirmDialog.dismiss();
                            durationConfirmDialog = null;
                            onAppointmentCancel();
                        }
                    });
                    durationConfirmDialog.show();
                }
            }
        } else {
            // Stores both bounds so checkInputDuration validates against the values the presenter
            // sent.
            maxDuration = max;
            minDuration = min;
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            inputDialog = new InputDialog(BaseChargeActivity.this, R.layout.input_duration_dialog, this, this, String.valueOf(max));
            Window dialogWindow = inputDialog.getWindow();
            WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogLayoutParams.width = dialogWidth;//宽度设为屏幕宽度的90%
            dialogWindow.setAttributes(dialogLayoutParams);
            inputDialog.setCanceledOnTouchOutside(false);
            inputDialog.setCancelable(false);
            inputDialog.setData(actionCode8);
            inputDialog.getTitleView().setText(String.format(getString(text_resource), String.valueOf(max)));
            inputDialog.show();
        }
    }

    /**
     * Copies maxDuration into selectedDuration, its only writer, and returns it.
     */
    private int confirmSelectedDuration() {
        selectedDuration = maxDuration;
        return selectedDuration;
    }

    /**
     * Subclasses decide what to do with the order count the presenter returns after
     * showOrderCount.
     */
    @Override
    public abstract void showAppointmentCount(int value);


    /**
     * 测量ListView第一项的高度
     */
    public int measureListItemHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is 0, so showPileGuns then sizes the list to 0.
        if (listAdapter == null) {
            return 0;
        }
        View view = listAdapter.getView(0, null, listView);
        // UNSPECIFIED on both axes lets the row report its natural height, unconstrained by the
        // list.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (webSocketEnabled) {
            mPresenter.connectWebSocket();
        }

        // Runs on every resume with the current user id, after the WebSocket connect.
        mPresenter.showError(TTApplication.getInstance().getUserId_2());
    }


    @Override
    public void showAppointmentEmpty() {
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        showConfirmDialog(R.string.again_scan_title_text, R.string.again_scan_text, this, null);
        messageDialog.setData(0);
    }

    @Override
    public void showGunNotPutDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        showConfirmDialog(R.string.charge_gun_not_put_title_text, R.string.charge_gun_not_put_msg_text, this, this);
        messageDialog.setData(2);
    }

    @Override
    public void showAppointmentDone() {
        // Has no showing-guard of its own; showConfirmDialog's guard still stops a second dialog.
        showConfirmDialog(0, R.string.charge_pile_msg_text, this, this);
        messageDialog.setData(3);
    }


    @Override
    public void showAppointmentUser(UserInfoResp res) {
        userInfoLoaded = true;
        // The nested getData/getUserInfo chain throws if any level is null. The mode is saved as
        // text so showAppointmentTime can parse it on later screens.
        chargeMode = res.getData().getUserInfo().getAppChargeMode();
        balance = res.getData().getUserInfo().getBalance();
        balanceType = res.getData().getUserInfo().getBalanceType();
        SpUtil.putString(mContext, "welcomeSharePreferences", "ChargeMode", String.valueOf(chargeMode));
    }

    @Override
    public void showPileGuns(ArrayList<PileGunInfoItem> pileGunInfoItems) {
        if (inputDialog != null && inputDialog.isShowing()) {
            return;
        }
        inputDialog = new PileGunSelectDialog(mContext, R.layout.sel_pile_gun_dialog, this, this, pileGunInfoItems);
        Window dialogWindow = inputDialog.getWindow();
        WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogLayoutParams.width = dialogWidth;//宽度设为屏幕宽度的90%

        ListView listView = inputDialog.getListView();
        int height = measureListItemHeight(listView);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example with rows of 120 px: 4 guns give 480 px, 6 give 720, 7 or more give 360 (three
        // rows, scrolling), and 0 give 0.
        if (pileGunInfoItems.size() > 6) {
            params.height = height * 3;
        } else {
            params.height = height * pileGunInfoItems.size();
        }
        listView.setLayoutParams(params);
        // The window attributes, including the width, are applied only after the list height is
        // set.
        dialogWindow.setAttributes(dialogLayoutParams);
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setCancelable(false);
        inputDialog.setData(actionCode7);
        inputDialog.show();
    }


    @Override
    public void showAppointmentDetail(String pileNum, String qr, String num, boolean bool, boolean isLock, int relish) {
        ActivityNavigator.startChargingDelayed(mContext, pileNum, qr, num, bool, isLock, relish, 0);
        this.finish();
    }

    @Override
    public void showAppointment(AppointmentInfo appointmentInfo) {

    }



    /**
     * 校验输入的充电时长，不合法时返回0
     */
    public int checkInputDuration() {
        // Every rejection returns 0. A parsed value is only returned when it is greater than 0 and
        // lies within minDuration..maxDuration.
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return 0;
        }
        String duration = inputDialog.getSelectedGunNumber();
        // An empty field accepts maxDuration without dismissing the dialog. Example with bounds
        // 10..60: "" returns 60, "5" shows a toast and returns 0, "45" dismisses the dialog and
        // returns 45, and "abc" makes parseInt throw NumberFormatException.
        if (duration.equals("")) {
            return maxDuration;
        } else if (Integer.parseInt(duration) <= 0) {
            ToastUtils.showToastText(String.format(getString(R.string.min_duration_text), String.valueOf(minDuration), String.valueOf(maxDuration)));
            return 0;
        } else if (Integer.parseInt(duration) > 16843160) {
            ToastUtils.showToast(R.string.input_duration_msg_text);
            return 0;
        }
        int intDur = Integer.parseInt(duration);
        if (intDur < minDuration) {
            ToastUtils.showToastText(String.format(getString(R.string.min_duration_text), String.valueOf(minDuration), String.valueOf(maxDuration)));
            return 0;
        } else if (intDur > maxDuration) {
            ToastUtils.showToastText(String.format(getString(R.string.min_duration_text), String.valueOf(minDuration), String.valueOf(maxDuration)));
            return 0;
        } else {
            inputDialog.dismiss();
            return intDur;
        }
    }
}
