/*
 * Drives the logging agent end to end through a local MslPeerServer, then checks sampling rules
 * read from preferences and the crash handler with its report on the next start. The server's
 * reply status is a volatile field, so the test thread can switch it while the server thread reads
 * it. Each test closes the server and restores the default uncaught-exception handler that was in
 * place when the test began.
 */
package com.netflix.mediaclient.service.e

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedOut
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.configuration.ConfigurationAgent
import com.netflix.mediaclient.service.msl.MslPeerServer
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The logging agent: CL events in batches through MSL to the CL endpoint, sampling, the crash handler and report. */
@RunWith(RobolectricTestRunner::class)
class LoggingAgentTest {
    private val context = RuntimeEnvironment.getApplication()
    @Volatile private var serverStatus = 200
    private val server = MslPeerServer { _, _ -> serverStatus to "ok".toByteArray() }
    /**
     * Captured at construction so that stop can put it back after the crash test replaces it.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        server.close()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    private fun sentBatch(): JSONArray {
        // Waits up to ten seconds for the next message the server received. poll returns null on
        // timeout, so the !! fails the test instead of letting it hang.
        val (path, payload) = server.received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/ichnaea/cl2", path)
        return JSONArray(String(payload))
    }

    /**
     * Each event's type is an array, and only its last entry is compared, for example
     * game.SignedOut.
     */
    private fun JSONArray.types() = (0 until length()).map { getJSONObject(it).getJSONArray("type").let { t -> t.getString(t.length() - 1) } }

    @Test
    fun loggedEventsGoOutInBatchesAndAFailedBatchIsSentAgain() {
        server.startPlatform(LoggingAgent(TestClientContext(), AppPlatform(), arrayOf("config", "msl")))
        val esn = com.netflix.mediaclient.service.configuration.esn.JSONException.AuthFailureError()
        // With status 500 the first batch is rejected, so the same event has to appear again in
        // the next batch.
        serverStatus = 500
        Logger.logEvent(SignedOut())
        Logger.flush()
        assertTrue(sentBatch().types().contains("game.SignedOut"))

        serverStatus = 200
        Logger.logEvent(SignedOut())
        Logger.flush()
        val batch = sentBatch()
        // The resent batch carries the failed event plus the new one, so exactly two
        // game.SignedOut entries are expected.
        assertEquals(listOf("game.SignedOut", "game.SignedOut"), batch.types().filter { it == "game.SignedOut" })
        assertTrue(batch.toString().contains(esn))
        assertTrue(batch.toString().contains("Connection"))
        // After a 200 nothing is left queued, so a further flush sends nothing within half a
        // second.
        Logger.flush()
        assertNull(server.received.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun samplingLeavesOutWhatTheSettingsSay() {
        val config = ConfigurationAgent(TestClientContext(), arrayOf())
        // Each cl_spec_<name> preference sets sampling for one event name. A value of 100 for
        // either percentage drops the event, zero for both keeps it, and a name with no entry is
        // logged.
        context.getSharedPreferences("nf_configuration", 0).edit()
            .putString("cl_spec_off", """{"disableChancePercentagePerUserSession":100}""")
            .putString("cl_spec_muted", """{"suppressPercentagePerEvent":100}""")
            .putString("cl_spec_kept", """{"disableChancePercentagePerUserSession":0,"suppressPercentagePerEvent":0}""").commit()
        val sampling = LoggingHelper(config)
        assertFalse(sampling.shouldLog("off"))
        assertFalse(sampling.shouldLog("muted"))
        assertTrue(sampling.shouldLog("kept"))
        assertTrue(sampling.shouldLog("unset"))
    }

    @Test
    fun aCrashIsKeptAndReportedOnceOnTheNextStart() {
        var handedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        // The installed handler wraps the one set just above, so after saving the crash it passes
        // the same throwable on.
        LoggingHelper.installCrashHandler(com.netflix.mediaclient.service.e.d.NetworkError(context))
        val crash = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, handedOn)

        // Starting the log context turns the saved crash into its last LastAppCrashed event,
        // carrying the message. It then deletes the report, so the crash is reported only once.
        val sink = LogContext.start(context)
        val reported = sink.take().last()
        assertEquals("LastAppCrashed", reported.getJSONArray("type").let { it.getString(it.length() - 1) })
        assertTrue(reported.toString().contains("boom"))
        assertNull(LoggingHelper.readCrashReport(context))
    }
}
