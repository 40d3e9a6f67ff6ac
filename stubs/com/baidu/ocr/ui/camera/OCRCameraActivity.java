// Stand-in for the Baidu OCR camera screen. There is no camera: it writes no picture and returns
// at once with RESULT_OK, so the caller goes on to recognition, which the stand-in OCR answers
// "not recognised". Must be declared in the manifest like any activity.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class OCRCameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
