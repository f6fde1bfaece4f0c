package com.netflix.msl.e;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.AuthHandler;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Sends MSL requests and opens their responses, each on a worker thread.
 *
 * A request is sent under the stored master token when its crypto context is known, otherwise
 * under the entity authentication data of the MSL context, with the key request data of the
 * message context. The response header is read and verified before the channel is handed out;
 * its payload is read from the channel's input stream.
 */
public class logVx {
    /** A request sent and its response opened. */
    public static final class ParseError {
        /** The response. */
        public final Request AuthFailureError;
        /** The request, already closed. */
        public final com.netflix.msl.e.ParseError output;

        ParseError(Request input, com.netflix.msl.e.ParseError output) {
            this.AuthFailureError = input;
            this.output = output;
        }
    }

    private static final long MAX_MESSAGE_ID = (1L << 53) - 1;

    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "MslControl");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Sends the message of the message context to the URL and opens the response. */
    public Future<ParseError> valueOf(final com.netflix.msl.i.values ctx, final NetworkError msgCtx,
            final com.netflix.msl.io.logW url) {
        return executor.submit(new Callable<ParseError>() {
            @Override
            public ParseError call() throws MslException, IOException {
                return request(ctx, msgCtx, url);
            }
        });
    }

    private ParseError request(com.netflix.msl.i.values ctx, NetworkError msgCtx, com.netflix.msl.io.logW url)
            throws MslException, IOException {
        com.netflix.msl.i.ParseError store = ctx.getMslStore();
        com.netflix.msl.g.JSONException masterToken = store.AuthFailureError();
        com.netflix.msl.d.Request cryptoContext = masterToken == null ? null : store.AuthFailureError(masterToken);
        com.netflix.msl.b.JSONException entityAuthData = null;
        List<com.netflix.msl.a.values> keyRequests = Collections.emptyList();
        if (cryptoContext == null) {
            masterToken = null;
            entityAuthData = ctx.getEntityAuthenticationData();
            AuthHandler factory = ctx.values(entityAuthData.values());
            if (factory == null) {
                throw new MslEntityAuthException(com.netflix.msl.valueOf.alertSender, entityAuthData.values().AuthFailureError())
                        .JSONException(entityAuthData);
            }
            cryptoContext = factory.authenticate(ctx, entityAuthData);
            keyRequests = new ArrayList<com.netflix.msl.a.values>(msgCtx.valueOf());
        }
        String userId = msgCtx.logVx();
        com.netflix.msl.g.Request userIdToken = userId == null || masterToken == null ? null : store.NetworkError(userId);
        if (userIdToken != null && !userIdToken.values(masterToken)) {
            userIdToken = null;
        }
        Long nonReplayableId = msgCtx.logV() && masterToken != null ? store.JSONException(masterToken) : null;
        MessageHeader header = new MessageHeader(random.nextLong() & MAX_MESSAGE_ID, entityAuthData, masterToken,
                cryptoContext, msgCtx.NetworkError(), nonReplayableId, userIdToken, msgCtx.NetworkError(null, false, true),
                keyRequests);

        com.netflix.msl.io.logW.values connection = url.values();
        com.netflix.msl.e.ParseError output = new com.netflix.msl.e.ParseError(ctx, connection.valueOf(), header,
                ctx.getEncoderFormats().iterator().next());
        NoConnectionError debugContext;
        try {
            debugContext = msgCtx.VolleyError();
            if (debugContext != null) {
                debugContext.NetworkError(header);
            }
            msgCtx.AuthFailureError(output);
        } finally {
            output.close();
        }

        InputStream source = connection.JSONException();
        Request input;
        boolean opened = false;
        try {
            input = new Request(ctx, source);
            opened = true;
        } finally {
            if (!opened) {
                source.close();
            }
        }
        if (debugContext != null) {
            debugContext.values(input.values() != null ? input.values() : input.getMessageHeader());
        }
        return new ParseError(input, output);
    }
}
