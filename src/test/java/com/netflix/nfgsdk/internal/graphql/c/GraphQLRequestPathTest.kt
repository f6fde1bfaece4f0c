/*
 * Follows GraphQL operations from GraphQLExecutor through Apollo into the Volley requests that
 * carry them, then feeds replies back in. The executor is built with a lambda that puts each
 * request it is handed into the sent queue. Each test starts a call on a background coroutine,
 * takes the queued NetflixApolloMslVolleyRequest with request(), inspects it and answers it by
 * hand, either through the request's reply parsing or through its error path. The test then awaits
 * the Deferred to see what the caller gets. The last test instead runs the call through a started
 * MslPeerServer platform and pumps the main looper until the call finishes.
 */
package com.netflix.nfgsdk.internal.graphql.c

import android.os.Looper
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.volley.Request.Priority
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.msl.MslPeerServer
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.c.a.NetflixApolloMslVolleyRequest
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.b.SubmitStatValueInput
import com.netflix.nfgsdk.internal.graphql.data.logDx
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** GraphQL operations from the executor through Apollo and its HTTP engine into MSL requests, and back. */
@RunWith(RobolectricTestRunner::class)
class GraphQLRequestPathTest {
    /**
     * Requests wait here until the test takes them, so the test thread can block for a request
     * while the call runs on another thread.
     */
    private val sent = LinkedBlockingQueue<com.netflix.mediaclient.service.msl.c.valueOf<*>>()
    private val executor = GraphQLExecutor(com.netflix.mediaclient.a.d.e.values(RuntimeEnvironment.getApplication(),
        { sent.add(it) }, "http://127.0.0.1/msl"), Observable.never())
    private val submit = logDx(listOf(SubmitStatValueInput("wins", 3, "k1")))

    /**
     * Calls run on Dispatchers.Default so the test thread stays free to take and answer the
     * request the call is suspended on.
     */
    private fun <T> call(block: suspend () -> T): Deferred<T> = GlobalScope.async(Dispatchers.Default) { block() }

    /**
     * Waits up to five seconds; if nothing arrives, poll returns null and the cast fails the test.
     */
    private fun request() = sent.poll(5, TimeUnit.SECONDS) as NetflixApolloMslVolleyRequest

    /**
     * Builds a reply with the given status, no headers and the JSON as UTF-8 bytes.
     */
    private fun reply(status: Int, json: String) = com.netflix.msl.client.values(null, emptyMap(), status, json.toByteArray())

    /**
     * Returns the ApolloNetworkException the call ends with; a call that completes normally raises
     * AssertionError, and any other exception type fails the test.
     */
    private fun failure(call: Deferred<*>): Throwable = try {
        runBlocking { call.await() }
        throw AssertionError("no failure")
    } catch (e: ApolloNetworkException) {
        e
    }

    @Test
    fun operationsBecomeMslRequestsWithTheirHeadersPriorityAndBody() {
        // Priority.HIGH passed here should reach both the Volley request and its priority header.
        val call = call { executor.AuthFailureError(submit, Priority.HIGH) }
        val request = request()
        assertEquals(Priority.HIGH, request.priority)
        assertEquals(com.netflix.mediaclient.net.JSONException.BROWSE, request.tag)
        // Headers are read by handing an empty map to valueOf; the operation-name header must
        // equal submit.name().
        val headers = HashMap<String, String>().also { request.valueOf(it) }
        assertEquals("HIGH", headers["X-Netflix-Internal-Volley-Priority"])
        assertEquals(submit.name(), headers["X-APOLLO-OPERATION-NAME"])
        // b_() holds the JSON Apollo composed, whose variables carry statsArray and whose query
        // text opens with mutation.
        val body = JSONObject(request.b_())
        assertEquals("wins", body.getJSONObject("variables").getJSONArray("statsArray").getJSONObject(0).getString("statDefinitionName"))
        assertTrue(body.getString("query").startsWith("mutation"))

        // Answering with status 200 parses the body and completes the awaiting call.
        request.valueOf(reply(200, """{"data":{"ngpStat_submitStatValues":[{"__typename":"NGPStat_ArchivedStatDefinitionError"}]}}"""))
        val outcome = runBlocking { call.await() }.data!!.ngpStat_submitStatValues.single().statOutcome
        assertEquals("NGPStat_ArchivedStatDefinitionError", outcome.onNGPStat_ArchivedStatDefinitionError!!.__typename)
        // A query sent through values, with no priority given, goes out at NORMAL.
        assertEquals(Priority.NORMAL, call { executor.values(GetAggregatedStatValueQuery("wins")) }.let { request().priority })
    }

    @Test
    fun failedRequestsFailTheCallWithTheirStatus() {
        val call = call { executor.values(GetAggregatedStatValueQuery("wins")) }
        val request = request()
        try {
            // The parse step refuses a 503 reply with a VolleyError, which is swallowed here; the
            // call stays pending until the error is delivered below.
            request.valueOf(reply(503, "{}"))
            fail("a 503 reply was parsed")
        } catch (e: VolleyError) {
        }
        // Delivering the error completes the call with an ApolloNetworkException that wraps an
        // IOException, whose cause is a StatusCodeError.
        request.JSONException(com.netflix.mediaclient.android.app.AuthFailureError.logWx)
        val cause = failure(call).cause as IOException
        assertEquals(StatusCode.INTERNAL_ERROR, (cause.cause as StatusCodeError).statusCode)
    }

    @Test
    fun throughTheMslAgentAnOperationStopsAtTheHiddenPayloadKey() {
        // The peer server answers any envelope with 200 and an empty body; use closes it when the
        // block ends.
        MslPeerServer { _, _ -> 200 to ByteArray(0) }.use { server ->
            val agent = server.startPlatform().valueOf()
                .NetworkError(com.netflix.mediaclient.service.msl.NetworkError::class.java)
            MslPeerServer.resetEnvelopeCounters()
            val call = call { agent.graphQLExecutor.values(GetAggregatedStatValueQuery("wins")) }
            // Under Robolectric the main looper runs posted work only when idled, so the loop
            // idles it every 10 ms until the call completes or 20 seconds pass.
            val end = System.currentTimeMillis() + 20_000
            while (!call.isCompleted && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // The call is expected to fail inside the agent with INTERNAL_ERROR, and no envelope
            // is expected to reach the peer server.
            val status = (failure(call).cause as IOException).cause as StatusCodeError
            assertEquals(StatusCode.INTERNAL_ERROR, status.statusCode)
            assertTrue(status.message, status.message!!.contains("ArrayIndexOutOfBoundsException"))
            assertTrue(server.received.isEmpty())
        }
    }
}
