/*
 * Shows a four-option photo action sheet and routes each tap. Take-picture and select-picture
 * first pass permission checks in AuthUtil before ImageCaptureHelper opens the camera or gallery.
 * Delete and view go straight to the listener. The host must forward activity results to onResult
 * so the helper can report through callback. The camera path also records the target file path in
 * imagePath.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.AuthUtil;
import com.talnobex.evcharge.util.CallBack;
import com.talnobex.evcharge.util.URLUtil;
import com.talnobex.evcharge.util.image.ImageCaptureHelper;

import java.util.ArrayList;

/**
 * Bottom action sheet with four photo options. Capture and album results come back from
 * ImageCaptureHelper and are passed on to the listener, which must not be null because it is called
 * without a check.
 */
public class ImagePickerActionsView {


    private ActionsView actionsView;
    private OnImagePickActionClickListener onImagePickActionClickListener;

    public interface OnImagePickActionClickListener {

        void onPickSucess(String string);

        void onPickFaile(String err);

        void onRemoveImage();

        void onLookImage();
    }


    private Activity ownerActivity;
    /**
     * Adapts the helper's success and error results to the listener's pick methods; it reads the
     * listener field only when a result arrives, which is after the constructor has set it.
     */
    private ImageCaptureHelper.CaptureCallback callback = new ImageCaptureHelper.CaptureCallback() {
        @Override
        public void onSuccess(String string) {
            onImagePickActionClickListener.onPickSucess(string);
        }

        @Override
        public void onError(String string) {
            onImagePickActionClickListener.onPickFaile(string);
        }
    };
    private ImageCaptureHelper imagePickerProxy;


    public ImagePickerActionsView(Activity context, OnImagePickActionClickListener onImagePickActionClickListener, boolean isBackCamera) {
        // show passes indexes 1 to 3 to ActionsView.showAction, so changing this add order changes
        // which options those calls affect; the switch below matches on text ids, not positions.
        ArrayList<Integer> resIds = new ArrayList<>();
        resIds.add(R.string.take_picture_text);
        resIds.add(R.string.sel_picture_text);
        resIds.add(R.string.del_picture_text);
        resIds.add(R.string.look_picture_text);

        this.onImagePickActionClickListener = onImagePickActionClickListener;
        // onActionClickListener is declared further down, but Java runs all field initializers
        // before the constructor body, so it is already non-null here.
        actionsView = new ActionsView(context, resIds, onActionClickListener);
        this.imagePickerProxy = new ImageCaptureHelper(callback, context);
        ownerActivity = context;
        // Overrides the field default of true; the value is passed to openCamera on every capture.
        this.isBackCamera = isBackCamera;
    }

    /**
     * 弹出PopupWindow
     *
     * @param parent
     * @param bDelPick  是否显示[删除图片]、[预览图片]选项,true：显示，false：不显示
     */
    public void show(View parent, boolean bDelPick) {
        actionsView.showAtBottom(parent);
        // With bDelPick false, index 1 stays visible while indexes 2 and 3 are gone; index 0 is
        // never changed here.
        actionsView.showAction(1, View.VISIBLE);
        actionsView.showAction(2, bDelPick ? View.VISIBLE : View.GONE);
        actionsView.showAction(3, bDelPick ? View.VISIBLE : View.GONE);
    }

    /**
     * 弹出PopupWindow，只显示[拍照]选项
     *
     * @param parent
     */
    public void show(View parent) {
        actionsView.showAtBottom(parent);
        // Hides indexes 1 to 3 and leaves index 0 as it is, so only the capture option shows.
        actionsView.showAction(1, View.GONE);
        actionsView.showAction(2, View.GONE);
        actionsView.showAction(3, View.GONE);
    }



    private ActionsView.OnActionClickListener onActionClickListener = new ActionsView.OnActionClickListener() {
        @Override
        public void onActionClick(int pos, int actionTextId) {
            System.gc();

            switch (actionTextId) {
                //拍照
                case R.string.take_picture_text:
                    //开启摄像头权限
                    takePhoto();
                    break;
                //选择图片
                case R.string.sel_picture_text:
                    // The gallery needs only file access; a false result ends the tap silently,
                    // with no listener call.
                    AuthUtil.isFileCanUse(ownerActivity, new CallBack() {
                        @Override
                        public void doCallBack(boolean b) {
                            if (b) {
                                imagePickerProxy.openGallery();
                            }
                        }
                    });

                    break;
                //删除图片
                case R.string.del_picture_text:
                    onImagePickActionClickListener.onRemoveImage();
                    break;
                //查看图片
                case R.string.look_picture_text:
                    onImagePickActionClickListener.onLookImage();
                    break;
            }

        }
    };

    private String imagePath;
    private boolean isBackCamera = true;

    //调用相机前，先检查相机和文件权限
    public void takePhoto() {
        if (imagePickerProxy != null) {
            // Checks camera access, then file access inside its callback; only when both pass is a
            // path built and the camera opened, and a denial leaves imagePath unchanged.
            AuthUtil.isCameraCanUse(ownerActivity, new CallBack() {
                @Override
                public void doCallBack(boolean b) {
                    if (b) {//打开相机权限
                        //操作文件写权限
                        AuthUtil.isFileCanUse(ownerActivity, new CallBack() {
                            @Override
                            public void doCallBack(boolean b) {
                                if (b) {
                                    // Stored before openCamera so that getImagePath returns the
                                    // same path the camera was given.
                                    imagePath = URLUtil.getImagePickUri(ownerActivity).getPath();
                                    imagePickerProxy.openCamera(imagePath, isBackCamera);
                                }
                            }
                        });

                    }
                }
            });
        }
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the helper, whose outcome comes back through callback to
        // the listener.
        imagePickerProxy.onActivityResult(requestCode, resultCode, data);
    }

    public String getImagePath() {
        // Stays null until the first capture passes both permission checks.
        return imagePath;
    }

    public void setPhotoURL(String imagePath) {
        // Passes the path straight to the helper's upload method.
        imagePickerProxy.upload(imagePath);
    }
}
