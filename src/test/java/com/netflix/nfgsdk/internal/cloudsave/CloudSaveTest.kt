/*
 * Runs CloudSaveImpl against a scripted GraphQL server and Robolectric's connectivity shadow. The
 * tests check the status each call reports, which operations reach the server, and what the local
 * database answers while offline. Each test first sets server.reply to turn operations into JSON
 * built by the template helpers. It then calls the API through helpers that block, idling the main
 * looper, until the callback fires. Switching online(false) makes later calls answer from stored
 * slots, which is how the tests see what was kept locally.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.net.ConnectivityManager
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveLoggers
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotSource
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError as SlotIdsQuery
import com.netflix.nfgsdk.internal.graphql.data.VolleyError as SaveSlotMutation
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * PlainDatabases shadows a class in com.netflix.nfgsdk.internal.a.d, and Robolectric applies
 * shadows only to instrumented classes, so that package is listed here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabases::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.a.d"])
class CloudSaveTest {
    private val server = TestServer()
    private val user = TestUserAgent(server)
    private val cloudSave = CloudSaveImpl(CloudSaveLoggers, TestSdk(user))

    /**
     * A null data prints as the JSON literal null, because data?.let yields null and the string
     * template writes it out: snapshot("snap1", null) ends in "directDownload":null}.
     */
    private fun snapshot(id: String, data: String?) =
        """{"__typename":"NGPProgress_Snapshot","id":"$id","directDownload":${data?.let { """{"base64Data":"$it"}""" }}}"""

    /**
     * saved, conflict and slot wrap one snapshot in the three reply shapes the tests need: a save
     * success, a save conflict carrying the server's snapshot, and a read hit. The slotClientId
     * inside is fixed to s whatever slot was asked for.
     */
    private fun saved(id: String, data: String) =
        """{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SaveSlotSuccess","slot":{"slotClientId":"s","currentSnapshot":${snapshot(id, data)}}}}}"""

    private fun conflict(id: String, data: String) =
        """{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":${snapshot(id, data)}}}}"""

    private fun slot(id: String, data: String) =
        """{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"s","currentSnapshot":${snapshot(id, data)}}}}"""

    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    private val network = connectivity.activeNetworkInfo

    /**
     * Clearing the active network info is the offline switch used throughout; the offline test
     * asserts that no operation reaches the server while it is cleared.
     */
    private fun online(online: Boolean) = shadowOf(connectivity).setActiveNetworkInfo(if (online) network else null)

    private fun save(slotId: String, data: String) =
        await<CloudSave.SaveSlotResult> { cb -> cloudSave.saveSlot(slotId, ExtendedSlotInfo(data)) { cb(it) } }

    private fun read(slotId: String) = await<CloudSave.ReadSlotResult> { cb -> cloudSave.readSlot(slotId) { cb(it) } }

    private fun ids() = await<CloudSave.GetSlotIdsResult> { cb -> cloudSave.getSlotIds { cb(it) } }

    private fun resolve(slotId: String, resolution: CloudSaveResolution) =
        await<CloudSave.ResolveConflictResult> { cb -> cloudSave.resolveConflict(slotId, resolution) { cb(it) } }.status

    /**
     * Slots come back typed as SlotInfo; the cast assumes the ExtendedSlotInfo type the tests save
     * with and throws ClassCastException for any other type.
     */
    private val SlotInfo.base64 get() = (this as ExtendedSlotInfo).base64String

    @After
    fun close() = cloudSave.database.close()

    @Test
    fun aSavedSlotIsReadBackAndTheNextSaveNamesItsSnapshot() {
        server.reply = { if (it is SaveSlotMutation) saved("snap1", it.base64Data) else slot("snap1", "QUJD") }
        assertEquals(CloudSaveStatus.OK, save("s1", "QUJD").status)
        val read = read("s1")
        assertEquals(CloudSaveStatus.OK, read.status)
        assertEquals("QUJD", read.slotInfo.base64)
        assertNull(read.conflictResolution)

        save("s1", "WFla")
        val upload = server.last<SaveSlotMutation>()
        assertEquals(listOf("s1", "snap1", "WFla"), listOf(upload.slotName, upload.snapShotId, upload.base64Data))
    }

    @Test
    fun aConflictCarriesBothSidesAndIsResolvedEitherWay() {
        // Only a save without a base snapshot conflicts, against remote data WFla under snap9; a
        // save naming a base, as a resolution upload does, succeeds as snap10.
        server.reply = { if (it is SaveSlotMutation && it.snapShotId == null) conflict("snap9", "WFla") else saved("snap10", "QUJD") }
        for (slotId in listOf("keepRemote", "keepLocal")) {
            val conflict = save(slotId, "QUJD")
            assertEquals(CloudSaveStatus.SLOT_CONFLICT, conflict.status)
            assertEquals(listOf("QUJD", "WFla"), listOf(conflict.conflictResolution.local.base64, conflict.conflictResolution.remote.base64))
        }
        assertEquals(CloudSaveStatus.OK, resolve("keepRemote", CloudSaveResolution.KEEP_REMOTE))
        assertEquals(CloudSaveStatus.OK, resolve("keepLocal", CloudSaveResolution.KEEP_LOCAL))
        // keepLocal is resolved last, so the newest save is expected to be its re-upload: the
        // slot, the conflicting remote snapshot snap9 as its base, and the local data.
        val upload = server.last<SaveSlotMutation>()
        assertEquals(listOf("keepLocal", "snap9", "QUJD"), listOf(upload.slotName, upload.snapShotId, upload.base64Data))

        // Offline reads come from local storage and show the side each resolution kept: the remote
        // data for keepRemote and the local data for keepLocal.
        online(false)
        assertEquals("WFla", read("keepRemote").slotInfo.base64)
        assertEquals("QUJD", read("keepLocal").slotInfo.base64)
    }

    @Test
    fun deleteRemovesTheSlotHereAndOnTheServer() {
        server.reply = {
            if (it is SaveSlotMutation) saved("snap1", it.base64Data)
            else """{"data":{"ngpProgress_deleteSlot":{"__typename":"NGPProgress_DeleteSlotSuccess","slotClientId":"s1","lastSnapshotId":"snap1"}}}"""
        }
        save("s1", "QUJD")
        assertEquals(CloudSaveStatus.OK, await<CloudSave.DeleteSlotResult> { cb -> cloudSave.deleteSlot("s1") { cb(it) } }.status)
        assertEquals("snap1", server.last<NgpProgressDeleteSlotMutation>().snapShotId)

        // With the server out of reach, the read must find no local copy either, and it reports an
        // unknown slot id rather than old data.
        online(false)
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, read("s1").status)
    }

    @Test
    fun offlineCallsAnswerFromTheCacheAndIdsMergeWithTheServersOnceOnline() {
        server.reply = {
            if (it is SaveSlotMutation) saved("snap1", it.base64Data)
            else """{"data":{"ngpProgress_slots":[{"slotClientId":"s1","currentSnapshot":{"id":"snap1"}}]}}"""
        }
        // gone is saved while online but is absent from the server's list, and neither id list
        // later in this test includes it.
        save("gone", "QUJD")
        online(false)
        // A save made offline still reports OK, while the count of sent operations stays the same.
        val sent = server.sent.size
        assertEquals(CloudSaveStatus.OK, save("pending", "WFla").status)
        assertEquals(sent, server.sent.size)
        assertEquals("WFla", read("pending").slotInfo.base64)
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, read("missing").status)
        assertEquals(listOf("pending"), ids().slotIds)

        online(true)
        // Back online, the ids are expected as the server's s1 followed by the offline-only
        // pending, with the slot-ids query as the last operation sent.
        assertEquals(listOf("s1", "pending"), ids().slotIds)
        assertEquals(SlotIdsQuery::class.java, server.sent.last().javaClass)
    }

    @Test
    fun aSlotSavedOfflineIsUploadedBeforeItIsReadBack() {
        // stored stands for the server's copy: each save records its data and each read returns
        // it, so the read shows which data reached the server.
        var stored = ""
        server.reply = { if (it is SaveSlotMutation) saved("snap1", it.base64Data.also { data -> stored = data }) else slot("snap1", stored) }
        save("alpha", "QUJD")
        online(false)
        save("alpha", "WFla")
        online(true)
        val read = read("alpha")
        assertEquals(listOf(CloudSaveStatus.OK, "WFla"), listOf(read.status, read.slotInfo.base64))
        // drop(1) skips the first online save; after it, exactly one save and then the read are
        // expected, in that order, so the offline data is uploaded before the read is sent.
        assertEquals(listOf(SaveSlotMutation::class.java, NgpProgressReadSlotQuery::class.java), server.sent.drop(1).map { it.javaClass })
        assertEquals("WFla", server.last<SaveSlotMutation>().base64Data)
    }

    @Test
    fun slotsAreSavedAndReadAfterSigningOutAndInAgain() {
        server.reply = { saved("snap1", "QUJD") }
        assertEquals(CloudSaveStatus.OK, save("s1", "QUJD").status)
        // Calls the listeners that CloudSaveImpl registered through addListener, as a sign-out and
        // a later sign-in would.
        user.listeners.forEach { it.onLogout(UserAgent.LogoutReason.UserInitiated) }
        Thread.sleep(500) // the database closes on the IO dispatcher
        user.listeners.forEach { it.onLogin() }
        server.reply = { saved("snap2", "WFla") }
        // A save, and the offline read that follows, must still work after signing in again, so
        // the local store has to be usable once more.
        assertEquals(CloudSaveStatus.OK, save("s1", "WFla").status)
        online(false)
        assertEquals("WFla", read("s1").slotInfo.base64)
    }

    @Test
    fun aProfileSwitchDuringACallInterruptsIt() {
        // A latch of one holds every server call inside answer until the test counts it down.
        server.gate = CountDownLatch(1)
        server.reply = { slot("snap1", "QUJD") }
        var result: CloudSave.ReadSlotResult? = null
        cloudSave.readSlot("s1") { result = it }
        awaitThat { server.sent.isNotEmpty() }
        user.profileGuid = "P2"
        server.gate!!.countDown()
        awaitThat { result != null }
        // The reply did arrive, yet the result reports the profile switch, and exactly one read
        // was sent, so the call is not retried.
        assertEquals(CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH, result!!.status)
        assertEquals(NgpProgressReadSlotQuery::class.java, server.sent.single().javaClass)

        // TestSdk(null) gives a platform with no user agent on which JSONException was not called;
        // calls are then expected to fail with ERROR_PLATFORM_NOT_INITIALIZED.
        val notStarted = CloudSaveImpl(CloudSaveLoggers, TestSdk(null))
        assertEquals(CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED,
            await<CloudSave.GetSlotIdsResult> { cb -> notStarted.getSlotIds { cb(it) } }.status)
    }

    @Test
    fun aSlotsCopiesInOtherStatesKeepTheirContentWhenOneIsUpdatedOrMarkedSynced() = runBlocking {
        // One profile and slot id get three rows, one per SlotSource, each passed as the enum
        // ordinal.
        val (local, remote, conflict) = listOf(SlotSource.LOCAL, SlotSource.REMOTE, SlotSource.CONFLICT).map { it.ordinal }
        val db = cloudSave.database
        db.insertSlot(Slot("P1", "s1", "TE9D", local, null, "r1"))
        db.insertSlot(Slot("P1", "s1", "UkVN", remote, "snap1", null))
        db.insertSlot(Slot("P1", "s1", "Q09O", conflict, null, null))
        db.updateContent("P1", "s1", local, "TkVX")
        assertEquals(listOf("TkVX", "UkVN", "Q09O"), listOf(local, remote, conflict).map { db.getContent("P1", "s1", it) })
        // markSynced is expected to move the local content onto the remote copy and leave the
        // local copy without content. The conflict copy stays as it was.
        db.markSynced("P1", "s1", local, remote)
        assertEquals(listOf(null, "TkVX", "Q09O"), listOf(local, remote, conflict).map { db.getContent("P1", "s1", it) })
    }
}
