/*
 * Sends the image at a file path to the Baidu OCR SDK for vehicle-license recognition and relays
 * the outcome to a caller-supplied ServiceListener. The single static method wraps the file in
 * OcrRequestParams and starts the request on the OCR instance obtained for the context. On success
 * it forwards the raw JSON string together with the path; on failure it forwards the OCRError
 * unchanged.
 */
package com.talnobex.evcharge.ue.ui.car;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class RecognizeService {
     interface ServiceListener {
        void onResult(String json, String imagePath);
        void onError(OCRError error);
    }


     /**
      * Shared by every call. It holds the path from the most recent call; onResult reports the
      * path that was passed with its own request.
      */
     private static  String imagePath;
    public  static  void recognizeVehicleLicense(Context context,String path,ServiceListener listener) {
                imagePath = path;
        OcrRequestParams param = new OcrRequestParams();
        // The file is only wrapped here and never opened or checked, so whether the path exists is
        // not tested before the SDK call.
        param.setImageFile(new File(path));

        OCR.getInstance(context).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes(),path);
            }
            @Override
            public void onError(OCRError error) {
                listener.onError(error);
            }
        });
    }


}
