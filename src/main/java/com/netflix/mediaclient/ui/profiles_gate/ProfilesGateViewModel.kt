/*
 * Loads profiles and switches profile for the profile gate, reaching the user agent through
 * NetflixPlatformProvider. Each request registers a ready listener and runs once the agent is
 * ready; if that fails, ShowError with AuthFailureError.start is sent. Outcomes go out as Events
 * through send. needsHandle is shared with the menu and PIN view models to decide whether a switch
 * ends in the handle flow.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.util.ThreadUtils

/**
 * The profile gate's list and selection, through the user agent. A locked profile asks for its
 * PIN first (ProfilePinViewModel selects it then).
 */
class ProfilesGateViewModel : ViewModel() {
    sealed class Event {
        object Close : Event()
        object NavigateToHandleFlow : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object ShowLoading : Event()
        data class ShowError(val status: Status?) : Event()
    }

    val navigateTo = SingleLiveEvent<Event>()
    val profiles = MutableLiveData<List<UserProfile>?>()

    fun fetchProfilesList() {
        // A copy of the agent's profiles is posted, or null when it has none.
        withUserAgent { agent -> profiles.postValue(agent.allProfiles?.toList()) }
    }

    fun refreshProfilesList() {
        send(Event.ShowLoading)
        // A refresh whose status passes AuthFailureError() is followed by a fresh fetch; a failing
        // one carries its status in ShowError.
        withUserAgent { agent ->
            agent.refreshProfiles(UserAgentCallback { status, _ ->
                if (status.AuthFailureError()) fetchProfilesList() else send(Event.ShowError(status))
            })
        }
    }

    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            send(Event.ShowPinDialog(profile))
            return
        }
        send(Event.ShowLoading)
        // No PIN is passed for an unlocked profile. If the callback returns no profile, the tapped
        // one decides whether a handle is needed.
        withUserAgent { agent ->
            agent.selectProfile(profile.profileGuid, null, UserAgentCallback { status, selected ->
                send(when {
                    !status.AuthFailureError() -> Event.ShowError(status)
                    needsHandle(selected ?: profile) -> Event.NavigateToHandleFlow
                    else -> Event.Close
                })
            })
        }
    }

    private fun withUserAgent(action: (UserAgent) -> Unit) {
        // A new listener is registered on each call, so every request waits for the agent on its
        // own.
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) = action(agent)
            override fun onFailed() = send(Event.ShowError(AuthFailureError.start))
        })
    }

    private fun send(event: Event) {
        // Off the main thread the event is posted, since LiveData's setValue works only on the
        // main thread.
        if (ThreadUtils.isMainThread()) navigateTo.value = event else navigateTo.postValue(event)
    }

    companion object {
        /** A profile without a game handle goes on to create one when its configuration requires it. */
        @JvmStatic
        fun needsHandle(profile: UserProfile?): Boolean =
            profile != null && profile.fullHandle.isNullOrEmpty() && profile.handleConfiguration?.isHandleRequired == true
    }
}

/**
 * Builds a ProfilesGateViewModel for any requested class.
 */
class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilesGateViewModel() as T
}
