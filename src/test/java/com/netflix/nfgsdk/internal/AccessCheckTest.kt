/*
 * Runs the online access check (Request) or the offline one (Request$ResourceLocationType) against
 * a FakeMsl on a fresh NetflixPlatform, with a proxy UserAgent that answers from a mutable map.
 * check() queues an optional server reply, runs JSONException with a callback that stores the
 * result, and returns that result. screen() names the next started activity together with its
 * reason or status code. Tests change the answers between checks, then assert on results, recorded
 * agent calls, the play token under "ngp_play_token", the screens started and msl.sent.
 */
package com.netflix.nfgsdk.internal

import android.content.Intent
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.FakeMsl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.util.NetflixHttpHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** What checkUserAuth does once the user agent is ready, for each state of the user and answer of the server. */
@RunWith(RobolectricTestRunner::class)
class AccessCheckTest {
    private val app = RuntimeEnvironment.getApplication()
    private val msl = FakeMsl()
    private val calls = ArrayList<String>()
    /**
     * A method named as a key returns its value and is not recorded. "shared" is not a method
     * name; it is read only for performSharedLogoutCheck.
     */
    private val answers = mutableMapOf<String, Any?>("isUserLoggedIn" to true, "isCurrentProfileActivated" to true,
        "getCurrentAppLanguage" to "fr", "shared" to false,
        "getCurrentProfile" to UserProfileImpl(JSONObject("""{"guid":"P1","name":"Ann","gamerAccessToken":"GAT1"}""")))
    /**
     * performSharedLogoutCheck answers its callback synchronously and is not recorded, because the
     * first branch wins. Unmapped methods return null, which would fail to unbox for a primitive
     * return type.
     */
    private val userAgent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, args ->
        if (method.name == "performSharedLogoutCheck") {
            (args[0] as UserAgent.SharedLogoutCheckCallback).onSharedLogoutCheckDone(answers["shared"] as Boolean)
        } else if (method.name !in answers) {
            // A call such as onGamerAccessTokenRenewed("GAT2") is recorded as
            // "onGamerAccessTokenRenewed GAT2".
            calls.add((listOf(method.name) + (args ?: arrayOf())).joinToString(" "))
        }
        answers[method.name]
    } as UserAgent

    /** GameAppContext stops at its hidden class lookup: built as the start does behind it. */
    private val appContext = com.netflix.unity.impl.BehindTheLookup.appContext()

    private fun check(online: Boolean = true, reply: String? = null): String? {
        reply?.let { msl.reply("CheckGamingAccessRequest", """{"data":{"ngpCheckAccess":$it}}""") }
        // The "not told" default tells a callback that never fired apart from one that reported
        // null; the callback must run before check returns for its value to be seen.
        var result: String? = "not told"
        // Each check gets a new platform holding only the fake MSL, while msl.sent keeps counting
        // across checks.
        val platform = NetflixPlatform(null, listOf(msl))
        (if (online) Request(app, appContext, platform, userAgent, null) else `Request$ResourceLocationType`(app, appContext, platform, userAgent, null))
            .JSONException { result = it }
        return result
    }

    /**
     * Returns null when nothing was started. Otherwise the "reason" extra is used, and failing
     * that the status_code_int_value extra, defaulting to 0.
     */
    private fun screen(): String? = shadowOf(app).nextStartedActivity?.let { it.component!!.shortClassName.substringAfterLast('.') + " " +
        (it.getStringExtra("reason") ?: it.getIntExtra("status_code_int_value", 0).let { code -> StatusCode.NetworkError(code) }) }

    @Test
    fun signedOutGoesToSignInAndUnswitchedToTheProfileGate() {
        answers["isUserLoggedIn"] = false
        assertNull(check())
        answers["isUserLoggedIn"] = true
        answers["isCurrentProfileActivated"] = false
        assertNull(check())
        answers["isCurrentProfileActivated"] = true
        answers["shared"] = true
        assertNull(check())
        // The calls are listed in check order, one per check, and msl.sent stays empty because
        // none of these states reaches the server.
        assertEquals(listOf("startSsoFlow", "requestSharedLogout", "startSsoFlow"), calls)
        assertEquals("SdkAuthActivity ssoTokenSignIn", screen())
        assertEquals(listOf<String>(), msl.sent)
    }

    @Test
    fun serverAnswersRenewTheTokenSignOutOrShowTheirScreen() {
        // A renewed token is passed to the agent and the new play token is stored.
        assertNull(check(reply = """{"renewedAccessToken":{"token":"GAT2"},"limits":{"ngpToken":"play2"}}"""))
        assertEquals(listOf("onGamerAccessTokenRenewed GAT2"), calls)
        assertEquals("play2", NetflixHttpHelper.getString(app, "ngp_play_token", null))
        assertNull(check(reply = """{"action":"FORCE_LOGOUT","localizedString":{"value":"Bye"}}"""))
        assertEquals("requestNgpAccessLogout NgpAccessDenied", calls.last())
        assertNull("a denial drops the play token", NetflixHttpHelper.getString(app, "ngp_play_token", null))
        // The token is stored again because the logout above removed it, so the next assertion can
        // show that the update case removes it too.
        NetflixHttpHelper.putString(app, "ngp_play_token", "play2")
        assertEquals("NGP_ACCESS_APP_UPDATE_REQUIRED", check(reply = """{"action":"APP_UPDATE_REQUIRED"}"""))
        assertNull("a refused access drops the play token", NetflixHttpHelper.getString(app, "ngp_play_token", null))
        assertEquals("SdkErrorActivity NGP_ACCESS_APP_UPDATE_REQUIRED", screen())
        assertEquals("NGP_ACCESS_DENIED_UNKNOWN_ACTION", check(reply = """{"action":"NEW_ACTION"}"""))
        assertEquals("SdkErrorActivity NGP_ACCESS_DENIED_UNKNOWN_ACTION", screen())
        NetflixHttpHelper.putString(app, "ngp_play_token", "play3")
        assertEquals("Too many devices", check(reply = """{"limits":{"reason":"DEVICES","localizedString":{"value":"Too many devices"}}}"""))
        assertNull("a limit drops the play token", NetflixHttpHelper.getString(app, "ngp_play_token", null))
        assertEquals("SdkErrorActivity INTERNAL_ERROR", screen())
        // Each of the five checks sent one request, and only the renewal and the logout recorded
        // agent calls.
        assertEquals(5, msl.sent.size)
        assertEquals(2, calls.size)
    }

    @Test
    fun offlineGoesOnWithTheLastPlayTokenOnly() {
        // Offline with no stored play token gives INTERNAL_ERROR and the error screen; once a
        // token is stored, the check passes without starting a screen.
        assertEquals("INTERNAL_ERROR", check(online = false))
        assertEquals("SdkErrorActivity INTERNAL_ERROR", screen())
        NetflixHttpHelper.putString(app, "ngp_play_token", "play1")
        assertNull(check(online = false))
        assertNull(screen())
        assertEquals(listOf<String>(), msl.sent)
    }

    @Test
    fun anAnswerWithoutAPlayTokenFollowsTheOfflineRule() {
        // A reply with no play token falls back to the stored token, just as the offline check
        // does.
        assertEquals("INTERNAL_ERROR", check(reply = "{}"))
        assertEquals("SdkErrorActivity INTERNAL_ERROR", screen())
        NetflixHttpHelper.putString(app, "ngp_play_token", "play1")
        assertNull(check(reply = "{}"))
        assertNull(screen())
    }
}
