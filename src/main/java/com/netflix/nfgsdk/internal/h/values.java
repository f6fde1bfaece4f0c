package com.netflix.nfgsdk.internal.h;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.android.app.AuthFailureError;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.data.d.ParseError;

/**
 * Game session agent: tracks gameplay while the game is in front. Gameplay starts when the app
 * comes to the foreground or the SDK's screens go away, and stops when the app goes to the
 * background, the SDK's screens come up or the user logs out.
 */
public final class values extends com.netflix.mediaclient.service.AuthFailureError implements NetflixSdkEventHandler {
    private final ParseError gameplay = new ParseError();

    public values(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public String values() {
        return "game";
    }

    @Override
    public void NoConnectionError() {
        NetworkError(AuthFailureError.values);
    }

    /** The app came to the foreground. */
    public void ParseError() {
        gameplay.startGameplay();
    }

    /** The app went to the background. */
    public void Request$ResourceLocationType() {
        gameplay.stopGameplay();
    }

    /** The user logged out. */
    public void getLogTag() {
        gameplay.stopGameplay();
    }

    @Override
    public void onUserStateChange(NetflixSdkState state) {
    }

    @Override
    public void onNetflixUiVisible() {
        gameplay.stopGameplay();
    }

    @Override
    public void onNetflixUiHidden() {
        gameplay.startGameplay();
    }
}
