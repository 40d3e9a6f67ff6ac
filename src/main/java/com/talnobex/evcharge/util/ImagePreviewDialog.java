/*
 * A full-screen black dialog holding one ImageView that shows the file decoded at about screen
 * size through BitmapUtil.compressImage and scaled to fit; tapping the image dismisses it.
 */
package com.talnobex.evcharge.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows a picture file full screen; a tap closes it.
 */
public class ImagePreviewDialog extends Dialog {

    public ImagePreviewDialog(Context context, String imagePath) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decodes in the constructor, on the calling thread. An unreadable file yields null from
        // compressImage, which leaves the view empty.
        imageView.setImageBitmap(BitmapUtil.compressImage(imagePath,
                context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels));
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public void showPreview() {
        show();
    }
}
