/*
 * Handles an error through a template method. handle() reads a master token, a token key and a
 * stored Request from the client, and stops through client.JSONException() as soon as any of them
 * is null. It then builds a NetworkError from a ParseError, a context and two maps, with three
 * parts taken from subclass hooks, and calls processRequest. An IOException earns one retry, and
 * any failure of that retry, or an MslException or MslErrorException, becomes
 * EsnMigrationFailedException. The context is handed to client.AuthFailureError only after a
 * normal return.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.ParseError;
import com.netflix.msl.b.Request$ResourceLocationType;
import com.netflix.msl.b.ServerError;
import com.netflix.msl.b.logVx;
import com.netflix.msl.client.NetworkError;
import com.netflix.msl.client.NoConnectionError;
import com.netflix.msl.g.Request;
import com.netflix.msl.io.VolleyError;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

abstract class BaseErrorHandler implements ErrorHandler {
    /**
     * Subclasses read this in their hooks.
     */
    protected com.netflix.msl.client.JSONException client;

    public BaseErrorHandler(com.netflix.msl.client.JSONException client) {
        this.client = client;
    }

    @Override
    public final void handle() throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException {
        // Each of the three lookups below ends handling through client.JSONException() when it
        // yields null, before any hook runs.
        com.netflix.msl.g.JSONException masterToken = this.client.VolleyError().AuthFailureError();
        if (masterToken == null) {
            this.client.JSONException();
            return;
        }
        String tokenKey = this.client.TimeoutError().JSONException();
        if (tokenKey == null) {
            this.client.JSONException();
            return;
        }
        // The Request is found by the token key, so a key with no stored Request also ends
        // handling here.
        Request request = this.client.VolleyError().NetworkError(tokenKey);
        if (request == null) {
            this.client.JSONException();
            return;
        }
        // The hook's declared exceptions leave handle() unchanged, because handle() declares them
        // too.
        com.netflix.msl.b.JSONException authData = createException();
        ParseError parseError = new ParseError(this.client.logVx(), masterToken, authData, null);
        // The same context goes into the NetworkError builder and, after success, to
        // client.AuthFailureError.
        com.netflix.msl.client.h.NetworkError context = new com.netflix.msl.client.h.NetworkError(this.client.valueOf(), this.client.TimeoutError(), this.client.ParseError());
        String entityIdentity = this.client.logV().valueOf();
        com.netflix.msl.b.AuthFailureError logTag = this.client.getLogTag();
        Map hashMap = new HashMap();
        String mappedIdentity = this.client.TimeoutError().values(entityIdentity);
        new com.netflix.mediaclient.util.l10n.NetworkError(mappedIdentity);
        // Three entries; the third key comes from getServerError() and its value from
        // createNetworkError(), so each subclass decides one key and its entry.
        hashMap.put(ServerError.valueOf, new logVx(logTag, new NoConnectionError()));
        hashMap.put(Request$ResourceLocationType.NetworkError, new com.netflix.msl.b.Request(masterToken));
        hashMap.put(getServerError(), createNetworkError());
        Map hashMap2 = new HashMap();
        hashMap2.put(com.netflix.msl.a.AuthFailureError.NetworkError, new com.netflix.msl.Request(this.client.TimeoutError()));
        // The builder chain ends in values(), which yields the NetworkError; the anonymous HashSet
        // holds only VolleyError.valueOf, added by its instance initializer.
        NetworkError networkError = NetworkError.AuthFailureError().JSONException(parseError).valueOf(context)
                .AuthFailureError(hashMap).JSONException(hashMap2).AuthFailureError(this.client.ParseError())
                .AuthFailureError(new HashSet<VolleyError>() {
                    {
                        add(VolleyError.valueOf);
                    }
                }).values();
        try {
            // Both attempts use the same request, networkError and tokenKey.
            processRequest(request, networkError, tokenKey);
        } catch (IOException e) {
            // Retry once after an I/O failure
            try {
                processRequest(request, networkError, tokenKey);
            } catch (Throwable retryError) {
                throw new EsnMigrationFailedException();
            }
        } catch (MslException | MslErrorException e) {
            throw new EsnMigrationFailedException();
        }
        // Reached only when processRequest returned normally on the first or second attempt.
        this.client.AuthFailureError(context);
    }

    protected abstract com.netflix.msl.b.NetworkError createNetworkError();

    protected abstract com.netflix.msl.b.JSONException createException() throws MslEntityAuthException, MslCryptoException;

    protected abstract ServerError getServerError();

    /**
     * str is the token key that handle() read from client.TimeoutError().JSONException().
     */
    protected abstract void processRequest(Request request, NetworkError networkError, String str) throws MslErrorException, IOException, MslException;
}
