package com.netflix.unity.impl

import android.os.Looper
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.cl.Logger
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.nfgsdk.internal.ServerError
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start as a game drives it. GameAppContext's constructor stops at its hidden class lookup, so
 * behind it the objects are built as the program builds them, less that lookup: GameAppContext is
 * allocated without its constructor and given what the constructor sets (the id the lookup would
 * give is a fixed one), then NoConnectionError over it, and ServerError as the provider's one.
 */
object BehindTheLookup {
    private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)

    private fun <T> allocate(type: Class<T>): T = type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))

    private fun set(target: Any?, type: Class<*>, name: String, value: Any?) = type.getDeclaredField(name).apply { isAccessible = true }.set(target, value)

    fun appContext(): GameAppContext = allocate(GameAppContext::class.java).also {
        val fields = mapOf("context" to RuntimeEnvironment.getApplication(), "createdAt" to System.currentTimeMillis(),
            "uniqueId" to "unique-id", "gson" to com.netflix.mediaclient.util.Request.valueOf())
        fields.forEach { (name, value) -> set(it, GameAppContext::class.java, name, value) }
        set(it, GameAppContext::class.java, "sdkUi", SdkUiImpl(it))
    }

    /** The components over a NoConnectionError built behind the lookup, made the provider's one. */
    fun install(): ServerError = allocate(ServerError::class.java).also {
        set(it, ServerError::class.java, "noConnectionError", NoConnectionError(appContext()))
        set(null, NetflixSdkProvider::class.java, "components", it)
    }

    /**
     * Forgets the provider's components, the process's platform, the screens' visibility listeners
     * and the CL contexts that the start left; CL events are dropped from now on.
     */
    fun reset() {
        set(null, NetflixSdkProvider::class.java, "components", null)
        set(null, NetflixPlatformProvider::class.java, "netflixPlatform", null)
        NfUnitySdkInternal.gGlobalCallback = null
        (get(UiVisibilityManager::class.java, "listeners") as MutableList<*>).clear()
        (get(Logger::class.java, "contexts") as MutableMap<*, *>).clear()
        Logger.start(object : Logger.Sink {
            override fun onEvent(event: org.json.JSONObject) {}
            override fun flush() {}
        })
    }

    private fun get(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }.get(null)

    /**
     * Builds the bridge on another thread, as the game does, while this (main) thread runs the
     * posted init; returns the bridge, or what stopped its init (the builder then waits on the
     * latch for good).
     */
    fun startBridge(): Pair<NfUnitySdkInternal?, Throwable?> {
        var bridge: NfUnitySdkInternal? = null
        val builder = Thread { bridge = NfUnitySdkInternal(RuntimeEnvironment.getApplication()) }.apply { isDaemon = true; start() }
        var stop: Throwable? = null
        while (builder.isAlive && stop == null) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: RuntimeException) {
                stop = e
            }
            builder.join(10)
        }
        return bridge to stop
    }
}
