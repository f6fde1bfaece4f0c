/*
 * Sends MSL requests through a real client to an in-process peer built from the same MSL classes.
 * context() builds an MSL context for an identity and one format, and both sides share hmacKey.
 * The client's connection pieces are reflection proxies: exchange() buffers the bytes the client
 * writes, parses them against the peer when the client reads, records the request, and returns a
 * reply that the peer writes. State shared within a test: authorized collects identities the auth
 * handler saw, events collects the names and arguments of stub calls, and received,
 * receivedPayload and disconnected describe the last exchange.
 */
package com.netflix.msl

import com.netflix.mediaclient.util.NetflixHttpHelper
import com.netflix.msl.b.AppAuthData
import com.netflix.msl.b.AuthHandler
import com.netflix.msl.b.ServerErrorType
import com.netflix.msl.b.StoreAuthHandler
import com.netflix.msl.client.b.ParseError as PingRequest
import com.netflix.msl.client.b.values as MslRequest
import com.netflix.msl.client.f.MslJsonUtils
import com.netflix.msl.client.f.NullMslErrorHandler
import com.netflix.msl.e.MessageHeader
import com.netflix.msl.io.VolleyError as Format
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.net.URL
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MSL requests through the client's senders, answered by a peer built from the same MSL classes:
 * app-authenticated messages written in JSON, replies in CBOR, error replies and their handlers, the ping envelope.
 */
@RunWith(RobolectricTestRunner::class)
class MslExchangeTest {
    /**
     * Holds the 32 bytes 0 through 31; both contexts use this key, so a MAC written by one side
     * verifies on the other, and the first test recomputes it.
     */
    private val hmacKey = ByteArray(32) { it.toByte() }
    private val authorized = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * Only NONE_APPID has a handler; every identity it authenticates is appended to authorized.
     */
    private val factories = mapOf<com.netflix.msl.b.ServerError, AuthHandler>(
        ServerErrorType.NONE_APPID to StoreAuthHandler { identity, _ -> authorized += identity })

    /**
     * The identity, "dev-1", "game" and 3 are the inputs the first test concatenates for its MAC;
     * for the client this gives "NFANDROID1-PRV-P-1dev-1game3". Each context gets a single format
     * through setOf(format).
     */
    private fun context(identity: String, format: Format) = com.netflix.msl.client.NetworkError.AuthFailureError()
        .JSONException(AppAuthData(identity, "dev-1", com.netflix.msl.g.NetworkError("game", 3), com.netflix.msl.client.a.JSONException(hmacKey), null))
        .AuthFailureError(factories).AuthFailureError(NullMslErrorHandler()).AuthFailureError(setOf(format)).values()

    /**
     * The peer and the client are given different formats, so each side must read what the other
     * writes.
     */
    private val peer = context("edge-1", Format.valueOf)
    /**
     * JUnit creates a new instance for each test, so these start empty every time.
     */
    private var received: com.netflix.msl.e.Request? = null
    private var receivedPayload = ByteArray(0)
    private var disconnected = false

    /** A client whose requests the peer reads and answers with the header [answer] makes and [body] as payload. */
    private fun client(answer: (com.netflix.msl.e.Request) -> com.netflix.msl.e.JSONException, body: ByteArray = ByteArray(0)) =
        com.netflix.msl.client.JSONException(stub { name, args ->
            when (name) {
                "Request" -> stub<com.netflix.msl.client.e.`Request$ResourceLocationType`> { method, params ->
                    when {
                        // The stubbed method that takes four parameters opens the connection; a
                        // JSONException call yields the API path that the ping envelope carries,
                        // and any other call yields the endpoint URL.
                        params.size == 4 -> exchange(answer, body)
                        method == "JSONException" -> "/android/7.64/api"
                        else -> URL("http://localhost/msl")
                    }
                }
                else -> { events += name + args.toList(); null }
            }
        }, context("NFANDROID1-PRV-P-1", Format.NetworkError), NetflixHttpHelper(stub { name, args -> events += name + args.toList(); null }), null)

    private fun exchange(answer: (com.netflix.msl.e.Request) -> com.netflix.msl.e.JSONException, body: ByteArray) =
        object : com.netflix.msl.client.b.JSONException {
            // Collects everything the client writes; nothing is parsed until valueOf is called.
            val sent = ByteArrayOutputStream()
            override fun NetworkError() = sent
            // The request is parsed only when the client asks for the response, after it has
            // finished writing.
            override fun valueOf(): ByteArrayInputStream {
                val request = com.netflix.msl.e.Request(peer, ByteArrayInputStream(sent.toByteArray()))
                received = request
                receivedPayload = request.readBytes()
                val reply = ByteArrayOutputStream()
                val header = answer(request)
                // Only a MessageHeader reply gets the body, so error replies carry no payload; use
                // closes the writer before the reply bytes are copied out.
                com.netflix.msl.e.ParseError(peer, reply, header, Format.valueOf).use { if (header is MessageHeader) it.write(body) }
                return ByteArrayInputStream(reply.toByteArray())
            }
            override fun values() = mapOf("X-Netflix-DeviceIdToken" to listOf("device-token"))
            // The test sets this flag so it can assert that the client disconnects after reading
            // the reply.
            override fun AuthFailureError() { disconnected = true }
        }

    /**
     * Authenticating the peer's own data yields the crypto context that signs replies, and as a
     * side effect adds "edge-1" to authorized.
     */
    private fun peerCrypto() = factories.getValue(ServerErrorType.NONE_APPID).authenticate(peer, peer.entityAuthenticationData)

    /**
     * The reply's message id is the request's plus one (41 gives 42), and the request's sender is
     * passed back in the header.
     */
    private fun reply(request: com.netflix.msl.e.Request) = MessageHeader(request.messageHeader!!.messageId + 1,
        peer.entityAuthenticationData, null, peerCrypto(), request.messageHeader!!.sender, null, null, null, emptyList())

    /**
     * Returns a function for client(), so one error code can answer any request.
     */
    private fun error(code: Int) = { request: com.netflix.msl.e.Request ->
        com.netflix.msl.e.AuthFailureError(request.messageHeader!!.messageId + 1, peer.entityAuthenticationData, peerCrypto(), 1, code, "refused", null)
    }

    /**
     * Each interface call is routed to answer with its name and arguments, and null args becomes
     * an empty list. A null answer for a method with a primitive return type would fail on
     * unboxing.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> stub(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList() ?: emptyList())
        } as T

    @Test
    fun appAuthenticatedRequestReachesPeerAndReplyComesBackWithHeaders() {
        val response = MslRequest(client(::reply, "reply".toByteArray()))
            .valueOf("http://localhost/msl", "query".toByteArray(), null, null, null, false, "TAG", emptyList(), false, false)
        assertEquals("reply", String(response.body))
        assertEquals(listOf("device-token"), response.headers["X-Netflix-DeviceIdToken"])
        // The device token from the reply headers is expected to reach a stubbed valueOf call.
        assertTrue(events.contains("valueOf[device-token]"))
        assertTrue(disconnected)

        val header = received!!.messageHeader!!
        assertEquals("NFANDROID1-PRV-P-1", header.sender)
        assertEquals("query", String(receivedPayload))
        // The client identity is authenticated when the peer reads the request, and "edge-1" when
        // peerCrypto builds the reply.
        assertEquals(setOf("NFANDROID1-PRV-P-1", "edge-1"), authorized.toSet())
        // HMAC-SHA256 over identity, device, "game" and 3 concatenated, using the shared key.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(hmacKey, "HmacSHA256")) }
            .doFinal("NFANDROID1-PRV-P-1dev-1game3".toByteArray())
        // The sent auth data is re-encoded in the client's format so that its "apphmac" field can
        // be compared byte for byte.
        val sentAuthData = header.entityAuthenticationData.AuthFailureError(peer.mslEncoderFactory, Format.NetworkError)
        assertArrayEquals(mac, sentAuthData.valueOf("apphmac"))
    }

    @Test
    fun errorRepliesRunTheirHandlerAndThrow() {
        // Code 106046 must produce an argumentless AuthFailureError call on a stub, while 1234
        // must produce none; events are cleared so that each code is judged alone.
        for ((code, reaction) in listOf(106046 to "AuthFailureError[]", 1234 to null)) {
            events.clear()
            try {
                MslRequest(client(error(code))).valueOf("http://localhost/msl", "q".toByteArray(), null, null, null, false, "TAG", emptyList(), false, false)
                fail("no MslErrorException for $code")
            } catch (e: MslErrorException) {
                assertEquals(code, e.errorHeader.NetworkError())
                assertEquals("refused", e.errorHeader.Request())
            }
            assertEquals(reaction, events.firstOrNull { it.startsWith("AuthFailureError") })
        }
    }

    @Test
    fun pingSendsTheApiEnvelopeAndEdgeEnvelopesParse() {
        val edgeReply = """[{"edgemsl-version":"2"},{"headers":{"x":"y"},"status":"200","payload":{"json":{"ok":true}}}]"""
        val client = client(::reply, edgeReply.toByteArray())
        // The ping envelope must be a two-element JSON array: an empty first object, then path,
        // URL-encoded query, headers and method.
        PingRequest(client).AuthFailureError(client.logVx(), null, null)
        val envelope = org.json.JSONArray(String(receivedPayload))
        assertEquals(0, envelope.getJSONObject(0).length())
        // Android's org.json writes "/" as "\/", so the escapes are removed before comparing.
        assertEquals("""{"path":"/android/7.64/api","query":"path%3D%5B%27ping%27%5D","headers":{},"method":"GET"}""",
            envelope.getJSONObject(1).toString().replace("\\/", "/"))

        // A version-2 envelope parses into status 200, its headers and the inner json payload.
        val parsed = MslRequest.valueOf(edgeReply.toByteArray())
        assertEquals(200, parsed.NetworkError())
        assertEquals(mapOf("x" to "y"), parsed.valueOf())
        assertEquals(true, org.json.JSONObject(parsed.JSONException()).getBoolean("ok"))
        // A body that is not an envelope is kept as-is with status 200.
        val raw = MslRequest.valueOf("plain text".toByteArray())
        assertEquals(200, raw.NetworkError())
        assertEquals("plain text", raw.JSONException())
        // An envelope without a status gives 520 and a null from AuthFailureError().
        assertEquals(520, MslRequest.valueOf("""[{"edgemsl-version":"2"},{"payload":{}}]""".toByteArray()).NetworkError())
        assertNull(MslRequest.valueOf("""[{"edgemsl-version":"2"},{"payload":{}}]""".toByteArray()).AuthFailureError())

        // A body goes under a key that the code hides behind its decoder; the request stops there.
        try {
            // The empty catch is the passing path; if no exception is thrown, fail raises an
            // AssertionError that this catch does not trap.
            MslJsonUtils.buildRequestJson("/graphql", "POST", null, null, "{}")
            fail("the payload key was decoded")
        } catch (e: ArrayIndexOutOfBoundsException) {
        }
    }
}
