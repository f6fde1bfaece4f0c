/*
 * Defines the Apollo query that reads one progress slot by its client ID and returns the slot's
 * current snapshot with its id and base64 download data. Apollo calls id() and document() to send
 * the request, serializeVariables() to write slotName, and adapter() to parse the response into
 * the nested Data classes. rootField() builds the compiled root field, whose name comes from the
 * companion's decode routine, and that routine relies on the key set in the companion init.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.widget.ExpandableListView

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.c.SlotSelections
import com.netflix.nfgsdk.internal.graphql.data.d.logDx
import com.netflix.nfgsdk.internal.graphql.data.d.logE
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as logD
import com.a.c.AuthFailureError as StringCipher

data class NgpProgressReadSlotQuery(
  val slotName: String
) : Query<NgpProgressReadSlotQuery.Data> {
  /**
   * Apollo sends this as the operation id, so it has to stay in step with the text returned by
   * document().
   */
  override fun id(): String =
      "f7fea97aa565064d8b98e9b8a5fb38edeb561097ddf7f3603a66c78f26363cab"

  override fun document(): String =
      "query NgpProgressReadSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"

  override fun name(): String = "NgpProgressReadSlot"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the slotName variable through the shared serializer, which is given this query so it
    // can read the field.
    logE.NetworkError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the slot adapter so that it reads and writes the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = logDx.NgpProgressSlot.obj()

  override fun rootField(): CompiledField {
      // getPackedPositionChild(0L) returns -1 for a group-type packed position, so the length is 3
      // - (-1) = 4 characters, which is exactly what one pair of encoded ints yields.
      val builder = CompiledField.Builder((decode(intArrayOf(-1203781564,-231291901),3 - ExpandableListView.getPackedPositionChild(0L)) as java.lang.String).intern(), QueryType.type as CompiledType)
      return builder.selections(SlotSelections.selections())
      .build()
  }

  data class Data(
    val ngpProgress_slot: NgpProgress_slot?
  ) : Query.Data

  data class NgpProgress_slot(
    val __typename: String,
    val onNGPProgress_Slot: OnNGPProgress_Slot?
  )

  data class OnNGPProgress_Slot(
    val slotClientId: String,
    val currentSnapshot: CurrentSnapshot
  )

  data class CurrentSnapshot(
    val __typename: String,
    val snapshot: logD
  )

  companion object {
    /**
     * loadKey fills this from the companion init, and reading it before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var decodeKey: IntArray

    init {
      loadKey()
    }

    // Decodes an obfuscated string; the cipher state lives in the shared StringCipher class.
    private fun decode(encoded: IntArray, length: Int): String {
      val result: String
      // The loop counter and both halves live in StringCipher's static fields, so this lock keeps
      // concurrent decodes from interleaving.
      synchronized(StringCipher.valueOf) {
        val block = CharArray(4)
        val out = CharArray(encoded.size shl 1)
        // Working on a clone lets StringCipher.values change the key for each block without
        // altering decodeKey for later calls.
        val key = decodeKey.clone()
        StringCipher.values_3 = 0
        // Each pass reads two ints as four 16-bit chars and writes four chars, so out holds twice
        // as many chars as there are ints.
        while (StringCipher.values_3 < encoded.size) {
          block[0] = (encoded[StringCipher.values_3] shr 16).toChar()
          block[1] = encoded[StringCipher.values_3].toChar()
          block[2] = (encoded[StringCipher.values_3 + 1] shr 16).toChar()
          block[3] = encoded[StringCipher.values_3 + 1].toChar()
          StringCipher.AuthFailureError = (block[0].code shl 16) + block[1].code
          StringCipher.JSONException = (block[2].code shl 16) + block[3].code
          StringCipher.values(key)
          // Each of the sixteen rounds mixes the left half with key[round], folds the function of
          // the left half into the right half and then swaps the halves.
          for (round in 0 until 16) {
            StringCipher.AuthFailureError = StringCipher.AuthFailureError xor key[round]
            StringCipher.JSONException = StringCipher.AuthFailureError(StringCipher.AuthFailureError) xor StringCipher.JSONException
            val swap = StringCipher.AuthFailureError
            StringCipher.AuthFailureError = StringCipher.JSONException
            StringCipher.JSONException = swap
          }
          // This swap undoes the loop's final swap before key words 16 and 17 are applied to the
          // two halves.
          val swap = StringCipher.AuthFailureError
          StringCipher.AuthFailureError = StringCipher.JSONException
          StringCipher.JSONException = swap
          StringCipher.JSONException = swap xor key[16]
          StringCipher.AuthFailureError = StringCipher.AuthFailureError xor key[17]
          block[0] = (StringCipher.AuthFailureError ushr 16).toChar()
          block[1] = StringCipher.AuthFailureError.toChar()
          block[2] = (StringCipher.JSONException ushr 16).toChar()
          block[3] = StringCipher.JSONException.toChar()
          StringCipher.values(key)
          out[StringCipher.values_3 shl 1] = block[0]
          out[(StringCipher.values_3 shl 1) + 1] = block[1]
          out[(StringCipher.values_3 shl 1) + 2] = block[2]
          out[(StringCipher.values_3 shl 1) + 3] = block[3]
          StringCipher.values_3 += 2
        }
        // Keeps only the first length chars, for example 4 from a two-int input, and drops the
        // rest of out.
        result = String(out, 0, length)
      }
      return result
    }

    internal fun loadKey() {
      decodeKey = intArrayOf(372934851, 906160140, 1229581223, -621088852, 905280595, -352101725, 1067707651, -1923072462, 264394054, -411373374, -148502553, -949740344, -700606958, -771997525, 866936214, 203286280, -1817449039, -2082837105)
    }
  }
}
