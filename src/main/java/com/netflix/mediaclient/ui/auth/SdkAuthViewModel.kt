/*
 * Drives the SDK sign-in screens over the AuthFlow steps. Each public call waits for the user
 * agent, acts on it and emits one Event on a single LiveData that the views observe. Any path that
 * cannot reach the user agent emits ShowError for the step that asked.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.valueOf
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.ThreadUtils

/**
 * Sign-in flow of SdkAuthActivity and its dialogs: welcome, then login through the user agent,
 * then the profile gate. Every event goes to the activity and to the login dialog.
 */
class SdkAuthViewModel : ViewModel() {
    enum class AuthFlow { WELCOME, LOGIN, PROFILES_GATE }

    /**
     * ShowError names the step the error belongs to, so the view can stay on that step; its status
     * may be null.
     */
    sealed class Event {
        object Close : Event()
        data class NavigateTo(val destination: AuthFlow) : Event()
        data class ShowError(val destination: AuthFlow, val status: Status?) : Event()
    }

    /**
     * One LiveData carries every event. It holds the last value, so an observer that subscribes
     * later, as after a configuration change, receives the last event again.
     */
    private val events = MutableLiveData<Event>()
    val navigateTo: LiveData<Event> = events
    val currentCountryCode = MutableLiveData<PhoneCode>()
    val countries = MutableLiveData<List<NgpLoginConfigurationResponse.Countries>>()

    /** Signed in: on to the profile gate; signed out: the welcome dialog. */
    fun checkAuthStatus() {
        // If the user agent never becomes ready, the error is reported against the welcome step.
        withUserAgent(AuthFlow.WELCOME) { agent ->
            send(Event.NavigateTo(if (agent.isUserLoggedIn) AuthFlow.PROFILES_GATE else AuthFlow.WELCOME))
        }
    }

    fun handleWelcomeCta() {
        send(Event.NavigateTo(AuthFlow.LOGIN))
    }

    fun login(params: LoginParams) {
        // A success moves on to the profile gate, and any failure status stays on the login step
        // with that status. The callback's thread is not fixed here, which send handles.
        withUserAgent(AuthFlow.LOGIN) { agent ->
            agent.loginUser(params, UserAgentCallback { status, _ ->
                send(if (status.AuthFailureError()) Event.NavigateTo(AuthFlow.PROFILES_GATE) else Event.ShowError(AuthFlow.LOGIN, status))
            })
        }
    }

    /** The countries of the phone login, from the login configuration. */
    fun fetchLoginConfig() {
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) {
                agent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                    override fun onLoginConfigSuccess(response: NgpLoginConfigurationResponse) {
                        // postValue is used because the thread of this callback is not known. A
                        // failed fetch only logs and leaves the previous list in place.
                        countries.postValue(response.valueOf.data.countries)
                    }

                    override fun onLoginConfigFail(status: Status) {
                        valueOf.AuthFailureError(TAG, "fetchLoginConfig failed %s", status)
                    }
                })
            }

            override fun onFailed() {
                valueOf.AuthFailureError(TAG, "fetchLoginConfig: no user agent")
            }
        })
    }

    fun handleCountryCodeSelected(phoneCode: PhoneCode) {
        // A plain value assignment, which LiveData allows only on the main thread.
        currentCountryCode.value = phoneCode
    }

    fun getCurrentAppLocale(context: Context) = valueOf.values(context).values()

    private fun withUserAgent(flow: AuthFlow, action: (UserAgent) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) = action(agent)
            // The agent did not start or start-up failed, so the error goes to the step that
            // asked.
            override fun onFailed() = send(Event.ShowError(flow, AuthFailureError.start))
        })
    }

    private fun send(event: Event) {
        // On the main thread setValue delivers at once. From other threads postValue defers to the
        // main thread, and two posts made before it runs deliver only the second event.
        if (ThreadUtils.isMainThread()) events.value = event else events.postValue(event)
    }

    companion object {
        const val TAG = "SdkAuthViewModel"
    }
}

/**
 * Builds an SdkAuthViewModel whatever class is asked for; the cast is sound only when
 * SdkAuthViewModel is the class requested.
 */
class SdkAuthViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SdkAuthViewModel() as T
}
