package com.talnobex.evcharge.ue.ui.car;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * 车辆行驶证识别
 */
public class VehicleLicenseRecognizer {
    /**
     * This field is shared by all calls. It holds the path from the latest recognize call;
     * each result reports the path of its own request.
     */
    private static String pendingFilePath;

    public static void recognize(Context context, final String path,
                                 final VehicleLicenseCallback callback) {
        pendingFilePath = path;
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(path));
        OCR.getInstance(context).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Passes the raw JSON from the OCR result, together with this request's path.
                callback.onResult2(result.getJsonRes(), path);
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error);
            }
        });
    }

    interface VehicleLicenseCallback {
        void onResult2(String licenseResult, String path);

        void onError(OCRError error);
    }

}
