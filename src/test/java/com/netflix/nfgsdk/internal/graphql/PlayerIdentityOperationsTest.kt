/*
 * Checks the player identity operations one at a time: each builds its request body and parses
 * canned replies with requestBody and reply, then reads the union members chosen by __typename.
 * The public users query gets a mixed list of a found user, a not-found error and a lookup error.
 * The handle availability and set-handle operations get success payloads and alert errors, whose
 * shared AlertFields assertAlert checks against the ALERT constant. A reply holding only a GraphQL
 * errors array is parsed too, to show that its extensions survive as a plain map.
 */
package com.netflix.nfgsdk.internal.graphql

import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.logVDump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlayerIdentityOperationsTest {
  /**
   * The expected strings are those in ALERT: title "Taken", errorCode "E42" and dismiss label
   * "OK".
   */
  private fun assertAlert(alert: AlertFields?) {
    assertEquals(listOf("Taken", "E42", "OK"),
        listOf(alert!!.title!!.localizedStringFields.value, alert.errorCode, alert.dismissAction!!.label!!.localizedStringFields.value))
  }

  @Test
  fun publicUsersReadsUserNotFoundAndLookupError() {
    val users = NgpPublicUsersQuery(listOf("U1", "U2", "U3"))
    // The ids go out in the order given, as a JSON array under userIds.
    assertTrue(users.requestBody().contains(""""variables":{"userIds":["U1","U2","U3"]}"""))
    val reply = users.reply("""{"data":{"ngpPublicUsers":[
      {"__typename":"NGPPublicUser","id":"U1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ann#1"}}},
      {"__typename":"NGPPublicUserNotFoundError","userId":"U2","localizedDescription":{"value":"gone"}},
      {"__typename":"NGPPublicUserLookupError","userId":"U3","localizedDescription":null}]}}""").data!!.ngpPublicUsers!!
    assertEquals("ann#1", reply[0].onNGPPublicUser!!.publicIdentity!!.handle!!.fullHandle)
    assertEquals("gone", reply[1].onNGPPublicUserNotFoundError!!.localizedDescription!!.value)
    // Each list element is a union, and only the accessor matching its __typename is set, so the
    // not-found element has no onNGPPublicUser.
    assertNull(reply[1].onNGPPublicUser)
    // The reply's localizedDescription is null, yet the lookup error still parses with its userId.
    assertEquals("U3", reply[2].onNGPPublicUserLookupError!!.userId)
  }

  @Test
  fun handleAvailabilityAvailableUnavailableAndInternalError() {
    val query = UpiHandleAvailabilityQuery("ann")
    assertTrue(query.requestBody().contains(""""variables":{"handle":"ann"}"""))
    val available = query.reply("""{"data":{"upiHandleAvailability":{"__typename":"UPIHandleAvailable",
      "localizedDescription":{"__typename":"LocalizedString","value":"Free"}}}}""").data!!.upiHandleAvailability!!
    assertEquals("Free", available.onUPIHandleAvailable!!.localizedDescription!!.localizedStringFields.value)
    val taken = query.reply("""{"data":{"upiHandleAvailability":{"__typename":"UPIHandleUnavailableError","alert":$ALERT}}}""").data!!.upiHandleAvailability!!
    assertNull(taken.onUPIHandleAvailable)
    assertAlert(taken.onUPIHandleUnavailableError!!.alert!!.alertFields)
    // A reply with only errors still parses; the error's extensions come back as a map keyed by
    // their JSON field names.
    assertEquals("INTERNAL", query.reply("""{"errors":[{"message":"x","extensions":{"errorType":"INTERNAL"}}]}""").errors!![0].extensions!!["errorType"])
  }

  @Test
  fun setHandleSuccessAndAlertErrors() {
    val set = logVDump("ann")
    // The operation built by logVDump sends operationName upiSetHandle, with the handle as its
    // only variable.
    assertTrue(set.requestBody().startsWith("""{"operationName":"upiSetHandle","variables":{"handle":"ann"}"""))
    val ok = set.reply("""{"data":{"upiSetHandle":{"__typename":"UPISetHandleSuccess","handle":{"fullHandle":"ann#7"}}}}""").data!!.upiSetHandle!!
    assertEquals("ann#7", ok.onUPISetHandleSuccess!!.handle!!.fullHandle)
    val moderated = set.reply("""{"data":{"upiSetHandle":{"__typename":"UPIHandleModerationError","alert":$ALERT}}}""").data!!.upiSetHandle!!
    // Moderation and validation errors carry the same alert shape but land in separate accessors.
    assertNull(moderated.onUPIHandleValidationError)
    assertAlert(moderated.onUPIHandleModerationError!!.alert!!.alertFields)
    assertAlert(set.reply("""{"data":{"upiSetHandle":{"__typename":"UPIHandleValidationError","alert":$ALERT}}}""")
        .data!!.upiSetHandle!!.onUPIHandleValidationError!!.alert!!.alertFields)
  }
}
