package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The check of checkUserAuth without a network: the server cannot be asked, so play goes on with
 * the play token of the last check; with none, the offline token counts as expired.
 */
final class Request$ResourceLocationType extends com.netflix.nfgsdk.internal.Request {
    Request$ResourceLocationType(Context context, GameAppContext appContext, NetflixPlatform platform, UserAgent userAgent, com.netflix.nfgsdk.internal.h.values session) {
        super(context, appContext, platform, userAgent, session);
    }

    @Override
    void check(UserProfile profile) {
        offline(new com.netflix.mediaclient.android.app.Request(StatusCode.INTERNAL_ERROR));
    }
}
