/*
 * Declares the GraphQL query that fetches the entries around the current player on a named
 * leaderboard, along with the nested data classes its response is parsed into. Apollo calls id,
 * document, name and serializeVariables to send the request, then uses adapter to read the reply
 * into Data. rootField takes its field name from the companion's decode, which works on the shared
 * key table loaded when the companion is initialised. Calls to decode share the Cipher fields and
 * are serialised by a lock.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.a.c.AuthFailureError as Cipher
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request

public class ServerError(
  public val leaderboardName: kotlin.String,
  public val maxEntries: kotlin.Int,
) : Query<ServerError.Data> {
  /**
   * Fixed operation id that Apollo can send in place of the document text, so it has to match the
   * exact query string below.
   */
  public override fun id(): String = "59a8d27de73b62243ee00b325c96174e2b603eb4168dba1b35bdd906c6703d1a"

  /**
   * The query takes the leaderboard by name, reads fields only under the NGPLeaderboard type
   * condition, and asks for at most maxEntries player-centric entries through the
   * leaderboardEntries fragment chain.
   */
  public override fun document(): String =
      "query LeaderboardPlayerCenteredEntries(\u0024leaderboardName: ID!, \u0024maxEntries: Int!) { ngpLeaderboard(leaderboardName: \u0024leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \u0024maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

  public override fun name(): String = "LeaderboardPlayerCenteredEntries"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Passes this instance so its two properties can fill the $leaderboardName and $maxEntries
    // variables.
    com.netflix.nfgsdk.internal.graphql.data.d.logVx.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.NgpLeaderboardAdapter.obj()

  /**
   * The field name is decoded at runtime and interned. For any pressed-state duration below 65536
   * ms, the shift yields 0 and the length is 4, which is exactly the output of the two ints.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = decode(intArrayOf(1861493850,-1662734835),(4 - (ViewConfiguration.getPressedStateDuration() shr 16)))
            .intern(),
            type = QueryType.type
  )
          .selections(com.netflix.nfgsdk.internal.graphql.data.c.ServerError.AuthFailureError())
          .build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServerError) return false
    if (leaderboardName != other.leaderboardName) return false
    if (maxEntries != other.maxEntries) return false
    return true
  }

  /**
   * Combines the same two properties that equals compares, so equal queries hash alike; for
   * example ("a", 10) gives "a".hashCode() * 31 + 10.
   */
  public override fun hashCode(): Int = leaderboardName.hashCode() * 31 + maxEntries.hashCode()

  public override fun toString(): String =
      "LeaderboardPlayerCenteredEntriesQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

  public data class Data(
    public val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data

  /**
   * onNGPLeaderboard is filled only when the returned type matches the NGPLeaderboard condition,
   * and is null otherwise.
   */
  public data class NgpLeaderboard(
    public val __typename: kotlin.String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  public data class OnNGPLeaderboard(
    public val name: kotlin.String,
    public val playerCentricEntries: PlayerCentricEntries?,
  )

  public data class PlayerCentricEntries(
    public val __typename: kotlin.String,
    public val leaderboardEntries: Request?,
  )

    companion object {

        /**
         * Decodes an obfuscated string packed as pairs of 32-bit blocks and returns its first [subStrLen] chars.
         */
        private fun decode(intArray: IntArray, subStrLen: Int): String {

            // Cipher.values_3 and the two block fields are shared static state, so overlapping
            // calls would corrupt each other's index and halves without this lock.
            synchronized(Cipher.valueOf) {
                val chars = CharArray(4)
                // Each pair of ints yields four chars, so the input needs an even length, or the
                // read of intArray[values_3 + 1] goes out of bounds.
                val nstr = CharArray(intArray.size shl 1)

                // Works on a copy, so any changes Cipher.values makes to its argument stay out of
                // the shared keys.
                val key = keys.clone()
                Cipher.values_3 = 0

                while (Cipher.values_3 < intArray.size) {


                    chars[0] = (intArray[Cipher.values_3] shr 16).toChar()
                    chars[1] = (intArray[Cipher.values_3]).toChar()
                    chars[2] = (intArray[Cipher.values_3 + 1] shr 16).toChar()
                    chars[3] = intArray[Cipher.values_3 + 1].toChar()

                    // Rejoining the unsigned 16-bit halves gives back the same 32-bit values as
                    // the two source ints.
                    Cipher.AuthFailureError = (chars[0].code shl 16) + chars[1].code
                    Cipher.JSONException = (chars[2].code shl 16) + chars[3].code

                    Cipher.values(key)


                    // Sixteen rounds each mix one half with key[i] and Cipher.AuthFailureError,
                    // then swap the halves.
                    for (i in 0 until 16) {
                        Cipher.AuthFailureError = Cipher.AuthFailureError xor key[i]
                        Cipher.JSONException = Cipher.AuthFailureError(Cipher.AuthFailureError) xor Cipher.JSONException
                        val swap = Cipher.AuthFailureError
                        Cipher.AuthFailureError = Cipher.JSONException
                        Cipher.JSONException = swap
                    }

                    // Undoes the last round's swap, then mixes in key[16] and key[17], the final
                    // two of the eighteen table entries.
                    val last = Cipher.AuthFailureError
                    Cipher.AuthFailureError = Cipher.JSONException
                    Cipher.JSONException = last
                    Cipher.JSONException = last xor key[16]
                    Cipher.AuthFailureError = Cipher.AuthFailureError xor key[17]


                    chars[0] = (Cipher.AuthFailureError ushr 16).toChar()
                    chars[1] = (Cipher.AuthFailureError).toChar()
                    chars[2] = (Cipher.JSONException ushr 16).toChar()
                    chars[3] = (Cipher.JSONException).toChar()


                    Cipher.values(key)

                    // Output slots follow the input index doubled, so ints i and i+1 fill chars 2i
                    // through 2i+3.
                    nstr[Cipher.values_3 shl 1] = chars[0]
                    nstr[(Cipher.values_3 shl 1) + 1] = chars[1]
                    nstr[(Cipher.values_3 shl 1) + 2] = chars[2]
                    nstr[(Cipher.values_3 shl 1) + 3] = chars[3]
                    Cipher.values_3 += 2
                }
                return String(nstr, 0, subStrLen)
            }

        }

        /**
         * Initialises the key table used by [decode].
         */
        private fun initKeys() {

            // Eighteen entries: sixteen round keys plus the two used after the loop.
            keys = intArrayOf(989502937,522950617,-1989478657,882138944,893430755,-255491696,-879655013,-1289430946,-381462237,-1148278245,-625382862,-1495918032,423914168,-470359130,-640526770,980837286,-387426058,-2014250044)
        }
        private var keys = intArrayOf()

        /**
         * This runs after the empty initializer above it, so keys ends up holding the table;
         * placed before that declaration, the table would be reset to empty.
         */
        init {
            initKeys()
        }
    }
}
