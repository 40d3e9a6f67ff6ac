/*
 * Posts Volley requests that carry upload parts as a multipart/form-data POST, written straight to
 * an HttpURLConnection, and passes every other request to HurlStack unchanged. executeRequest
 * opens and configures the connection, merges the headers and streams the body through writeParts.
 * It then wraps the status code, the response headers and the body stream in Volley's
 * HttpResponse.
 */
package com.talnobex.evcharge.MultiPartVolley;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A HurlStack that posts requests implementing {@link MultiPartRequest} as multipart/form-data
 * (string parts, then bitmaps as JPEG file parts); other requests go through HurlStack unchanged.
 */
public class MultiPartStack extends HurlStack {

	/**
	 * Computed once when the class loads, so every multipart request in the process uses this same
	 * boundary.
	 */
	private static final String BOUNDARY = "----MultiPartVolley" + Long.toHexString(System.currentTimeMillis());
	private static final String CRLF = "\r\n";

	@Override
	public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		if (!(request instanceof MultiPartRequest)) {
			return super.executeRequest(request, additionalHeaders);
		}
		HttpURLConnection connection = createConnection(new URL(request.getUrl()));
		connection.setConnectTimeout(request.getTimeoutMs());
		connection.setReadTimeout(request.getTimeoutMs());
		connection.setUseCaches(false);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		// The request's own headers are copied first and additionalHeaders second, so when both
		// have a key the additional value wins.
		Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
		headers.putAll(additionalHeaders);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		// Set after the copied headers so it replaces any Content-Type they carried; the boundary
		// here must match the one writeParts writes.
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		// Closing the stream finishes the body before getResponseCode is asked for; if a write
		// fails, the connection is disconnected and the exception rethrown.
		try (OutputStream out = connection.getOutputStream()) {
			writeParts(out, (MultiPartRequest) request);
		} catch (IOException e) {
			connection.disconnect();
			throw e;
		}

		int code = connection.getResponseCode();
		List<Header> responseHeaders = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
			// HttpURLConnection reports the status line under a null key, so skipping it passes on
			// only named headers.
			if (field.getKey() == null) {
				continue;
			}
			for (String value : field.getValue()) {
				responseHeaders.add(new Header(field.getKey(), value));
			}
		}
		// Codes 400 and above read the error stream, because getInputStream throws for those
		// codes.
		InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
		// getContentLength gives -1 when the server sends no length.
		return new HttpResponse(code, responseHeaders, connection.getContentLength(), in);
	}

	private static void writeParts(OutputStream out, MultiPartRequest request) throws IOException {
		Map<String, String> strings = request.getStringUploads();
		// String parts are written first; a null value goes out as an empty field rather than
		// being dropped.
		if (strings != null) {
			for (Map.Entry<String, String> part : strings.entrySet()) {
				write(out, "--" + BOUNDARY + CRLF + "Content-Disposition: form-data; name=\"" + part.getKey() + "\""
						+ CRLF + CRLF + (part.getValue() == null ? "" : part.getValue()) + CRLF);
			}
		}
		Map<String, Bitmap> files = request.getFileUploads();
		if (files != null) {
			for (Map.Entry<String, Bitmap> part : files.entrySet()) {
				// A null bitmap is skipped entirely, with no part header written for it.
				if (part.getValue() == null) {
					continue;
				}
				// The filename is the part name plus .jpg, e.g. the name avatar becomes
				// avatar.jpg.
				write(out, "--" + BOUNDARY + CRLF + "Content-Disposition: form-data; name=\"" + part.getKey()
						+ "\"; filename=\"" + part.getKey() + ".jpg\"" + CRLF + "Content-Type: image/jpeg" + CRLF + CRLF);
				// The JPEG is compressed at quality 100 directly into the connection stream.
				part.getValue().compress(Bitmap.CompressFormat.JPEG, 100, out);
				write(out, CRLF);
			}
		}
		// The closing delimiter is always written, so a request with no parts at all sends only
		// this line.
		write(out, "--" + BOUNDARY + "--" + CRLF);
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}
}
