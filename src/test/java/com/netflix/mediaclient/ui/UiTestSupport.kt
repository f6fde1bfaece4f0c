package com.netflix.mediaclient.ui

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.GameUserManagerAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A profile as the server sends it. */
fun testProfile(guid: String, name: String, pinLocked: Boolean = false): UserProfile =
    com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl(
        org.json.JSONObject("""{"guid":"$guid","name":"$name","isPinLocked":$pinLocked}"""))

/**
 * The user agent of the screens' tests: its answers are fields, and each call it gets is
 * recorded in calls.
 */
class FakeUserAgent : com.netflix.mediaclient.service.AuthFailureError(TestClientContext(), arrayOf()), UserAgent {
    var loggedIn = false
    var profiles: Array<UserProfile> = arrayOf()
    var current: UserProfile? = null
    // Each login, select, refresh and logout callback receives this status, so a test changes the
    // outcome of all four by reassigning it.
    var answer: Status = AuthFailureError.values
    // Entries are kept in call order and are never cleared; tests that share one agent see the
    // calls of every step.
    val calls = mutableListOf<String>()
    /** The GraphQL server behind the user agent. */
    val server = com.netflix.nfgsdk.internal.cloudsave.TestServer()

    // Code that reaches the server through this override talks to the in-process TestServer held
    // above.
    override fun NetworkError() = server

    override fun values() = "user"
    override fun NoConnectionError() = NetworkError(AuthFailureError.values)
    override fun isUserLoggedIn() = loggedIn
    override fun getCurrentProfile() = current
    override fun getAllProfiles() = profiles
    // Inside these four methods, answer(...) called with a string is the recording function below,
    // while the bare answer passed to the callback is the Status field. The callback runs
    // synchronously, before the method returns.
    override fun loginUser(params: LoginParams, callback: UserAgentCallback) = answer("login ${params.JSONException()} ${params.valueOf()} ${params.AuthFailureError()}").let { callback.AuthFailureError(answer, current) }
    // first throws NoSuchElementException when no profile in profiles has the requested guid.
    override fun selectProfile(guid: String, pin: String?, callback: UserAgentCallback) = answer("select $guid $pin").let { callback.AuthFailureError(answer, profiles.first { it.profileGuid == guid }) }
    override fun refreshProfiles(callback: UserAgentCallback) = answer("refresh").let { callback.AuthFailureError(answer, current) }
    override fun logoutUser(callback: UserAgentCallback) = answer("logout").let { callback.AuthFailureError(answer, null) }
    // The configuration always succeeds synchronously, with a reCAPTCHA site key and two countries
    // listed US first, then GB.
    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) = callback.onLoginConfigSuccess(NgpLoginConfigurationResponse(
        """{"data":{"ngpLoginConfiguration":{"recaptchaConfiguration":{"siteKey":"site"}},"countries":[{"phoneCodePrefix":"1","code":"US","name":{"value":"United States"}},
        {"phoneCodePrefix":"44","code":"GB","name":{"value":"United Kingdom"}}]}}"""))

    // The Boolean returned by add is dropped by the let in each caller.
    private fun answer(call: String) = calls.add(call)

    override fun startSsoFlow() = TODO()
    override fun onGamerAccessTokenRenewed(token: String?) = TODO()
    override fun performSharedLogoutCheck(callback: UserAgent.SharedLogoutCheckCallback?) = TODO()
    override fun addListener(listener: UserStatusListener?) = TODO()
    override fun removeListener(listener: UserStatusListener?) = TODO()
    override fun oneTimeDeleteUserData() = TODO()
    override fun getCurrentAppLanguage() = TODO()
    override fun getCurrentProfileGuid() = TODO()
    override fun isCurrentProfileActivated() = TODO()
    override fun getUserState() = TODO()
    override fun requestMslLogout() = TODO()
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason?) = TODO()
    override fun requestSharedLogout() = TODO()
    override fun clearAllCookies() = TODO()
    override fun getUserCredentialRegistry(profileGuid: String?) = TODO()
    override fun getUserCredentialRegistry() = TODO()
    override fun getMSLUserCredentialRegistry(profileGuid: String?) = TODO()
    override fun getMSLUserCredentialRegistry() = TODO()
}

/**
 * Static helpers over Robolectric's application, package manager, main looper and dialog shadows.
 */
object UiTest {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Makes a started platform of this user agent and the menu's agent on it the process's platform;
     * the game is version 2.5.
     */
    fun install(agent: FakeUserAgent?) {
        // The version name is set on every install, including install(null).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.5"
        val platform = agent?.let {
            // The second agent is given the same "user" string that FakeUserAgent.values()
            // returns, and JSONException() is called on the new platform before it is published
            // below.
            NetflixPlatform(null, listOf(it, GameUserManagerAgent(TestClientContext(), arrayOf("user")))).apply { JSONException() }
        }
        // Reflection writes the private static netflixPlatform field, which is why the receiver is
        // null; with a null agent the field is set to null.
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(null, platform)
    }

    /**
     * The screens' facade as GameAppContext builds it. GameAppContext's constructor stops at its
     * hidden class lookup, so it is built as the start does behind that lookup.
     */
    fun sdkUi() = com.netflix.unity.impl.BehindTheLookup.appContext().sdkUi as SdkUiImpl

    /**
     * Each call pops one intent from Robolectric's queue, and the result is null once the queue is
     * empty.
     */
    fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * This runs every task due on the main looper, including work posted by clicks and fragment
     * transactions.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast throws when no dialog has been shown or when the latest one is not an androidx
     * AlertDialog.
     */
    fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * android.R.id.message is the TextView in which an AlertDialog shows its message text.
     */
    fun Dialog.message() = findViewById<TextView>(android.R.id.message).text.toString()
}
