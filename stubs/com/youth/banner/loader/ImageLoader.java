// Stand-in for youth banner 1.4.x (com.youth.banner.loader.ImageLoader): makes the image view of each
// banner page and fills it from the item given.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
