/*
 * Checks a typed PIN by selecting the profile through the user agent once NetflixPlatformProvider
 * reports it ready. Results go out on navigateTo as Events: Loading first, then one outcome. A
 * refused PIN gives ShowError with its status; otherwise the handle-creation flow follows when
 * ProfilesGateViewModel.needsHandle says so, and Close when it does not. A failed agent gives
 * ShowError with AuthFailureError.start, and cancel sends Cancelled.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.netflix.mediaclient.android.app.AuthFailureError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.SingleLiveEvent;
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateViewModel;
import com.netflix.mediaclient.util.ThreadUtils;

/**
 * Selects a PIN-locked profile with the PIN typed into ProfilePinDialogFragment, through the user
 * agent. The screen that hosts the dialog follows the events.
 */
public class ProfilePinViewModel extends ViewModel {
    /**
     * Events without data are single shared instances, so observers compare them by identity; only
     * ShowError carries a value.
     */
    public abstract static class Event {
        public static final Event Close = new Event() { };
        public static final Event NavigateToHandleCreationFlow = new Event() { };
        public static final Event Loading = new Event() { };
        public static final Event Cancelled = new Event() { };

        /** The PIN was refused, or the switch failed. */
        public static final class ShowError extends Event {
            public final Status status;

            public ShowError(Status status) {
                this.status = status;
            }
        }
    }

    private final SingleLiveEvent<Event> navigateTo = new SingleLiveEvent<>();

    /**
     * Exposed as read-only LiveData; only send writes it.
     */
    public LiveData<Event> getNavigateTo() {
        return navigateTo;
    }

    public void verifyPin(String profileGuid, String pin) {
        send(Event.Loading);
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(UserAgent.class, new AgentReadyListener<UserAgent>() {
            @Override
            public void onReady(UserAgent agent) {
                // A null profile from the callback is not replaced by another. needsHandle gives
                // false for it, so the result is Close.
                agent.selectProfile(profileGuid, pin, (status, profile) -> {
                    if (!status.AuthFailureError()) {
                        send(new Event.ShowError(status));
                    } else {
                        send(ProfilesGateViewModel.needsHandle(profile) ? Event.NavigateToHandleCreationFlow : Event.Close);
                    }
                });
            }

            @Override
            public void onFailed() {
                send(new Event.ShowError(AuthFailureError.start));
            }
        });
    }

    /** The dialog was left without a PIN. */
    public void cancel() {
        send(Event.Cancelled);
    }

    /**
     * setValue works only on the main thread, so from any other thread the event is posted.
     */
    private void send(Event event) {
        if (ThreadUtils.isMainThread()) {
            navigateTo.setValue(event);
        } else {
            navigateTo.postValue(event);
        }
    }
}
