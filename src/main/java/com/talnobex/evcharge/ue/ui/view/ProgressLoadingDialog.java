package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;

/**
 * Progress dialog of LoadingDialogManager: the loading dialog with its turning image.
 */
public class ProgressLoadingDialog extends LoadingDialog {

    public ProgressLoadingDialog(Context context) {
        super(context);
    }
}
