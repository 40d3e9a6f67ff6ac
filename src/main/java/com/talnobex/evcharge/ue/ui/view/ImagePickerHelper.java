/*
 * Adapts an ImagePicker to a PickCallback. The constructor creates the picker with a listener that
 * maps view to onPreview, delete to onDelete, upload to onPickSuccess and error to onPickFailed.
 * The menu call and activity results go straight to the picker, and results reach it only through
 * onActivityResult here.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Camera/gallery picking for ImagesPickView, done by ImagePicker; its results are handed on to
 * a PickCallback.
 */
public class ImagePickerHelper {

    public interface PickCallback {
        void onPickFailed(String errMessage);

        void onPickSuccess(String imagePath);

        void onPreview();

        void onDelete();
    }

    private final ImagePicker picker;

    public ImagePickerHelper(Activity activity, final PickCallback callback, boolean isBackCamera) {
        picker = new ImagePicker(activity, new ImagePicker.OnImagePickListener() {
            @Override
            public void onViewPicture() {
                callback.onPreview();
            }

            @Override
            public void onDeletePicture() {
                callback.onDelete();
            }

            @Override
            public void onPictureUploaded(String pictureUrl) {
                // The uploaded picture URL is what PickCallback receives as imagePath.
                callback.onPickSuccess(pictureUrl);
            }

            @Override
            public void onPictureError(String pictureUrl) {
                // The error callback's string argument is passed on as errMessage.
                callback.onPickFailed(pictureUrl);
            }
        }, isBackCamera);
    }

    public void showPickDialog(View view, boolean hasImage) {
        picker.showMenu(view, hasImage);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picker.onActivityResult(requestCode, resultCode, data);
    }
}
