/*
 * Banner loader that draws an ActivityPromotions item with Picasso, showing ic_default first so
 * the view is not blank while loading or when there is no image.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.util.URLUtil;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_default);
        String imageUrl = "";
        // A res of 0 selects the promotion URL; any other value is loaded as a drawable resource
        // id. path must be an ActivityPromotions, or the cast throws ClassCastException.
        if(((ActivityPromotions)path).getRes() == 0){
            if(((ActivityPromotions)path).getPromotionUrl() != null && !((ActivityPromotions)path).getPromotionUrl().equals("")) {
                // URLs containing file: are used as they are, and others are appended to
                // URLUtil.UPLOAD_TARGET. A null or empty URL leaves imageUrl empty, and the
                // default image stays.
                if(((ActivityPromotions)path).getPromotionUrl().contains("file:"))
                    imageUrl = ((ActivityPromotions)path).getPromotionUrl();
                else
                    imageUrl = URLUtil.UPLOAD_TARGET + ((ActivityPromotions)path).getPromotionUrl();
            }

            if(!imageUrl.isEmpty())
                Picasso.get().load(imageUrl).fit().into(imageView);
        }else{
            Picasso.get().load(((ActivityPromotions)path).getRes()).fit().into(imageView);
        }
    }

}
