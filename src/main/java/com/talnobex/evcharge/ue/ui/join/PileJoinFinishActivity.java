/*
 * Confirmation screen shown after a join request. Leaving through the toolbar back action, the
 * back key or a back press posts a FinishPileEvent on the event bus and then finishes.
 */
package com.talnobex.evcharge.ue.ui.join;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.FinishPileEvent;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

public class PileJoinFinishActivity extends BaseIIActivity {
    private void finishWithEvent() {
        EventBusManager.getInstance().post(new FinishPileEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithEvent();
    }

    @Override
    public void onClickEffective(View view) {
        if (view.getId() == R.id.leftActionView) {
            finishWithEvent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricpile_join_finish);

        TTToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setSupportBack(this);
    }

    @Override
    protected boolean supportEventBus() {
        // The screen only posts events, so it does not ask the base activity for event bus
        // support.
        return false;
    }

    /**
     * No injection happens here, and this screen uses no presenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here directly, and the key event is not passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithEvent();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
