/*
 * Immutable holder for one HTTP response's protocol version, headers, status code and body bytes,
 * with plain getters and a UTF-8 text view of the body. Lombok generates equals and hashCode over
 * all four fields and compares the body by content.
 */
package com.netflix.msl.client;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

/**
 * <p>Wrapper for an API HTTP response.</p>
 */
@lombok.EqualsAndHashCode
public final class values {

	/**
	 * <p>协议版本号.</p>
	 */
	private final String version;
	/**
	 * <p>服务器端返回的数据头部信息.</p>
	 */
	private final Map<String, String> headers;
	/**
	 * <p>HTTP响应体状态信息.</p>
	 */
	private final int status;
	/**
	 * <p>HTTP响应体信息.</p>
	 */
	private final byte[] data;

	public values(String version, Map<String, String> headers, int status, byte[] data) {
		this.version = version;
		this.headers = headers;
		this.status = status;
		this.data = data;
	}

	@Override
	public String toString() {
		return "ApiHttpWrapper(version=" + this.version + ", headers=" + this.headers + ", status=" + this.status
				+ ", data=" + Arrays.toString(this.data) + ")";
	}

	public Map<String, String> valueOf() {
		return this.headers;
	}

	public int NetworkError() {
		return this.status;
	}

	public byte[] AuthFailureError() {
		return this.data;
	}

	/**
	 * Decodes a new string on each call; malformed UTF-8 sequences become replacement characters
	 * instead of raising errors.
	 */
	public String JSONException(){
		return new String(this.data, Charset.forName("UTF-8"));
	}

}
