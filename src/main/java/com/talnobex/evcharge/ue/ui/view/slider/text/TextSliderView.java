/*
 * Slider page built from the render_type_text layout, whose text comes from getDescription and
 * whose image is bound through bindImage.
 */
package com.talnobex.evcharge.ue.ui.view.slider.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;

/**
 * When you want a simple text in a slider, you can use this.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated without a parent, so each call builds a new view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text,null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView) v.findViewById(R.id.description);
        description.setText(getDescription());
        bindImage(v,target);
        return v;
    }
}
