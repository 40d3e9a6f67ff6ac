/*
 * Displays one image full-screen with pinch zoom, from either a web address or a local file path
 * passed as the "bitmap" extra. For a local file the rotation from BitmapRotateUtil.readRotation
 * is read and the path is converted to an image URI; Universal Image Loader then loads it, and the
 * listener rotates the loaded bitmap or shows a placeholder while loading or on failure. Each time
 * the ImageView content changes, photoViewAttacher.update() is called so the zoom handling follows
 * the new drawable.
 */
package com.talnobex.evcharge.ue.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.util.image.BitmapRotateUtil;
import com.talnobex.evcharge.util.upload.ImagePathUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 预览图片
 */
public class PreImageViewActivity extends BaseIIActivity {

    private ImageView imageView;
    /**
     * Adds zoom and pan to imageView; it must be told through update() whenever the displayed
     * image changes.
     */
    private PhotoViewAttacher photoViewAttacher;

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_image);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageView = (ImageView) findViewById(R.id.preview_image);
        photoViewAttacher = new PhotoViewAttacher(imageView);

        Intent intent = getIntent();
        if (intent != null) {
            final String bitmap = intent.getStringExtra("bitmap");
            final int rotation;
            final String newPhotoPath;
            if (bitmap.contains("http://") || bitmap.contains("https://")) {
                rotation = 0;
                newPhotoPath = bitmap;
            } else {
                rotation = BitmapRotateUtil.readRotation(bitmap);
                newPhotoPath = ImagePathUtil.toImageUri(bitmap);
            }
            // Loading is asynchronous; the listener below sets the final bitmap on imageView.
            ImageLoader.getInstance().displayImage(newPhotoPath, imageView,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // A placeholder is shown until the real image arrives.
                            imageView.setImageResource(R.drawable.ic_login);
                        }

                        @SuppressLint("NewApi")
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Uses the rotation captured before loading, which is 0 for web
                            // addresses.
                            Bitmap bitmap = BitmapRotateUtil.rotateBitmap(rotation, loadedImage);
                            imageView.setImageBitmap(bitmap);
                            // Refreshes the zoom state for the newly set bitmap.
                            photoViewAttacher.update();
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // The placeholder stays on failure, and the attacher is refreshed for
                            // it.
                            imageView.setImageResource(R.drawable.ic_login);
                            photoViewAttacher.update();
                        }

                    });
           // Runs right after the load starts, before the listener has replaced the image.
           photoViewAttacher.update();
        }
    }

    @Override
    public void onClickEffective(View v) {

    }
}
