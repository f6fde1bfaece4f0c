/*
 * Drives the platform's agent start-up with test agents that append to one shared events list, so
 * each test checks the exact order of starts, ready callbacks and init results. Agents name their
 * dependencies by the names values() returns and finish with a fixed status. They can also hold
 * back their finish until the test calls it.
 */
package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.android.app.AuthFailureError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetflixPlatformTest {
    private final List<String> events = new ArrayList<>();

    /** An agent that reports its start; one built with finishLater ends start-up when told. */
    private class TestAgent extends com.netflix.mediaclient.service.AuthFailureError {
        private final String name;
        private final Status result;
        private final boolean finishLater;

        TestAgent(String name, Status result, boolean finishLater, String... dependencies) {
            super(new TestClientContext(), dependencies);
            this.name = name;
            this.result = result;
            this.finishLater = finishLater;
        }

        @Override
        public String values() {
            return name;
        }

        @Override
        public void NoConnectionError() {
            events.add("start " + name);
            if (!finishLater) {
                finish();
            }
        }

        void finish() {
            // Hands the fixed status to the base agent. Success lets dependents start, and a
            // failure ends start-up, as the second test shows.
            NetworkError(result);
        }
    }

    /** The agent the tests' ready listeners wait for. */
    private class Watched extends TestAgent {
        Watched(String name, String... dependencies) {
            // AuthFailureError.values is the status StatusTest checks as succeeding, so a Watched
            // agent becomes ready as soon as it starts.
            super(name, AuthFailureError.values, false, dependencies);
        }
    }

    private class InitListener implements ParseError {
        @Override
        public void AuthFailureError(UserAgent userAgent) {
            events.add("initialized");
        }

        @Override
        public void JSONException(Status status) {
            events.add("failed " + status.values());
        }
    }

    private <T extends Agent> AgentReadyListener<T> readyListener(String label) {
        return new AgentReadyListener<T>() {
            @Override
            public void onReady(T agent) {
                // Casts to the agent base to read its name, so the event shows which agent was
                // ready.
                events.add(label + " ready " + ((com.netflix.mediaclient.service.AuthFailureError) agent).values());
            }

            @Override
            public void onFailed() {
                events.add(label + " failed");
            }
        };
    }

    @Test
    public void agentsStartAfterTheirDependenciesAndLateListenersAreStillCalled() {
        TestAgent msl = new TestAgent("msl", AuthFailureError.values, true, "config");
        TestAgent config = new TestAgent("config", AuthFailureError.values, false);
        TestAgent log = new TestAgent("log", AuthFailureError.values, false, "config");
        TestAgent user = new Watched("user", "msl", "config");
        NetflixPlatform platform = new NetflixPlatform(null, Arrays.asList(user, msl, config, log));
        platform.valueOf().addAgentReadyListener(Watched.class, readyListener("early"));
        platform.NetworkError(new InitListener());

        platform.JSONException();
        // Calling start again must not restart any agent: each one appears once below.
        platform.JSONException();
        // config has no dependencies and starts first. msl and log wait only on config and start
        // in list order, while user still waits on msl, which has not finished.
        assertEquals(Arrays.asList("start config", "start msl", "start log"), events);
        assertFalse(platform.AuthFailureError());

        msl.finish();
        // Once msl finishes, user starts and its early listener fires, and only then is the init
        // listener told, last of all.
        assertEquals(Arrays.asList("start config", "start msl", "start log", "start user", "early ready user", "initialized"), events);
        assertTrue(platform.AuthFailureError());
        assertSame(config, platform.valueOf().AuthFailureError("config"));

        events.clear();
        platform.NetworkError(new InitListener());
        // After start-up, both kinds of listener are answered at once, in the order they were
        // added.
        platform.valueOf().addAgentReadyListener(Watched.class, readyListener("late"));
        assertEquals(Arrays.asList("initialized", "late ready user"), events);
    }

    @Test
    public void aFailedAgentEndsStartUpAndFailsEveryWaitingListener() {
        TestAgent config = new TestAgent("config", AuthFailureError.logWx, false);
        TestAgent session = new Watched("game", "config");
        NetflixPlatform platform = new NetflixPlatform(null, Arrays.asList(config, session));
        platform.NetworkError(new InitListener());
        platform.valueOf().addAgentReadyListener(Watched.class, readyListener("session"));

        platform.JSONException();
        // config fails, so game never starts. Its waiting listener fails first, then the init
        // listener gets the failure, whose code name comes from logWx.
        assertEquals(Arrays.asList("start config", "session failed", "failed INTERNAL_ERROR"), events);
        assertFalse(platform.AuthFailureError());

        events.clear();
        platform.NetworkError(new InitListener());
        // A listener added after the failure is told of it at once.
        assertEquals(Arrays.asList("failed INTERNAL_ERROR"), events);
    }
}
