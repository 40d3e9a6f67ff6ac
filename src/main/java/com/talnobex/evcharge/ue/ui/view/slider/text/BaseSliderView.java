/*
 * Holds one slider page's settings (a description and an image source) through chainable setters,
 * and leaves building the page view to subclasses via getView. Subclasses call bindImage to fill
 * their ImageView; a URL, when set, is loaded with Picasso and takes precedence over a resource
 * id.
 */
package com.talnobex.evcharge.ue.ui.view.slider.text;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * One slider page: an image (from a URL or a drawable resource) and a description.
 */
public abstract class BaseSliderView {

    private final Context context;
    private String description;
    private String url;
    /**
     * 0 means no resource has been set.
     */
    private int res;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    protected void bindImage(View v, ImageView target) {
        // With neither a URL nor a resource, the target is left unchanged.
        if (url != null) Picasso.get().load(url).into(target);
        else if (res != 0) target.setImageResource(res);
    }

    public abstract View getView();
}
