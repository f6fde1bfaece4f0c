package com.netflix.mediaclient.ui.api;

import android.app.Activity;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * The SDK's screens as the rest of the SDK opens them.
 */
public interface SdkUiApi {
    void showProfileGate(ProfileGateReason reason);

    void showLoginPasswordUi();

    void onSdkInitFailed(Status status);

    void onGameLimitExceeded(Status status);

    void onNpgCheckAccessUnknownAction(Status status);

    void onOfflineTokenExpired(Status status);

    void onAppUpdateRequired();

    void launchErrorActivityForStatus(Status status);

    /** Shows the floating menu at corner code location on the activity. */
    void createMenuView(UserAgent userAgent, Activity activity, int location);

    void hideNetflixMenu();
}
