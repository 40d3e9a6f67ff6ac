/*
 * Parses a response body into T with the adapter and always releases the body.
 */
package com.talnobex.evcharge.network.converter;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a JSON response body with the given adapter.
 */
final class TTGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;

    TTGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return adapter.fromJson(value.charStream());
        } finally {
            // This runs even when parsing throws, so the body is released on failure too.
            value.close();
        }
    }
}
