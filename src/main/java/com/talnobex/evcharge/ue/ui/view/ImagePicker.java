/*
 * Photo menu that lets the user take, pick, view or delete a picture. The host's listener receives
 * the view and delete choices, and the upload result comes back from ImageCaptureHelper. Menu
 * choices go through a runtime permission request before the camera or gallery opens. The host
 * Activity must forward onActivityResult so the helper can finish a capture and start the upload.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.image.ImageCaptureHelper;

import java.util.ArrayList;

/**
 * 图片上传菜单.
 *
 */
public class ImagePicker {

    private ActionsPopup menu;
    private ImageCaptureHelper uploader;
    private OnImagePickListener listener;

    private boolean isBackCamera = true;
    /**
     * Path of the file the camera was last asked to write to; set only in openCamera, so it is
     * null until the camera has been opened once.
     */
    private String imagePath;

    private Activity activity;

    public interface OnImagePickListener {
        void onViewPicture();

        void onDeletePicture();

        void onPictureUploaded(String pictureUrl);

        void onPictureError(String pictureUrl);
    }

    /**
     * Adapts the helper's callback to the host listener. On error, the helper's error text is
     * passed where onPictureError names its parameter pictureUrl.
     */
    private ImageCaptureHelper.CaptureCallback captureCallback = new ImageCaptureHelper.CaptureCallback() {

        @Override
        public void onSuccess(String imageUrl) {
            listener.onPictureUploaded(imageUrl);
        }

        @Override
        public void onError(String error) {
            listener.onPictureError(error);
        }
    };

    public String getImagePath() {
        return imagePath;
    }

    public ImagePicker(Activity activity, OnImagePickListener listener, boolean isBackCamera) {
        this.listener = listener;

        // The order here is the order given to ActionsPopup; index 0 is take-picture, 1 select, 2
        // delete and 3 view, which the visibility calls below depend on.
        ArrayList<Integer> items = new ArrayList<Integer>();
        items.add(R.string.take_picture_text);
        items.add(R.string.sel_picture_text);
        items.add(R.string.del_picture_text);
        items.add(R.string.look_picture_text);
        // menuActionListener is declared below, but field initialisers run before the constructor
        // body, so it is already set here.
        menu = new ActionsPopup(activity, items, menuActionListener);

        uploader = new ImageCaptureHelper(captureCallback, activity);
        this.activity = activity;
        this.isBackCamera = isBackCamera;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        uploader.onActivityResult(requestCode, resultCode, data);
    }

    public void onImageSelected(String path) {
        uploader.upload(path);
    }

    public void showPickMenu(View view) {
        menu.toggle(view);
        // Hides positions 1, 2 and 3, which in the constructor's list are select, delete and view.
        menu.setActionVisibility(1, View.GONE);
        menu.setActionVisibility(2, View.GONE);
        menu.setActionVisibility(3, View.GONE);
    }

    public void showMenu(View view, boolean hasImage) {
        // Toggle runs first, so if the menu was already showing this call dismisses it and only
        // updates the hidden entries.
        menu.toggle(view);
        menu.setActionVisibility(1, View.VISIBLE);
        menu.setActionVisibility(2, hasImage ? View.VISIBLE : View.GONE);
        menu.setActionVisibility(3, hasImage ? View.VISIBLE : View.GONE);
    }

    public void openCamera() {
        if (uploader != null) {
            PermissionHelper.requestCameraPermission(activity, new ResultCallback() {
                @Override
                public void doCallBack(boolean result) {
                    if (result) {
                        // The path is stored before the camera opens, so getImagePath can later
                        // return the file the camera wrote.
                        imagePath = AppUrlManager.createImageUri(activity).getPath();
                        uploader.openCamera(imagePath, isBackCamera);
                    } else {
                        ToastUtils.showToast(R.string.open_camera_text);
                    }
                }
            });
        }
    }

    private ActionsPopup.OnActionClickListener menuActionListener = new ActionsPopup.OnActionClickListener() {

        @Override
        public void onActionClick(int id, int index) {
            System.gc();
            // The switch compares index against the string resource ids added to the items list,
            // so it expects the popup to pass the clicked item's string id in that argument.
            switch(index) {
            case R.string.take_picture_text:
                openCamera();
                break;

            case R.string.sel_picture_text:
                PermissionHelper.requestStoragePermission(activity, new ResultCallback() {
                    @Override
                    public void doCallBack(boolean result) {
                        if (result) {
                            uploader.openGallery();
                        } else {
                            ToastUtils.showToast(R.string.open_file_text);
                        }
                    }
                });
                break;

            case R.string.look_picture_text:
                listener.onViewPicture();
                break;

            case R.string.del_picture_text:
                listener.onDeletePicture();
                break;
            }
        }
    };
}
