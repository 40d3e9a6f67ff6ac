/*
 * Shows the photos taken for a pile join application in a grid. Each cell uses the photo's bitmap
 * as the image background and shows a delete button only when that photo's delete flag is set. A
 * click on the button goes, with the cell position, to the listener registered through
 * setOnDeletePhotoClickListener. The adapter never changes the list itself, so removing an item is
 * left to that listener.
 */
package com.talnobex.evcharge.ue.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ELectricPileJoinPhoto;

import java.util.ArrayList;

/**
 * 
 * 入网申请拍照适配器
 *
 */
public class ElectricPileJoinPhotoAdapter extends BaseAdapter {
    private ArrayList<ELectricPileJoinPhoto> imageItems = new ArrayList<ELectricPileJoinPhoto>();
    private Activity mActivity;
    private onDeletePhotoClickListener mDeleteListener = null;

    /**
     * Keeps the caller's list object rather than a copy, so changes the caller makes to it show
     * once the grid asks for its items again; the empty list from the field initializer is
     * replaced.
     */
    public ElectricPileJoinPhotoAdapter(Activity inActivity, ArrayList<ELectricPileJoinPhoto> inRoute) {
        imageItems = inRoute;
        mActivity = inActivity;
    }

    @Override
    public int getCount() {
        return imageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return imageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.list_gridview_electricpile_join, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.mPhotoImageView = (ImageView) convertView.findViewById(R.id.img_add_photo);
            viewHolder.mDeletePhoteImageView = (ImageView) convertView.findViewById(R.id.img_delete_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 给 imageview设置图片
        ELectricPileJoinPhoto mPhoto = imageItems.get(position);
        // A new BitmapDrawable wraps the photo's bitmap on every bind.
        BitmapDrawable myBitmap = new BitmapDrawable(mPhoto.getmBitmap());
        viewHolder.mPhotoImageView.setBackgroundDrawable(myBitmap);
        boolean deleteFlg = mPhoto.getDeleteFlg();
        // position is final, so the listener made here reports this cell. A cell without the flag
        // keeps any older listener, but its button is GONE and cannot be clicked.
        if (deleteFlg) {
            viewHolder.mDeletePhoteImageView.setVisibility(View.VISIBLE);
            // 绑定删除按钮的单击事件
            viewHolder.mDeletePhoteImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a listener has been set.
                    if (mDeleteListener != null) {
                        mDeleteListener.onDeletePhotoClick(v, position);
                    }
                }
            });
        } else {
            viewHolder.mDeletePhoteImageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 
     * ViewHolder
     *
     */
    private class ViewHolder {
        private ImageView mPhotoImageView;
        private ImageView mDeletePhoteImageView;
    }

    /**
     * 
     * 删除按钮点击监听接口
     *
     */
    public interface onDeletePhotoClickListener {
        void onDeletePhotoClick(View v, int position);
    }

    /**
     * 
     * 设置删除按钮点击监听事件
     *
     * @param pListener
     */
    public void setOnDeletePhotoClickListener(onDeletePhotoClickListener pListener) {
        mDeleteListener = pListener;
    }

}
