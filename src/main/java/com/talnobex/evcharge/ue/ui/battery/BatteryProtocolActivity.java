/*
 * Shows the battery service agreement in a WebView. The agree button is disabled until the page
 * finishes without a main-frame error and a five-second countdown is started on it. Agreeing opens
 * BatteryAssessActivity with the same vehicle and isMine flag, cancel and the left action finish,
 * and close routes to the home or car screen. A loading dialog covers each page load. Page script
 * can end the screen through the bridge registered as "android", and the back key steps through
 * web history first.
 */
package com.talnobex.evcharge.ue.ui.battery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.presenter.BasePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ButtonCountDownTimer;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

public class BatteryProtocolActivity extends BaseIIActivity<BasePresenter> {

    private TTToolbar toolbar;
    private WebView webView;
    private Button agreeButton;

    /**
     * Created again on each page finish while loadFailed is false.
     */
    private ButtonCountDownTimer countDownTimer;

    //网页是否加载失败
    private boolean loadFailed;
    private GetUserVehicleItem vehicle;
    private boolean isMine;

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.agree_btn:
                // BatteryAssessActivity reads exactly these two extras.
                Intent intent = new Intent(mContext, BatteryAssessActivity.class);
                intent.putExtra("carModel", vehicle);
                intent.putExtra("isMine", isMine);
                mContext.startActivity(intent);
                break;
            case R.id.cancel_button:
            case R.id.leftActionView:
                finish();
                break;
        }
    }

    private void bindBackClick() {
        toolbar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if(isMine) {
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("BatteryID", 1);
                } else {
                    intent = new Intent(mContext, CarActivity.class);
                }
                startActivity(intent);
            }

        });
    }

    private void initView() {
        webView = findViewById(R.id.batteryWebView);
        String url = getIntent().getExtras().getString("url");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.battery_title);
        toolbar.setLeftIcon(R.drawable.ic_left, this);

        agreeButton = findViewById(R.id.agree_btn);
        // The button starts disabled and dimmed. Afterwards it is only handed to the countdown
        // timer created in onPageFinished.
        agreeButton.setEnabled(false);
        agreeButton.setAlpha(0.6f);

        ViewUtils.setOnClickListener(agreeButton, this);
        ViewUtils.setOnClickListener(findViewById(R.id.cancel_button), this);

        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        // 支持Javascript操作
        settings.setJavaScriptEnabled(true);
        // 支持DOM存储
        settings.setDomStorageEnabled(true);

        // Android 5.0及以上允许混合加载http与https内容
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialogManager.dismiss();//网页加载完后消失转盘

                // loadFailed is never reset, so after a main-page load error no later page finish
                // starts the countdown.
                if (!loadFailed) {
                    // The countdown runs 5000 ms in 1000 ms ticks, so there are five ticks, and it
                    // is driven on agreeButton.
                    countDownTimer = new ButtonCountDownTimer(5000, 1000, agreeButton);
                    countDownTimer.start();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialogManager.show(mContext, R.string.requesting);//网页开始加载的时候显示转盘

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The toast appears for every resource error. Only a main-frame error sets
                // loadFailed and so blocks the countdown.
                ViewUtils.showToast(mContext, "网页加载错误，请检查网络！");
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL whose scheme is not http or https is handed to the system with
                // ACTION_VIEW, and returning true keeps the WebView from loading it. Returning
                // false lets http and https load in place.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }

        });
        // Exposes JavascriptBridge to page script as the global object "android".
        webView.addJavascriptInterface(new JavascriptBridge(this), "android");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 closes this screen whatever the request code.
        if (resultCode == 100) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_protocol);
        // The extras are read first. bindBackClick runs after initView because it needs the
        // toolbar that initView looks up.
        vehicle = (GetUserVehicleItem) getIntent().getExtras().getSerializable("carModel");
        isMine = getIntent().getExtras().getBoolean("isMine");
        initView();
        bindBackClick();
    }

    //监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history and only falls through to the default behaviour
        // when there is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // js回调结束本activity
    class JavascriptBridge {
        /**
         * Holds the activity that callBack finishes.
         */
        Activity activity;
        public JavascriptBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void callBack() {
            activity.finish();
        }
    }

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
