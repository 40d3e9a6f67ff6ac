/*
 * Banner loader for station photos. Each item is a StationPic, and Picasso loads either its
 * bundled resource or its URL into the view. The image is resized to the screen width by the y456
 * dimension and center-cropped. bg_default is shown first, while loading and on error.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.response.entity.StationPic;
import com.talnobex.evcharge.util.AppUrlManager;
import com.squareup.picasso.Picasso;

public class StationBannerLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.bg_default);
        // The banner passes its items in as path, so any item that is not a StationPic makes this
        // cast throw.
        StationPic stationPic = (StationPic) path;

        // A non-zero imgSrc is a drawable resource id and takes precedence over the URL. With 0,
        // imgUrl is appended to picBaseUrl with no null or empty check.
        if(stationPic.getImgSrc() != 0){
            Picasso.get().load(stationPic.getImgSrc())
                    .error(R.drawable.bg_default)
                    .placeholder(R.drawable.bg_default)
                    .resize(TTApplication.getInstance().getScreenWidth(), (int)context.getResources().getDimension(R.dimen.y456))
                    .centerCrop()
                    .into(imageView);
        }else{
            Picasso.get().load(AppUrlManager.picBaseUrl+stationPic.getImgUrl())
                    .error(R.drawable.bg_default)
                    .placeholder(R.drawable.bg_default)
                    .resize(TTApplication.getInstance().getScreenWidth(), (int)context.getResources().getDimension(R.dimen.y456))
                    .centerCrop()
                    .into(imageView);
        }

    }

}
