/*
 * Checks player identity lookups through the public API against a TestServer. identities() blocks
 * on the callback of getPlayerIdentities, and each reply is a canned JSON user list or error. The
 * tests read the per-player statuses, the request status and description, and the current player.
 * An SDK built without a user agent covers the path where the platform is not ready.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.nfgsdk.internal.cloudsave.TestSdk
import com.netflix.nfgsdk.internal.cloudsave.TestServer
import com.netflix.nfgsdk.internal.cloudsave.TestUserAgent
import com.netflix.nfgsdk.internal.cloudsave.await
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerIdentityTest {
    private val server = TestServer()
    private val identity = AuthFailureError(TestSdk(TestUserAgent(server)))

    /**
     * The of parameter lets the same helper run against a second instance.
     */
    private fun identities(vararg ids: String, of: NetflixPlayerIdentity = identity) =
        await<NetflixPlayerIdentity.GetPlayerIdentitiesResult> { cb -> of.getPlayerIdentities(ids.toList()) { cb(it) } }

    @Test
    fun identitiesOfSeveralPlayersAndTheCurrentOne() {
        server.reply = { """{"data":{"ngpPublicUsers":[
            {"__typename":"NGPPublicUser","id":"U1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ann#1"}}},
            {"__typename":"NGPPublicUser","id":"U4","publicIdentity":null},
            {"__typename":"NGPPublicUserNotFoundError","userId":"U2","localizedDescription":null},
            {"__typename":"NGPPublicUserLookupError","userId":"U3","localizedDescription":null}]}}""" }
        // U1 is asked for twice, but the query carries each id once, in first-seen order.
        val result = identities("U1", "U2", "U3", "U4", "U1")
        assertEquals(listOf("U1", "U2", "U3", "U4"), server.last<NgpPublicUsersQuery>().userIds)
        assertEquals(RequestStatus.OK, result.status)
        // A found user maps to OK and NotFoundError to NOT_FOUND, while both a LookupError and a
        // user with null publicIdentity map to UNAVAILABLE.
        assertEquals(mapOf("U1" to PlayerIdentityStatus.OK, "U2" to PlayerIdentityStatus.NOT_FOUND, "U3" to PlayerIdentityStatus.UNAVAILABLE,
            "U4" to PlayerIdentityStatus.UNAVAILABLE), result.identities.mapValues { it.value.status })
        assertEquals("ann#1", result.identities.getValue("U1").playerIdentity.handle)

        val current = identity.currentPlayer!!
        assertEquals(listOf("U1", "ann#1"), listOf(current.playerId, current.handle))
    }

    @Test
    fun errorsOfTheServerAndOfAnSdkNotStarted() {
        server.reply = { """{"errors":[{"message":"too many","extensions":{"reason":"INPUT_EXCEEDED_SIZE_LIMIT"}}],"data":null}""" }
        // An INPUT_EXCEEDED_SIZE_LIMIT reason in extensions gives ERROR_LIMIT_EXCEEDED, and the
        // error message becomes the description.
        assertEquals(listOf(RequestStatus.ERROR_LIMIT_EXCEEDED, "too many"), identities("U1").let { listOf(it.status, it.description) })
        server.reply = { """{"errors":[{"message":"down"}],"data":null}""" }
        // An error without extensions falls back to ERROR_NETWORK, still carrying its message.
        assertEquals(listOf(RequestStatus.ERROR_NETWORK, "down"), identities("U1").let { listOf(it.status, it.description) })

        // Given a null user agent, the lookup answers ERROR_PLATFORM_NOT_INITIALIZED and
        // currentPlayer is null.
        val notStarted = AuthFailureError(TestSdk(null))
        assertEquals(RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED, identities("U1", of = notStarted).status)
        assertNull(notStarted.currentPlayer)
    }
}
