/*
 * Pairs Gson request encoding with a response converter that ignores the declared type and always
 * yields a StringResp holding the raw body text.
 */
package com.talnobex.evcharge.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class TTStringConverterFactory extends Converter.Factory {
	public static TTStringConverterFactory create() {
		return create(new Gson());
	}

	public static TTStringConverterFactory create(Gson gson) {
		return new TTStringConverterFactory(gson);
	}

	private final Gson gson;

	private TTStringConverterFactory(Gson gson) {
		if (gson == null)
			throw new NullPointerException("gson == null");
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
												 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		// Same request path as TTGsonConverterFactory, so outgoing bodies are encoded identically.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new TTGsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
												   Annotation[] annotations, Retrofit retrofit) {
		// Returned for every response type, so service methods used with this factory must declare
		// StringResp results.
		return new TTStringResponseConvertor();
	}
}
