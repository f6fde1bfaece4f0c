/*
 * Checks how the configuration agent picks its server base URL from three sources, each overriding
 * the one before: a built-in default, the server_url preference, and the nf.server.url system
 * property. One agent is built per test with no dependencies. The property is cleared after each
 * test.
 */
package com.netflix.mediaclient.service.configuration;

import static org.junit.Assert.assertEquals;

import com.netflix.mediaclient.service.TestClientContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationAgentTest {
    private final ConfigurationAgent agent = new ConfigurationAgent(new TestClientContext(), new String[0]);

    @After
    public void clearProperty() {
        // The property overrides the preference, so clearing it keeps later tests on the
        // preference or the default.
        System.clearProperty("nf.server.url");
    }

    @Test
    public void theServerUrlIsASettingWithADefault() {
        assertEquals(ConfigurationAgent.DEFAULT_SERVER_URL + "/msl", agent.Request().NetworkError("/msl").toString());

        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigurationAgent.PREFERENCES, 0).edit()
                .putString("server_url", "http://localhost:8080/nq/").commit();
        assertEquals("http://localhost:8080/msl", agent.Request().NetworkError("/msl").toString());
        // With the preference set, a relative name such as cl2 is joined to the full preference
        // URL and keeps its /nq/ path. NetworkError keeps only the scheme, host and port.
        assertEquals("http://localhost:8080/nq/cl2", agent.Request().JSONException("cl2"));

        System.setProperty("nf.server.url", "http://localhost:9000");
        assertEquals("http://localhost:9000/msl", agent.Request().NetworkError("/msl").toString());
        // An absolute URL passes through JSONException unchanged, even when the property is set.
        assertEquals("https://other.example/x", agent.Request().JSONException("https://other.example/x"));
    }
}
