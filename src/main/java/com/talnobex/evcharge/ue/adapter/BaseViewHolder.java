package com.talnobex.evcharge.ue.adapter;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Row holder of CommonAdapter.
 */
public class BaseViewHolder extends CommonViewHolder {

    public BaseViewHolder(View convertView) {
        super(convertView);
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        setTextColor2(viewId, color);
        return this;
    }

    /** Sets the progress of a progress view (e.g. a circle bar); null leaves it as it is. */
    public BaseViewHolder setCircleProgressValue(int viewId, Integer value) {
        View view = getView(viewId);
        if (value != null && view instanceof ProgressBar) ((ProgressBar) view).setProgress(value);
        return this;
    }
}
