/*
 * Exercises the user helpers directly, without a platform. They are wired to FakeMsl, FakeStore,
 * an EventSender on the main looper, and a logI stub whose listener set records callbacks into
 * events. signIn sends a password login with replies queued for the account fetch and SSO token
 * creation, so the tests that call it start with OWN and KID stored. Each test is checked by the
 * events and the FakeMsl sent entries it produces. The flows covered are the online switch helper,
 * the offline TimeoutError helper, profile-list refresh, the login configuration fetch and the
 * standalone logout request.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/** The sign-in, profile and logout flows of the user agent's helpers, over the tests' MSL agent. */
@RunWith(RobolectricTestRunner::class)
class UserFlowsTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val handler = Handler(Looper.getMainLooper())
    private val msl = FakeMsl()
    private val shared = FakeStore()
    private val events = ArrayList<String>()
    private val store = EventSender(TestClientContext(), handler, null).apply { AuthFailureError() }
    private val user = object : logI {
        val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet<UserStatusListener>().apply {
            add(object : UserStatusListener {
                override fun onLogin() { events.add("onLogin") }
                override fun onLogout(reason: UserAgent.LogoutReason) { events.add("onLogout $reason") }
                override fun onProfileChange(profileChanged: Boolean) { events.add("onProfileChange $profileChanged") }
            })
        }
        override fun ParseError() = store
        override fun `Request$ResourceLocationType`(): Any = Unit
        // The helpers notify listeners through the set returned here.
        override fun getLogTag() = listeners
        // Records the request instead of logging out, so a test can see that a logout was asked
        // for.
        override fun requestMslLogout() { events.add("requestMslLogout") }
        override fun a_() = app
        override fun getNgpStore() = shared
    }
    private val logging = object : com.netflix.mediaclient.service.e.JSONException {
        override fun flush() {}
        // Profile switching calls checkState, which shows up as "logging checked".
        override fun checkState() { events.add("logging checked") }
        override fun resetDelayCounter() {}
        override fun nextDelay() = 0L
        override fun onTimeout() {}
    }
    private val callback = UserAgentCallback { status, profile -> events.add("${status.values()} ${profile?.profileGuid}") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signIn() {
        msl.reply("FetchAccountDataMSLRequest", Replies.LOGIN_OK)
        msl.reply("CreateSSOTokenRequest", """{"data":{"createSSOToken":"T1"}}""")
        ServerError(handler, user, msl).values(LoginParams("a@b.c", "pw", null, null, false, 900, "tok", null, JSONException.SIZE_320)) {
            events.add("password login ${it.values()}")
        }
    }

    @Test
    fun profileSwitchOnlineGivesTheGamingIdentityOfflineNeedsItAndThePin() {
        signIn()
        events.clear()
        // Only OWN starts with a token; the switch copies it to KID, as the check below shows.
        msl.tokens.add("OWN")
        msl.reply("FetchProfileDataMSLRequest", Replies.switchOk("KID"))
        logV(handler, user, msl, logging).NetworkError("KID", "1234", callback)
        idle()
        assertEquals(listOf("logging checked", "OK KID", "onProfileChange true"), events)
        assertEquals("FetchProfileDataMSLRequest KID", msl.sent.last())
        assertTrue("the account's user ID token serves the profile", "KID" in msl.tokens)
        // After an online switch, the store holds the gaming IDs from Replies.switchOk and the PIN
        // that was entered.
        val kid: UserProfile = store.values()
        assertEquals(listOf("GP-KID", "L-KID", "GAT-KID", "UC-KID", "1234"),
            listOf(kid.gamerProfileId, kid.loggingId, kid.gamerAccessToken, kid.ucid, store.getPin("KID")))
        assertTrue(store.getLogTag())
        // A fresh EventSender reads KID back as current, so the switch was persisted.
        assertEquals("KID", EventSender(TestClientContext(), handler, null).apply { AuthFailureError() }.values().profileGuid)

        events.clear()
        // Three attempts fail, each reporting NGP_PROFILE_SWITCH_FAILURE with KID still current:
        // the unknown GUID online, OWN offline without a PIN, and KID offline with a wrong PIN.
        // Only KID with 1234, the PIN saved by the online switch, succeeds offline.
        logV(handler, user, msl, logging).NetworkError("NOBODY", null, callback)
        val offline = TimeoutError(handler, user, msl, logging)
        offline.NetworkError("OWN", null, callback)
        offline.NetworkError("KID", "0000", callback)
        offline.NetworkError("KID", "1234", callback)
        idle()
        assertEquals(listOf("logging checked", "NGP_PROFILE_SWITCH_FAILURE KID", "onProfileChange false",
            "NGP_PROFILE_SWITCH_FAILURE KID", "onProfileChange false",
            "NGP_PROFILE_SWITCH_FAILURE KID", "onProfileChange false",
            "OK KID", "onProfileChange true"), events)
    }

    @Test
    fun profileListRefreshKeepsTheIdentityOfTheCurrentProfile() {
        signIn()
        // The current profile is given a gamer access token that the fresh list lacks.
        val kid = store.JSONException("KID")
        kid.gamerAccessToken = "GAT"
        store.AuthFailureError("KID", kid)
        val fresh = store.Request().map {
            com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl(org.json.JSONObject(it.toString()).apply { remove("gamerAccessToken") })
        }
        // Replacing the list keeps the current profile's gamer access token while that profile is
        // still listed.
        store.JSONException(fresh, true)
        assertEquals("GAT", store.values().gamerAccessToken)
        store.JSONException(fresh.filter { it.profileGuid == "OWN" }, true)
        assertNull("a current profile the new list lacks is dropped", store.values())
    }

    @Test
    fun loginConfigurationIsFetchedOnceAndAgainAfterAFailure() {
        val config = Request(app, msl)
        val answer = object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(response: com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse) {
                events.add(response.valueOf.data.acquisitionLoginConfiguration.recaptchaConfiguration.siteKey)
            }
            override fun onLoginConfigFail(status: com.netflix.mediaclient.android.app.Status) { events.add("${status.values()}") }
        }
        // The first queued answer lacks ngpLoginConfiguration and fails with
        // NGP_LOGIN_CONFIG_BAD_RESPONSE; the second answer is complete.
        msl.reply("ngpLoginConfiguration", """{"data":{"countries":[]}}""")
        msl.reply("ngpLoginConfiguration", Replies.CONFIG)
        config.valueOf(answer)
        // Only two requests go out in all: the failed one and the retry that succeeds. The third
        // call, made after NetworkError, is answered without a new request.
        config.valueOf(answer)
        config.NetworkError()
        config.valueOf(answer)
        assertEquals(listOf("${StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE}", "site", "site"), events)
        assertEquals(2, msl.sent.size)
    }

    @Test
    fun logoutRequestGoesOutThroughThePlatformsMslAgent() {
        val registry = store.valueOf()
        val field = NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }
        // Records each logout result as the GUID followed by the status.
        val done = com.netflix.mediaclient.service.user.a.AuthFailureError.valueOf { id, status -> events.add("$id ${status.values()}") }
        field.set(null, null)
        // With no platform registered, the request is refused and the callback gets
        // NGP_PLATFORM_NOT_CREATED with a null GUID.
        assertFalse(com.netflix.mediaclient.service.user.a.Request.AuthFailureError(registry, done))
        field.set(null, NetflixPlatform(null, listOf(msl)))
        msl.reply("LogoutRequest", """{"data":{"ngpLogout":true}}""")
        // With a platform holding only FakeMsl, the request goes out through it, and the callback
        // has reported KID OK by the time this call returns.
        assertTrue(com.netflix.mediaclient.service.user.a.Request.AuthFailureError(`AuthFailureError$5`("KID", null, registry), done))
        field.set(null, null)
        assertEquals(listOf("null NGP_PLATFORM_NOT_CREATED", "KID OK"), events)
        assertEquals(listOf("LogoutRequest KID"), msl.sent)
    }
}
