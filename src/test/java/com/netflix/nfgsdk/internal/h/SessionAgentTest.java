/*
 * Checks that the session agent's gameplay events follow the SDK's own screens and the app's
 * foreground state. The agent is registered with a NetflixPlatform beside a ConfigurationAgent and
 * looked up by name. A RecordingSink started afterwards then collects the event types in the order
 * they are sent.
 */
package com.netflix.nfgsdk.internal.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.TestClientContext;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.nfgsdk.internal.d.RecordingSink;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionAgentTest {
    @Test
    public void gameplayFollowsTheSdkScreensAndTheAppsForeground() throws Exception {
        TestClientContext context = new TestClientContext();
        values session = new values(context, new String[]{"config"});
        NetflixPlatform platform = new NetflixPlatform(null, Arrays.asList(new ConfigurationAgent(context, new String[0]), session));
        platform.JSONException();
        // The platform hands back this same session instance for "game", so the events below come
        // from the registered agent.
        assertSame(session, platform.valueOf().AuthFailureError("game"));

        // The sink starts only after setup, so events sent during setup are left out of the list.
        RecordingSink sink = RecordingSink.start();
        session.onNetflixUiVisible();
        session.onNetflixUiHidden();
        session.Request$ResourceLocationType();
        session.ParseError();
        session.getLogTag();

        // Showing the SDK UI stops gameplay and hiding it starts it again; the three calls after
        // that give stop, start and stop, in that order.
        assertEquals(Arrays.asList("game.GameplayStop", "game.GameplayStart", "game.GameplayStop", "game.GameplayStart",
                "game.GameplayStop"), sink.types());
    }
}
