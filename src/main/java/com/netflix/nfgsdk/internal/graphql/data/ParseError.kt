/*
 * Defines the LeaderboardTopEntries GraphQL query for Apollo, with a leaderboard name and an entry
 * limit as its variables. Apollo writes the variables through TimeoutError. It parses the response
 * with getLogTag.LeaderboardAdapter into the nested data classes values, valueOf, NetworkError and
 * JSONException. The response nests as ngpLeaderboard, then an NGPLeaderboard fragment with name
 * and topEntries, then the leaderboardEntries fragment held as fragment.Request. equals and
 * hashCode compare only the two variables, so two queries with the same name and limit are treated
 * as equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.c.TopEntriesLeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.d.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.d.getLogTag

/**
 * LeaderboardTopEntries query: the first maxEntries entries of a leaderboard, best rank first.
 */
class ParseError(
    val leaderboardName: String,
    val maxEntries: Int,
) : Query<ParseError.values> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing the variables is delegated to TimeoutError, which receives this whole query as its
   * value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TimeoutError.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() is called without an argument, so the data adapter is wrapped unbuffered.
   */
  override fun adapter(): Adapter<values> = getLogTag.LeaderboardAdapter.obj()

  /**
   * The root field is typed as the Query root type, and its sub-selections come from
   * TopEntriesLeaderboardSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = decode("", 4).intern(),
      type = QueryType.type as CompiledType
      ).selections(TopEntriesLeaderboardSelections.topEntriesLeaderboardSelections).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParseError) return false
    return leaderboardName == other.leaderboardName && maxEntries == other.maxEntries
  }

  /**
   * Worked example: leaderboardName "a" (hash 97) with maxEntries 10 gives 97 * 31 + 10 = 3017.
   */
  override fun hashCode(): Int = leaderboardName.hashCode() * 31 + maxEntries

  override fun toString(): String = "LeaderboardTopEntriesQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

  data class values(
      @get:JvmName("JSONException")
      val ngpLeaderboard: valueOf?,
  ) : Query.Data

  /**
   * onNGPLeaderboard holds the fragment fields and is null when the object is not an
   * NGPLeaderboard.
   */
  data class valueOf(
      @get:JvmName("values")
      val __typename: String,
      @get:JvmName("NetworkError")
      val onNGPLeaderboard: NetworkError?,
  )

  data class NetworkError(
      @get:JvmName("JSONException")
      val name: String,
      @get:JvmName("values")
      val topEntries: JSONException?,
  )

  /**
   * leaderboardEntries holds the entries fragment's pageInfo and edges, read from this same
   * object.
   */
  data class JSONException(
      @get:JvmName("valueOf")
      val __typename: String,
      @get:JvmName("NetworkError")
      val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.Request,
  )

  companion object {
    const val OPERATION_ID: String = ""

    const val OPERATION_NAME: String = "LeaderboardTopEntries"

    /**
     * Holds the full query text with its four fragments appended. The escaped dollar signs keep
     * Kotlin from treating the variables as string templates.
     */
    const val OPERATION_DOCUMENT: String =
        "query LeaderboardTopEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    private val table = charArrayOf()

    // Decodes an obfuscated string constant through the substitution table.
    private fun decode(value: String, shift: Int): String {
      val chars = value.toCharArray()
      for (i in chars.indices) {
        chars[i] = table[(chars[i].code + shift) % table.size]
      }
      return String(chars)
    }
  }
}
