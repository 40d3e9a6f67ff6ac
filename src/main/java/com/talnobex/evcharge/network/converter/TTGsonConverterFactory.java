/*
 * Supplies Retrofit with Gson-based converters for request and response bodies, using the TT
 * converter classes in place of the stock ones. Each call looks up a TypeAdapter for the declared
 * type from the one Gson instance held by the factory.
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

public final class TTGsonConverterFactory extends Converter.Factory {
	public static TTGsonConverterFactory create() {
		return create(new Gson());
	}

	public static TTGsonConverterFactory create(Gson gson) {
		return new TTGsonConverterFactory(gson);
	}

	private final Gson gson;

	private TTGsonConverterFactory(Gson gson) {
		// Rejects null up front so a misconfigured factory fails when it is created rather than on
		// the first call.
		if (gson == null)
			throw new NullPointerException("gson == null");
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
			Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		// Delegates to the three-argument overload, dropping the method annotations; neither set
		// of annotations affects the result.
		return requestBodyConverter(type, parameterAnnotations, retrofit);
	}

	public Converter<?, RequestBody> requestBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new TTGsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		// Only the adapter is passed here, whereas the request side also needs the Gson instance.
		return new TTGsonResponseBodyConverter<>(adapter);
	}
}
