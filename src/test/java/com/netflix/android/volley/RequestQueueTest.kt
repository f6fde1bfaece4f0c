/*
 * Runs a real RequestQueue against an HttpServer on a free loopback port, whose handlers count
 * hits by their registered path and can hold back their reply. Delivery is posted to the
 * Robolectric main looper, which runs nothing until the test idles it. For that reason, send keeps
 * idling the looper while polling the request's own results queue, where both responses and errors
 * land. The tests cover status mapping, retry counts and timeout growth, cancellation in flight
 * and while waiting, and the MSL stack.
 */
package com.netflix.android.volley

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.service.msl.c.MslHttpStack
import com.netflix.mediaclient.util.ResponseData
import com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.netflix.nfgsdk.internal.graphql.data.d.valueOf as DefaultRetryPolicy

/** The request queue against a server on this machine: delivery, status mapping, retries, cancel, the MSL stack. */
@RunWith(RobolectricTestRunner::class)
class RequestQueueTest {
    private val hits = ConcurrentHashMap<String, AtomicInteger>()
    private lateinit var server: HttpServer

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // hits is keyed by the registered path, not the request's, so /slow?1 and /slow?2 both
        // count under /slow. The sleep runs before any header is sent.
        fun reply(path: String, status: Int, body: String, delayMs: Long = 0) = server.createContext(path) { exchange ->
            hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
            Thread.sleep(delayMs)
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        reply("/ok", 200, "hello")
        reply("/fail", 500, "boom")
        reply("/auth", 401, "denied")
        reply("/slow", 200, "late", 1500)
        // Without an executor, the server handles exchanges one after another on its own thread,
        // so a sleeping /slow handler would hold back every other reply.
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private open class TextRequest(url: String) : Request<String>(0, url, null) {
        val results = LinkedBlockingQueue<Any>()
        override fun parseNetworkResponse(response: HttpResponse): Response<String> =
            Response.success(String(response.body!!) + (response.headers!!["X-Test"]?.let { "|$it" } ?: ""), null)
        override fun deliverResponse(response: String) { results.add(response) }
        override fun deliverError(error: VolleyError) { results.add(error) }
    }

    private fun queue(stack: com.netflix.android.volley.b.valueOf, cache: Cache = NoCache()) = RequestQueue(cache, logVx(stack), 2,
        ExecutorDelivery(Handler(Looper.getMainLooper())), "net", com.netflix.mediaclient.b.valueOf()).apply { start() }

    private fun <T : TextRequest> RequestQueue.send(request: T): Any {
        add(request)
        // 800 rounds of a looper idle and a 10 ms poll give a request at least eight seconds
        // before the test fails.
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            request.results.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
        }
        fail("nothing delivered for $request")
        // fail always throws, but JUnit declares it void, so Kotlin needs this throw to satisfy
        // the function's Any result.
        throw AssertionError()
    }

    @Test
    fun deliversParsedResponsesAndMapsErrorStatuses() {
        val queue = queue(com.netflix.android.volley.b.valueOf(null, null))
        val ok = TextRequest(url("/ok"))
        assertEquals("hello", queue.send(ok))
        assertTrue(ok.isDelivered)
        assertEquals(Request.Source.NETWORK, ok.source)
        val failed = queue.send(TextRequest(url("/fail"))) as ServerError
        assertEquals(500, failed.networkResponse!!.statusCode)
        assertEquals("boom", String(failed.networkResponse!!.body!!))
    }

    @Test
    fun retriesAuthFailuresAndTimeoutsUnderTheRetryPolicy() {
        val queue = queue(com.netflix.android.volley.b.valueOf(null, null))
        val denied = queue.send(TextRequest(url("/auth"))) as AuthFailureError
        assertEquals(401, denied.networkResponse!!.statusCode)
        // The server sees three tries for one 401: the request's retry policy sends it twice more
        // before the error is delivered.
        assertEquals(3, hits["/auth"]!!.get())
        // 300, 600 and 1200 ms all end before the 1500 ms answer; the policy doubles its timeout on each retry.
        val slow = TextRequest(url("/slow")).apply { setRetryPolicy(DefaultRetryPolicy(300)) }
        val timedOut = queue.send(slow) as VolleyError
        assertTrue(timedOut.cause is SocketTimeoutException)
        assertEquals(3, hits["/slow"]!!.get())
        // Worked through: 300 doubled after each of the three timed-out tries gives 600, then
        // 1200, then 2400, and the policy's count below matches the three hits.
        assertEquals(2400, slow.retryPolicy.AuthFailureError())
        assertEquals(3, slow.retryPolicy.valueOf())
    }

    @Test
    fun canceledRequestIsFinishedWithoutDelivery() {
        val queue = queue(com.netflix.android.volley.b.valueOf(null, null))
        val request = TextRequest(url("/ok"))
        queue.add(request)
        val end = System.currentTimeMillis() + 10_000
        // Waits, up to 10 s, until the server has the request, so the cancel below lands while the
        // network call is in flight.
        while (hits["/ok"]?.get() != 1 && System.currentTimeMillis() < end) Thread.sleep(5)
        request.cancel()
        // Gives a reply that was already read time to be posted and run on the main looper; the
        // canceled request must still get nothing.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNull(request.results.poll())
        assertTrue(request.isCanceled)
    }

    @Test
    fun cancelingARequestWaitingForTheNetworkLetsLaterOnesForItsUrlGo() {
        val lookups = AtomicInteger()
        // Every lookup misses, so each request goes to the network, and the counter shows when a
        // request has passed the cache step.
        val queue = queue(com.netflix.android.volley.b.valueOf(null, null), Cache { lookups.incrementAndGet(); null })
        listOf("/slow?1", "/slow?2").forEach { queue.add(TextRequest(url(it))) }
        val end = System.currentTimeMillis() + 10_000
        while (hits["/slow"]?.get() != 2 && System.currentTimeMillis() < end) Thread.sleep(5)
        val waiting = TextRequest(url("/ok"))
        queue.add(waiting)
        // A third lookup means the /ok request has passed the cache too and now waits for the
        // network, where the cancel must find it.
        while (lookups.get() != 3 && System.currentTimeMillis() < end) Thread.sleep(5)
        Thread.sleep(50)
        waiting.cancel()
        // This request has the same URL as the canceled one and must still be answered within
        // send's wait.
        assertEquals("hello", queue.send(TextRequest(url("/ok"))))
    }

    @Test
    fun mslStackAnswersMslRequestsInPlaceAndSendsOthersOverHttp() {
        val queue = queue(MslHttpStack(RuntimeEnvironment.getApplication(), com.netflix.mediaclient.net.values(5000), 1))
        val msl = object : com.netflix.mediaclient.service.msl.c.valueOf<String>(1, url("/msl"), null) {
            val results = LinkedBlockingQueue<Any>()
            // The response comes from this override, so the request is answered without reaching
            // the server. The two X-Test values arrive joined as a;b.
            override fun JSONException(headers: Map<String, String>) =
                ResponseData("msl-body".toByteArray(), mapOf("X-Test" to listOf("a", "b")))
            override fun parseNetworkResponse(response: HttpResponse): Response<String> =
                Response.success(String(response.body!!) + "|" + response.headers!!["X-Test"], null)
            override fun deliverResponse(response: String) { results.add(response) }
        }
        queue.add(msl)
        var answer: Any? = null
        // Polls msl's own results queue, since msl is not a TextRequest and send does not take it.
        // The loop stops idling once an answer arrives.
        repeat(800) { if (answer == null) { shadowOf(Looper.getMainLooper()).idle(); answer = msl.results.poll(10, TimeUnit.MILLISECONDS) } }
        assertEquals("msl-body|a;b", answer)
        assertNull(hits["/msl"])
        assertEquals("hello", queue.send(TextRequest(url("/ok"))))
    }
}
