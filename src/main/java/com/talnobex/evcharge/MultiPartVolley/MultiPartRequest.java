package com.talnobex.evcharge.MultiPartVolley;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Parts are held in two maps keyed by param name, so each map carries at most one value per name.
 */
public interface MultiPartRequest {

	/**
	 * Adds a String object to the post request
	 * 
	 * @param param
	 * @param stringContent
	 */
	public void addStringUpload(String param, String stringContent);

	/**
	 * Adds a file(as Bitmap) to the post request
	 * 
	 * @param param
	 * @param bitmap
	 */
	public void addFileUpload(String param, Bitmap bitmap);

	/**
	 * returns the file uploads Map
	 * 
	 * @return Map<String, Bitmap>
	 */
	public Map<String, Bitmap> getFileUploads();

	/**
	 * returns the string uploads Map
	 * 
	 * @return Map<String, String>
	 */
	public Map<String, String> getStringUploads();
}
