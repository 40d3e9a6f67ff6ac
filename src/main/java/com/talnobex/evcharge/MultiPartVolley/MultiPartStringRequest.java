/*
 * A Volley StringRequest that also collects named text fields and bitmaps, which MultiPartStack
 * reads through the MultiPartRequest getters when it writes the body.
 */
package com.talnobex.evcharge.MultiPartVolley;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A StringRequest carrying multipart parts; {@link MultiPartStack} sends them as multipart/form-data.
 */
public class MultiPartStringRequest extends StringRequest implements MultiPartRequest {

	/**
	 * Both maps are keyed by part name, so adding a name again replaces its earlier value, and
	 * HashMap iteration decides the order in which parts are written.
	 */
	private final Map<String, Bitmap> fileUploads = new HashMap<String, Bitmap>();
	private final Map<String, String> stringUploads = new HashMap<String, String>();

	public MultiPartStringRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	public void addStringUpload(String param, String stringContent) {
		stringUploads.put(param, stringContent);
	}

	@Override
	public void addFileUpload(String param, Bitmap bitmap) {
		fileUploads.put(param, bitmap);
	}

	@Override
	public Map<String, Bitmap> getFileUploads() {
		// Both getters return the live maps, so parts added after this call are still sent if they
		// are added before the body is written.
		return fileUploads;
	}

	@Override
	public Map<String, String> getStringUploads() {
		return stringUploads;
	}
}
