/*
 * QR scanning screen built on an HMS RemoteView that is created in code and used as the whole
 * content view. The activity forwards each lifecycle step to the view, and the result callback
 * ends the screen with the first decoded value.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.talnobex.evcharge.ue.ui.BasicActivity;

/**
 * QR capture screen of the older screens: the first code the scanner sees is returned with
 * RESULT_OK under the extra "data"; leaving without a code returns RESULT_CANCELED.
 */
public class MipcaActivityCapture extends BasicActivity {

    private RemoteView remoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteView = new RemoteView.Builder().setContext(this).build();
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Null or empty results are ignored, and scanning goes on.
                if (result == null || result.length == 0 || result[0] == null) {
                    return;
                }
                // Pausing continuous scanning keeps the view from decoding more codes while the
                // activity finishes.
                remoteView.pauseContinuouslyScan();
                Intent data = new Intent();
                data.putExtra("data", result[0].getOriginalValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The view receives the saved state before it is set as the content.
        remoteView.onCreate(savedInstanceState);
        setContentView(remoteView);
    }

    @Override
    protected void onStart() {
        // Each lifecycle method runs the activity's own step first and then the view's matching
        // one, so the camera view follows the screen's state.
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    public void onClickEffective(View v) {
    }
}
