/*
 * Test doubles that let the cloud-save code run under Robolectric with a scripted GraphQL executor
 * in place of the network. stub turns an interface into a proxy that answers by method name, and
 * the user agent, SDK and profiles delegate to such proxies for everything they do not override.
 * TestUserAgent hands out the TestServer, and TestSdk holds a platform built around that agent.
 * await and awaitThat turn callbacks into return values by polling while idling the main looper.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.os.Looper
import androidx.room.RoomDatabase
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.a.b.c.AuthFailureError as Priority
import com.netflix.mediaclient.android.app.AuthFailureError as Statuses
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.NetflixSdkInternal
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.e.values as GraphQlExecutor
import com.netflix.nfgsdk.internal.graphql.reply
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** An object of interface T whose methods answer [answer] by name (null when it has none). */
inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

/** The GraphQL server: each operation is answered with [reply]'s JSON, parsed by the operation's own adapters. */
class TestServer : GraphQlExecutor {
    /**
     * Copy-on-write because calls record into it from worker threads while the test thread reads
     * it, as when it polls for the first call to arrive.
     */
    val sent = CopyOnWriteArrayList<Operation<*>>()
    /**
     * Until a test sets it, every operation fails with an error naming the operation.
     */
    var reply: (Operation<*>) -> String = { error("no reply for ${it.name()}") }
    var failure: Throwable? = null
    /**
     * A set gate blocks every call after recording it; a latch of one, once counted down, lets all
     * later calls through as well.
     */
    var gate: CountDownLatch? = null

    override suspend fun <Q : Query.Data> values(query: Query<Q>) = answer(query)

    override suspend fun <M : Mutation.Data> AuthFailureError(mutation: Mutation<M>, volleyPriority: Priority) = answer(mutation)

    private fun <D : Operation.Data> answer(operation: Operation<D>): ApolloResponse<D> {
        sent += operation
        gate?.await()
        failure?.let { throw it }
        return operation.reply(reply(operation))
    }

    /**
     * Newest recorded operation of type O; throws NoSuchElementException when none of that type
     * was sent.
     */
    inline fun <reified O> last(): O = sent.filterIsInstance<O>().last()
}

/** The signed-in user as the platform hands it to the services. */
class TestUserAgent(private val server: TestServer) :
    com.netflix.mediaclient.service.AuthFailureError(TestClientContext(), arrayOf()), UserAgent by stub() {
    /**
     * Volatile because the test thread changes it while a call on another thread may read it.
     */
    @Volatile var profileGuid: String? = "P1"
    val listeners = CopyOnWriteArrayList<UserStatusListener>()

    override fun values() = "user"
    override fun NoConnectionError() = NetworkError(Statuses.values)
    override fun getCurrentProfileGuid() = profileGuid
    override fun NetworkError() = server
    override fun addListener(listener: UserStatusListener) {
        listeners += listener
    }

    /**
     * getCurrentProfile matches this list against profileGuid, so setting profileGuid to P2 with
     * only P1 listed makes it answer null.
     */
    var profiles = arrayOf(profile("P1", "U1", "ann#1"))
    override fun getCurrentProfile() = profiles.firstOrNull { it.profileGuid == profileGuid }
    override fun getAllProfiles() = profiles
}

fun profile(guid: String, ucid: String?, handle: String?) = stub<UserProfile> {
    when (it) {
        "getProfileGuid" -> guid
        "getUcid" -> ucid
        "getFullHandle" -> handle
        else -> null
    }
}

/** The SDK as the services see it, its platform started with [userAgent]. */
class TestSdk(val userAgent: UserAgent?) : NetflixSdkInternal by stub() {
    val handled = CopyOnWriteArrayList<Throwable>()
    /**
     * listOfNotNull leaves the platform with no services when userAgent is null, and JSONException
     * is then not called on it.
     */
    private val platform = NetflixPlatform(null, listOfNotNull(userAgent as com.netflix.mediaclient.service.AuthFailureError?))
        .apply { if (userAgent != null) JSONException() }

    override fun getPlatform() = platform
    override fun getAppContext(): PlatformClientContext = TestClientContext()
    override fun logHandledException(throwable: Throwable) {
        handled += throwable
    }
}

/** Runs the main looper until [start]'s callback has answered. */
fun <T : Any> await(start: ((T) -> Unit) -> Unit): T {
    var answer: T? = null
    // If start answers synchronously, answer is already set and awaitThat returns at once.
    start { answer = it }
    awaitThat { answer != null }
    return answer!!
}

fun awaitThat(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // check throws IllegalStateException with "timed out" once ten seconds pass and the
        // condition is still false.
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Runs what has been posted to the main looper so that callbacks delivered there can fire;
        // the short sleep gives worker threads time to progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * The device keystore and SQLCipher's native library don't exist on the test machine: the
 * databases are opened without encryption.
 */
@Implements(com.netflix.nfgsdk.internal.a.d.NetworkError::class)
class PlainDatabases {
    @Implementation
    fun JSONException() = true

    @Implementation
    fun <T : RoomDatabase> values(builder: RoomDatabase.Builder<T>) = builder
}
