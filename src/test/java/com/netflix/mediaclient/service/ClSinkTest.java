/*
 * Checks that the Logger holds events logged before it has a sink. It also checks that each event
 * carries the contexts in force when it was logged, not when it was delivered.
 */
package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.game.GameTextLocale;
import com.netflix.cl.model.event.discrete.game.SignedOut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClSinkTest {
    @Test
    public void eventsWaitForTheSinkAndCarryTheContextsInForce() throws Exception {
        List<JSONObject> received = new ArrayList<>();
        Logger.Sink sink = new Logger.Sink() {
            @Override
            public void onEvent(JSONObject event) {
                received.add(event);
            }

            @Override
            public void flush() {
            }
        };
        // Other tests may have started the Logger; this one needs it without a sink.
        java.lang.reflect.Field started = Logger.class.getDeclaredField("sink");
        started.setAccessible(true);
        started.set(null, null);
        Logger.INSTANCE.addContext(new GameTextLocale("en"));
        // With no sink yet, this event is held; start below hands it over, so exactly one event
        // has arrived right after start.
        Logger.INSTANCE.logEvent(new SignedOut());
        Logger.INSTANCE.addContext(new GameTextLocale("fr_FR"));
        Logger.INSTANCE.addContext(new WifiConnection());
        Logger.INSTANCE.start(sink);
        assertEquals(1, received.size());

        Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
        Logger.INSTANCE.logEvent(new SignedOut());
        Logger.INSTANCE.removeExclusiveContext(GameTextLocale.class);

        assertEquals("game.SignedOut", received.get(0).getJSONArray("type").getString(1));
        // The first event keeps en as its first context even though fr_FR was added before the
        // sink started, so contexts are taken when an event is logged.
        assertEquals("{\"type\":\"game.GameTextLocale\",\"locale\":\"en\"}", received.get(0).getJSONArray("contexts").getString(0));
        // The second event lists only fr_FR: adding a second GameTextLocale replaced en, and
        // WifiConnection was removed before this event was logged.
        assertEquals("[{\"type\":\"game.GameTextLocale\",\"locale\":\"fr_FR\"}]", received.get(1).getJSONArray("contexts").toString());
    }
}
