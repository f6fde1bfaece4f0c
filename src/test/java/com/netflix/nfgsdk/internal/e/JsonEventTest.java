/*
 * Logs one JsonEvent straight through the CL Logger and checks that RecordingSink receives it
 * typed as DiscreteEvent followed by the given name. The body's number, nested object and array
 * are expected to be copied to the top level of the event.
 */
package com.netflix.nfgsdk.internal.e;

import static org.junit.Assert.assertEquals;

import com.netflix.cl.Logger;
import com.netflix.nfgsdk.internal.d.RecordingSink;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonEventTest {
    @Test
    public void aGameEventReachesTheSinkWithItsFields() throws Exception {
        RecordingSink sink = RecordingSink.start();
        // What sendCLEvent logs.
        Logger.INSTANCE.logEvent(new JsonEvent("game.LevelCleared", "{\"level\":3,\"stats\":{\"stars\":2},\"items\":[\"key\"]}"));

        JSONObject event = sink.events.get(0);
        assertEquals("[\"DiscreteEvent\",\"game.LevelCleared\"]", event.getJSONArray("type").toString());
        assertEquals(3, event.getInt("level"));
        assertEquals(2, event.getJSONObject("stats").getInt("stars"));
        assertEquals("key", event.getJSONArray("items").getString(0));
    }
}
