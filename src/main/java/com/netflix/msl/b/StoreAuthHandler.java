/*
 * Auth handler for ServerError.AuthFailureError that parses encoded data into AppAuthData. On
 * authenticate it passes the data's identity and this handler's type to the key store, then
 * returns a new Request$ResourceLocationType.
 */
package com.netflix.msl.b;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;

public final class StoreAuthHandler extends AuthHandler {

    private com.netflix.msl.i.NetworkError keyStore;
    
    public StoreAuthHandler(com.netflix.msl.i.NetworkError keyStore) {
        super(ServerError.AuthFailureError);
        this.keyStore = keyStore;
    }
    
    @Override
    public final JSONException parse(com.netflix.msl.i.values ctx, com.netflix.msl.io.logVx authData) throws MslEncodingException {
        return new AppAuthData(authData);
    }

    @Override
    public final com.netflix.msl.d.Request authenticate(com.netflix.msl.i.values ctx, JSONException authData) throws MslEntityAuthException {
        try {
            if (!(authData instanceof AppAuthData))
                throw new MslInternalException("Incorrect authentication data type " + authData.getClass().getName() + ".");
            final AppAuthData appIdData = (AppAuthData)authData;
            final String user = appIdData.AuthFailureError();
            keyStore.JSONException(user, getServerError());
            final com.netflix.msl.d.Request entity = new com.netflix.msl.d.Request$ResourceLocationType();
            return entity;
        } catch (Throwable thrown) {
            // Every throwable, whether checked or not, reaches the caller as the same object,
            // including the MslInternalException raised for a type mismatch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
