/*
 * Defines an Apollo GraphQL query that fetches earlier entries of a named leaderboard, paging
 * backward with last and before. The runtime sends document() under name(), writes the three
 * variables through NoConnectionError, and reads the reply with ParseError.DataAdapter into Data,
 * then NgpLeaderboard, OnNGPLeaderboard and MoreEntries. rootField() describes the root selection
 * using a name built at runtime by decrypt.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color

import com.a.c.logVx
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.d.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.d.ParseError
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request

/**
 * leaderboardName fills the required ID! variable, while last and before may be null, matching the
 * optional $last and $before variables.
 */
data class LeaderboardMoreEntriesBackwardQuery(
    val leaderboardName: String,
    val last: Int?,
    val before: String?
) : Query<LeaderboardMoreEntriesBackwardQuery.Data> {
  override fun id(): String {
    return ""
  }

  override fun document(): String {
    // The operation is followed by its fragments, which select the paging cursors and flags plus
    // each entry's position, rank, statValue and player handle.
    return "query LeaderboardMoreEntriesBackward(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }

  override fun name(): String {
    return "LeaderboardMoreEntriesBackward"
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Writing the variables is handed to NoConnectionError, which receives this query instance.
    NoConnectionError.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    // obj() wraps the adapter so the data is read and written as a JSON object.
    return ParseError.DataAdapter.obj()
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        decrypt("", Color.green(0) + 25087).intern(),
        QueryType.type
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.values.selections())
        .build()
  }

  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data

  /**
   * onNGPLeaderboard carries the fields of the inline fragment on NGPLeaderboard.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard?
  )

  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: LeaderboardMoreEntriesBackwardQuery.MoreEntries?
  )

  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: Request
  )

  companion object {
    private const val DECRYPT_KEY: Long = 6796125773267740877

    // Decodes an obfuscated string by XOR-ing each char with its index times the seed and the key.
    private fun decrypt(input: String, seed: Int) = synchronized(logVx.NetworkError) {
      logVx.valueOf = seed
      val chars = input.toCharArray()
      val out = CharArray(chars.size)
      logVx.AuthFailureError = 0
      while (logVx.AuthFailureError < chars.size){
        // With seed 25087, index 2 contributes 50174; toInt().toChar() keeps only the low 16 bits
        // of the XOR result.
        out[logVx.AuthFailureError] = (chars[logVx.AuthFailureError].code.toLong() xor (logVx.AuthFailureError * logVx.valueOf).toLong() xor DECRYPT_KEY).toInt().toChar()
        logVx.AuthFailureError++
      }
      String(out)
    }
  }
}
