/*
 * Backs an image grid in which a trailing "add picture" tile appears while editing is allowed,
 * with at most six real images. mImages holds ImageItems, and the single addPicItem sentinel is
 * kept as the last entry while editing is on and fewer than six images exist. getView shows the
 * add icon for the sentinel, shows an item's cached bitmap if it has one, and otherwise loads its
 * path through Universal Image Loader and stores the result in the item. Tapping a delete badge
 * opens a PromptDialog that holds the position, and its OK button calls remove, which puts the
 * sentinel back if there is room.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.view.PromptDialog;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.upload.ImagePathUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Items in display order; while editing and under the cap, addPicItem is the last entry.
     */
    private List<ImageItem> mImages = new ArrayList<ImageItem>();
    /**
     * Path of the sentinel item; getView checks isAddItem first, so this path is never loaded.
     */
    private static String DEAFULT_PATH = "default";
    /**
     * ImageItem does not override equals, so contains and remove on the list match this exact
     * object.
     */
    private ImageItem addPicItem = null;
    /**
     * Width given to the delete dialog's window in showDialog.
     */
    public int dialogWidth;
    private boolean allowEdit;
    /**
     * Cap on real images; getImageCount, which excludes the sentinel, is compared against it.
     */
    private static int MAX_IMAGE_COUNT = 6;
    /**
     * The dialog shown most recently; showDialog replaces it, and the OK and cancel branches act
     * on it.
     */
    private PromptDialog promptDialog;
    private LayoutInflater inflater;
    /**
     *
     * @param mContext 上下文
     * @param allowEdit 是否允许操作所有图片
     */
    public ImageAdapter(Context mContext,boolean allowEdit,int dialogWidth) {
        this.mContext = mContext;
        // Created before setAllowEdit so that setAllowEdit(true) can append it; the field starts
        // false, so setAllowEdit(false) returns at once.
        addPicItem = new ImageItem(DEAFULT_PATH,null);
        setAllowEdit(allowEdit);
        inflater = LayoutInflater.from(mContext);
        this.dialogWidth = dialogWidth;
    }


    /**
     *
     * @param mContext 上下文
     */
    public ImageAdapter(Context mContext,int dialogWidth) {
        this(mContext, false,dialogWidth);
    }

    /** Starts with the given images; the delete prompt takes the screen's width. */
    public ImageAdapter(Context mContext, List<ImageItem> images, boolean allowEdit) {
        // Delegating with false leaves the list empty, then the images are added and setAllowEdit
        // appends the sentinel after them; e.g. three images with true give [a, b, c, add].
        this(mContext, false, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        if (images != null) mImages.addAll(images);
        setAllowEdit(allowEdit);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    /**
     * 支持多张添加时返回添加个数
     */
    public int getImageCount(){
        // Example: [a, b, add] has size 3 and returns 2.
        if(isAllowEdit() && mImages.contains(addPicItem)){
            return (mImages.size() - 1);
        }
        return mImages.size();
    }

    @Override
    public String getItem(int i) {
        // For the sentinel this returns its "default" path.
        return mImages.get(i).getPath();
    }

    public Bitmap getBitmap(int i) {
        return mImages.get(i).getBitmap();
    }

    public void setBitmap(int i ,Bitmap bitmap) {
         mImages.get(i).setBitmap(bitmap);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        // Returning when nothing changes keeps a second sentinel from being added; no
        // notifyDataSetChanged is called here.
        if(this.allowEdit == allowEdit){
            return;
        }
        // With six images already present, the sentinel is not added even when editing is turned
        // on.
        if(allowEdit && !mImages.contains(addPicItem) && MAX_IMAGE_COUNT > getImageCount()) {
            mImages.add(addPicItem);
        }else if(!allowEdit && mImages.contains(addPicItem)){
            mImages.remove(addPicItem);
        }
        this.allowEdit = allowEdit;
    }

    //添加条目
    public void addItem(String url) {
        // A full list ignores the new path; when not editing, getImageCount is the plain size, so
        // the cap still holds.
        if(MAX_IMAGE_COUNT == getImageCount()){
            return;
        }
        ImageItem item = new ImageItem(url, null);
        if(isAllowEdit()) {//插入到加图片按钮前
			// getImageCount equals the sentinel's index, so the new item goes just before it: [a,
			// b, add] becomes [a, b, new, add].
			mImages.add(getImageCount(),item);
            // On reaching the sixth image the add tile is dropped: [a..e, add] plus f gives
            // [a..f].
            if(MAX_IMAGE_COUNT == getImageCount()){
                mImages.remove(addPicItem);
            }
        }else{
			mImages.add(item);
        }
        notifyDataSetChanged();
    }

    //删除条目
    public void remove(int i){
        mImages.remove(i);
        // Removing one of six images while editing appends the sentinel again at the end.
        if(isAllowEdit() && MAX_IMAGE_COUNT > getImageCount() && !mImages.contains(addPicItem)){
            mImages.add(addPicItem);
        }
        notifyDataSetChanged();
    }
    /**
     * 判断当前列表是否是加号加入
     */
    public boolean isAddItem(int index){
        // Compares by identity; an index outside the list throws.
        return addPicItem!=null && (addPicItem == mImages.get(index));
    }

    /**
     * 清空所有条目
     */
    public void removeAll() {
        // Clearing drops the sentinel too, so it is put back when editing is on.
        mImages.clear();
        if(isAllowEdit()){
            mImages.add(addPicItem);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
        ImageView deleteView;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid_image, viewGroup, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            holder.deleteView = (ImageView) view.findViewById(R.id.image_del);
            // One listener serves every delete badge; the row's position travels in the badge's
            // tag set below.
            Util.setOnClickListener(holder.deleteView, onClickListener);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Binding continues only when the parent holds exactly i children; any other call returns
        // the view without rebinding it.
        if(viewGroup.getChildCount() != i){//防止2次渲染
            return view;
        }

        // Read back by onClickListener to know which row to delete.
        holder.deleteView.setTag(i);
        // Starts hidden; shown only when editing and the image's bitmap is available.
        holder.deleteView.setVisibility(View.INVISIBLE);
        if(isAddItem(i)){
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.drawable.icon_add_picture);
            return view;
        }else{
            // Clears the recycled view's old picture before a bitmap or an async load fills it.
            holder.imageView.setImageBitmap(null);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap bitmap = getBitmap(i);
            if (bitmap != null) {
                if (isAllowEdit()) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
                holder.imageView.setImageBitmap(bitmap);
            } else{
                // The item is captured now so the callback writes into this item even if positions
                // change during the load.
                final ImageItem boundItem = mImages.get(i);
                ImageLoader.getInstance().displayImage(ImagePathUtil.toImageUri(getItem(i)), holder.imageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.progressBar.setVisibility(View.GONE);
                        // On failure a color resource is shown in its place, and the delete badge
                        // stays hidden.
                        holder.imageView.setImageResource(R.color.viewbgWhiteC9);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (isAllowEdit()) {
                            holder.deleteView.setVisibility(View.VISIBLE);
                        }
                        // Caches the loaded bitmap in the item bound here so the next bind shows it
                        // without the loader.
                        boundItem.setBitmap(loadedImage);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
        return view;
    }

    /**
     * Shared by delete badges and dialog buttons, dispatched by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_del:
                    int position = (Integer) v.getTag();
                    deleteImage(position);
                    break;
                case R.id.ok_btn://确认删除
                    // Position stored by deleteImage through setData and unboxed here.
                    remove((Integer)promptDialog.getData());
                    promptDialog.dismiss();
                    break;
                case R.id.cancel_btn:
                    promptDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 删除图片
     */
    private void deleteImage(final int position){
        // Builds the message around the 1-based position: position 0 shows as 1.
        String msg =mContext.getString(R.string.del_img_msg1_text)+(position+1)
                +mContext.getString(R.string.del_img_msg2_text);
        showDialog(mContext.getString(R.string.prompt_title_text),msg);
        promptDialog.setData(position);
    }

    /**
     * 显示dialog
     */
    private void showDialog(String title,String context){
        // A new dialog is built on every delete tap and replaces the field.
        promptDialog = new PromptDialog(mContext);
        promptDialog.initDialog(title, context, onClickListener, onClickListener);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        // 设置宽高
        layoutParams.width = dialogWidth;
        // The width is applied to the window attributes before show.
        window.setAttributes(layoutParams);
        promptDialog.show();
    }

    /**
     * A path plus a cached bitmap that getView fills after a successful load.
     */
    public class ImageItem{
        private String path;
        private Bitmap bitmap;

        public ImageItem(){
        }

        public ImageItem(String url,Bitmap map){
            this.path = url;
            this.bitmap = map;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
