/*
 * Declares a contract of request operations with no body here: some take a URL, raw bytes and a
 * map of extra headers and may throw IOException or MSL exceptions, while others take offset and
 * limit values and may throw JSON exceptions. Several methods share a name, so only the parameter
 * list tells them apart.
 */
package com.netflix.msl.client;

import com.netflix.mediaclient.util.logVx;
import com.netflix.mediaclient.util.logW;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.f.valueOf;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public interface Request {
	/**
	 * Takes ten positional parameters, among them a boxed Boolean and two primitive flags, so
	 * callers must keep the argument order exactly.
	 */
	logW JSONException(String url,
			byte[] data,
			Map<String, String> additionalHeaders,
			String stringVal,
			valueOf callback,
			Boolean property,
			Object errorListener,
			List<Object> headerParams,
			boolean firstFlag,
			boolean secondFlag
	) throws IOException, MslException, MslErrorException;

	/**
	 * Has the same name as the ten-argument method but is picked by its two Long arguments; it
	 * returns a NetworkError and throws only the JSON exception.
	 */
	com.netflix.android.org.json.NetworkError JSONException(Long offset, Long limit) throws com.netflix.android.org.json.JSONException;
	com.netflix.android.org.json.NetworkError values(Long offset, Long limit, byte[] payloads) throws com.netflix.android.org.json.JSONException;
	com.netflix.android.org.json.NetworkError JSONException(String id, com.netflix.android.org.json.NetworkError parent, List<Object> splits) throws MslException, MslErrorException, IOException, com.netflix.android.org.json.JSONException;

	boolean AuthFailureError(String uri, String value);
	boolean ServerError();
	com.netflix.android.org.json.NetworkError valueOf(final com.netflix.android.org.json.NetworkError error, List<Object> headerParams) throws MslException, MslErrorException, IOException, com.netflix.android.org.json.JSONException;
	values valueOf(byte[] data) throws com.netflix.android.org.json.JSONException, UnsupportedEncodingException;
	void Request$ResourceLocationType();
	/**
	 * Has the same name as the two-string AuthFailureError above but takes payload bytes, headers,
	 * URL, callback and a header list, and can fail with IO or MSL exceptions.
	 */
	logW AuthFailureError(byte[] payloads,
						   Map<String, String> additionalHeaders,
						   String url,
						   valueOf callback,
						   List<Object> headerParams) throws IOException, MslException, MslErrorException;

	String NetworkError(String stringVal, String url, Map<String, String> additionalHeaders, String value, String stringVal2) throws com.netflix.android.org.json.JSONException;
	com.netflix.msl.g.Request valueOf(String stringVal);
	void NetworkError(String key, String log) throws MslException;
	logVx NoConnectionError();
}
