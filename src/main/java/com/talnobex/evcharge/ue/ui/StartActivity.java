/*
 * Launch screen that shows the welcome image and then routes the user onward. On first run it
 * shows a privacy consent dialog, and only the dialog's OK starts the third-party SDKs and stores
 * the first-run flag; cancel exits the process. After that, showGuideOrMain opens the guide pages
 * at once or opens home after a 1500 ms presenter timer. onPause stops that timer and onResume
 * restarts it, coordinated through mainJumpScheduled and mainJumpStopped.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.RefreshView;
import com.talnobex.evcharge.presenter.FinishUrlPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.entity.FinishUrl;
import com.talnobex.evcharge.ue.ui.view.dialog.AlertDialog;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ThirdPartyInitializer;
import com.talnobex.evcharge.util.ViewUtils;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入口引导界面
 */
public class StartActivity extends BaseIIActivity<FinishUrlPresenter> implements RefreshView {

    /**
     * Full display size, unlike BaseFragment's nine tenths, used to scale the welcome images.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Set from the "reopen_app" intent extra in onCreate, false when the extra is absent.
     */
    private boolean reopenApp = false;
    /**
     * Becomes true once a jump to home is scheduled and is never reset, so every later onPause
     * marks the jump as stopped.
     */
    private boolean mainJumpScheduled = false;
    /**
     * Set in onPause when a jump was scheduled, then consumed in onResume to schedule it again.
     */
    private boolean mainJumpStopped = false;
    private AlertDialog privacyDialog;
    private static final String TAG = StartActivity.class.getSimpleName();

    /**
     * Builds the consent text in one SpannableStringBuilder with two clickable titles. Each span
     * starts at the builder length before its title and ends that many characters later. E.g. if
     * pre is 60 chars and the first title 10, the first span covers 60 to 70. The "、" makes the
     * length 71, so the privacy span starts at 71.
     */
    private AlertDialog createPrivacyDialog() {
        final AlertDialog dialog = new AlertDialog(mContext);
        TextView contentView = dialog.getContentView();

        SpannableStringBuilder privacyBuilder = new SpannableStringBuilder();

        String pre = "感谢您使用" + getString(R.string.app_name) + "APP!\n" +
                "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的产品前，请务必谨慎阅读、充分理解";
        String softwareProtocolTxt = "《" + getString(R.string.app_name) + getString(R.string.software_protocol_text) + "》";
        privacyBuilder.append(pre + softwareProtocolTxt + "、");
        int start = pre.length();
        privacyBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityNavigator.openWeb(mContext, getString(R.string.software_protocol_text), AppUrlManager.staticUrl + "licensingAgreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, start, start + softwareProtocolTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int end = privacyBuilder.length();

        String privacyAgreementTxt = "《" + getString(R.string.app_name) + getString(R.string.privacy_agreement_text) + "》";
        privacyBuilder.append(privacyAgreementTxt);
        privacyBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityNavigator.openWeb(mContext, getString(R.string.privacy_agreement_text), AppUrlManager.staticUrl + "privacyPolicy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, end, end + privacyAgreementTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyBuilder.append("各条款，我们按照上述政策收集、使用和共享您的个人信息。\n" +
                "如您同意，请点击“同意”开始接受我们的服务。");
        // LinkMovementMethod is what makes the ClickableSpans react to taps; the transparent
        // highlight hides the pressed background.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(privacyBuilder);
        contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        return dialog;

    }

    /**
     * Opens home 1500 ms after the call, with a fade, and closes this screen. onPause calls
     * stopOverTimerTask and onResume schedules the pending jump again.
     */
    private void jumpToMainAfterDelay() {
        // Set before scheduling so an onPause during the delay knows a jump is pending.
        mainJumpScheduled = true;
        mPresenter.startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                ActivityNavigator.openHome(mContext, false);
                // Called right after starting home so the fade applies to that transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }, 1500);
    }

    private void addCompositeSubscription(CompositeDisposable compositeSubscription) {
        TTApplication.getInstance().addSubscription(compositeSubscription);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component on top of the app component and injects this screen, which
        // fills mPresenter.
        ActivityComponentImpl.builder().appComponent(appComponent).build().injectStartActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * 如果第一次启动，显示隐私政策对话框，否则继续进入主页或引导页
     */
    private void showPrivacyOrContinue() {
        if (isFirstRunning()) {
            showPrivacyDialog();
        } else {
            showGuideOrMain();
        }
    }

    /**
     * 初始化第三方 SDK
     */
    private void initThirdPartySdks() {
        // Reached from the consent OK handler, 3000 ms after the user agrees.
        new ThirdPartyInitializer().initThirdPartySdks(getApplicationContext());

        JPushInterface.init(getApplicationContext());
        // Turns JPush device data collection back on after showPrivacyDialog switched it off.
        JCollectionAuth.setAuth(getApplicationContext(), true);
        // Tells the AMap SDK that the privacy notice was shown and accepted, in that order.
        MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
        MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);
        if (TTApplication.getInstance().isRelease()) {
            // 关闭 SDK 日志
            UMConfigure.setLogEnabled(false);
            JPushInterface.setDebugMode(false);
        }
        JPushInterface.setSmartPushEnable(getApplicationContext(), true);
    }


    /**
     * Any value of "guide4" other than "1", including none, means the guide pages still need
     * showing.
     */
    private boolean isGuideNeeded() {
        return !"1".equals(
                SpUtil.getString(this, "welcomeSharePreferences", "guide4")
        );
    }

    private boolean isFirstRunning() {
        return !"1".equals(
                SpUtil.getString(mContext, "welcomeSharePreferences", "firstrunning"));
    }


    private void showPrivacyDialog() {
        // 禁用极光推送的设备标识采集
        JCollectionAuth.setAuth(mContext, false);
        // Built lazily once, so a later call reuses the same dialog and its listeners.
        if (privacyDialog == null) {
            privacyDialog = createPrivacyDialog();
            privacyDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    privacyDialog.dismiss();
                    // 记录用户已同意隐私政策
                    SpUtil.putString(mContext, "welcomeSharePreferences", "isAgreePrivcay", "1");
                    // Storing "1" here makes isFirstRunning false on later launches, so the dialog
                    // is not shown again.
                    SpUtil.putString(mContext, "welcomeSharePreferences", "firstrunning", "1");

                    // 延迟 3 秒后初始化 SDK
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // 用户已同意隐私政策，初始化SDK
                                    initThirdPartySdks();
                                }
                            },
                            3000
                    );
                    // Navigation continues right away, before the delayed SDK setup runs.
                    showGuideOrMain();
                }
            });

            privacyDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    privacyDialog.dismiss();
                    // Declining ends the whole process and stores no flag, so the dialog appears
                    // again on the next launch.
                    System.exit(0);
                }
            });
        }
        // mContext is cast to Activity here, and the dialog is skipped when that activity is
        // already finishing.
        if (!((Activity) mContext).isFinishing()) {
            privacyDialog.show();
        }

    }


    /**
     * Guide pages replace this screen at once; otherwise home opens after the 1500 ms delay.
     */
    private void showGuideOrMain() {
        if (isGuideNeeded()) {
            ActivityNavigator.openPageView(this);
            finish();
        } else {
            jumpToMainAfterDelay();
        }
    }


    @Override
    public void onRefreshDone() {
        addCompositeSubscription(getCompositeSubscription());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 104 continues to guide or home on RESULT_OK and closes this screen on any
        // other result; all other codes are ignored.
        switch (requestCode) {
            case 104: {
                if (resultCode == Activity.RESULT_OK) {
                    showGuideOrMain();
                } else {
                    finish();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the logo's top margin, which is set further down.
        DisplayMetrics displayMetrics = ScreenUtils.getRealDisplayMetrics(mContext);
        ScreenUtils.getDisplayMetrics(mContext);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // API 12 to 18 can only hide the navigation bar. 19 and later use sticky immersive mode,
        // where a swipe shows the bars briefly and they hide again.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.activity_welcome);
        // Attached only when injection supplied a presenter; onDestroy detaches both by passing
        // null.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        final ImageView welcomeImg = (ImageView) findViewById(R.id.welcome_img);
        final ImageView welcomeTv = (ImageView) findViewById(R.id.welcome_tv);

        ViewUtils.loadScaledDrawable(getResources(), R.drawable.welcome1, welcomeImg, screenWidth, screenHeight);

        welcomeTv.bringToFront();

        // A downloaded image whose getImgSDUrl contains "prologue" replaces the bundled welcome
        // image, and only the first such entry is used.
        List<AppUrlDetailInfo> imgDownBeanList = TTApplication.getInstance().getAppUrlDetailList();
        if (imgDownBeanList != null && imgDownBeanList.size() > 0) {
            for (AppUrlDetailInfo imgDownBean : imgDownBeanList) {
                if (imgDownBean.isDownload() && imgDownBean.getImgSDUrl().contains("prologue")) {
                    ViewUtils.loadDownloadedImage(mContext, imgDownBean, welcomeImg, screenWidth, screenHeight);
                    break;
                }
            }
        }

        TTApplication.getInstance().setTaskId(getTaskId());

        reopenApp = getIntent().getBooleanExtra("reopen_app", false);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) welcomeTv.getLayoutParams();
        // Places the logo a tenth of the way down the display, e.g. 2400 px high gives a 240 px
        // top margin.
        layoutParams.topMargin = (int) (displayMetrics.heightPixels * 0.1);
        welcomeTv.setLayoutParams(layoutParams);

        // 已有任务栈时再次从桌面图标启动，直接关闭本页
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                // Only a plain launcher start (MAIN action with LAUNCHER category) is dropped;
                // other intents into an existing task still go on.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    // Returning here skips showPrivacyOrContinue, so neither the dialog nor a jump
                    // starts on a finishing screen.
                    return;
                }
            }
        }

        showPrivacyOrContinue();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    /**
     * Handles the FinishUrl that onResume posts and, for a non-null event, passes the composite
     * subscription to the application object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishUrl resp) {
        if (resp != null) {
            addCompositeSubscription(getCompositeSubscription());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the launch screen cannot be left with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Cancels any pending timer, and mainJumpStopped records whether a jump was scheduled so
        // onResume can restart it.
        mPresenter.stopOverTimerTask();
        mainJumpStopped = mainJumpScheduled;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume posts a FinishUrl, which onEventMainThread then handles on the main thread.
        EventBusManager.getInstance().post(new FinishUrl());
        super.onResume();
        // A jump stopped by onPause restarts with the full 1500 ms delay, not the time that was
        // left.
        if (mainJumpStopped) {
            mainJumpStopped = false;
            jumpToMainAfterDelay();
        }
    }

    @Override
    public void onClickEffective(View v) {


    }
}
