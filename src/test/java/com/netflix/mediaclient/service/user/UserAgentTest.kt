/*
 * Runs the user agent inside a real NetflixPlatform, alongside the configuration agent, FakeMsl, a
 * stub logging agent and the game user manager. It checks the order of what callers, listeners and
 * screens are told. Screen calls, listener callbacks, the caller callback and logging flushes all
 * append to one events list, so each assertion also fixes an order. start registers the platform
 * with NetflixPlatformProvider through reflection, starts it and drains the main looper;
 * forgetPlatform clears that static after each test. Replies are queued on FakeMsl by request name
 * before the call that sends them.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.configuration.ConfigurationAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.util.NetflixHttpHelper
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The user agent as the platform starts it, over the tests' MSL agent: what callers and listeners hear. */
@RunWith(RobolectricTestRunner::class)
class UserAgentTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<String>()
    /**
     * The dynamic proxy records every SdkUiApi call as "screen" plus the method name and
     * arguments, and returns null.
     */
    private val screens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SdkUiApi::class.java)) { _, m, args ->
        events.add("screen ${m.name} ${args?.joinToString() ?: ""}".trim()); null } as SdkUiApi
    private val context = object : PlatformClientContext {
        override fun getCreatedAt() = 0L
        override fun getUniqueId() = "test"
        override fun getContext() = app
        override fun getGson() = Gson()
        override fun getSdkUi() = screens
    }
    private val msl = FakeMsl().apply { reply("ngpLoginConfiguration", Replies.CONFIG) }
    /**
     * A logging agent registered as logging whose flush only records "logging flushed", which
     * shows when a logout flushes logs.
     */
    private val logging = object : com.netflix.mediaclient.service.AuthFailureError(context, arrayOf()), com.netflix.mediaclient.service.e.JSONException {
        override fun values() = "logging"
        override fun NoConnectionError() = NetworkError(AuthFailureError.values)
        override fun flush() { events.add("logging flushed") }
        override fun checkState() {}
        override fun resetDelayCounter() {}
        override fun nextDelay() = 0L
        override fun onTimeout() {}
    }
    /**
     * The user agent depends on msl and config by name, and GameUserManagerAgent depends on user.
     */
    private val agent = UserAgentImpl(context, arrayOf("msl", "config"))
    private val platform = NetflixPlatform(null, listOf(ConfigurationAgent(context, arrayOf()), msl, logging, agent,
        GameUserManagerAgent(context, arrayOf("user"))))
    private val shared = FakeStore().also {
        // Swaps the platform's private store for FakeStore, so shared SSO tokens and logout blobs
        // are under test control.
        com.netflix.mediaclient.service.valueOf::class.java.getDeclaredField("store").apply { isAccessible = true }.set(platform.valueOf(), it)
    }
    private val caller = UserAgentCallback { status, profile -> events.add("${status.values()} ${profile?.profileGuid}") }

    init {
        agent.addListener(object : UserStatusListener {
            override fun onLogin() { events.add("onLogin") }
            override fun onLogout(reason: UserAgent.LogoutReason) { events.add("onLogout $reason") }
            override fun onProfileChange(profileChanged: Boolean) { events.add("onProfileChange $profileChanged") }
        })
    }

    @After
    fun forgetPlatform() = com.netflix.mediaclient.service.NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform")
        .apply { isAccessible = true }.set(null, null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start() {
        com.netflix.mediaclient.service.NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(null, platform)
        platform.JSONException()
        idle()
    }

    private fun logIn() {
        msl.reply("FetchAccountDataMSLRequest", Replies.LOGIN_OK)
        msl.reply("CreateSSOTokenRequest", """{"data":{"createSSOToken":"T1"}}""")
        // The queued replies answer the account fetch and the SSO token creation that a password
        // login sends.
        agent.loginUser(LoginParams("a@b.c", "pw", null, null, false, 900, "tok", null, JSONException.SIZE_320), caller)
        idle()
    }

    @Test
    fun loginProfileSwitchTokenRenewalAndLogoutTellCallerAndListeners() {
        start()
        assertTrue(agent.ServerError())
        events.clear()
        logIn()
        assertEquals(listOf("OK OWN", "onLogin"), events)
        assertTrue(NetflixHttpHelper.getLong(app, "pref_ngp_logout_serviced_time", 0) > 0)
        // After login no profile is current yet, and both profiles of Replies.ACCOUNT are listed.
        assertEquals(listOf(true, UserAgent.UserState.SignedIn, 2, null, false), listOf(agent.isUserLoggedIn, agent.userState,
            agent.allProfiles.size, agent.currentProfile, agent.isCurrentProfileActivated))
        assertEquals("the SSO token is shared", listOf("T1 ${app.packageName}"), shared.saved)
        // A second EventSender loading the persisted data has to see the owner and the kid's
        // handle and PIN lock.
        val reloaded = EventSender(com.netflix.mediaclient.service.TestClientContext(), android.os.Handler(Looper.getMainLooper()), null).apply { AuthFailureError() }
        assertEquals("the sign-in outlives the process", listOf("OWN", "bo#7", true),
            listOf(reloaded.ServerError(), reloaded.JSONException("KID").fullHandle, reloaded.JSONException("KID").isProfilePinLocked))

        events.clear()
        // FakeMsl holds a user ID token for OWN, which the switch carries over to KID.
        msl.tokens.add("OWN")
        msl.reply("FetchProfileDataMSLRequest", Replies.switchOk("KID"))
        agent.selectProfile("KID", "1234", caller)
        idle()
        assertEquals(listOf("OK KID", "onProfileChange true"), events)
        // The app language follows the new profile's primaryLanguage, which is en for KID.
        assertEquals(listOf("KID", "en", "KID"), listOf(agent.currentProfileGuid, agent.currentAppLanguage, agent.mslUserCredentialRegistry.JSONException()))
        // A registry comes back only for the current profile; an unknown or empty GUID gives null.
        assertEquals(listOf("KID", null, null), listOf(agent.getMSLUserCredentialRegistry("KID")?.JSONException(),
            agent.getMSLUserCredentialRegistry("OTHER"), agent.getMSLUserCredentialRegistry("")))
        agent.onGamerAccessTokenRenewed("GAT9")
        // A blank renewed token is ignored, so GAT9 stays.
        agent.onGamerAccessTokenRenewed(" ")
        assertEquals("GAT9", agent.currentProfile.gamerAccessToken)

        events.clear()
        msl.reply("LogoutRequest", """{"data":{"ngpLogout":true}}""")
        agent.logoutUser(caller)
        idle()
        // Logout flushes logging before answering the caller, and only then tells listeners, with
        // reason UserInitiated.
        assertEquals(listOf("logging flushed", "OK null", "onLogout UserInitiated"), events)
        // The logout request is sent for the current profile, KID.
        assertEquals("LogoutRequest KID", msl.sent.last())
        // oneTimeDeleteUserData is true on its first call after logout and false on the next.
        assertEquals(listOf(false, null, true, false), listOf(agent.isUserLoggedIn, agent.allProfiles, agent.oneTimeDeleteUserData(), agent.oneTimeDeleteUserData()))
        // A logout with nobody signed in still answers the caller with OK and produces no listener
        // call.
        agent.logoutUser(caller)
        idle()
        assertEquals("a second logout finds nobody signed in", "OK null", events.last())
    }

    @Test
    fun everyLogoutReasonReachesTheListeners() {
        start()
        // Each reason needs a fresh login first. Each path has to flush logging and then report
        // that same reason to listeners.
        for (reason in UserAgent.LogoutReason.values()) {
            logIn()
            events.clear()
            msl.reply("LogoutRequest", """{"data":{"ngpLogout":true}}""")
            when (reason) {
                UserAgent.LogoutReason.MSL -> agent.requestMslLogout()
                UserAgent.LogoutReason.SharedLogout -> agent.requestSharedLogout()
                UserAgent.LogoutReason.UserInitiated -> agent.logoutUser(null)
                UserAgent.LogoutReason.NgpAccessDenied -> agent.requestNgpAccessLogout(reason)
            }
            idle()
            assertEquals(listOf("logging flushed", "onLogout $reason"), events)
            assertFalse(agent.isUserLoggedIn)
        }
        logIn()
        // With shared_logout_disabled set, requestSharedLogout leaves the user signed in.
        app.getSharedPreferences("nf_configuration", 0).edit().putBoolean("shared_logout_disabled", true).commit()
        agent.requestSharedLogout()
        assertTrue("shared logout turned off", agent.isUserLoggedIn)
    }

    @Test
    fun sharedLogoutCheckActsOnAnotherAppsLaterLogoutOnly() {
        start()
        logIn()
        val answers = ArrayList<Boolean>()
        // Tries three logout blobs: one from another app a minute before now, one from another app
        // a minute after now, and one from this app a minute after. Only the second asks for a
        // logout.
        for ((writer, age) in listOf("other.app" to -60_000L, "other.app" to 60_000L, app.packageName to 60_000L)) {
            shared.logout = NgpStoreApi.LogoutStoreBlob().apply { this.writer = writer; timestamp = System.currentTimeMillis() + age }
            agent.performSharedLogoutCheck { answers.add(it) }
            idle()
        }
        assertEquals(listOf(false, true, false), answers)
    }

    @Test
    fun ssoStartsFromTheSharedTokenElseThePasswordScreen() {
        start()
        events.clear()
        // With no shared SSO token, the password screen is shown.
        agent.startSsoFlow()
        idle()
        assertEquals(listOf("screen showLoginPasswordUi"), events)
        events.clear()
        // Token S1 from the shared store is consumed and the user is signed in. The token is
        // renewed to S2 and written back, and the profile gate is shown.
        shared.ssoToken = "S1"
        msl.reply("ConsumeSsoToken", Replies.SSO_OK)
        msl.reply("RenewSSOTokenRequest", """{"data":{"renewSSOToken":{"ssoToken":"S2"}}}""")
        agent.startSsoFlow()
        idle()
        assertEquals(listOf("screen showProfileGate ssoTokenSignIn"), events)
        assertTrue(agent.isUserLoggedIn)
        assertEquals("the renewed token is shared", listOf("S2 ${app.packageName}"), shared.saved)

        // After an MSL logout, a second SSO sign-in has to leave the agent where a user logout
        // still reaches listeners.
        agent.requestMslLogout()
        idle()
        msl.reply("ConsumeSsoToken", Replies.SSO_OK)
        msl.reply("RenewSSOTokenRequest", """{"data":{"renewSSOToken":{"ssoToken":"S3"}}}""")
        agent.startSsoFlow()
        idle()
        msl.reply("LogoutRequest", """{"data":{"ngpLogout":true}}""")
        agent.logoutUser(caller)
        idle()
        assertEquals("a user signed in again by SSO after an MSL logout can log out", "onLogout UserInitiated", events.last())
    }

    @Test
    fun cookiesComeFromTheSecureStoreUnderTheDevicesEsnAndAreClearedThere() {
        // Builds and stores an ESN from a 16-byte ID filled with one value, at level L3. Calling
        // it again with 2 later makes the stored cookies unreadable.
        fun makeEsn(id: Byte) = com.netflix.mediaclient.service.configuration.esn.JSONException.values(app, ByteArray(16) { id },
            com.netflix.mediaclient.service.configuration.c.NoConnectionError.WIDEVINE_L3)
        makeEsn(1)
        val secure = com.netflix.mediaclient.d.ParseError
        // The secure store is set up from the configuration agent's value before any cookies are
        // written through it.
        secure.valueOf(app, ConfigurationAgent(context, arrayOf()).`Request$ResourceLocationType`())
        secure.NetworkError().NetworkError("cookies", """[{"userId":"P1","netflixID":"n1","secureNetflixID":"s1"}]""")
        // The stored preference does not contain the plain "netflixID" key, so the cookies are not
        // kept as readable JSON.
        assertFalse(app.getSharedPreferences("nf_secure_store", 0).getString("cookies", null)!!.contains("\"netflixID\""))
        start()
        // Starting the platform loads the cookies, so a registry exists for P1 and not for P2.
        assertTrue(agent.getUserCredentialRegistry("P1") != null)
        assertNull(agent.getUserCredentialRegistry("P2"))
        agent.clearAllCookies()
        // Clearing writes an empty JSON array back through the secure store.
        assertEquals("[]", secure.NetworkError().NetworkError("cookies"))
        makeEsn(2)
        // Once the ESN changes, the stored value can no longer be read and the read throws.
        assertTrue(runCatching { secure.NetworkError().NetworkError("cookies") }.isFailure)
    }

    @Test
    fun theMenuGetsProfilesSwitchesAndLogsOutThroughGameUserManager() {
        start()
        logIn()
        msl.tokens.add("OWN")
        msl.reply("FetchProfileDataMSLRequest", Replies.switchOk("OWN"))
        msl.reply("LogoutRequest", """{"data":{"ngpLogout":true}}""")
        // GameUserManager is fetched from the platform's registry, and its profile, switch and
        // logout calls reach the user agent.
        val menu = platform.valueOf().NetworkError(GameUserManager::class.java)
        // Profiles come in account order, with the owner first.
        assertEquals(listOf("OWN", "KID"), menu.ParseError().map { it.profileGuid })
        menu.NetworkError("OWN", "") { status, profile -> events.add("menu switch ${status.values()} ${profile?.profileGuid}") }
        idle()
        assertEquals("OWN", menu.Request().profileGuid)
        menu.values { status, message -> events.add("menu logout ${status.values()} $message") }
        idle()
        assertTrue(events.containsAll(listOf("menu switch OK OWN", "menu logout OK null")))
        assertNull(menu.Request())
    }
}
