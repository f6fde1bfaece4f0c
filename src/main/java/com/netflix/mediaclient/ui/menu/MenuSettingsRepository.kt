/*
 * Implements MenuRepository by waiting for a GameUserManager or ConfigurationAgent from
 * NetflixPlatformProvider.registerAgentReadyListener, then forwarding each request to it. Results
 * arrive through callbacks, not return values. Every onFailed branch answers with
 * AuthFailureError.start plus null or an empty list. getGameAppVersion and getNgpUserVersion are
 * the only synchronous members. currentProfile is written by getProfilesList and reset by clear.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.valueOf
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.configuration.ConfigurationAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.values

class MenuSettingsRepository : MenuRepository {
    /**
     * This is written only in getProfilesList's onReady and set to null only by clear.
     */
    private var currentProfile: UserProfile? = null

    /**
     * When ParseError() returns null, the callback still reports AuthFailureError.values, with an
     * empty list and currentProfile. For example, a null profile array gives
     * (AuthFailureError.values, [], currentProfile).
     */
    override fun getProfilesList(onResponse: (Status, List<UserProfile>?, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    val profiles = agent.ParseError()?.toList()
                    currentProfile = agent.Request()
                    profiles?.let {
                        // The current profile passed here comes from a second agent.Request()
                        // call, made after currentProfile was assigned.
                        onResponse(AuthFailureError.values, it, agent.Request())
                    }
                        ?: onResponse(AuthFailureError.values, listOf(), currentProfile)
                }

                override fun onFailed() {
                    valueOf.AuthFailureError("MenuSettingsRepository", "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    // currentProfile is left unchanged here, so it keeps whatever value an earlier
                    // successful call stored.
                    onResponse(AuthFailureError.start, listOf(), null)
                }
            })
    }

    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // The agent receives the caller's callback and decides when and with which
                    // Status to call it.
                    agent.AuthFailureError(onResponse)
                }

                override fun onFailed() {
                    valueOf.AuthFailureError("MenuSettingsRepository", "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(AuthFailureError.start)
                }
            })
    }

    override fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // A null profileGuid is passed to the agent unchanged, together with the pin.
                    agent.NetworkError(profileGuid, pin, onResponse)
                }

                override fun onFailed() {
                    valueOf.AuthFailureError("MenuSettingsRepository", "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(AuthFailureError.start, null)
                }
            })
    }

    override fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // The agent invokes the callback with a Status and an optional String.
                    agent.values(onResponse)
                }

                override fun onFailed() {
                    valueOf.AuthFailureError("MenuSettingsRepository", "logout NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(AuthFailureError.start, null)
                }
            })
    }

    override fun getEsn(onResponse: (String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(ConfigurationAgent::class.java,
            object : AgentReadyListener<ConfigurationAgent> {
                override fun onReady(agent: ConfigurationAgent) {
                    // A null result from the agent is indistinguishable from the null that
                    // onFailed sends.
                    onResponse(agent.AuthFailureError())
                }

                override fun onFailed() {
                    valueOf.AuthFailureError("MenuSettingsRepository", "getEsn NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(null)
                }
            })
    }

    /**
     * Unlike the other members, this returns at once and needs no agent.
     */
    override fun getGameAppVersion(context: Context): String {
        // Version name of the hosting game app
        return values.AuthFailureError(context)
    }

    override fun getNgpUserVersion(): String {
        return "0.8.3+2111.634835bd"
    }

    override fun clear() {
        // This resets only the cached profile and does not touch the agents.
        currentProfile = null
    }

    companion object {
        const val TAG = "MenuSettingsRepository"
    }
}
