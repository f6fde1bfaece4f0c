package com.netflix.mediaclient.service

import android.app.Application
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.service.configuration.ConfigurationAgent
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Creates the one platform of the process and lets listeners wait for its agents, even before it
 * exists.
 */
object NetflixPlatformProvider {
    var netflixPlatform: NetflixPlatform? = null
        private set

    private val early = ArrayList<(NetflixPlatform) -> Unit>()

    /**
     * Builds the platform with its agents in start order; each names the agents it needs first.
     * The activity tracker follows the app's activities from here on.
     */
    @Synchronized
    fun createNetflixPlatform(context: PlatformClientContext): NetflixPlatform {
        ServerError.JSONException(context)
        val tracker = ActivityTracker(context)
        (context.context as Application).registerActivityLifecycleCallbacks(tracker)
        tracker.register(UiVisibilityManager)
        val platform = NetflixPlatform(tracker, listOf(
            ConfigurationAgent(context, arrayOf()),
            com.netflix.mediaclient.service.msl.NetworkError(context, arrayOf("config")),
            com.netflix.mediaclient.service.user.UserAgentImpl(context, arrayOf("msl", "config")),
            com.netflix.mediaclient.service.user.GameUserManagerAgent(context, arrayOf("user")),
            com.netflix.mediaclient.service.e.LoggingAgent(context, com.netflix.mediaclient.service.e.AppPlatform(), arrayOf("config", "msl")),
            com.netflix.nfgsdk.internal.h.values(context, arrayOf("config"))
        ))
        netflixPlatform = platform
        early.forEach { it(platform) }
        early.clear()
        return platform
    }

    /** Calls the listener once the agent of this type is ready; see the service manager. */
    fun <T : Agent> registerAgentReadyListener(type: Class<T>, listener: AgentReadyListener<T>) {
        val platform: NetflixPlatform
        synchronized(this) {
            val created = netflixPlatform
            if (created == null) {
                early.add { it.valueOf().addAgentReadyListener(type, listener) }
                return
            }
            platform = created
        }
        platform.valueOf().addAgentReadyListener(type, listener)
    }
}
