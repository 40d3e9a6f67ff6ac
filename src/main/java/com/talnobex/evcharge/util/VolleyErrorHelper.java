/*
 * Turns a Volley error into a message for the user, checking in order: server or auth failures,
 * then whether the device has a network, then timeouts, then a generic text.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talnobex.evcharge.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Utility class for Volley Errors
 */
public class VolleyErrorHelper {

	public static String getMessage(Object error, Context context) {
		// Server errors are checked first, so they are reported from the response even while the
		// device is offline.
		if (isServerProblem(error)) {
			return handleServerError(error, context);
		} else if (!Util.isOpenNetwork(context)) {
			return context.getResources().getString(R.string.no_internet_client);
		} else if (error instanceof TimeoutError) {
			return context.getResources().getString(R.string.generic_server_down);
		} else {
			return context.getResources().getString(R.string.generic_error);
		}
	}

	/**
	 * 是否为超时错误
	 * @param err
	 * @return
	 */
	public static boolean isTimeoutError(Object err) {
		if (err == null) {
			return false;
		} else if (err instanceof TimeoutError) {
			return true;
		} else
			return false;
	}

	/**
	 * 是否有网络问题
	 * @param error
	 * @return
	 */
	private static boolean isNetworkProblem(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}

	private static boolean isServerProblem(Object error) {
		return (error instanceof ServerError) || (error instanceof AuthFailureError);
	}

	/**
	 * 处理服务器错误
	 * @param err
	 * @param context
	 * @return
	 */
	private static String handleServerError(Object err, Context context) {
		// The cast holds because getMessage calls this only after isServerProblem matched a
		// ServerError or AuthFailureError.
		VolleyError error = (VolleyError) err;

		NetworkResponse response = error.networkResponse;

		if (response != null) {
			// Only 401, 404 and 422 are read for a message; other status codes give
			// generic_server_down.
			switch (response.statusCode) {
			case 404:
			case 422:
			case 401:
				try {
					// The body is decoded with the platform charset and parsed as a flat string
					// map, so {"error":"x"} yields x; a body that does not parse that way lands in
					// the catch.
					HashMap<String, String> result = new Gson().fromJson(new String(response.data), new TypeToken<HashMap<String, String>>() {
					}.getType());
					if (result != null && result.containsKey("error")) {
						return result.get("error");
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "服务器出错";
				}
				// Reached when the body parsed but has no "error" key, or parsed to null.
				return error.getMessage();

			default:
				return context.getResources().getString(R.string.generic_server_down);
			}
		}
		// With no response attached, the generic error text is returned.
		return context.getResources().getString(R.string.generic_error);
	}
}
