/*
 * Pairs an Android context with the cookie data it is given at construction; both fields are
 * final, so a changed cookie set needs a new instance.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/**
 * The web cookies stored for a profile.
 */
final class AuthFailureError$3 implements UserCredentialRegistry {
    private final Context context;
    private final com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError cookies;

    AuthFailureError$3(Context context, com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError cookies) {
        this.context = context;
        this.cookies = cookies;
    }
}
