/*
 * Describes one GraphQL query that fetches a further page of entries for a named leaderboard,
 * moving forward from a cursor. The three constructor values are the query variables.
 * serializeVariables hands them to a separate writer, adapter supplies the parser that builds the
 * nested Data holders below, and rootField names its root field through the private decoder in the
 * companion object. equals and hashCode compare all three variables, so queries with the same
 * name, page size and cursor count as equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType

class LeaderboardMoreEntriesForwardQuery(
  val leaderboardName: String,
  val first: Int?,
  val after: String?
) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
  override fun id(): String = ""

  /**
   * The text selects the leaderboard name and a moreEntries connection with pageInfo cursors and
   * one leaderboardEntry node per edge; first and after are passed straight into moreEntries.
   */
  override fun document(): String =
    "query LeaderboardMoreEntriesForward(\$leaderboardName: ID!, \$first: Int, \$after: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: \$first, after: \$after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

  override fun name(): String = "LeaderboardMoreEntriesForward"

  /**
   * Writing the variables is delegated to ServerError.toJson, which receives this whole query
   * object rather than the separate values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.d.ServerError.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.d.Request.DataAdapter.obj()

  /**
   * The root field name is produced by decodeString, seeded with values derived from the touch
   * slop and long-press timeout; the result is interned and paired with the query root type and
   * the shared leaderboard selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        decodeString(((ViewConfiguration.getTouchSlop() shr 8) + 46033).toChar(), ViewConfiguration.getLongPressTimeout() shr 16,
          "", "", "").intern(),
        QueryType.type)
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.LeaderboardSelections.selections())
        .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardMoreEntriesForwardQuery) return false
    return leaderboardName == other.leaderboardName
        && first == other.first
        && after == other.after
  }

  /**
   * With leaderboardName "a" (hash 97) and both nullable values null, the result is 97*31=3007,
   * then 3007*31=93217.
   */
  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31 * result + (first?.hashCode() ?: 0)
    result = 31 * result + (after?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "LeaderboardMoreEntriesForwardQuery(leaderboardName=$leaderboardName, first=$first, after=$after)"

  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data

  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )

  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?
  )

  /**
   * leaderboardEntries holds the fields parsed from the leaderboardEntries fragment, while
   * __typename keeps the connection type name.
   */
  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.Request
  )

  companion object {
    private const val DECODE_KEY: Long = 4121758443318001815L
    private val decodeInt: Int = 0
    private val decodeChar: Char = '\u0000'

    // Decodes an encoded string literal using a key/state stream cipher; shares its counters with NoConnectionError under its lock.
    private fun decodeString(seed: Char, shift: Int, key: String, state: String, data: String): String {
      val dataChars = data.toCharArray()
      val stateChars = state.toCharArray()
      val keyChars = key.toCharArray()
      // The loop index and the per-step value live in NoConnectionError fields rather than locals,
      // so this lock keeps concurrent decodes from overwriting each other.
      synchronized(com.a.c.NoConnectionError.AuthFailureError) {
        val mixer = keyChars.clone()
        val carry = stateChars.clone()
        // Only the clones change: the seed is XORed into the first key char, and shift is added to
        // the third state char.
        mixer[0] = (seed.code xor mixer[0].code).toChar()
        carry[2] = (carry[2].code + shift).toChar()
        val length = dataChars.size
        val result = CharArray(length)
        com.a.c.NoConnectionError.values = 0
        while (com.a.c.NoConnectionError.values < length) {
          // Positions cycle through four slots: for index 0, carryIndex is 2 and slot is 3; for
          // index 1, they are 3 and 0.
          val carryIndex = (com.a.c.NoConnectionError.values + 2) % 4
          val slot = (com.a.c.NoConnectionError.values + 3) % 4
          com.a.c.NoConnectionError.NetworkError =
            ((mixer[com.a.c.NoConnectionError.values % 4].code * 32718 + carry[carryIndex].code) % 65535).toChar()
          carry[slot] = ((mixer[slot].code * 32718 + carry[carryIndex].code) / 65535).toChar()
          mixer[slot] = com.a.c.NoConnectionError.NetworkError
          val index = com.a.c.NoConnectionError.values
          val encoded = dataChars[com.a.c.NoConnectionError.values]
          // Each output char XORs the fresh mixer value with the encoded char and the companion
          // constants, and keeps only the low 16 bits.
          result[index] = (mixer[slot].code.toLong() xor encoded.code.toLong() xor DECODE_KEY xor
              decodeInt.toLong() xor decodeChar.code.toLong()).toInt().toChar()
          com.a.c.NoConnectionError.values++
        }
        return String(result)
      }
    }
  }
}
