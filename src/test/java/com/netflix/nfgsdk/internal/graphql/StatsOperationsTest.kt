/*
 * Checks the aggregated stat query and the batch submit mutation against canned replies. Each
 * request body carries the expected variables, and each union outcome lands in the accessor named
 * by its __typename. A reply with an errors array and null data still parses.
 */
package com.netflix.nfgsdk.internal.graphql

import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.b.SubmitStatValueInput
import com.netflix.nfgsdk.internal.graphql.data.logDx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StatsOperationsTest {
  @Test
  fun aggregatedStatValueAndUnknownDefinition() {
    val query = GetAggregatedStatValueQuery("wins")
    assertTrue(query.requestBody().contains(""""variables":{"aggregatedStatName":"wins"}"""))
    val success = query.reply("""{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"wins","aggregatedStatValue":12}}}""")
        .data!!.ngpStat_aggregatedStatValue!!.aggregatedStatOutcome
    // The cast through Number lets the check pass whether the parser hands back an Int or a Long
    // for 12.
    assertEquals(12L, (success.onNGPStat_StatValueSuccess!!.aggregatedStatValue as Number).toLong())
    val unknown = query.reply("""{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_UnknownStatDefinitionError"}}}""")
        .data!!.ngpStat_aggregatedStatValue!!.aggregatedStatOutcome
    assertNull(unknown.onNGPStat_StatValueSuccess)
    assertEquals("NGPStat_UnknownStatDefinitionError", unknown.onNGPStat_UnknownStatDefinitionError!!.__typename)
  }

  @Test
  fun submitBatchReadsEachOutcomeAndServerErrors() {
    val submit = logDx(listOf(SubmitStatValueInput("wins", 3, "k1")))
    // Each SubmitStatValueInput becomes one object in statsArray, with its fields in constructor
    // order: name, value, then idempotent key.
    assertTrue(submit.requestBody().contains(""""variables":{"statsArray":[{"statDefinitionName":"wins","statValue":3,"idempotentKey":"k1"}]}"""))
    val outcomes = submit.reply("""{"data":{"ngpStat_submitStatValues":[
      {"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"wins","statValue":3,"aggregatedStatValue":15},
      {"__typename":"NGPStat_ArchivedStatDefinitionError"}]}}""").data!!.ngpStat_submitStatValues.map { it.statOutcome }
    // Outcomes keep the order of the reply's array, so index 0 is the success and index 1 the
    // archived error.
    assertEquals(15L, (outcomes[0].onNGPStat_SubmitStatValueSuccess!!.aggregatedStatValue as Number).toLong())
    assertNull(outcomes[1].onNGPStat_SubmitStatValueSuccess)
    assertEquals("NGPStat_ArchivedStatDefinitionError", outcomes[1].onNGPStat_ArchivedStatDefinitionError!!.__typename)
    // With data null and an errors array, the response's data is null and its errors keep their
    // extensions.
    val failed = submit.reply("""{"errors":[{"message":"down","extensions":{"errorType":"UNAVAILABLE"}}],"data":null}""")
    assertNull(failed.data)
    assertEquals("UNAVAILABLE", failed.errors!!.single().extensions!!["errorType"])
  }
}
