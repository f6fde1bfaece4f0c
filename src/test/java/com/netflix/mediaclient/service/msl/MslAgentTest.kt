/*
 * Starts the MSL agent against a local MslPeerServer and checks three things: its device identity,
 * one full round trip, and how failures map to statuses. The server answers every call with a
 * fixed two-element body whose second element holds headers, a 200 status and a JSON payload;
 * serverStatus makes it answer 500 instead. send first resets the MslJsonUtils counters and hands
 * a BodilessRequest to the agent. It then pumps the main looper until the request delivers either
 * a parsed reply or a Status.
 */
package com.netflix.mediaclient.service.msl

import android.os.Looper
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.configuration.c.NoConnectionError as SecurityLevel
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.msl.MslErrorException
import com.netflix.msl.b.IdentityAuthData
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The MSL agent: its start on the device's crypto, requests through MSL to the server, and the statuses of failures. */
@RunWith(RobolectricTestRunner::class)
class MslAgentTest {
    private var serverStatus = 200
    private val server = MslPeerServer { _, _ ->
        serverStatus to """[{"edgemsl-version":"2"},{"headers":{"x-edge":"1"},"status":"200","payload":{"json":{"ok":true}}}]""".toByteArray()
    }

    @After
    fun stop() = server.close()

    /** A request without a body: its envelope goes out without the payload key that the code hides. */
    private class BodilessRequest : com.netflix.mediaclient.service.msl.c.NetworkError() {
        val results = LinkedBlockingQueue<Any>()
        // Returns the payload text as the parsed reply, so a successful send yields the raw JSON
        // string.
        override fun JSONException(payload: String): Any = payload
        override fun valueOf(response: Any?) { results.add(response!!) }
        override fun JSONException(status: Status) { results.add(status) }
        override fun canSendEvent() = ""
        override fun ExtLogger() = "BodilessRequest"
    }

    /**
     * Looks up the agent that the platform registered under the values interface and casts it to
     * the agent type tested here.
     */
    private fun NetflixPlatform.msl() = valueOf().NetworkError(values::class.java) as NetworkError

    private fun NetworkError.send(): Any {
        MslPeerServer.resetEnvelopeCounters()
        val request = BodilessRequest()
        AuthFailureError(request)
        // Up to 1000 looper idles, each followed by a 10 ms wait, bound the wait to about ten
        // seconds. The first delivered result leaves the function through the non-local return.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            request.results.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
        }
        // Assert.fail is a void Java method, so Kotlin sees it as returning Unit. The throw after
        // it gives the function its Any result.
        fail("nothing delivered")
        throw AssertionError()
    }

    @Test
    fun startOpensTheDeviceCryptoAndMakesTheEsn() {
        assertTrue(server.startPlatform().msl().ServerError())
        val esn = com.netflix.mediaclient.service.configuration.esn.JSONException.AuthFailureError()
        // The ESN has to be PRV-P-L3, then a block of uppercase letters, digits and the characters
        // =, _ and -, then a 64-digit hex tail.
        assertTrue(esn, esn.matches(Regex("PRV-P-L3-[A-Z0-9=_-]+-[0-9A-F]{64}")))
        // The level parsed from the ESN is L3, matching its prefix. c.ServerError also reports L3,
        // and it gives null when asked for L1.
        assertEquals(SecurityLevel.WIDEVINE_L3, SecurityLevel.values(esn))
        assertEquals(SecurityLevel.WIDEVINE_L3, com.netflix.mediaclient.service.configuration.c.ServerError.NetworkError().ServerError())
        assertNull(com.netflix.mediaclient.service.configuration.c.ServerError.values(SecurityLevel.WIDEVINE_L1))
    }

    @Test
    fun requestsGoThroughMslToTheServerAndComeBackAsReplyOrStatus() {
        val platform = server.startPlatform()
        val shared = com.netflix.mediaclient.service.user.FakeStore()
        // The field is private, so reflection swaps in a FakeStore that captures what the agent
        // saves from the SSO token header.
        com.netflix.mediaclient.service.valueOf::class.java.getDeclaredField("store").apply { isAccessible = true }.set(platform.valueOf(), shared)
        // The saved entry is expected to pair this token with the app's package name as writer.
        server.replyHeaders["X-Netflix-SsoToken"] = "S9"
        val agent = platform.msl()
        assertTrue(JSONObject(agent.send() as String).getBoolean("ok"))
        assertEquals("the SSO token header goes to the shared store", listOf("S9 ${org.robolectric.RuntimeEnvironment.getApplication().packageName}"), shared.saved)
        val (path, payload) = server.received.poll()
        assertEquals("/msl", path)
        // The client's outgoing body is a JSON array. Its second element is the envelope for the
        // API call, with path, method and headers.
        val envelope = JSONArray(String(payload)).getJSONObject(1)
        assertEquals("/android/7.64/api", envelope.getString("path"))
        assertEquals("POST", envelope.getString("method"))
        assertEquals("gamingSdk", envelope.getJSONObject("headers").getString("X-Netflix.clientType"))
        assertFalse(envelope.has("payload"))

        // With status 500 the server writes no MSL message, and the agent turns the refusal into
        // INTERNAL_ERROR.
        serverStatus = 500
        val refused = agent.send() as Status
        assertEquals(StatusCode.INTERNAL_ERROR, refused.values())
        assertFalse(refused.`Request$ResourceLocationType`())

        // With the server stopped the connection fails, which gives NETWORK_ERROR, a code
        // user.AuthFailureError.AuthFailureError accepts.
        server.close()
        val unreachable = agent.send() as Status
        assertEquals(StatusCode.NETWORK_ERROR, unreachable.values())
        assertTrue(com.netflix.mediaclient.service.user.AuthFailureError.AuthFailureError(unreachable.values()))
    }

    @Test
    fun codedAndMslErrorsKeepTheirMeaning() {
        // toStatus needs no running platform, so the agent is built bare to check the mapping on
        // its own.
        val agent = NetworkError(TestClientContext(), arrayOf())
        val coded = agent.toStatus(StatusCodeError(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, "bad reply"))
        assertEquals(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, coded.values())
        assertEquals("bad reply", coded.NetworkError())
        // Puts an MSL error with the given code inside an IOException inside a VolleyError, which
        // is the nesting toStatus has to unwrap.
        fun mslError(code: Int) = VolleyError(IOException(MslErrorException(com.netflix.msl.e.AuthFailureError(1,
            IdentityAuthData("edge-1"), com.netflix.msl.d.`Request$ResourceLocationType`(), 1, code, "refused", null))))
        // Code 106046 maps to MSL_WEA_ESN_MIGRATION_NEEDED. An unlisted code such as 1234 becomes
        // INTERNAL_ERROR with the message "MSL error 1234: refused".
        assertEquals(StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED, agent.toStatus(mslError(106046)).values())
        val other = agent.toStatus(mslError(1234))
        assertEquals(StatusCode.INTERNAL_ERROR, other.values())
        assertEquals("MSL error 1234: refused", other.NetworkError())
    }
}
