/*
 * Defines a GraphQL query that fetches one leaderboard by name, with the current player's entry:
 * position, rank, stat value and the player's public handle. The query class supplies the
 * operation text and name, delegates variable writing and response parsing to separate adapters,
 * and exposes a compiled root field whose selections come from a shared selection object. Parsed
 * results nest as Data, NgpLeaderboard, OnNGPLeaderboard and CurrentPlayerEntry. The companion's
 * decode builds strings by shifting, rotating and optionally reversing characters, using shared
 * static fields under a lock.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType

/**
 * leaderboardName is the only variable, so equality and hashing depend on it alone.
 */
public data class LeaderboardCurrentPlayerEntryQuery(
  public val leaderboardName: String,
) : Query<LeaderboardCurrentPlayerEntryQuery.Data> {
  public override fun id(): String {
    return ""
  }

  /**
   * The inline fragment on NGPLeaderboard feeds onNGPLeaderboard, and the leaderboardEntry
   * fragment feeds CurrentPlayerEntry.leaderboardEntry, so edits here must match the adapter and
   * those classes.
   */
  public override fun document(): String {
    return ("query LeaderboardCurrentPlayerEntry(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } } "
        + " fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } } "
        +
        " fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }")
  }

  public override fun name(): String {
    return "LeaderboardCurrentPlayerEntry"
  }

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Variable writing is delegated, with this query instance passed in.
    com.netflix.nfgsdk.internal.graphql.data.d.NetworkError.valueOf(writer, customScalarAdapters, this@LeaderboardCurrentPlayerEntryQuery)
  }

  public override fun adapter(): Adapter<Data> {
    // obj() wraps the typed adapter so it reads the response's JSON object.
    return com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse.LeaderboardWrapperAdapter.obj()
  }

  /**
   * The field name is rebuilt by decode on every call and interned; the type is the root Query
   * type.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = decode(4 - (android.os.Process.myTid() shr 22), TextUtils.lastIndexOf("", '0', 0, 0) + 5,
          236 - TextUtils.indexOf("", ""), false, "").intern(),
      type = QueryType.type).selections(selections =
      com.netflix.nfgsdk.internal.graphql.data.c.CurrentPlayerLeaderboardSelections.currentPlayerLeaderboardSelections)
      .build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardCurrentPlayerEntryQuery) return false
    if (!(this.leaderboardName == other.leaderboardName)) return false
    return true
  }

  public override fun hashCode(): Int {
    return leaderboardName.hashCode()
  }

  public override fun toString(): String {
    return ("LeaderboardCurrentPlayerEntryQuery(leaderboardName=" + leaderboardName + ")")
  }

  public data class Data(
    public val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data

  /**
   * onNGPLeaderboard is filled only when the returned object matches the NGPLeaderboard inline
   * fragment.
   */
  public data class NgpLeaderboard(
    public val __typename: String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  public data class OnNGPLeaderboard(
    public val name: String,
    public val currentPlayerEntry: CurrentPlayerEntry?,
  )

  public data class CurrentPlayerEntry(
    public val __typename: String,
    public val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError?,
  )

  public companion object {
    /**
     * Subtracted after offset is added, so each char moves by offset minus 134; offset 140 turns
     * 'a' (97) into 'g' (103).
     */
    private const val CHAR_SHIFT: Int = 134

    /**
     * Decodes an obfuscated string: shifts every char by [offset] minus a fixed amount,
     * rotates the result left by [rotation] and optionally reverses it.
     */
    private fun decode(length: Int, rotation: Int, offset: Int, reverse: Boolean, source: String): String {
      val chars = source.toCharArray()
      val result: String
      // The loop counter and temporary char live in shared static fields, so without this lock
      // concurrent decodes would overwrite each other's state.
      synchronized(com.a.c.ParseError.NetworkError) {
        var decoded = CharArray(length)
        com.a.c.ParseError.values = 0
        // Reads source[i] for every i below length, so a shorter source throws
        // ArrayIndexOutOfBoundsException.
        while (com.a.c.ParseError.values < length) {
          com.a.c.ParseError.JSONException = chars[com.a.c.ParseError.values]
          decoded[com.a.c.ParseError.values] = (com.a.c.ParseError.JSONException.code + offset).toChar()
          decoded[com.a.c.ParseError.values] = (decoded[com.a.c.ParseError.values].code - CHAR_SHIFT).toChar()
          com.a.c.ParseError.values++
        }
        // Rotates left by rotation: "abcde" with rotation 2 becomes "cdeab". A rotation above
        // length gives a negative copy length and arraycopy throws.
        if (rotation > 0) {
          com.a.c.ParseError.valueOf = rotation
          val copy = CharArray(length)
          System.arraycopy(decoded, 0, copy, 0, length)
          System.arraycopy(copy, 0, decoded, length - com.a.c.ParseError.valueOf, com.a.c.ParseError.valueOf)
          System.arraycopy(copy, com.a.c.ParseError.valueOf, decoded, 0, length - com.a.c.ParseError.valueOf)
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
          val reversed = CharArray(length)
          com.a.c.ParseError.values = 0
          while (com.a.c.ParseError.values < length) {
            reversed[com.a.c.ParseError.values] = decoded[length - com.a.c.ParseError.values - 1]
            com.a.c.ParseError.values++
          }
          decoded = reversed
        }
        result = String(decoded)
      }
      return result
    }
  }
}
