/*
 * Turns the menu repository's callbacks into LiveData for the settings screen. Profile lists and
 * the ESN are posted as state, while the outcomes of switches, refreshes and logout go out as
 * one-shot Events on navigateTo. A locked profile is not switched here; a ShowPinDialog event
 * hands it to the screen instead. Every event passes through send, so callbacks may arrive on any
 * thread.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateViewModel
import com.netflix.mediaclient.util.ThreadUtils

/**
 * The menu's profiles, profile switch, logout and device facts, through the menu repository.
 */
class MenuSettingsViewModel(private val repository: MenuRepository) : ViewModel() {
    sealed class Event {
        object Close : Event()
        object Loading : Event()
        object ShowProfileSwitchOfflineError : Event()
        object ShowProfileSwitchError : Event()
        object ShowLogoutError : Event()
        object ShowRefreshProfilesError : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object ShowHandleCreationFlow : Event()
    }

    /**
     * Events the screen observes; send is the only writer.
     */
    val navigateTo = SingleLiveEvent<Event>()
    val profiles = MutableLiveData<List<UserProfile>?>()
    val esn = MutableLiveData<String>()
    /**
     * Read from the repository on every access, not cached.
     */
    val ngpVersion: String get() = repository.getNgpUserVersion()

    var currentProfile: UserProfile? = null
        private set

    fun getGameAppVersion(context: Context): String = repository.getGameAppVersion(context)

    fun fetchProfilesList() {
        // The status is not checked, so the list (possibly null) and the current profile are
        // stored as given. The current profile is set before the list is posted, so an observer of
        // profiles finds it already updated.
        repository.getProfilesList { _, list, current ->
            currentProfile = current
            profiles.postValue(list)
        }
    }

    fun refreshProfilesList() {
        send(Event.Loading)
        // A refresh whose status passes AuthFailureError() is followed by a fresh fetch that posts
        // to profiles. Otherwise ShowRefreshProfilesError replaces the Loading sent just before.
        repository.refreshProfiles { status ->
            if (status.AuthFailureError()) fetchProfilesList() else send(Event.ShowRefreshProfilesError)
        }
    }

    /** A locked profile asks for its PIN first; any other is switched to at once. */
    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            send(Event.ShowPinDialog(profile))
            return
        }
        send(Event.Loading)
        // Unlocked profiles are selected with an empty PIN. A failing status gives
        // ShowProfileSwitchError. Otherwise a profile lacking a required handle leads to the
        // handle flow; that is the returned profile, or the tapped one if none came back. Any
        // other profile closes the menu.
        repository.selectProfile(profile.profileGuid, "") { status, selected ->
            send(when {
                !status.AuthFailureError() -> Event.ShowProfileSwitchError
                ProfilesGateViewModel.needsHandle(selected ?: profile) -> Event.ShowHandleCreationFlow
                else -> Event.Close
            })
        }
    }

    fun handleNoNetworkConnectivity() {
        send(Event.ShowProfileSwitchOfflineError)
    }

    fun logout() {
        // On a passing status the repository is cleared and only then is Close sent; the logout's
        // second value is ignored.
        repository.logout { status, _ ->
            if (status.AuthFailureError()) {
                repository.clear()
                send(Event.Close)
            } else {
                send(Event.ShowLogoutError)
            }
        }
    }

    fun updateEsn() {
        repository.getEsn { esn.postValue(it) }
    }

    private fun send(event: Event) {
        // LiveData's setValue may only be called on the main thread, so events from other threads
        // are posted and delivered later.
        if (ThreadUtils.isMainThread()) navigateTo.value = event else navigateTo.postValue(event)
    }
}

/**
 * Builds the menu's view model over a new MenuSettingsRepository, whatever class is asked for.
 */
class MenuSettingsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuSettingsViewModel(MenuSettingsRepository()) as T
}
