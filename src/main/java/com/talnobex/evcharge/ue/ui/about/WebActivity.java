/*
 * Shows the page of the "url" extra in a WebView with JavaScript on, under a toolbar titled by the
 * "title" extra. The "show" extra decides whether the agree button appears. Every click routed to
 * onClick finishes the screen, and a click on the agree button first opens the join application.
 * Back steps through the page history before leaving.
 */
package com.talnobex.evcharge.ue.ui.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

/**
 * 网页: shows the page of the "url" extra under the "title" extra. With "show" true (the join
 * agreement) a button below the page goes on to the join application.
 */
public class WebActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text.
        toolbar.setTitle(title == null ? "" : title);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        Button agreeButton = (Button) findViewById(R.id.agree_btn);
        agreeButton.setVisibility(getIntent().getBooleanExtra("show", false) ? View.VISIBLE : View.GONE);
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.agree_btn) {
            ActivityNavigator.openPileJoin(this, null);
        }
        // finish runs for every view that reaches onClick, not only for the agree button.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
