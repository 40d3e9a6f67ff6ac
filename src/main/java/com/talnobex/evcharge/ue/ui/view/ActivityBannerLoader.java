/*
 * Banner image loader for promotion entries. Each banner item arrives as an ActivityPromotions
 * object, and the view first shows the ic_default drawable. Picasso then replaces that drawable
 * with either a bundled resource or an image loaded from the promotion URL.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.util.AppUrlManager;
import com.squareup.picasso.Picasso;

public class ActivityBannerLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_default);
        // The banner hands its data items in as path, so this cast throws ClassCastException if
        // the banner was given any other item type.
        ActivityPromotions activityPromotions = (ActivityPromotions) path;

        String imageUrl = "";
        // A res of 0 means there is no bundled resource, so the image comes from the URL. A URL
        // containing "file:" is loaded as is; any other URL is prefixed with picBaseUrl, so
        // "a.png" becomes picBaseUrl + "a.png".
        if (activityPromotions.getRes() == 0) {
            if (activityPromotions.getPromotionUrl() == null)
                imageUrl = "";
            else if (activityPromotions.getPromotionUrl().equals(""))
                imageUrl = "";
            else {
                if (activityPromotions.getPromotionUrl().contains("file:"))
                    imageUrl = activityPromotions.getPromotionUrl();
                else
                    imageUrl = AppUrlManager.picBaseUrl + activityPromotions.getPromotionUrl();
            }

            // With a null or empty URL nothing is loaded, and the default drawable set above stays
            // visible.
            if (!imageUrl.isEmpty())
                Picasso.get().load(imageUrl)
                        .fit()
                        .into(imageView);
        }else{
            Picasso.get().load(activityPromotions.getRes())
                    .fit()
                    .into(imageView);
        }


    }

}
