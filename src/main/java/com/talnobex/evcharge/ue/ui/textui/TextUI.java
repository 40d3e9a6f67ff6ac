/*
 * Shows the about-info screen: it inflates its layout, attaches the injected presenter, sets a
 * toolbar titled with the about text that has a back action, and hides the service-phone block
 * when the phone-number string resource is empty. The presenter comes in through
 * setupActivityComponent, and onCreate attaches it only when it is not null.
 */
package com.talnobex.evcharge.ue.ui.textui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.TextUIPresenter;
import com.talnobex.evcharge.mvp.view.MarkerView;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

public class TextUI extends BaseIIActivity<TextUIPresenter> implements MarkerView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_text_ui);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initToolbar();
        // Hide the service phone section when no phone number is configured
        if (getString(R.string.phone_no_format_text).length() == 0) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ser_phone_part);
            // INVISIBLE hides the block but keeps its space in the layout, unlike GONE.
            ll.setVisibility(View.INVISIBLE);
        }
    }

    private void initToolbar() {
        TTToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.about_info_text);
        toolbar.setSupportBack(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .injectTextUI(this);
    }


    /**
     * The screen handles no clicks of its own.
     */
    @Override
    public void onClickEffective(View view) {
    }

    @Override
    protected boolean supportEventBus() {
        // Opts this screen out of the base class's event bus support.
        return false;
    }

}
