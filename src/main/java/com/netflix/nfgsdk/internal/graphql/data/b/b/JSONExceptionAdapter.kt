/*
 * Writes a JSONException input object as GraphQL request JSON: toJson hands off to writeFields,
 * which emits token, an error field and durationMs, each only when its Optional is Present. The
 * error field's key is not a literal but is built by unscramble, which slices encodedChars and
 * transforms the slice in a fixed order while holding a shared lock, because its loop counter is
 * the shared static ServerError.AuthFailureError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.a.c.ServerError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.JSONException

public object JSONExceptionAdapter : Adapter<JSONException> {
  private val encodedChars: CharArray = charArrayOf()

  /**
   * Reading is not supported: parsing this type from a response throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      JSONException = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JSONException,
  ) {
    writeFields(writer, customScalarAdapters, value)


  }

  private fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JSONException,
  ) {
    // Absent writes nothing, so the key is left out of the object; Present(null) still writes the
    // key followed by a JSON null, which keeps omitted and explicit null apart.
    if (value.token is Optional.Present) {
      writer.name("token")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.token as Optional.Present<String?>)
    }



    if (value.error is Optional.Present) {
      writer.name(unscramble(intArrayOf(), true, "").intern())
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.error as Optional.Present<String?>)
    }

    if (value.durationMs is Optional.Present) {
      writer.name("durationMs")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.durationMs as Optional.Present<Int?>)
    }


  }

  /**
   * Rebuilds a field name from encodedChars. params holds the offset, length, shift and
   * rotation; key bytes of 1 add one to the doubled char, reverse flips the result.
   */
  private fun unscramble(params: IntArray, reverse: Boolean, key: String?): String {
    val keyBytes: ByteArray?
    if (key == null) {
      keyBytes = null
    } else {
      keyBytes = key.toByteArray(Charsets.ISO_8859_1)
    }

    // The loops below count with ServerError.AuthFailureError, a shared field rather than a local,
    // and holding this lock stops concurrent calls from resetting or advancing each other's
    // counter.
    synchronized(ServerError.JSONException) {
      val offset = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]

      // offset + length must stay within encodedChars, or copyOfRange throws.
      var chars = encodedChars.copyOfRange(offset, offset + length)

      if (keyBytes != null) {
        val buffer = CharArray(length)
        ServerError.AuthFailureError = 0
        var previous = 0.toChar()

        // Each output char is twice the input char, plus one where the key byte is 1, minus the
        // previous output char: inputs 10, 20 with key bytes 0, 1 give 20, then 40 + 1 − 20 = 21.
        // The key needs at least length bytes.
        while (ServerError.AuthFailureError < length) {
          val index = ServerError.AuthFailureError
          buffer[index] = if (keyBytes[index].toInt() == 1) ((chars[index]
              .code shl 1) + 1 - previous.code).toChar() else ((chars[index]
              .code shl 1) - previous.code).toChar()
          previous = buffer[index]
          ServerError.AuthFailureError++
        }

        chars = buffer
      }

      if (rotation > 0) {
        val buffer = CharArray(length)
        chars.copyInto(buffer)

        // Rotates left by rotation places: length 5 and rotation 2 give split 3, so abcde becomes
        // cdeab.
        val split = length - rotation
        buffer.copyInto(chars, split, 0, rotation)
        buffer.copyInto(chars, 0, rotation, rotation + split)
      }

      if (reverse) {
        val buffer = CharArray(length)
        ServerError.AuthFailureError = 0
        while (ServerError.AuthFailureError < length) {
          val index = ServerError.AuthFailureError
          buffer[index] = chars[length - index - 1]
          ++ServerError.AuthFailureError
        }

        chars = buffer
      }

      // Runs last, so the subtraction acts on the already rotated and reversed chars.
      if (shift > 0) {
        ServerError.AuthFailureError = 0
        while (ServerError.AuthFailureError < length) {
          val index = ServerError.AuthFailureError
          chars[index] = (chars[index].code - shift).toChar()
          ServerError.AuthFailureError++
        }
      }

      return String(chars)
    }
  }
}
