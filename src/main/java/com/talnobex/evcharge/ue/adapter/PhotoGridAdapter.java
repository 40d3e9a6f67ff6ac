/*
 * Grid adapter for up to six photos, each kept as a path with an optional decoded bitmap. In
 * editable mode one shared placeholder item sits in the list as the add tile while fewer than six
 * photos are held, and the add, remove, clear and setEditable methods keep it in or out.
 * getPhotoCount counts only real photos. Rows without a cached bitmap are loaded by path through
 * Universal Image Loader, and the result is stored back on the item.
 */
package com.talnobex.evcharge.ue.adapter;

import android.annotation.SuppressLint;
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
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.upload.ImagePathUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter{
	private Context context;
	private boolean editable;
	private static int maxImages=6;
	public int dialogWidth;
	/**
	 * Compared by reference, so only this one instance counts as the add tile.
	 */
	private PhotoItem addPlaceholder=null;
	private CommonDialog confirmDialog;
	/**
	 * Path given to the placeholder, so getItem on the add tile returns this string.
	 */
	private static String defaultPath="default";
	
	public class PhotoItem {
		private String path;// 路径
		private Bitmap bitmap;// 图片
		
		public PhotoItem(String path, Bitmap bitmap) {
			this.path = path;
			this.bitmap = bitmap;
		}
		
		public PhotoItem() {

		}
		
		public Bitmap getBitmap() {
			return bitmap;
		}
		public String getPath() {
			return path;
		}
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}
		public void setPath(String path) {
			this.path = path;
		}
	}
	private List<PhotoItem> photos=new ArrayList<PhotoItem>();
	private LayoutInflater inflater;
	
	public class PhotoGridViewHolder{
		ImageView image;
		ImageView deleteView;
		ProgressBar progress;
	}
	
	// 提示的对话框
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog buttons and every row's delete icon share this listener and are told
			// apart by view id. The delete icon's tag holds its row position, set in getView.
			int id = v.getId();
			if (id == R.id.cancel_btn) {
				confirmDialog.dismiss();
			} else if (id == R.id.image_del) {
				int position = (int)v.getTag();
				deleteImage(position);
			} else if (id == R.id.ok_btn) {
				// deleteImage stored the position on the dialog right after showing it.
				removePhoto((Integer)confirmDialog.getData());
				confirmDialog.dismiss();
			}
		}

	};
	/**
	 * The message puts the one-based position between two string resources, so position 0 shows as
	 * 1. showConfirmDialog replaces confirmDialog, so setData must come after it to tag the new
	 * dialog.
	 */
	private void deleteImage(final int position){
		String tip1=context.getString(R.string.del_img_msg1_text);
		String tip2=context.getString(R.string.del_img_msg2_text);
		String value=tip1+(position+1)+tip2;
		showConfirmDialog(context.getString(R.string.prompt_title_text), value);
		confirmDialog.setData(position);
	}
	/**
	 * Builds a new dialog each time, centres it and sets its window width to dialogWidth before
	 * showing it.
	 */
	private void showConfirmDialog(String title, String msg) {	
		confirmDialog = new CommonDialog(context);		
		confirmDialog.showWithStrings(title, msg, clickListener,clickListener);				
		Window dialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = dialogWidth;
        dialogWindow.setAttributes(lp);
        confirmDialog.show();
	}
	
	public PhotoGridAdapter(Context context,int width) {
		this(context, false, width);
	}
	
	/**
	 * editable starts false, so setEditable(true) adds the placeholder to the empty list, while
	 * setEditable(false) returns at once.
	 */
	public PhotoGridAdapter(Context context, boolean isDisplay, int width) {
		this.context = context;
		addPlaceholder=new PhotoItem(defaultPath, null);
		setEditable(isDisplay);
		inflater = LayoutInflater.from(this.context);
		this.dialogWidth=width;
	}
	
	/**
	 * When editable, the new item goes at index getPhotoCount, just ahead of the placeholder: two
	 * photos plus the add tile become photo, photo, new, add tile. The add tile is removed once
	 * the sixth photo is in, and at six photos the call does nothing.
	 */
	public void addImage(String imageUri){
		if(maxImages==getPhotoCount()){
			return;
		}
		PhotoItem item=new PhotoItem(imageUri, null);
		if(isEditable()){
			photos.add(getPhotoCount(), item);
			if(maxImages==getPhotoCount()){
				photos.remove(addPlaceholder); //图片已经全部选择就去掉添加
			}
		}else{
			photos.add(item);
		}
		notifyDataSetChanged();
	}
	
	public Bitmap getBitmap(int position){
		return photos.get(position).getBitmap();
	}
	
	/**
	 * Subtracts one only while in editable mode and while the placeholder is actually in the list.
	 */
	public int getPhotoCount() {
		
		if (isEditable() && photos.contains(addPlaceholder)) {
			return photos.size() - 1;
		}
		
		return photos.size();
	}

	@Override
	public String getItem(int position) {
		return photos.get(position).getPath();
	}

	@Override
	public int getCount() {		
		return photos.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoGridViewHolder holder=null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_grid_image, parent, false);
			holder = new PhotoGridViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
			holder.deleteView=(ImageView)convertView.findViewById(R.id.image_del);
			ViewUtils.setOnClickListener(holder.deleteView, clickListener);
			
			convertView.setTag(holder);
		}else{
			holder=(PhotoGridViewHolder)convertView.getTag();
		}
		// 仅当position等于父容器当前子项数时才绑定数据
		if (parent.getChildCount() != position) {
			return convertView;
		}
		
		// Resets a recycled row: the delete icon stays hidden until a bitmap is known, and its tag
		// points at this row.
		holder.deleteView.setTag(position);
		holder.deleteView.setVisibility(View.INVISIBLE);
		if(isPlaceholder(position)){
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.image.setImageResource(R.drawable.icon_add_picture);
			return convertView;
		}
		
		holder.image.setImageBitmap(null);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Bitmap bitmap=getBitmap(position);
		if(bitmap!=null){
			if(isEditable()){
				holder.deleteView.setVisibility(View.VISIBLE);
			}
			holder.image.setImageBitmap(bitmap);
			return convertView;
		}
		
		// Final copies for the listener. On success the bitmap is cached on the item, so later
		// binds take the direct path above.
		final PhotoGridViewHolder viewHolder=holder;
		final PhotoItem loadingItem=photos.get(position);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImagePathUtil.toImageUri(getItem(position)), holder.image, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener(){
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				viewHolder.progress.setVisibility(View.VISIBLE);
			}
			@SuppressLint("NewApi") 
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if(isEditable()){
					viewHolder.deleteView.setVisibility(View.VISIBLE);
				}
				loadingItem.setBitmap(loadedImage);
				viewHolder.progress.setVisibility(View.GONE);
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
				viewHolder.progress.setVisibility(View.GONE);
				viewHolder.image.setImageResource(R.color.viewbgWhiteC9);
			}
		});
		return convertView;
	}

	public boolean isPlaceholder(int position) {
		return (addPlaceholder != null && addPlaceholder == photos.get(position));
	}
	
	public boolean isEditable() {
		return editable;
	}
	/**
	 * Removes by index, then puts the add tile back at the end if editing, below the limit and the
	 * tile is not already there, as after removing from a full set of six.
	 */
	public void removePhoto(int position) {
		photos.remove(position);
		if(isEditable() && maxImages>getPhotoCount() && !photos.contains(addPlaceholder)){
			photos.add(addPlaceholder);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Leaves only the add tile in editable mode and an empty list otherwise.
	 */
	public void clearPhotos() {
		photos.clear();
		if(isEditable()){
			photos.add(addPlaceholder);
		}
		notifyDataSetChanged();
	}

	public void setEditable(boolean editable) {
		if(this.editable==editable){
			return;
		}
		if (editable&&!photos.contains(addPlaceholder) && maxImages>getPhotoCount()) {
			photos.add(addPlaceholder);
		}else if(!editable && photos.contains(addPlaceholder)){
			photos.remove(addPlaceholder);
		}
		this.editable = editable;
	}
	
	public void setBitmap(int position, Bitmap bitmap) {
		photos.get(position).setBitmap(bitmap);
	}
}
