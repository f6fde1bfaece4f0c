/*
 * A local HTTP server that acts as the MSL server for tests. It reads each request body through an
 * MSL peer context built at construction, queues the path and payload in received, and lets the
 * reply function choose the status and payload. Only a 200 answer is wrapped in a new MSL message;
 * any other status goes out with an empty body. startPlatform points nf.server.url at this
 * server's port, and close clears the property again and stops the server.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.AuthFailureError
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.configuration.ConfigurationAgent
import com.netflix.msl.b.AppAuthData
import com.netflix.msl.b.AuthHandler
import com.netflix.msl.b.ServerErrorType
import com.netflix.msl.b.StoreAuthHandler
import com.netflix.msl.client.f.MslJsonUtils
import com.netflix.msl.client.f.NullMslErrorHandler
import com.netflix.msl.e.MessageHeader
import com.netflix.msl.io.VolleyError as Format
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

/**
 * The server on this machine that the settings point the SDK at: it reads each MSL message as the
 * client's peer, keeps its path and payload, and answers with [reply]'s status and payload.
 */
class MslPeerServer(private val reply: (path: String, payload: ByteArray) -> Pair<Int, ByteArray>) : AutoCloseable {
    /**
     * Filled from the server's handler thread and drained by tests with poll, which is why it is a
     * blocking queue.
     */
    val received = LinkedBlockingQueue<Pair<String, ByteArray>>()
    /** HTTP headers added to each answer. */
    val replyHeaders = java.util.concurrent.ConcurrentHashMap<String, String>()
    /**
     * Holds one auth handler, keyed by NONE_APPID. The reply path looks it up again to get the
     * crypto context for the answer.
     */
    private val factories = mapOf<com.netflix.msl.b.ServerError, AuthHandler>(ServerErrorType.NONE_APPID to StoreAuthHandler { _, _ -> })
    private val peer = com.netflix.msl.client.NetworkError.AuthFailureError()
        .JSONException(AppAuthData("edge-1", "dev-1", com.netflix.msl.g.NetworkError("edge", 1), com.netflix.msl.client.a.JSONException(ByteArray(32)), null))
        .AuthFailureError(factories).AuthFailureError(NullMslErrorHandler()).AuthFailureError(setOf(Format.valueOf)).values()
    /**
     * Port 0 lets the system choose a free port, which startPlatform reads back from
     * server.address. A backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val request = com.netflix.msl.e.Request(peer, ByteArrayInputStream(exchange.requestBody.readBytes()))
            val payload = request.readBytes()
            val (status, body) = reply(exchange.requestURI.path, payload)
            // The entry is queued only after reply has returned.
            received.add(exchange.requestURI.path to payload)
            val out = ByteArrayOutputStream()
            if (status == 200) {
                val crypto = factories.getValue(ServerErrorType.NONE_APPID).authenticate(peer, peer.entityAuthenticationData)
                // The answer's message ID is one more than the request's, and the answer carries
                // the request's sender.
                val header = MessageHeader(request.messageHeader!!.messageId + 1, peer.entityAuthenticationData, null, crypto,
                    request.messageHeader!!.sender, null, null, null, emptyList())
                com.netflix.msl.e.ParseError(peer, out, header, Format.valueOf).use { it.write(body) }
            }
            replyHeaders.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            // A length of -1 tells HttpServer there is no body. That is always the case for a
            // non-200 status, because out stays empty.
            exchange.sendResponseHeaders(status, if (out.size() == 0) -1 else out.size().toLong())
            exchange.responseBody.use { it.write(out.toByteArray()) }
        }
        start()
    }

    /** Starts the configuration agent, the MSL agent and [more] against this server. */
    fun startPlatform(vararg more: AuthFailureError): NetflixPlatform {
        // The property overrides the server_url preference, so every URL the platform builds
        // points at this server's port.
        System.setProperty("nf.server.url", "http://127.0.0.1:${server.address.port}")
        // The configuration agent comes first and the MSL agent lists config among its
        // dependencies. Any extra agents follow them.
        return NetflixPlatform(null, listOf(ConfigurationAgent(TestClientContext(), arrayOf()),
            NetworkError(TestClientContext(), arrayOf("config"))) + more).apply { JSONException() }
    }

    override fun close() {
        System.clearProperty("nf.server.url")
        server.stop(0)
    }

    companion object {
        /** Puts the counters that drive MslJsonUtils' trap branches where a test expects them. */
        fun resetEnvelopeCounters() = listOf("seed" to 0, "state" to 1).forEach { (name, value) ->
            MslJsonUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.setInt(null, value)
        }
    }
}
