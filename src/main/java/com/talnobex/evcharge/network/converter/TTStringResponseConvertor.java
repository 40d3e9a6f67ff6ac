/*
 * Reads a response body line by line into one string wrapped in a StringResp.
 */
package com.talnobex.evcharge.network.converter;

import com.talnobex.evcharge.network.response.StringResp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class TTStringResponseConvertor implements Converter<ResponseBody, StringResp> {

	@Override
	public StringResp convert(ResponseBody response) throws IOException {
		Reader reader = response.charStream();
	    BufferedReader br = new BufferedReader(reader);
	    String str;
	    StringBuilder sb = new StringBuilder();
	    try {
	    while((str = br.readLine()) != null)
	    {
	        sb.append(str);
	        // Every line ends with CRLF whatever the original ending, so a body of "a\nb" becomes
	        // "a\r\nb\r\n".
	        sb.append("\r\n");
	    }
	    } finally {
	    // Closed in finally so the body's stream is released even when reading throws.
	    reader.close();
	    br.close();
	    }
	    String content =  sb.toString();
	    StringResp resp = new StringResp();
	    resp.setContent(content);
	    return resp;
	}

}
