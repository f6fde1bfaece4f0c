/*
 * Answers the menu's profile and account calls by handing each one to the user agent fetched at
 * start-up. It turns the agent's callbacks into the Kotlin functions the menu passed in.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The menu's profile and account services, answered by the user agent; it starts after it.
 */
public final class GameUserManagerAgent extends com.netflix.mediaclient.service.AuthFailureError implements GameUserManager {
    /**
     * Null until NoConnectionError runs, and every call below dereferences it, so start-up must
     * come first.
     */
    private UserAgent userAgent;

    public GameUserManagerAgent(PlatformClientContext platformContext, String[] dependencies) {
        super(platformContext, dependencies);
    }

    @Override
    public String values() {
        return "gameUserManager";
    }

    @Override
    public void NoConnectionError() {
        // Fetches the user agent by its class, then reports start-up with the status the other
        // paths use for success.
        userAgent = JSONException_3.NetworkError(UserAgent.class);
        NetworkError(com.netflix.mediaclient.android.app.AuthFailureError.values);
    }

    @Override
    public UserProfile[] ParseError() {
        return userAgent.getAllProfiles();
    }

    @Override
    public UserProfile Request() {
        return userAgent.getCurrentProfile();
    }

    @Override
    public void AuthFailureError(Function1<? super Status, Unit> onResponse) {
        // Only the status reaches the menu; the profile the refresh reports is dropped.
        userAgent.refreshProfiles((status, profile) -> onResponse.invoke(status));
    }

    @Override
    public void NetworkError(String profileGuid, String pin, Function2<? super Status, ? super UserProfile, Unit> onResponse) {
        userAgent.selectProfile(profileGuid, pin, onResponse::invoke);
    }

    @Override
    public void values(Function2<? super Status, ? super String, Unit> onResponse) {
        // The menu gets the status, plus the text NetworkError() reads from it as the second
        // argument.
        userAgent.logoutUser((status, profile) -> onResponse.invoke(status, status.NetworkError()));
    }
}
