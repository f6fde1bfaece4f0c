package com.netflix.mediaclient.a.d.e;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;
import com.netflix.nfgsdk.internal.graphql.c.b.b.ApolloHttpEngine;

/**
 * The Apollo client of the GraphQL operations. Its HTTP engine sends each operation through the
 * request sender, so the server URL is only what Apollo puts in its requests.
 */
public final class values {
    private final ApolloClient apolloClient;

    public values(Context context, com.netflix.mediaclient.service.b.values sender, String serverUrl) {
        apolloClient = new ApolloClient.Builder().serverUrl(serverUrl)
                .httpEngine(new ApolloHttpEngine(context, sender)).build();
    }

    public ApolloClient AuthFailureError() {
        return apolloClient;
    }
}
