// Stand-in for the HMS ScanKit camera view. There is no camera: the code it "sees" is the text in
// the system property "stub.scan". While scanning is on (after onResume and after
// resumeContinuouslyScan), a set property is read once, cleared, and handed to the result
// callback on the main thread; with none set nothing is scanned, and the app's manual entry is
// the way in. The torch is only a flag.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    public static final String CODE_PROPERTY = "stub.scan";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnResultCallback resultCallback;
    private boolean scanning;
    private boolean light;

    private RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
        scan();
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        scanning = false;
        resultCallback = null;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
        scan();
    }

    public boolean getLightStatus() {
        return light;
    }

    public void switchLight() {
        light = !light;
    }

    private void scan() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String code = System.getProperty(CODE_PROPERTY);
                if (scanning && resultCallback != null && code != null && !code.isEmpty()) {
                    System.clearProperty(CODE_PROPERTY);
                    resultCallback.onResult(new HmsScan[]{new HmsScan(code)});
                }
            }
        });
    }
}
