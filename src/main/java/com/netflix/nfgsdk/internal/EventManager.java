/*
 * Fans SDK events out to a concurrent set of handlers and connects a session agent to platform
 * callbacks once it is ready. The constructor registers a readiness listener, and on success the
 * session is stored, added as a handler, and hooked to foreground changes and UI visibility
 * changes. Visibility changes are rebroadcast through onNetflixUiVisible and onNetflixUiHidden to
 * every handler, while foreground and background events go only to the stored session. Each
 * broadcast asserts it is on the main thread.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.android.app.ForegroundTracker;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.ThreadUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EventManager implements NetflixSdkEventHandler {
    private ForegroundTracker.ForegroundListener foregroundListener;
    /**
     * Built with ConcurrentHashMap.newKeySet, so an addHandler call from another thread cannot
     * break an iteration in progress. Adding the same handler twice keeps one entry, and delivery
     * order is unspecified.
     */
    private final Set<NetflixSdkEventHandler> handlers;
    private ForegroundTracker foregroundTracker;
    /**
     * Null until readiness succeeds, and reset to null on failure. The listeners read it into a
     * local once, so the null check and the later call use the same value.
     */
    private com.netflix.nfgsdk.internal.h.values session;
    private UiVisibilityManager.UiVisibilityListener uiVisibilityListener;

    public EventManager(NetflixPlatform netflixPlatform) {
        this.handlers = ConcurrentHashMap.newKeySet();
        this.uiVisibilityListener = new UiVisibilityManager.UiVisibilityListener() {
            @Override // com.netflix.mediaclient.ui.UiVisibilityManager.UiVisibilityListener
            public void onNetflixUiVisibilityChange(boolean z) {
                com.netflix.mediaclient.b.valueOf.values("nf_eventMgr", "onNetflixUiVisibilityChange %b", Boolean.valueOf(z));
                // true goes to onNetflixUiVisible and false to onNetflixUiHidden, and both fan out
                // to every handler on the main thread.
                if (z) {
                    EventManager.this.onNetflixUiVisible();
                } else {
                    EventManager.this.onNetflixUiHidden();
                }
            }
        };
        this.foregroundListener = new ForegroundTracker.ForegroundListener() {
            @Override // com.netflix.mediaclient.android.app.ForegroundTracker.ForegroundListener
            public void onForeground(ForegroundTracker tracker) {
                com.netflix.nfgsdk.internal.h.values currentSession = EventManager.this.session;
                if (currentSession != null) {
                    currentSession.ParseError();
                }
            }

            @Override // com.netflix.mediaclient.android.app.ForegroundTracker.ForegroundListener
            public void onBackground(ForegroundTracker tracker) {
                com.netflix.mediaclient.b.valueOf.NetworkError("nf_eventMgr", "onBackground:: received");
                com.netflix.nfgsdk.internal.h.values currentSession = EventManager.this.session;
                // With no session, the event is only logged and then dropped.
                if (currentSession != null) {
                    com.netflix.mediaclient.b.valueOf.NetworkError("nf_eventMgr", "onBackground:: received and passed to session!");
                    currentSession.Request$ResourceLocationType();
                    return;
                }
                com.netflix.mediaclient.b.valueOf.JSONException("nf_eventMgr", "onBackground:: received, session missing!");
            }
        };
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(com.netflix.nfgsdk.internal.h.values.class, new AgentReadyListener() {
            @Override // com.netflix.mediaclient.service.AgentReadyListener
            public void onReady(Agent agent) {
                bindSession((com.netflix.nfgsdk.internal.h.values) agent);
            }

            @Override // com.netflix.mediaclient.service.AgentReadyListener
            public void onFailed() {
                // Clears the session so the foreground listener ignores later events. Handlers
                // already in the set stay there.
                EventManager.this.session = null;
            }

            // The session is stored before the foreground listener is registered, so the
            // listener's first callback already finds it. Adding the session as a handler also
            // means it receives every event this manager broadcasts.
            public void bindSession(com.netflix.nfgsdk.internal.h.values readySession) {
                EventManager.this.session = readySession;
                EventManager.this.addHandler(EventManager.this.session);
                EventManager.this.foregroundTracker = netflixPlatform.valueOf().values();
                EventManager.this.foregroundTracker.addForegroundListener(EventManager.this.foregroundListener);
                UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(EventManager.this.uiVisibilityListener);
            }
        });
    }

    @Override // com.netflix.android.api.events.NetflixSdkEventHandler
    public final void onUserStateChange(NetflixSdkState netflixSdkState) {
        ThreadUtils.assertMainThread();
        // Each broadcast walks the set the same way, so a handler that throws stops delivery to
        // the handlers after it.
        for (NetflixSdkEventHandler netflixSdkEventHandler : this.handlers) {
            netflixSdkEventHandler.onUserStateChange(netflixSdkState);
        }
    }

    @Override // com.netflix.android.api.events.NetflixSdkEventHandler
    public final void onNetflixUiVisible() {
        ThreadUtils.assertMainThread();
        for (NetflixSdkEventHandler netflixSdkEventHandler : this.handlers) {
            netflixSdkEventHandler.onNetflixUiVisible();
        }
    }

    @Override // com.netflix.android.api.events.NetflixSdkEventHandler
    public final void onNetflixUiHidden() {
        ThreadUtils.assertMainThread();
        for (NetflixSdkEventHandler netflixSdkEventHandler : this.handlers) {
            netflixSdkEventHandler.onNetflixUiHidden();
        }
    }

    /**
     * May be called from any thread. No method here removes a handler once it is added.
     */
    public final void addHandler(NetflixSdkEventHandler netflixSdkEventHandler) {
        this.handlers.add(netflixSdkEventHandler);
    }
}
