/*
 * Holds app entity authentication data: an identity, an optional device unique id, app info made
 * of an app id and key version, an optional device token, and an HMAC over them. The public
 * constructor computes that HMAC from the other fields through the given HMAC creator. The package
 * constructor instead reads every field, the HMAC included, from encoded data.
 * AuthFailureError(ctx, cache) writes the fields under the same keys the package constructor
 * reads, and equals and hashCode cover every field plus the superclass state.
 */
package com.netflix.msl.b;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

/**
 * <p>
 * Entity authentication data identifying an app by id, key version and HMAC.
 */
public final class AppAuthData extends JSONException {
    private final String identity, deviceUniqueId;
    private final com.netflix.msl.g.NetworkError appInfo;
    private final byte appHmac[], deviceToken[];
    /**
     * Create new app authentication data and compute its HMAC.
     *
     * @param identity the incoming user id.
     * @param devuniq device id.
     * @param appInfo app information.
     * @param hmac the HMAC creator.
     * @param devToken device token, may be {@code null}.
     * @throws MslCryptoException if there is an error calculating the HMAC.
     */
    public AppAuthData(final String identity, String devuniq, final com.netflix.msl.g.NetworkError appInfo, final com.netflix.msl.client.a.JSONException hmac, byte [] devToken)
           throws MslEntityAuthException, MslCryptoException{
        super(ServerErrorType.NONE_APPID);
        this.identity = identity;
        this.deviceUniqueId = devuniq;
        this.appInfo = appInfo;
        this.deviceToken = devToken;
        // Must run after every field is set, because serializeForHmac reads identity,
        // deviceUniqueId, appInfo and deviceToken.
        try {
            appHmac = hmac.values(serializeForHmac()).NetworkError();
        } catch (MslCryptoException e) {
            // A crypto failure is rethrown as a new MslCryptoException with the original as its
            // cause; errors raised by serializeForHmac itself are not caught here.
            throw new MslCryptoException(com.netflix.msl.AuthFailureError.trackingInfo, e);
        }
    }
    
    /**
     * Create new entity authentication data with the specified headerdata.
     *
     * @param authData message headerData.
     * @throws MslEncodingException if there is an error parsing the data.
     */
    AppAuthData(final com.netflix.msl.io.logVx authData) throws MslEncodingException {
        super(ServerErrorType.NONE_APPID);

        try {
            identity = authData.ParseError("identity");
            deviceUniqueId = authData.JSONException("devuniq", "");
            final String appId = authData.ParseError("appid");
            final int ver = authData.NetworkError("appkeyversion");
            appInfo = new com.netflix.msl.g.NetworkError(appId, ver);
            this.deviceToken = authData.valueOf("devicetoken", null);
            // The HMAC is taken as encoded and is not recomputed here.
            this.appHmac = authData.valueOf("apphmac");
        } catch (final MslEncoderException e) {
            // Any encoder failure while reading the fields becomes an MslEncodingException whose
            // message includes the encoded data.
            throw new MslEncodingException(com.netflix.msl.valueOf.JSONException, "unauthenticated authdata " + authData, e);
        }
    }
  
    /**
     * Concatenates, with no separators, the UTF-8 bytes of identity, deviceUniqueId, app id and
     * the decimal key version, then the raw device token. For identity "u1", no device id, app id
     * "app", version 3 and no token, the result is the bytes of "u1app3". identity must be
     * non-null.
     */
    private byte[] serializeForHmac() throws MslEntityAuthException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(identity.getBytes(StandardCharsets.UTF_8));
            // A null device id adds no bytes, the same as an empty one.
            if(deviceUniqueId != null)
                baos.write(deviceUniqueId.getBytes(StandardCharsets.UTF_8));
            baos.write(appInfo.AuthFailureError().getBytes(StandardCharsets.UTF_8));
            baos.write(String.valueOf(appInfo.NetworkError()).getBytes(StandardCharsets.UTF_8));
            if (deviceToken != null) {
                baos.write(deviceToken);
            }
            return baos.toByteArray();
        } catch(IOException ie) {
            // Needed because write(byte[]) declares IOException; any such failure is reported as
            // an unchecked MslInternalException.
            throw new MslInternalException("Failed to serialize authdata for appid  hmac");
        }        
    }
    @Override
    public final String AuthFailureError() {
        return identity;
    }

    @Override
    public final com.netflix.msl.io.logVx AuthFailureError(final com.netflix.msl.io.ServerError ctx, final com.netflix.msl.io.VolleyError cache) {
        final com.netflix.msl.io.logVx result = ctx.valueOf();
        // These keys match the ones the package constructor reads, so encoding and then parsing
        // carries every field across, the HMAC included.
        result.NetworkError("identity", identity);
        result.NetworkError("devuniq", deviceUniqueId);
        result.NetworkError("appid", appInfo.AuthFailureError());
        result.NetworkError("appkeyversion", appInfo.NetworkError());
        result.NetworkError("devicetoken", deviceToken);
        result.NetworkError("apphmac", appHmac);
        return result;
    }
  
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AppAuthData)) return false;
	    final AppAuthData that = (AppAuthData)obj;
	    // identity and appInfo are dereferenced directly, so both must be non-null; the nullable
	    // fields use null-safe comparisons.
	    return super.equals(that) && this.identity.equals(that.identity) &&
	            Objects.equals(this.deviceUniqueId, that.deviceUniqueId) &&
                Arrays.equals(this.deviceToken, that.deviceToken) &&
                Arrays.equals(this.appHmac, that.appHmac) &&
	            this.appInfo.equals(that.appInfo);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields that equals compares, which keeps the two methods consistent.
        return super.hashCode() ^ identity.hashCode() ^ Objects.hashCode(deviceUniqueId) ^ appInfo.hashCode() ^ Arrays.hashCode(appHmac) ^ Arrays.hashCode(deviceToken);
    }
}
