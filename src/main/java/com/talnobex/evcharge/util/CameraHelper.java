/*
 * Lets the user choose between picking a gallery image and taking a photo, starts the matching
 * activity for result, and shows a chosen image through the Universal Image Loader singleton that
 * ELinkApplication.initImageLoader sets up. Activities are started through the fragment when one
 * was given, so the result reaches the fragment's onActivityResult; otherwise they go through the
 * activity. For the camera, the caller keeps the returned file URI (showPopupMenu stores it for
 * getCaptureImage) and reads the photo from it once REQUEST_CODE_CAPTURE_IMAGE comes back.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class CameraHelper {

	/**
	 * Request codes that onActivityResult can compare with to tell a picked image from a captured
	 * photo.
	 */
	public static final int REQUEST_CODE_PICK_IMAGE = 1001;
	public static final int REQUEST_CODE_CAPTURE_IMAGE = 1002;
	public static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * Holds the activity in both constructors, taken from fragment.getActivity() in the fragment
	 * one; it supplies the dialog, toast, content resolver and FileProvider context.
	 */
	private Activity mContent;
	private Fragment mFragment;
	/**
	 * Defaults for displayImage: no placeholder images, disk cache only, EXIF rotation applied,
	 * and RGB_565 bitmaps at 2 bytes per pixel instead of 4.
	 */
	private DisplayImageOptions mOptions;
	/**
	 * Set only from the camera button of showPopupMenu; a direct captureImage call leaves it
	 * unchanged.
	 */
	private Uri captureImageUri;

	public CameraHelper(Activity content) {
		this.mContent = content;
		this.mFragment = null;
		mOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageForEmptyUri(null)
		.showImageOnFail(null)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public CameraHelper(Fragment fragment) {
		this.mContent = fragment.getActivity();
		this.mFragment = fragment;
		mOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageForEmptyUri(null)
		.showImageOnFail(null)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	/**
	 * Clears the caches of the shared loader singleton, so every image loaded through it is
	 * affected, not only this helper's.
	 */
	public void clearCache() {
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
	}

	public Uri getCaptureImage() {
		return captureImageUri;
	}

	public void showPopupMenu() {
		new AlertDialog.Builder(mContent).setTitle("请选择")
		.setNegativeButton("相册", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				pickImage();
			}
		})
		.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				captureImageUri = captureImage();
			}
		})
		.show();
	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);

		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);

		if (mFragment != null) {
			mFragment.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
		} else {
			mContent.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
		}
	}

	/**
	 * Returns the file URI of the photo the camera is told to write, named with the current
	 * millisecond time plus ".png". Returns null, after a toast, when external storage is not
	 * mounted.
	 */
	public Uri captureImage() {
		Uri imageUri = null;
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			File imagePath = new File(ELinkApplication.mELinkApplication.imagePath);
			if (!imagePath.exists()) {
				imagePath.mkdirs();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file name is the clock value in milliseconds plus ".png", so a value of 123
			// becomes 123.png.
			File newFile = new File(imagePath.getPath(), System.currentTimeMillis() + ".png");
			imageUri = Uri.fromFile(newFile);

			intent.putExtra("orientation", 0);
			// With EXTRA_OUTPUT the camera saves to newFile, shared as a content URI, so the caller
			// should read the photo from imageUri (the same file) rather than from the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContent, mContent.getPackageName() + ".fileprovider", newFile));
			// Lets the camera app write into the content URI given as EXTRA_OUTPUT; the authority
			// built above must match a FileProvider declared for this package, or getUriForFile
			// throws.
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			if (mFragment != null) {
				mFragment.startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
			} else {
				mContent.startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
			}
		} else {
			// With no mounted storage nothing is started and the method returns null.
			Toast.makeText(mContent, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}
		return imageUri;
	}

	public void displayImage(Uri uri, ImageView imageView) {
		displayImage(uri, imageView, null, null);
	}

	public void displayImage(Uri uri, ImageView imageView, ProgressBar progressBar) {
		displayImage(uri, imageView, progressBar, null);
	}

	public void displayImage(Uri uri, ImageView imageView, DisplayImageOptions options) {
		displayImage(uri, imageView, null, options);
	}

	public void displayImage(Uri uri, ViewHolder holder) {
		// A null holder still resolves the path, so a missing image still shows the toast, but
		// nothing is displayed.
		if(holder == null) {
			displayImage(uri, null, null, null);
		} else {
			displayImage(uri, holder.imageView, holder.progressBar, holder.options);
		}
	}

	private void displayImage(Uri uri, ImageView imageView, final ProgressBar progressBar, DisplayImageOptions options) {
		String imagePath = getImagePath(uri);
		// A null or empty path, from an unsupported scheme or a content query with no row, only
		// shows a toast; a valid path with no ImageView does nothing.
		if(TextUtils.isEmpty(imagePath)) {
			Toast.makeText(mContent, "找不到指定的图片", Toast.LENGTH_LONG).show();
		} else if(imageView != null) {
			if(options == null) {
				options = mOptions;
			}

			ImageLoadingListener listener = null;
			ImageLoadingProgressListener progress = null;

			// Without a progress bar both listeners stay null and the load runs without callbacks.
			if(progressBar != null) {
				listener = new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressBar.setProgress(0);
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
					}
				};
				progress = new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						// Float division keeps the fraction before rounding: 1 of 3 bytes gives
						// round(33.33) = 33.
						progressBar.setProgress(Math.round(100.0f * current / total));
					}
				};
			}

			ImageLoader.getInstance().displayImage(imagePath, imageView, options, listener, progress);
		}
	}

	public String getImagePath(Uri uri) {
		String imagePath = null;

		if(uri.getScheme().toString().compareTo("content") == 0)
		{
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor =  mContent.getContentResolver().query(uri, proj, null, null, null);
			if(cursor != null && cursor.moveToFirst())
			{
				int column_index = 
						cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				imagePath = "file://" + cursor.getString(column_index);
			}
			if(cursor != null)
			{
				cursor.close();
			}
		}
		else if(uri.getScheme().compareTo("file") == 0)
		{
			imagePath = uri.toString();
		}

		return imagePath;
	}

	/**
	 * Optional display settings for one image; each field left null means no view, no progress bar
	 * or the default mOptions.
	 */
	public class ViewHolder {

		ImageView imageView = null;
		DisplayImageOptions options = null;
		ProgressBar progressBar = null;

	}



}
