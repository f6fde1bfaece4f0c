/*
 * Describes a GraphQL query for the Apollo client that fetches an aggregated stat value by
 * definition name and maps the reply into the nested Data classes. The client takes the text from
 * document(), writes the single $aggregatedStatName variable through serializeVariables and parses
 * replies with the adapter from adapter(). rootField() names the root field with a string from the
 * companion's decrypt, which depends on the keys that the companion's init block sets.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import java.io.IOException

/**
 * As a data class, equality and hashing come from aggregatedStatName alone, so two queries for the
 * same stat name compare equal.
 */
data class GetAggregatedStatValueQuery(val aggregatedStatName: String) : Query<GetAggregatedStatValueQuery.Data> {
  override fun id(): String {
    return ""
  }

  override fun document(): String {
    // Of the three outcome types in the fragment, only the success type carries statDefinitionName
    // and aggregatedStatValue; both error types return just __typename.
    return "query GetAggregatedStatValue(\$aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: \$aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"
  }

  override fun name(): String {
    return "GetAggregatedStatValue"
  }

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.d.JSONException.values(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return com.netflix.nfgsdk.internal.graphql.data.d.valueOf.JSONException.obj()
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(decrypt("", 4 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), QueryType.type).selections(com.netflix.nfgsdk.internal.graphql.data.c.AggregatedStatSelections.aggregatedStatSelections).build()
  }

  /**
   * The root value is nullable, so callers must handle a null ngpStat_aggregatedStatValue.
   */
  data class Data(val ngpStat_aggregatedStatValue: NgpStat_aggregatedStatValue?) : Query.Data
  data class NgpStat_aggregatedStatValue(val __typename: String, val aggregatedStatOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome)

  companion object {
    /**
     * Keys for the block cipher used by decrypt.
     */
    private var key0: Char = '\u0000'
    private var key1: Char = '\u0000'
    private var key2: Char = '\u0000'
    private var key3: Char = '\u0000'

    /**
     * Decodes an obfuscated string two chars at a time with 16 rounds of a TEA-like cipher.
     */
    private fun decrypt(values: String, length: Int): String {
      val chars = values.toCharArray()
      // The loop index is a shared static field, so decoding runs under a lock on a shared monitor
      // to keep concurrent calls from moving each other's index.
      synchronized(com.a.c.VolleyError.NetworkError){
        val result = CharArray(chars.size)
        com.a.c.VolleyError.JSONException = 0
        val chunk = CharArray(2)
        var i: Int
        var j: Int
        while (com.a.c.VolleyError.JSONException < chars.size) {
          val k = com.a.c.VolleyError.JSONException
          chunk[0] = chars[k]
          // Each step reads a pair of chars, so the input length must be even or this read goes
          // past the end.
          chunk[1] = chars[k + 1]
          i = 58224
          j = 0
          // Sixteen rounds process the pair with a running sum i that starts at 58224 and drops by
          // 40503 per round, mixing in all four keys.
          while (j < 16) {
            chunk[1] = (chunk[1].toInt() - (chunk[0].toInt() + i xor (chunk[0].toInt() shl 4) + key0.toInt() xor (chunk[0].toInt() ushr 5) + key1.toInt())).toChar()
            chunk[0] = (chunk[0].toInt() - (chunk[1].toInt() + i xor (chunk[1].toInt() shl 4) + key2.toInt() xor (chunk[1].toInt() ushr 5) + key3.toInt())).toChar()
            i -= 40503
            j++
          }
          result[k] = chunk[0]
          result[k + 1] = chunk[1]
          com.a.c.VolleyError.JSONException += 2
        }
        // Only the first length chars of the decoded buffer become the result.
        return String(result, 0, length)
      }
    }

    /**
     * The init block runs after the key fields' zero initializers because it follows them in the
     * companion, so decrypt sees the values that initKeys sets.
     */
    init {
      initKeys()
    }

    private fun initKeys() {
      key1 = '\ua691'
      key2 = '\u05d5'
      key0 = '\ubd8d'
      key3 = '\u7527'
    }
  }
}
