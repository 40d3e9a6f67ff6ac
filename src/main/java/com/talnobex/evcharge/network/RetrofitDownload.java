/*
 * Declares a download call that takes a full URL; @Streaming returns the body unbuffered so large
 * files can be read incrementally.
 */
package com.talnobex.evcharge.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitDownload {
	@Streaming
	@GET
	Observable<ResponseBody> downloadRetrofit(@Url String url);
}
