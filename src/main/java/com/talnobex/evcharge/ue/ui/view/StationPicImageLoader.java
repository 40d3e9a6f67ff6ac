/*
 * Banner loader that draws a StationPic with Picasso, center-cropped to the screen width by the
 * y456 dimension height, with bg_default as both placeholder and error image.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.response.entity.StationPic;
import com.talnobex.evcharge.util.URLUtil;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class StationPicImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.bg_default);
        // A non-zero imgSrc is loaded as a drawable resource id; zero falls back to the image path
        // prefixed with URLUtil.UPLOAD_TARGET. Both branches use the same resize and centerCrop,
        // so every slide has one size.
        if(((StationPic)path).getImgSrc() != 0){
            Picasso.get().load(((StationPic)path).getImgSrc()).error(R.drawable.bg_default).placeholder(R.drawable.bg_default).
                    resize(TTApplication.getInstance().getScreenWidth(),
                    (int)context.getResources().getDimension(R.dimen.y456)).centerCrop().into(imageView);
        }else {
            Picasso.get().load(URLUtil.UPLOAD_TARGET + ((StationPic) path).getImgUrl()).error(R.drawable.bg_default).
                    placeholder(R.drawable.bg_default).
                    resize(TTApplication.getInstance().getScreenWidth(),
                            (int) context.getResources().getDimension(R.dimen.y456)).centerCrop().into(imageView);
        }


    }

}
