/*
 * Runs the balance withdrawal form: amount entry, reason feedback, confirmation and submission
 * through the injected presenter. onCreate asks the presenter for refund info, and showRefundInfo
 * then stores the refundable and balance amounts, fills the amount field and reason grid, and only
 * afterwards installs the amount text watcher. Each edit is normalized by the watcher and, after a
 * 100 ms debounce, checked against both amounts by checkAmountRunnable, which may open a dialog.
 * Next validates the form and opens a confirm dialog whose right button calls showBindResult;
 * showRefundEmpty submits the form fields, showRefundLoading opens the success screen, and
 * showRefundResult shows a failure message.
 */
package com.talnobex.evcharge.ue.ui.refund;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.RefundView;
import com.talnobex.evcharge.presenter.RefundPresenter;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.RefundInfoResp;
import com.talnobex.evcharge.ue.adapter.RefundFeedbackItemAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.CustomEditText;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.RefundTipsDialog;
import com.talnobex.evcharge.ue.ui.view.dialog.TipDialog;
import com.talnobex.evcharge.ue.ui.view.dialog.MessageConfirmDialog;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: RefundActivity<br/>
 * Description: 提现界面<br/>
 */

public class RefundActivity extends BaseIIActivity<RefundPresenter> implements RefundView {

    private EditText moneyEdit;
    private CustomEditText feedbackEdit;
    private ImageView clearImageView;
    private ImageView tipsImageView;
    private TextView balanceAmountText;
    private TextView userBalanceText;
    private TextView frozenAmountText;
    private TextView alipayUserText;
    private TextView alipayUsernameText;
    private TextView detailTextView;
    private TextView phoneTextView;
    private Button nextButton;
    private GridView reasonGrid;
    private List<String> reasonList;
    private RefundFeedbackItemAdapter reasonAdapter;
    private LinearLayout alipayLayout;
    private LinearLayout reasonLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout amountLayout;
    private TTToolbar toolbar;
    private TipDialog alipayBindDialog;
    private MessageConfirmDialog confirmDialog;
    private MessageConfirmDialog tipsDialog;
    private RefundTipsDialog insufficientDialog;
    private RefundTipsDialog messageDialog;
    private RefundTipsDialog failDialog;
    private TextWatcher textWatcher;
    private Runnable pendingRunnable;
    /**
     * Set to false on the first showTipsDialog call and never set back, so the over-refundable tip
     * dialog appears at most once per activity instance.
     */
    private boolean tipsShown = true;

    private String feedbackText;
    private String lastCheckReason;

    /**
     * Refundable amount parsed in showRefundInfo. The watcher is added there only after this and
     * balanceAmount are assigned, so the watcher's comparisons always see both set.
     */
    private Double refundAmount;
    /**
     * Whole balance; an entered amount above this value triggers the insufficient-balance dialog
     * instead of the refundable-amount tip.
     */
    private Double balanceAmount;
    private Double maxAmount;

    /**
     * Carries the debounced checkAmountRunnable; onDestroy clears everything queued on it.
     */
    private Handler textHandler = new Handler();
    private Handler dialogHandler = new Handler();

    private boolean loaded = true;

    /**
     * Amount text saved whenever the amount field loses focus. The insufficient-balance dialog
     * restores it on close, falling back to refundAmount when nothing has been saved yet.
     */
    private String lastAmountText = "";

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectRefundActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initViews();
        initToolbar();
        // Requests refund info for the current user. The watcher and reason grid are set up only
        // once that info reaches showRefundInfo.
        mPresenter.showChargeError(TTApplication.getInstance().getUserId_2());
    }

    public void addAmountWatcher() {
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables Next directly; any other text lets updateSubmitButton decide
                // from the parsed value.
                if (!moneyEdit.getText().toString().equals("")) {
                    updateSubmitButton();
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.btn_unable);
                }

                if (s.toString().contains(".")) {
                    // Trims the text to two decimals. For "12.345", length 6 minus 1 minus the dot
                    // index 2 gives 3, which is more than 2, so subSequence(0, 5) keeps "12.34"
                    // and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        moneyEdit.setText(s);
                        moneyEdit.setSelection(s.length());
                    }
                }

                // A lone "." is rewritten as "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyEdit.setText(s);
                    moneyEdit.setSelection(2);
                }

                // Blocks leading zeros: "05" is cut back to "0" with the cursor at 1, while "0.5"
                // passes because its second character is ".".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEdit.setText(s.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                        return;
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

                // Shows the alipay layout only when the typed amount exceeds refundAmount. With
                // 50.00 refundable, 60 shows it and 50 hides it; "." is skipped because
                // Double.valueOf would throw on it.
                if (!moneyEdit.getText().toString().equals("") && !moneyEdit.getText().toString().equals(".")) {
                    if (refundAmount < Double.valueOf(moneyEdit.getText().toString())) {
                        alipayLayout.setVisibility(View.VISIBLE);
                    } else {
                        alipayLayout.setVisibility(View.GONE);
                    }

                }

                // Input that ViewUtils.isIllegalInput rejects clears the field and skips the
                // check. The setText call fires this watcher again with empty text.
                if (ViewUtils.isIllegalInput(s.toString())) {
                    moneyEdit.setText("");
                    return;
                }

                // Removing the queued check before posting it again means only the last edit
                // within a 100 ms window is checked.
                if (checkAmountRunnable != null) {
                    textHandler.removeCallbacks(checkAmountRunnable);
                }
                textHandler.postDelayed(checkAmountRunnable, 100);//尾部延时100毫秒
            }
        };
        moneyEdit.addTextChangedListener(textWatcher);
    }

    private Runnable checkAmountRunnable = new Runnable() {//检查金额

        @Override
        public void run() {

            // Empty or lone-dot text is cleared. Otherwise the balance is tested first, so an
            // amount above it gets only the insufficient dialog. With a balance of 80 and 50
            // refundable, 90 opens the insufficient dialog, 60 opens the tip dialog, and 40 opens
            // neither.
            if (moneyEdit.getText().toString().equals("") || moneyEdit.getText().toString().equals(".")) {
              moneyEdit.setText("");
            } else {
                if (Double.valueOf(moneyEdit.getText().toString()) > balanceAmount) {
                    showInsufficientDialog();
                    return;
                } else if (refundAmount < Double.valueOf(moneyEdit.getText().toString())) {
                    showTipsDialog(2);
                }

            }
        }
    };

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_balance_text2));
        // The right-hand toolbar text takes this activity as its click listener, so its taps are
        // handled by onClickEffective.
        toolbar.setRightTextRes(R.string.my_balance_text10, this);
        toolbar.setSupportBack(backClickListener);
        Window window = getWindow();
        int sdk = Build.VERSION.SDK_INT;
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (sdk >= 21) {
            window.setStatusBarColor(this.getResources().getColor(R.color.viewbgWhiteC9));
        }
        toolbar.setToolBarColor(2);
        if (sdk >= android.os.Build.VERSION_CODES.M) {
            // 当 Android 版本大于等于 Android6.0 时，应用内部也可动态修改状态栏文字颜色
            //SDK=23,动态修改状态栏文字颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar color set below only shows when the window draws the system bar
            // background and is not marked translucent.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.viewbgWhiteC9));
            //DecorView->窗口最底层的父布局
            if (isLightColor(getResources().getColor(R.color.viewbgWhiteC9))) {
                // 当前颜色是亮色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // 当前深色
                getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 判断颜色是否是亮色<br>
     * 如果是返回true;否则false
     */
    private boolean isLightColor(@ColorInt int color) {
        // ColorUtils returns relative luminance from 0 to 1, so white (1.0) counts as light and
        // black (0.0) counts as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                onSubmitClick();
                break;
             case R.id.rightActionView:
                ActivityNavigator.openRefundList(mContext);
                break;
            case R.id.refund_detail:
                // Opens the static page refundTips.html under AppUrlManager.staticUrl, titled with
                // my_balance_text6.
                ActivityNavigator.openWeb(this, getString(R.string.my_balance_text6), AppUrlManager.staticUrl + "refundTips.html");
                break;
            case R.id.refund_phone:
                ActivityNavigator.requestCallPermission(this);
                break;

            case R.id.refund_et_clear:
                // Next is disabled here as well as by the watcher, because the watcher only acts
                // on the text change that follows.
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                moneyEdit.setText("");
                break;
            case R.id.refund_tips_iv:
                // Flag 0 with case 7 builds the dialog from refund_dialog_title1 and
                // refund_dialog_tips2.
                showMessageDialog(0, 7);
                break;
        }
    }

    public void initViews() {

        alipayLayout = (LinearLayout) findViewById(R.id.refund_alipay);
        alipayUserText = findViewById(R.id.refund_alipay_user);
        alipayUserText.setText("");
        alipayUsernameText = findViewById(R.id.refund_alipay_username);
        alipayUsernameText.setText("");
        balanceAmountText = findViewById(R.id.balance_amount);
        userBalanceText = findViewById(R.id.user_balance);
        frozenAmountText = findViewById(R.id.frozen_amount);
        detailTextView = findViewById(R.id.refund_detail);
        phoneTextView = findViewById(R.id.refund_phone);

        // When the phone number string resource has no text, both the phone link and its "or"
        // separator are hidden.
        if (getString(R.string.phone_no_text).length() == 0) {
            phoneTextView.setVisibility(View.GONE);
            TextView orTextView = findViewById(R.id.refund_or);
            orTextView.setVisibility(View.GONE);
        }
        clearImageView = (ImageView) findViewById(R.id.refund_et_clear);
        tipsImageView = (ImageView) findViewById(R.id.refund_tips_iv);
        moneyEdit = (EditText) findViewById(R.id.refund_money_et);
        ViewUtils.setClickListener(moneyEdit, this);
        ViewUtils.setClickListener(detailTextView, this);
        ViewUtils.setClickListener(phoneTextView, this);
        ViewUtils.setClickListener(clearImageView, this);
        ViewUtils.setClickListener(tipsImageView, this);
        nextButton = (Button) findViewById(R.id.btn_next);
        feedbackEdit = (CustomEditText) findViewById(R.id.refund_feedback_et);
        ViewUtils.setClickListener(nextButton, this);
        // The alipay section starts hidden; the watcher shows it only when the amount goes above
        // the refundable amount.
        alipayLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRefundInfo(RefundInfoResp resp) {

        // Next starts disabled only when the refundable amount text is exactly one of these four
        // zero spellings; any other text enables it.
        if (resp.getData().getRefundInfo().getRefundAmount().equals("0.00")
                || resp.getData().getRefundInfo().getRefundAmount().equals("0.0")
                || resp.getData().getRefundInfo().getRefundAmount().equals("00")
                || resp.getData().getRefundInfo().getRefundAmount().equals("0")) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.btn_unable);
        } else {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.button_bg_selector);
        }
        // Both amounts are parsed with Double.valueOf, so the response strings must be plain
        // decimal numbers.
        balanceAmount = Double.valueOf(resp.getData().getRefundInfo().getBalanceAmount());
        refundAmount = Double.valueOf(resp.getData().getRefundInfo().getRefundAmount());
        moneyEdit.setText(AmountFormatter.format(ViewUtils.formatAmountText(resp.getData().getRefundInfo().getRefundAmount())));
        reasonGrid = (GridView) findViewById(R.id.refund_gv);
        // The adapter gets the response's reason list directly, and reasonList below is a separate
        // copy; a null list leaves that copy empty.
        reasonAdapter = new RefundFeedbackItemAdapter(mContext, resp.getData().getRefundInfo().getReasons());
        reasonGrid.setAdapter(reasonAdapter);
        reasonGrid.setOnItemClickListener(reasonItemClickListener);
        balanceAmountText.setText(AmountFormatter.format(ViewUtils.formatAmountText(resp.getData().getRefundInfo().getBalanceAmount())));
        userBalanceText.setText(AmountFormatter.format(ViewUtils.formatAmountText(resp.getData().getRefundInfo().getBalanceAmount())));
        frozenAmountText.setText(AmountFormatter.format(ViewUtils.formatAmountText(resp.getData().getRefundInfo().getFrozenAmount())));

        reasonList = new ArrayList<>();
        if (resp.getData().getRefundInfo().getReasons() != null) {
            for (int i = 0; i < resp.getData().getRefundInfo().getReasons().size(); i++) {
                reasonList.add(resp.getData().getRefundInfo().getReasons().get(i));
            }
        }
        // The watcher is added after the setText above, so prefilling the refundable amount fires
        // neither validation nor dialogs.
        addAmountWatcher();
        moneyEdit.clearFocus();;
        // Focus moves to the feedback field so the amount field's focus listener first fires only
        // when the user enters it.
        feedbackEdit.requestFocus();

        moneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears a zero amount ("0", "0.0" or "0.00") so the user can type
                // freshly. Losing focus saves the text as lastAmountText for the insufficient
                // dialog to restore.
                if (hasFocus) {
                    if(moneyEdit.getText().toString().equals("0.0")||moneyEdit.getText().toString().equals("0.00")||moneyEdit.getText().toString().equals("0")){
                    moneyEdit.setText("");}
                } else {
                    lastAmountText = moneyEdit.getText().toString();
                }
            }
        });


    }

    private AdapterView.OnItemClickListener reasonItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            feedbackText = feedbackEdit.getText().toString();
            // Each tapped reason is appended after the feedback already typed, followed by a full
            // stop, so tapping reasons A then B yields "A。B。".
            feedbackText = feedbackText + reasonAdapter.getItem(position) + "。";
            feedbackEdit.setText(feedbackText);
        }
    };

    /**
     * Appends one of three fixed reasons chosen by number 1 to 3; any other number rewrites the
     * feedback with its current text unchanged.
     */
    private void appendReason(int which) {
        feedbackText = feedbackEdit.getText().toString();
        if (which == 1) {
            feedbackText = feedbackText + "充不了电。";
        } else if (which == 2) {
            feedbackText = feedbackText + "站点不对外开放。";
        } else if (which == 3) {
            feedbackText = feedbackText + "不再充电。";
        }
        feedbackEdit.setText(feedbackText);
    }

    private void showMessageDialog(final int flag, int which) {
        // Only one message dialog exists at a time: while messageDialog is set, further calls do
        // nothing, and closing it sets the field back to null. The flag is passed to the dialog
        // unchanged, and which picks the title and message strings, e.g. 4 uses
        // refund_dialog_title2 with refund_finish_title1.
        if (messageDialog == null) {
            switch (which) {
                case 1:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title4,
                            R.string.refund_dialog_title3);
                    break;
                case 2:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title4,
                            R.string.refund_dialog_title4);
                    break;
                case 3:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title2,
                            R.string.refund_dialog_tips4);
                    break;
                case 4:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title2,
                            R.string.refund_finish_title1);
                    break;
                case 5:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title2,
                            R.string.refund_dialog_tips4);
                    break;
                case 6:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title2,
                            R.string.refund_dialog_tips5);
                    break;
                case 7:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title1,
                            R.string.refund_dialog_tips2);
                    break;
                case 8:
                    messageDialog = new RefundTipsDialog(mContext, flag, R.style.DialogTheme, R.string.refund_dialog_title1,
                            R.string.refund_dialog_title5);
                    break;

            }
            messageDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                    messageDialog = null;
                }
            });
            messageDialog.show();
        }
    }

    private void showInsufficientDialog() {
        if (insufficientDialog == null) {
            insufficientDialog = new RefundTipsDialog(mContext, 1, R.style.DialogTheme, R.string.refund_dialog_title4, R.string.refund_dialog_title4);
            // Closing restores the amount saved on focus loss, or else writes refundAmount as a
            // plain Double string, e.g. "50.0". Either setText runs the watcher, so the debounced
            // check runs again.
            insufficientDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!lastAmountText.equals("")) {
                        moneyEdit.setText(lastAmountText);
                    } else {
                        moneyEdit.setText(String.valueOf(refundAmount));
                    }
                    insufficientDialog.dismiss();
                    insufficientDialog = null;
                }
            });
            insufficientDialog.show();
        }
    }

    private void showTipsDialog(int which) {
        // The left button resets the amount to the formatted refundable amount, while the right
        // button only closes the dialog.
        if (tipsShown) {
            tipsShown = false;
            tipsDialog = new MessageConfirmDialog(mContext, R.string.refund_dialog_tips1);
            tipsDialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moneyEdit.setText(AmountFormatter.format(ViewUtils.formatAmount(refundAmount)));
                    tipsDialog.dismiss();
                    tipsDialog = null;
                }
            });
            tipsDialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsDialog.dismiss();
                    tipsDialog = null;
                }
            });
            tipsDialog.show();
        }
    }

    private void showConfirmDialog() {
        // Held in a field and guarded by null, so a second Next tap while the dialog is open does
        // nothing. Only the right button sends the current amount text to the presenter's
        // showBindResult.
        if (confirmDialog == null) {
            confirmDialog = new MessageConfirmDialog(mContext, R.string.my_balance_text12);
            confirmDialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
            });
            confirmDialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showBindResult(TTApplication.getInstance().getUserId_2(), moneyEdit.getText().toString());
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
            });
            confirmDialog.show();
        }
    }

    public void onSubmitClick() {
        // An amount above refundAmount needs both account fields filled in. If either is empty, a
        // bind prompt appears and nothing is submitted.
        if (!moneyEdit.getText().toString().equals("") && !moneyEdit.getText().toString().equals(".")
                && refundAmount < Double.valueOf(moneyEdit.getText().toString())
                && (alipayUserText.getText().toString().equals("") || alipayUsernameText.getText().toString().equals(""))) {
            if (alipayBindDialog == null) {
                alipayBindDialog = new TipDialog(mContext, R.string.refund_alipay_text1);
                alipayBindDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alipayBindDialog.dismiss();
                        alipayBindDialog = null;
                    }
                });
                alipayBindDialog.show();
            }
            return;
        }
        String aString = moneyEdit.getText().toString();
        // Rejects more than two decimals with case 4, e.g. "1.234" has the decimal part "234",
        // whose length 3 is above 2.
        if (aString.indexOf(".") != -1) {
            String bString = aString.substring(aString.indexOf(".") + 1);//小数点数
            if (bString.length() > 2) {
                showMessageDialog(1, 4);
                return;
            }
        }
        // Feedback is required; empty feedback shows case 1 and stops.
        if (feedbackEdit.getText().toString().equals("")) {
            showMessageDialog(1, 1);
            return;
        }
        // Compares the amount against the displayed balance text parsed again, not against
        // balanceAmount; a larger amount shows case 2.
        if (Double.valueOf(moneyEdit.getText().toString()) > Double.valueOf(balanceAmountText.getText().toString())) {
            showMessageDialog(1, 2);
            return;
        }
        showConfirmDialog();
    }

    @Override
    public void showRefundEmpty() {
        // Reads all four form values at the moment of the call and submits them with the current
        // user id.
        String money = moneyEdit.getText().toString();
        String feedback = feedbackEdit.getText().toString();
        String alipayName = alipayUserText.getText().toString();
        String alipayUsername = alipayUsernameText.getText().toString();
        mPresenter.submitCharge(TTApplication.getInstance().getUserId_2(), money, alipayName, alipayUsername, feedback);
    }

    /**
     * Starts enabled and then disables Next for the exact zero spellings listed here or for any
     * value that parses to zero or less. "0.000" passes the string check, but Double.valueOf gives
     * 0, so the second check disables it.
     */
    public void updateSubmitButton() {
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.button_bg_selector);
        String str = moneyEdit.getText().toString();
        if (str.equals("0") || str.equals("00") || str.equals("0.0")
                || str.equals("0.00") || str.equals("")) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.btn_unable);
        }

        // A lone "." is skipped because Double.valueOf(".") throws NumberFormatException.
        if (!moneyEdit.getText().toString().equals(".")) {
            if (Double.valueOf(moneyEdit.getText().toString()) == 0 || Double.valueOf(moneyEdit.getText().toString()) < 0) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
            }
        }

    }

    @Override
    public void showRefundLoading() {
        String moneyString = moneyEdit.getText().toString();
        Double enableAmount = Double.valueOf(moneyString);
        // The success screen gets "0" when the amount is within refundAmount and "1" when it is
        // above. With 50 refundable and 60 entered, it gets "1". This activity finishes either
        // way.
        if (refundAmount >= enableAmount) {
            ActivityNavigator.openRefundSuccess(mContext, "0");
        } else if (enableAmount > refundAmount) {
            ActivityNavigator.openRefundSuccess(mContext, "1");
        }
        finish();

    }

    @Override
    public void showRefundResult(CommonResp resp) {
        if (failDialog == null) {
            // Shows the message text from resp; a new dialog is built only after the previous one
            // has been closed.
            failDialog = new RefundTipsDialog(mContext, R.style.DialogTheme, resp.getMessage());
            failDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failDialog.dismiss();
                    failDialog = null;
                }
            });
            failDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued amount check so that it cannot touch the views after the activity is
        // gone.
        textHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @ColorInt
    protected int getPageColor() {
        // As a ColorInt, -1 is 0xFFFFFFFF, which is opaque white.
        return -1;
    }
}
