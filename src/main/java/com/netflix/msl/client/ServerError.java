/*
 * Holds the fixed settings of an outgoing request message and returns them through the interface's
 * getters. Its private constructor is reached through the nested builder that the static factory
 * returns. The constructor turns boxed Boolean flags into primitives, defaulting encryption and
 * integrity protection to true and non-replay to false, and replaces a null crypto-context map
 * with an empty one. During message handling the payload is written to the supplied stream and
 * closed, incoming payload and key response data are ignored, and key request data is fetched from
 * the provider on each call. All fields are final, so an instance does not change after
 * construction.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.e.ParseError;
import com.netflix.msl.e.getLogTag;
import com.netflix.msl.f.valueOf;
import com.netflix.msl.io.logW;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class ServerError implements com.netflix.msl.e.NetworkError {
	private final boolean encrypted;
	private final boolean integrityProtected;
	private final boolean nonReplayable;
	private final com.netflix.msl.e.NoConnectionError debugContext;
	private final String userId;
	private final valueOf userAuthData;
	private final byte[] payload;
	private final String remoteEntityIdentity;
	private final Request$ResourceLocationType keyRequestDataProvider;
	/**
	 * Never null after construction, because the constructor substitutes an immutable empty map
	 * for null.
	 */
	private final Map<String, com.netflix.msl.d.Request> serviceTokenCryptoContexts;
	private final boolean sendEntityauthdataWithMasterToken;
	private final boolean restrictEntityauthdataWithMasterTokenToRenewal;

	private ServerError(final Boolean encrypted,
						final Boolean integrityProtected,
						final Boolean nonReplayable,
						final String userId,
						final com.netflix.msl.e.NoConnectionError debugContext,
						final valueOf userAuthData,
						final byte[] payload,
						final String remoteEntityIdentity,
						final Request$ResourceLocationType keyRequestDataProvider,
						final Map<String, com.netflix.msl.d.Request> serviceTokenCryptoContexts,
						final boolean sendEntityauthdataWithMasterToken,
						final boolean restrictEntityauthdataWithMasterTokenToRenewal)
	{
		// A null encrypted or integrityProtected means unset and yields true, while a null
		// nonReplayable yields false; for example, Boolean fields left untouched in the builder
		// give true, true and false.
		this.encrypted = encrypted == null || encrypted;
		this.integrityProtected = integrityProtected == null || integrityProtected;
		this.nonReplayable = nonReplayable != null && nonReplayable;
		this.userId = userId;
		this.debugContext = debugContext;
		this.userAuthData = userAuthData;
		this.payload = payload;
		this.remoteEntityIdentity = remoteEntityIdentity;
		this.keyRequestDataProvider = keyRequestDataProvider;
		this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
		this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
		// The empty map from Collections is immutable, so callers of the getter cannot add entries
		// to it.
		this.serviceTokenCryptoContexts = (serviceTokenCryptoContexts != null) ? serviceTokenCryptoContexts : Collections.<String,com.netflix.msl.d.Request>emptyMap();
	}

	/**
	 * Starts a new builder with every field unset, so the constructor defaults apply to anything
	 * the caller does not set.
	 */
	public static values NoConnectionError() {
		return new values();
	}

	/**
	 * Compares every field: null equals only null, and the payload is compared by byte content, so
	 * two contexts built from equal but distinct arrays are equal. This matches hashCode, which
	 * mixes the same fields.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ServerError))
			return false;
		final ServerError other = (ServerError) o;
		if (encrypted != other.encrypted)
			return false;
		if (integrityProtected != other.integrityProtected)
			return false;
		if (nonReplayable != other.nonReplayable)
			return false;
		if (sendEntityauthdataWithMasterToken != other.sendEntityauthdataWithMasterToken)
			return false;
		if (restrictEntityauthdataWithMasterTokenToRenewal != other.restrictEntityauthdataWithMasterTokenToRenewal)
			return false;
		if (remoteEntityIdentity == null ? other.remoteEntityIdentity != null : !remoteEntityIdentity.equals(other.remoteEntityIdentity))
			return false;
		if (debugContext == null ? other.debugContext != null : !debugContext.equals(other.debugContext))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (userAuthData == null ? other.userAuthData != null : !userAuthData.equals(other.userAuthData))
			return false;
		// Arrays.equals treats two null payloads as equal and otherwise compares the arrays
		// element by element.
		if (!Arrays.equals(payload, other.payload))
			return false;
		if (keyRequestDataProvider == null ? other.keyRequestDataProvider != null : !keyRequestDataProvider.equals(other.keyRequestDataProvider))
			return false;
		if (serviceTokenCryptoContexts == null ? other.serviceTokenCryptoContexts != null : !serviceTokenCryptoContexts.equals(other.serviceTokenCryptoContexts))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Each boolean adds 79 when true or 97 when false, and each null object adds 43. The
		// values are mixed in field order with multiplier 59, and int overflow wraps. For example,
		// encrypted true gives 1*59+79 = 138 after the first step, and false gives 156.
		final int prime = 59;
		int result = 1;
		result = result * prime + (encrypted ? 79 : 97);
		result = result * prime + (integrityProtected ? 79 : 97);
		result = result * prime + (nonReplayable ? 79 : 97);
		result = result * prime + (sendEntityauthdataWithMasterToken ? 79 : 97);
		result = result * prime + (restrictEntityauthdataWithMasterTokenToRenewal ? 79 : 97);
		result = result * prime + (remoteEntityIdentity == null ? 43 : remoteEntityIdentity.hashCode());
		result = result * prime + (debugContext == null ? 43 : debugContext.hashCode());
		result = result * prime + (userId == null ? 43 : userId.hashCode());
		result = result * prime + (userAuthData == null ? 43 : userAuthData.hashCode());
		// Uses a content-based hash, matching the content comparison in equals.
		result = result * prime + Arrays.hashCode(payload);
		result = result * prime + (keyRequestDataProvider == null ? 43 : keyRequestDataProvider.hashCode());
		result = result * prime + (serviceTokenCryptoContexts == null ? 43 : serviceTokenCryptoContexts.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints every payload byte through Arrays.toString, so a large payload gives a long
		// string.
		return "ClientRequestMessageContext(encrypted=" + encrypted
				+ ", integrityProtected=" + integrityProtected
				+ ", nonReplayable=" + nonReplayable
				+ ", sendEntityauthdataWithMasterToken=" + sendEntityauthdataWithMasterToken
				+ ", restrictEntityauthdataWithMasterTokenToRenewal=" + restrictEntityauthdataWithMasterTokenToRenewal
				+ ", remoteEntityIdentity=" + remoteEntityIdentity
				+ ", debugContext=" + debugContext
				+ ", userId=" + userId
				+ ", userAuthData=" + userAuthData
				+ ", payload=" + Arrays.toString(payload)
				+ ", keyRequestDataProvider=" + keyRequestDataProvider
				+ ", serviceTokenCryptoContexts=" + serviceTokenCryptoContexts + ")";
	}

	/**
	 * Reports the encryption flag, which is true unless the constructor received false.
	 */
	@Override
	public boolean ParseError() {
		return encrypted;
	}

	@Override
	public boolean Request() {
		return integrityProtected;
	}

	@Override
	public boolean logV() {
		return nonReplayable;
	}

	@Override
	public boolean AuthFailureError() {
		// Fixed at false for every instance; no field drives it.
		return false;
	}

	@Override
	public com.netflix.msl.e.NoConnectionError VolleyError() {
		return debugContext;
	}

	@Override
	public String logVx() {
		return userId;
	}

	@Override
	public com.netflix.msl.NetworkError values() {
		// Always null; no field backs this value.
		return null;
	}

	@Nullable
	@Override
	public String NetworkError() {
		return remoteEntityIdentity;
	}

	@Override
	public valueOf NetworkError(
			final NetworkError_2 name,
			final boolean localIdentityVerified,
			final boolean remoteIdentitySupported
	) {
		// Hands out user auth data only when name is null and the remote side supports it;
		// localIdentityVerified has no effect. For example, (null, false, true) returns
		// userAuthData and (null, true, false) returns null.
		if (name == null && remoteIdentitySupported)
			return userAuthData;
		return null;
	}

	@Override
	public Set<com.netflix.msl.a.values> valueOf() throws MslKeyExchangeException {
		// Asks the provider on every call rather than caching, so repeated calls may yield
		// different data.
		final com.netflix.msl.a.values keyRequestData = keyRequestDataProvider.logVDump();
		// A null result becomes an immutable empty set; otherwise the data is returned in an
		// immutable one-element set.
		if (keyRequestData != null)
			return Collections.singleton(keyRequestData);
		return Collections.emptySet();
	}

	@Override
	public void AuthFailureError(final ParseError renewable) throws IOException {
		// With no payload, nothing is written and the stream is left open for the caller.
		if (payload != null) {
			renewable.write(payload);
			// Ensure the payload chunk is completed.
			renewable.close();
		}
	}

	@Override
	public void JSONException(final logW ctx, final InputStream payload) {
		// Incoming payload is ignored.
	}

	@Override
	public void valueOf(final getLogTag ctx, final boolean handshake) throws MslException {
		// Key response data is not processed.
	}

	@Override
	public Map<String, com.netflix.msl.d.Request> JSONException() {
		// Returns the stored map directly: either the map given to the constructor or the
		// immutable empty one.
		return serviceTokenCryptoContexts;
	}

	@Override
	public boolean Request$ResourceLocationType() {
		return sendEntityauthdataWithMasterToken;
	}

	@Override
	public boolean ServerError() {
		return restrictEntityauthdataWithMasterTokenToRenewal;
	}

	/**
	 * Mutable builder whose setters each store one field and return this for chaining, and
	 * NetworkError() passes the current values to the private constructor. Boxed Boolean fields
	 * start null, so the constructor defaults apply. encrypted, integrityProtected,
	 * remoteEntityIdentity and serviceTokenCryptoContexts have no setter here, so a built instance
	 * gets true, true, null and an empty map.
	 */
	public static class values {
		private Boolean nonReplayable;
		private com.netflix.msl.e.NoConnectionError debugContext;
		private Boolean integrityProtected;
		private byte[] payload;
		private valueOf userAuthData;
		private String remoteEntityIdentity;
		private Map<String, com.netflix.msl.d.Request> serviceTokenCryptoContexts;
		private Request$ResourceLocationType keyRequestDataProvider;
		private boolean sendEntityauthdataWithMasterToken;
		private boolean restrictEntityauthdataWithMasterTokenToRenewal;
		private String userId;
		private Boolean encrypted;

		/**
		 * Package-private, so code outside the package gets builders from
		 * ServerError.NoConnectionError().
		 */
		values() {
		}

		public values AuthFailureError(final valueOf userAuthData) {
			this.userAuthData = userAuthData;
			return this;
		}

		public values JSONException(final Request$ResourceLocationType keyRequestDataProvider) {
			this.keyRequestDataProvider = keyRequestDataProvider;
			return this;
		}

		public values JSONException(final byte[] payload) {
			this.payload = payload;
			return this;
		}

		public values NetworkError(final boolean sendEntityauthdataWithMasterToken) {
			this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
			return this;
		}

		/**
		 * Can be called more than once; each call makes a new instance that shares the same
		 * payload array and map references.
		 */
		public ServerError NetworkError() {
			return new ServerError(encrypted, integrityProtected, nonReplayable, userId, debugContext, userAuthData,
					payload, remoteEntityIdentity, keyRequestDataProvider, serviceTokenCryptoContexts,
					sendEntityauthdataWithMasterToken, restrictEntityauthdataWithMasterTokenToRenewal);
		}

		@Override
		public String toString() {
			return "ClientRequestMessageContext.ClientRequestMessageContextBuilder(encrypted=" + encrypted
					+ ", integrityProtected=" + integrityProtected
					+ ", nonReplayable=" + nonReplayable
					+ ", userId=" + userId
					+ ", debugContext=" + debugContext
					+ ", userAuthData=" + userAuthData
					+ ", payload=" + Arrays.toString(payload)
					+ ", remoteEntityIdentity=" + remoteEntityIdentity
					+ ", keyRequestDataProvider=" + keyRequestDataProvider
					+ ", serviceTokenCryptoContexts=" + serviceTokenCryptoContexts
					+ ", sendEntityauthdataWithMasterToken=" + sendEntityauthdataWithMasterToken
					+ ", restrictEntityauthdataWithMasterTokenToRenewal=" + restrictEntityauthdataWithMasterTokenToRenewal + ")";
		}

		public values valueOf(final com.netflix.msl.e.NoConnectionError debugContext) {
			this.debugContext = debugContext;
			return this;
		}

		/**
		 * The overloads are chosen by type. A Boolean object reaches this one and a String reaches
		 * the userId setter. A primitive boolean picks the restrict setter, because an exact
		 * primitive match wins over boxing. values(null) would not compile, since both Boolean and
		 * String fit.
		 */
		public values values(final Boolean nonReplayable) {
			this.nonReplayable = nonReplayable;
			return this;
		}

		public values values(final String userId) {
			this.userId = userId;
			return this;
		}

		/**
		 * Calls such as values(true) with a literal land here, not on the Boolean overload.
		 */
		public values values(final boolean restrictEntityauthdataWithMasterTokenToRenewal) {
			this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
			return this;
		}
	}

}
