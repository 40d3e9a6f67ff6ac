/*
 * Runs the launch splash screen. It goes full screen and shows a welcome image scaled to the
 * window. On each resume it posts a FinishUrl event, and its own main-thread subscriber turns that
 * event into a call to init. init uses the presenter's timer to schedule a one-shot jump to the
 * guide or home screen, and it starts auto-login with the activity's disposables. The presenter
 * gets this view and context in onCreate and loses them in onDestroy, and onPause cancels any
 * pending jump. A privacy agreement dialog with two clickable document links can also continue the
 * same launch path.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerHomeComponent;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.entity.FinishUrl;
import com.talnobex.evcharge.ue.contract.IWelcomeContract;
import com.talnobex.evcharge.ue.presenter.WelcomePresenter;
import com.talnobex.evcharge.ue.ui.view.dialog.AlertDialog;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.URLUtil;
import com.talnobex.evcharge.util.ThirdPartyInitializer;
import com.talnobex.evcharge.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseIIActivity<WelcomePresenter> implements IWelcomeContract {

    private final static String TAG = "WelcomeActivity";

    /**
     * Read from the "reopen_app" intent extra in onCreate, and false when the extra is absent.
     */
    private boolean reopenApp = false;
    /**
     * Cached by showAgreementDialog so the dialog is built once.
     */
    private AlertDialog mAlertDialog;

    /**
     * Window size in pixels from the default display, used as the target size when decoding the
     * welcome bitmap.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //屏幕相关数据
        DisplayMetrics real = ScreenUtils.getRealDisplayMetrics(mContext);
        ScreenUtils.getDisplayMetrics(mContext);

        //统一沉浸式状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar on every version; the system UI flags below also
        // hide the navigation bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // API 12 to 18 get plain hide-navigation and fullscreen, which the system clears on the
        // next touch. API 19 and up add IMMERSIVE_STICKY, so bars swiped into view hide again by
        // themselves. API 11 and below keep only the window flag.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }

        setContentView(R.layout.activity_welcome);
        // The presenter is filled by the inject call in setupActivityComponent. When present, it
        // gets this activity as view and context, and onDestroy clears both again.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(this);
        }

        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // These come from getMetrics rather than the real metrics above and can exclude system
        // decorations, so width and height may be smaller than the real screen.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        height = dm.heightPixels;

        ImageView img = (ImageView) findViewById(R.id.welcome_img);
        ImageView tvImg = (ImageView) findViewById(R.id.welcome_tv);
        Util.setBitmap(getResources(), R.drawable.welcome1, img, width, height);
        tvImg.bringToFront();

        List<AppUrlDetailInfo> detailList = TTApplication.getInstance().getUrlDetails();

        // A downloaded entry whose SD path contains "prologue" replaces the bundled welcome1
        // image. Only the first match is used; with a null or empty list, or no match, the bundled
        // image stays.
        if (detailList != null && detailList.size() > 0) {
            for(AppUrlDetailInfo info : detailList) {
                if (info.isDownload() && info.getImgSDUrl().contains("prologue")) {
                    Util.setBitmap(info, img, width, height);
                    break;
                }
            }
        }

        TTApplication.getInstance().setTaskId(getTaskId());
        reopenApp = getIntent().getBooleanExtra("reopen_app", false);

        // The text image sits 10% of the real screen height from the top, cast down to int; for
        // example 0.1 × 2340 = 234 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvImg.getLayoutParams();
        lp.topMargin = (int) (real.heightPixels * 0.1);
        tvImg.setLayoutParams(lp);
    }

    @Override
    protected void onResume() {
        // When this activity is subscribed, this event reaches onEventMainThread and then init, so
        // each resume schedules the launch jump again after onPause cancelled it.
        EventBusManager.getInstance().post(new FinishUrl());
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Cancels the pending timer task so no guide or home screen opens while this screen is in
        // the background.
        mPresenter.stopOverTimerTask();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing view and context keeps the presenter from holding on to the destroyed activity.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Shared by the event subscriber and setFinish. It schedules the launch jump first, then
     * passes the activity's CompositeDisposable to auto-login.
     */
    private void init(CompositeDisposable subscription){

        gotoMainActivity();

        TTApplication.getInstance().autoLogin(subscription);

    }


    @Override
    protected void setupActivityComponent(com.talnobex.evcharge.di.AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent((AppComponent) appComponent)
                .build().inject(this);
    }
    /**
     * 点击手机上的返回键
     *
     * @param keyCode
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored so the splash cannot be left before the launch jump. Every
        // other key keeps the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 在欢迎页面点击返回屏蔽点击
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClickEffective(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 is handled: RESULT_OK continues the launch and any other result
        // closes this screen. Other request codes do nothing here.
        switch (requestCode) {
            case 104:
                if (resultCode == Activity.RESULT_OK) {
                    gotoMainActivity();
                } else {
                    finish();
                }
                break;
        }
    }

    private void gotoMainActivity(){
        startToLaunchApp();
    }


    /**
     * When guide4 is not stored as "1", the guide screen opens after a 1 * 1000 delay; otherwise
     * gotoHomeActivity schedules home the same way. Both tasks call finish so the splash leaves
     * the back stack.
     */
    private void startToLaunchApp(){
        if (isFirstGuide()) {//第一次引导界面
            mPresenter.startOverTimerTask(new TimerTask() {
                @Override
                public void run() {
                    UiHelper.gotoGuideActivity(mContext);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }, 1 * 1000);
        } else {//直接进入应用界面
            gotoHomeActivity();

        }
    }

    /**
     * Opens home with false as its second argument, applies the fade transition and finishes this
     * screen, after the same delay as the guide path.
     */
    private void gotoHomeActivity() {
        mPresenter.startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                UiHelper.gotoHomeActivity(mContext, false);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }, 1 * 1000);

    }
    /**
     * The dialog is built once and reused. Agreeing stores isAgreePrivcay = "1", initializes
     * ThirdPartyInitializer and continues the launch. Cancelling ends the process.
     */
    private void showAgreementDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = createDialog();
            mAlertDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mAlertDialog.dismiss();
                    SharePreferencesUtil.saveSharedPrefData(mContext
                            , "welcomeSharePreferences", "isAgreePrivcay", "1");
                    ThirdPartyInitializer umInitConfig = new ThirdPartyInitializer();
                    umInitConfig.initThirdPartySdks(getApplicationContext());
                    startToLaunchApp();
                }
            });

            mAlertDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                    System.exit(0);
                }
            });
        }
        mAlertDialog.show();
    }

    /**
     * Builds the agreement text in one SpannableStringBuilder. Span offsets come from the lengths
     * appended so far, which works because the builder starts empty.
     */
    private AlertDialog createDialog() {
        AlertDialog mAlertDialog = new AlertDialog(mContext);
        TextView contentTV = mAlertDialog.getContentView();
        SpannableStringBuilder sb = new SpannableStringBuilder();

        String information = "感谢您使用" + getString(R.string.app_name) + "APP!\n"
                + "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的产品前，请务必谨慎阅读、充分理解";
        String softwareProtocol = "《" + getString(R.string.app_name) + getString(R.string.software_protocol_text) + "》";
        sb.append(information + softwareProtocol + "、");
        // The information text is appended at offset 0, so its length is where the software
        // protocol title starts. For example, with 60 chars of information and a 12-char title,
        // the span covers 60 to 72, "、" sits at 72, and the privacy span starts at 73.
        int start = information.length();
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the licence page under URLUtil.HTML_SERVER, using the protocol text as the
                // title.
                UiHelper.gotoWebActivity(mContext, getString(R.string.software_protocol_text), URLUtil.HTML_SERVER + "licensingAgreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in colorPrimary without an underline. super runs first so the
                // other paint defaults still apply.
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, start, start + softwareProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = sb.length();
        String privacyProtocol = "《" + getString(R.string.app_name) + getString(R.string.privacy_agreement_text) + "》";
        sb.append(privacyProtocol);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UiHelper.gotoWebActivity(mContext, getString(R.string.privacy_agreement_text), URLUtil.HTML_SERVER + "privacyPolicy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, start, start + privacyProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after the privacy span was set; SPAN_EXCLUSIVE_EXCLUSIVE keeps this sentence,
        // like the "、" before, out of either link.
        sb.append("各条款，我们按照上述政策收集、使用和共享您的个人信息。\n如您同意，请点击“同意”开始接受我们的服务。");
        // ClickableSpan onClick fires only when the TextView uses LinkMovementMethod. The
        // transparent highlight below hides the background of a pressed link.
        contentTV.setMovementMethod(LinkMovementMethod.getInstance());
        contentTV.setText(sb);
        contentTV.setHighlightColor(getResources().getColor(android.R.color.transparent));
        return mAlertDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishUrl finishUrl) {
        // ThreadMode.MAIN delivers this on the main thread, so init's timer and UI calls start
        // there. A null event is ignored.
        if (finishUrl != null) {
            init(getCompositeSubscription());
        }
    }

    @Override
    public void setFinish() {
        init(getCompositeSubscription());
    }

    /**
     * 判断当前是否第一次引导
     *
     * @return 是否是第一次引导
     */
    private boolean isFirstGuide() {
        // Putting the constant first treats a missing (null) value as not "1", so any value other
        // than exactly "1" counts as a first run.
        if ("1".equals(SharePreferencesUtil.getSharedPrefData(this , "welcomeSharePreferences", "guide4"))) {
            return false;
        } else {
            return true;
        }
    }
}
