/*
 * Turns a scanned or chosen charger code into a charge order, after checking network and login
 * and, when balanceType is 1, the user's balance. A 20-character code goes to the presenter as a
 * QR code; any other input becomes scanData and, once the balance gate passes, goes to
 * showOrderDetail. The gate shows one of two ChargeDialog variants, and chargeAfterTopUp carries a
 * pending order across a trip to the recharge screen. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.scan;

import android.os.Bundle;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.ScanChargePresenter;
import com.talnobex.evcharge.mvp.view.ProfileEditView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.dialog.ChargeDialog;
import com.talnobex.evcharge.util.SpUtil;

/**
 * Scan-to-charge screen driven by ScanChargePresenter. Every charge order is keyed by
 * "<pileNum>_<gunNo>" from scanData, plus the scanned QR code.
 */
public class ScanChargeActivity extends BaseScanActivity<ScanChargePresenter> implements ProfileEditView {

    private final String tag = ScanChargeActivity.class.getSimpleName();

    private boolean balanceChecked = true;
    /**
     * Set true only by the empty-account dialog's recharge button. It is cleared when a later
     * positive balance resumes the order, and hideProfileLoading reads it to choose between
     * re-querying user info and ordering at once.
     */
    private boolean chargeAfterTopUp = false; // 是否在充值成功后继续扫码充电
    /**
     * One dialog is reused across balance checks; balanceDialogMode records which variant it is (0
     * empty account, 1 under 20, -1 none built yet), so the dialog and its listeners are rebuilt
     * only when the needed variant changes.
     */
    private ChargeDialog balanceDialog = null;
    private int balanceDialogMode = -1;
    /**
     * Set only in showProfileError. Every showOrderDetail call below reads it, so it must be
     * set before any balance or charge step runs.
     */
    private ScanData scanData ;
    private boolean autoStart = false;

    /**
     * Every scanned or chosen code passes this gate. When offline it only shows a toast and stays
     * on screen. When logged out it shows a toast and closes the screen. Otherwise it routes the
     * code by its length.
     */
    private void handleScanInput(String input, int type) {
        if (TTApplication.isNetworkAvailable()) {
            if (TTApplication.getInstance().isLoggedIn()) {
                // 20 位的输入直接提交二维码，否则按枪号处理
                if (input.length() == 20) {
                    // A 20-character code is sent to showPileName with the getGunList flag stored
                    // as "1"; a code of any other length stores "0" and goes to showProfileError.
                    SpUtil.putString(mContext, "welcomeSharePreferences", "getGunList", "1");
                    mPresenter.showPileName(input);
                } else {
                    SpUtil.putString(mContext, "welcomeSharePreferences", "getGunList", "0");
                    showProfileError(input);
                }
            } else {
                mPresenter.enableToastDisplay();
                EventBusManager.getInstance().post(new ActivityToastEvent(R.string.login_msg_text, ""));
                finish();
            }
        } else {
            mPresenter.enableToastDisplay();
            EventBusManager.getInstance().post(new ActivityToastEvent(R.string.network_disconnect_text, ""));
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onClickEffective(View v) {
        super.onClickEffective(v);
        // Each OK button reads the Integer tag stored on its dialog to pick an action; the tag
        // must be an Integer, since the cast or its unboxing fails otherwise.
        switch (v.getId()) {
            case R.id.cancel_btn: {
                onAppointmentCancel();
                messageDialog.dismiss();
            }
            break;

            case R.id.ok_btn: {
                int type = (Integer) messageDialog.getData();
                switch (type) {
                    case 0: {
                        onAppointmentCancel();
                    }
                    break;

                    case 2: {
                        mPresenter.submitScanRequest(TTApplication.getInstance().getUserId_2());
                    }
                    break;

                    default:
                        break;

                }
                messageDialog.dismiss();
            }
            break;

            case R.id.ok_input_btn: {
                int type = (Integer) inputDialog.getData();
                switch (type) {
                    case 6: {
                        submitGunNumber();
                    }
                    break;

                    case 7: {
                        submitGunCode();
                    }
                    break;

                    case 8: {
                        // A duration of zero or less sends nothing, and unlike the number and code
                        // paths it leaves the input dialog open.
                        int closeTime = checkInputDuration();
                        if (closeTime > 0) {
                            mPresenter.showOrderCount(TTApplication.getInstance().getUserId_2(), closeTime);
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
            break;
        }
    }

    public void submitGunNumber() {
        // The chosen number is stored as the presenter's QR code and read back, so the later order
        // steps see the same code that handleScanInput routes.
        String inputNumber = inputDialog.getSelectedGunNumber();
        mPresenter.setQrCode(inputNumber);
        handleScanInput(mPresenter.getQrCode(), R.string.input_gun_msg_text);
        inputDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            // The charge mode is set before attaching, so it is in place before the presenter has
            // a view to call.
            mPresenter.setChargeMode(2);
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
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
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder().appComponent(appComponent).build().injectScanChargeActivity(this);

    }

    @Override
    public void showProfileLoading() {
        hideAppointment();
    }

    @Override
    public void showUserInfo(UserResp userResp) {
        // The balance is stored in the inherited balance field, so a later showProfileError with
        // balanceType 1 checks this same value.
        balance = userResp.getData().getUserInfo().getBalance();
        checkBalance(balance);
    }

    // 检查用户余额
    private void checkBalance(Double balance) {
        // For example, balance 0 shows the empty-account dialog, 12.5 shows the under-20 dialog,
        // and 35 goes straight to showOrderDetail. A pending top-up with any positive balance
        // skips the under-20 prompt. Unboxing means a null balance throws here.
        if (balance <= 0) {
            // 账户余额不足，提示并完成充值
            if (balanceDialog == null || balanceDialogMode != 0) {
                balanceDialog= new ChargeDialog(mContext, 0);
                balanceDialogMode = 0;
                balanceDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        balanceDialog.dismiss();
                        hideAppointment();
                    }
                });
                balanceDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 去充值
                        ActivityNavigator.openRecharge(mContext, null, false,"null","isScan");
                        // Marks the order as pending, so the next positive balance report resumes
                        // it instead of prompting again.
                        chargeAfterTopUp = true;
                    }
                });
            }
            balanceDialog.setDialogCancelable(true);
            balanceDialog.show();

        } else {
            if (chargeAfterTopUp) {
                // 继续扫码充电流程
                chargeAfterTopUp = false;
                mPresenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), scanData.getPileNum() + "_" + scanData.getGunNo(),  scanData.getQrCode());
            } else {
                // 低于20元提示充值
                if (balance < 20) {
                    if (balanceDialog == null || balanceDialogMode != 1) {
                        balanceDialog = new ChargeDialog(mContext, 1);
                        balanceDialogMode = 1;
                        balanceDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 继续扫码充电
                                mPresenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), scanData.getPileNum() + "_" + scanData.getGunNo(),  scanData.getQrCode());
                            }
                        });
                        balanceDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 去充值
                                ActivityNavigator.openRecharge(mContext, null, false,"null","isScan");
                                // Unlike the empty-account dialog, recharging from the under-20
                                // prompt leaves no pending order.
                                chargeAfterTopUp = false;
                            }
                        });
                    }
                    balanceDialog.setDialogCancelable(true);
                    balanceDialog.show();
                } else {
                    mPresenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), scanData.getPileNum() + "_" + scanData.getGunNo(),  scanData.getQrCode());
                }
            }
        }
    }

    @Override
    public void showProfileError(String inputNumber) {
        scanData = buildScanData(inputNumber);
        if (balanceType == 1) {
            checkBalance(balance);
        } else {
            mPresenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), scanData.getPileNum() + "_" + scanData.getGunNo(),  scanData.getQrCode());
        }
    }

    /**
     * Dereferences balanceDialog, so it expects one of the balance dialogs to have been built
     * already.
     */
    @Override
    public void hideProfileLoading() {
        // The dialog is made non-cancelable before it is dismissed. A reused instance keeps that
        // state until checkBalance sets it cancelable again before showing it.
        balanceDialog.setDialogCancelable(false);
        balanceDialog.dismiss();
        if (chargeAfterTopUp) {
            // After a top-up the balance is fetched again. showUserInfo then runs checkBalance,
            // which resumes the pending order once the balance is positive.
            mPresenter.queryUserInfo(TTApplication.getInstance().getUserId_2());
        } else {
            mPresenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), scanData.getPileNum() + "_" + scanData.getGunNo(),  scanData.getQrCode());
        }
    }

    public void submitGunCode() {
        String inputCode = inputDialog.getSelectedGunNumber();
        // The code is appended to the stored QR code with an underscore, e.g. QR "ABC" and code
        // "2" give "ABC_2", which showProfileError passes to buildScanData.
        String gunNum=mPresenter.getQrCode() + "_" + inputCode;
        showProfileError(gunNum);
        inputDialog.dismiss();
    }
}
