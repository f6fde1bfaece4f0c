/*
 * Describes the GraphQL query that looks up public user records by ID for an Apollo client and
 * maps the response into nested data classes. The client sends `userIds` through
 * `serializeVariables` and reads the response through `adapter`. `rootField` builds the compiled
 * root selection from a name produced by the companion's `decode`. That routine holds a shared
 * lock while it runs.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.widget.ExpandableListView

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.c.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.d.ErrorAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.logWx

class NgpPublicUsersQuery(
  userIds: List<String>,
) : com.apollographql.apollo3.api.Query<NgpPublicUsersQuery.Data> {
  /**
   *  Inputs
   */
  val userIds: List<String> = userIds

  /**
   * Apollo can send this fixed operation identifier in place of the full `document` text.
   */
  override fun id(): String {
    return "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"
  }

  /**
   * Each list entry resolves to one of three types: a found user, a not-found error or a lookup
   * error. Both error branches select the same fields.
   */
  override fun document(): String {
    return "query NgpPublicUsers(${'$'}userIds: [ID!]!) { ngpPublicUsers(userIds: ${'$'}userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"
  }

  override fun name(): String {
    return "NgpPublicUsers"
  }

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // Variable writing is handed to a shared helper, which receives this query so it can read
    // `userIds`.
    logWx.JSONException(writer, customScalarAdapters, this)
  }

  @Suppress("UNCHECKED_CAST")
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> {
    // The shared adapter is cast to this query's `Data` type without a check. `obj()` then makes
    // it read the response as a JSON object.
    return (ErrorAdapters.NetworkErrorAdapter as com.apollographql.apollo3.api.Adapter<Data>).obj()
  }

  override fun rootField(): com.apollographql.apollo3.api.CompiledField {
    // The second argument to `decode` sets how many decoded chars are kept from the pairs
    // produced.
    var charSequence = decode("\ubabd\ucaf3\uc174\u33f9", 4 - ExpandableListView.getPackedPositionGroup(0L)).intern()
    var compiledType : CompiledType = QueryType.type
    var compiledFieldBuilder = CompiledField.Builder(charSequence, compiledType)
    return compiledFieldBuilder.selections(getLogTag.selections()).build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is NgpPublicUsersQuery) {
      return false
    }
    // Equality depends only on `userIds`, compared element by element in order. Two queries for
    // the same IDs in a different order are therefore unequal.
    return this.userIds == other.userIds
  }

  override fun hashCode(): Int {
    return this.userIds.hashCode()
  }

  override fun toString(): String {
    return "NgpPublicUsersQuery(userIds=${this.userIds})"
  }

  data class Data(
    val ngpPublicUsers: List<NgpPublicUser>?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * `__typename` identifies which of the three type-specific fields the response filled.
   */
  data class NgpPublicUser(
    val __typename: String,
    val onNGPPublicUser: OnNGPPublicUser?,
    val onNGPPublicUserNotFoundError: OnNGPPublicUserNotFoundError?,
    val onNGPPublicUserLookupError: OnNGPPublicUserLookupError?,
  )

  data class OnNGPPublicUser(
    val id: String,
    val publicIdentity: PublicIdentity?,
  )

  data class PublicIdentity(
    val __typename: String,
    val handle: Handle?,
  )

  data class Handle(
    val fullHandle: String?,
  )

  data class OnNGPPublicUserNotFoundError(
    val __typename: String,
    val userId: String,
    val localizedDescription: LocalizedDescription?,
  )

  data class LocalizedDescription(
    val value: String?,
  )

  data class OnNGPPublicUserLookupError(
    val __typename: String,
    val userId: String,
    val localizedDescription: LocalizedDescription1?,
  )

  data class LocalizedDescription1(
    val value: String?,
  )

  companion object {
    private var keyA :Char = Char(0)
    private var keyB :Char = Char(0)
    private var keyC :Char = Char(0)
    private var keyD :Char = Char(0)

    /**
     * The keys start as zero chars and are set here before any `decode` call can run.
     */
    init {
      keyA = Char(11416)
      keyD = Char(24968)
      keyC = Char(58956)
      keyB = Char(7028)
    }

    // Decodes an encoded string literal two chars at a time with a 16-round block cipher
    // and keeps the first `length` chars.
    private fun decode(encoded: String, length: Int): String {
      val chars = encoded.toCharArray()
      // The loop index lives in a shared static field, so this lock keeps concurrent calls from
      // advancing each other's index.
      return synchronized(com.a.c.VolleyError.NetworkError) {
        val out = CharArray(chars.size)
        com.a.c.VolleyError.JSONException = 0
        val block = CharArray(2)
        // The loop reads chars in pairs, so `encoded` must have an even length or the second read
        // overruns the array.
        while (com.a.c.VolleyError.JSONException < chars.size) {
          block[0] = chars[com.a.c.VolleyError.JSONException]
          block[1] = chars[com.a.c.VolleyError.JSONException + 1]
          // Each pair goes through 16 rounds. Each round subtracts a mix of the other char, the
          // four keys and `sum`, which starts at 58224 and drops by 40503 per round. `toChar()`
          // keeps each result within 16 bits.
          var sum = 58224
          for (round in 0 until 16) {
            block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + keyC.code) xor ((block[0].code ushr 5) + keyA.code))).toChar()
            block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + keyD.code) xor ((block[1].code ushr 5) + keyB.code))).toChar()
            sum -= 40503
          }
          out[com.a.c.VolleyError.JSONException] = block[0]
          out[com.a.c.VolleyError.JSONException + 1] = block[1]
          com.a.c.VolleyError.JSONException += 2
        }
        // Only the first `length` chars are returned, which discards padding from the last pair.
        String(out, 0, length)
      }
    }
  }
}
