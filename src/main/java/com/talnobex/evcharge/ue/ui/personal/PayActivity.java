package com.talnobex.evcharge.ue.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;

/**
 * 支付账单: the recharge screen in cash mode for the bill named by the "serialNumber" extra
 * ("amount" is shown when the opener gives it).
 */
public class PayActivity extends RechargeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("isCash", true);
        if (intent.getStringExtra("from") == null) {
            intent.putExtra("from", "");
        }
        super.onCreate(savedInstanceState);
        if (!intent.hasExtra("amount")) {
            findViewById(R.id.amount_text).setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectPayActivity(this);
    }
}
