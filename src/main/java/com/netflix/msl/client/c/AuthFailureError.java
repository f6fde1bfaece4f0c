/*
 * Implements the three hooks that BaseErrorHandler.handle() calls for one error case. Two of them
 * supply the map key and the matching entry, and one supplies the exception object that handle()
 * passes into its ParseError. processRequest then receives the prepared NetworkError and hands it
 * on to a new ParseError.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.Request$ResourceLocationType;
import com.netflix.msl.b.ServerError;
import com.netflix.msl.b.logV;
import com.netflix.msl.client.b.ParseError;
import com.netflix.msl.f.values;
import com.netflix.msl.g.Request;

import java.io.IOException;

final class AuthFailureError extends BaseErrorHandler {
    AuthFailureError(com.netflix.msl.client.JSONException client) {
        super(client);
    }

    @Override
    protected final ServerError getServerError() {
        // handle() stores createNetworkError()'s result under this key; if it equaled one of the
        // other two keys put into that map, the put would replace that entry.
        return Request$ResourceLocationType.NoConnectionError;
    }

    @Override
    protected final com.netflix.msl.b.NetworkError createNetworkError() {
        // Uses the raw string from client.logV().valueOf(), not the value that handle() maps
        // through TimeoutError().values.
        com.netflix.mediaclient.util.l10n.NetworkError identity = new com.netflix.mediaclient.util.l10n.NetworkError(this.client.logV().valueOf());
        return new logV(identity);
    }

    @Override
    protected final com.netflix.msl.b.JSONException createException() throws MslEntityAuthException, MslCryptoException {
        return com.netflix.mediaclient.b.valueOf.valueOf(this.client.logV());
    }

    @Override
    protected final void processRequest(Request request, com.netflix.msl.client.NetworkError networkError, String str) throws MslErrorException, IOException, MslException {
        // The request is the one handle() looked up by str, and the master token is read again
        // from VolleyError().AuthFailureError(); an IOException thrown here reaches handle(),
        // which retries once.
        new ParseError(this.client).AuthFailureError(networkError, str, new values(this.client.logVx(), this.client.VolleyError().AuthFailureError(), request, this.client.logV().valueOf(), null));
    }
}
