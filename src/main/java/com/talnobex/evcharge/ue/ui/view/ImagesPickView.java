/*
 * Lets the user pick up to maxCount images in a three-column grid whose last cell is an add tile
 * while there is room. A tap on a cell records selectedPosition and opens ImagePickerHelper's
 * dialog. Its PickCallback then inserts, replaces, previews or deletes the entry at that position
 * in imageItems. imageItems backs the adapter, which is refreshed after each change. init must run
 * once before any tap, because it adds the add tile, wires the grid and creates the picker.
 * getImagePaths hands back the chosen paths without the add tile.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.image.BitmapRotateUtil;

import java.util.ArrayList;

public class ImagesPickView extends LinearLayout {

    private ArrayList<ImageInfo> imageItems = new ArrayList<>();
    /**
     * Each cell is sized to a third of gridWidth after taking off twice the x16 padding: a width
     * of 720 px with 16 px padding gives (720 - 32) / 3 = 229 px square. gridWidth stays 0 until
     * the first global layout.
     */
    private BaseListAdapter<ImageInfo> adapter = new BaseListAdapter<ImageInfo>(getContext(),imageItems,R.layout.item_grid_image) {
                    @Override
                    public void convert(CommonViewHolder helper, final ImageInfo item, int position) {
                        final ImageView imageView = (ImageView) helper.getView(R.id.image);
                        final ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progress);
                        ViewGroup.LayoutParams layoutParams= imageView.getLayoutParams();
                        int padding = ImagesPickView.this.getContext().getResources().getDimensionPixelSize(R.dimen.x16);
                        layoutParams.width = (gridWidth - padding*2)/3;
                        layoutParams.height = (gridWidth - padding*2)/3;
                        imageView.setLayoutParams(layoutParams);
                        final int rotation;
                        String imagePath = item.getImagePath();
                        if (imagePath.contains("drawable://")){
                            rotation = 0;
                        }else if(imagePath.contains("https://")
                                || imagePath.contains("http://")){
                            rotation = 0;
                        }else {
                            rotation = BitmapRotateUtil.getExifRotation(imagePath);
                            imagePath = "file://"+imagePath;
                        }
                        DebugLog.logInfo("displayImage","imagePath*************"+imagePath);
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagePath, imageView, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            @SuppressLint("NewApi")
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // The loader's bitmap is replaced by a copy turned by the EXIF
                                // rotation captured for this cell.
                                imageView.setImageBitmap(BitmapRotateUtil.rotateBitmap(rotation, loadedImage));
                                progressBar.setVisibility(View.GONE);
                            }
                            @Override
                            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                    }

        };
    private ImagePickerHelper imagePicker;
    private CustomGridView gridView;
    private View rootView;
    private Activity activity;
    /**
     * Grid index of the last tapped cell; every PickCallback action works on this index.
     */
    private int selectedPosition;
    private boolean replaceMode;//添加为true,替换为false

    /**
     * Add-tile entry created by addAddIcon; insertImage and removeImage move this same object back
     * to the end of the list.
     */
    private ImageInfo addItem;
    private int gridWidth;
    private int maxCount;//最大数量
    private View actionRootView;

    public ImagesPickView(Context context){
        this(context, null);
    }
    public ImagesPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_image_picker, this);
    }

    private ImagePickerHelper.PickCallback pickCallback = new ImagePickerHelper.PickCallback(){

        @Override
        public void onPickFailed(String errMessage) {
        }

        @Override
        public void onPickSuccess(String imagePath) {
            DebugLog.logInfo("onPickSucess","imagePath====="+imagePath);
            // replaceMode is true when the add tile was tapped, so the picked image goes through
            // insertImage; when an existing image was tapped it is overwritten in place.
            if (replaceMode){
                insertImage(imagePath);
            }else {
                replaceImage(imagePath);
            }
        }


        @Override
        public void onPreview() {
            showImage();
        }

        @Override
        public void onDelete() {
            removeImage();
        }
    };

    /**
     * The new image takes the add tile's slot and the tile is appended again; if the list already
     * held maxCount entries before the pick, the tile is then dropped. With maxCount 3 and [a, b,
     * add], tapping add at 2 gives [a, b, c, add] and then [a, b, c].
     */
    private void insertImage(String imagePath) {
        int itemNum = imageItems.size();

        ImageInfo imageInfo = new ImageInfo(imagePath,false);

        imageItems.remove(selectedPosition);
        imageItems.add(selectedPosition,imageInfo);
        imageItems.add(imageItems.size(),addItem);
        if (itemNum >= maxCount){
            imageItems.remove(imageItems.size()-1);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void replaceImage(String imagePath) {

        ImageInfo imageInfo = new ImageInfo(imagePath,false);

        imageItems.set(selectedPosition,imageInfo);

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Previews only real images; a tap routed here for the add tile does nothing.
     */
    private void showImage() {
        ImageInfo imageInfo = imageItems.get(selectedPosition);
        if (!imageInfo.addIcon){
            ActivityNavigator.openImagePreview(activity,imageInfo.getImagePath(), true);
        }
    }

    /**
     * At maxCount the add tile is put back at the end after the removal, so a full [a, b, c] with
     * b deleted becomes [a, c, add], and [a, b, add] with a deleted becomes [b, add]. Below
     * maxCount the tile is already last and only the selected entry is removed.
     */
    private void removeImage() {
        int itemNum = imageItems.size();
        if (itemNum == maxCount) {
            if (adapter.getItem(itemNum - 1).isAddIcon()) {
                imageItems.remove(itemNum - 1);
            }
            imageItems.remove(selectedPosition);
            imageItems.add(imageItems.size(), addItem);
        } else {
            imageItems.remove(selectedPosition);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void initGridView(){
        gridView = (CustomGridView)rootView.findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedPosition = position;
                ImageInfo info = imageItems.get(position);
                // The second showPickDialog argument is false for the add tile and true for an
                // existing image.
                if (info.addIcon){
                    replaceMode =true;
                    imagePicker.showPickDialog(actionRootView, false);
                }else {
                    replaceMode = false;
                    imagePicker.showPickDialog(actionRootView, true);
                }
            }
        });
        gridView.setAdapter(adapter);

    }


    /**
     * Runs on every global layout, since it is never removed. A zero width is skipped so columns
     * are not set before the view is measured; otherwise each column gets a third of this view's
     * width.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            gridWidth = ImagesPickView.this.getWidth();
            if (gridWidth==0) return;
            int verticalSpacing = ImagesPickView.this.getWidth()/3;
            gridView.setColumnWidth(verticalSpacing);
        }
    };

    /**
     * Returns the real image paths in grid order, skipping the add tile; the list is empty when
     * nothing was picked.
     */
    public ArrayList<String> getImagePaths(){

        ArrayList<String> imagePaths = new ArrayList<>();

        if (imageItems == null || imageItems.isEmpty()) {
            return imagePaths;
        }

        for (ImageInfo imageInfo : imageItems) {
            if (!imageInfo.isAddIcon()) {
                imagePaths.add(imageInfo.getImagePath());
            }
        }
        return imagePaths;
    }

    /**
     * Appends the add tile at the end; calling it again appends a second tile and points addItem
     * at the new one.
     */
    public void addAddIcon(){
        addItem = new ImageInfo("drawable://2131231300", true);
        int itemNum = imageItems.size();
        imageItems.add(itemNum,addItem);
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    /**
     * Replaces every entry, including the add tile, with the given paths in order; the tile only
     * comes back through addAddIcon, and paths must not be null.
     */
    public void setImagePaths(String[] paths){
        imageItems.clear();
        for (int i = 0, len = paths.length; i < len; i++) {
            ImageInfo imageInfo = new ImageInfo(paths[i], false);
            imageItems.add(i, imageInfo);
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The add tile is added before the adapter is attached, and the layout listener is registered
     * last so gridWidth is filled on the next layout.
     */
    public void init(Activity activity, int maxCount,View actionRootView){
        this.activity = activity;
        this.actionRootView = actionRootView;
        this.maxCount = maxCount;
        addAddIcon();
        initGridView();
        imagePicker= new ImagePickerHelper(this.activity,pickCallback,true);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);



    }

    /**
     * Passes the host Activity's result on to imagePicker, which init must have created first.
     */
    public void onPickResult(int requestCode, int resultCode, Intent data){
        imagePicker.onActivityResult(requestCode,resultCode,data);
    }


    /**
     * Grid entry: an image path, or the add tile when addIcon is true.
     */
    class ImageInfo{

        public String imagePath;
        public boolean addIcon;

        public ImageInfo(String imagePath, boolean addIcon) {
            this.imagePath = imagePath;
            this.addIcon = addIcon;
        }

        public String getImagePath() {
            return imagePath;
        }

        public boolean isAddIcon() {
            return addIcon;
        }

        public void setAddIcon(boolean addIcon) {
            this.addIcon = addIcon;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "imagePath='" + imagePath + '\'' +
                    ", addIcon=" + addIcon +
                    '}';
        }
    }
}
