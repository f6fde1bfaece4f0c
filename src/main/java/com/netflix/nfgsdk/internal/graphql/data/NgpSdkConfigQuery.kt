/*
 * Describes a variable-free GraphQL query for the Apollo client that fetches the SDK config flag
 * isFilipinoSupportDisabled. The client reads the text from document() and parses replies through
 * the adapter from adapter(). rootField() names the root field with a string that the companion's
 * decrypt builds from cipherChars and cipherKey, which initCipher sets when the companion
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import android.os.Process
import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent

/**
 * Query for fetching NgpSdkConfig
 */
class NgpSdkConfigQuery : Query<NgpSdkConfigQuery.Data> {
  override fun id(): String {
    return ""
  }

  override fun document(): String {
    return "query NgpSdkConfig { ngpSdkConfig { isFilipinoSupportDisabled } }"
  }

  override fun name(): String {
    return "NgpSdkConfig"
  }

  override fun adapter(): Adapter<Data> {
    return canSendEvent.AuthFailureAdapter.obj()
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(decrypt(View.getDefaultSize(0, 0), Color.red(0) + 4, (Process.getGidForName("") + 196).toChar()).intern(), QueryType.type).selections(com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.AuthFailureError()).build()
  }

  /**
   * Left empty because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Data class, reflective of the json response from the API route
   */
  data class Data(val ngpSdkConfig: NgpSdkConfig) : Query.Data

  /**
   * The flag is nullable, so callers must treat null as distinct from false.
   */
  data class NgpSdkConfig(val isFilipinoSupportDisabled: Boolean?)

  companion object {
    private lateinit var cipherChars: CharArray
    private var cipherKey: Long = 0L

    /**
     * Decodes an obfuscated string from the cipher table by XOR with the index-scaled key.
     */
    private fun decrypt(offset: Int, length: Int, currentIndex: Char): String {
      // Decoding uses a shared static index, so it runs under a lock on a shared monitor.
      synchronized(com.a.c.JSONException.NetworkError){
        val cArr2 = CharArray(length)
        com.a.c.JSONException.AuthFailureError = 0
        while (com.a.c.JSONException.AuthFailureError < length) {
          // Each output char is cipherChars[n + offset] XOR (n * cipherKey) XOR currentIndex, cut
          // to 16 bits. At n = 0 the key term is zero, so the first char depends only on the table
          // entry and currentIndex.
          cArr2[com.a.c.JSONException.AuthFailureError] = (cipherChars[com.a.c.JSONException.AuthFailureError + offset].toLong() xor com.a.c.JSONException.AuthFailureError.toLong() * cipherKey xor currentIndex.toLong()).toInt().toChar()
          com.a.c.JSONException.AuthFailureError++
        }
        return String(cArr2)
      }
    }

    /**
     * The init block follows the property declarations, so initCipher's values replace the
     * defaults; reading the lateinit cipherChars before this runs would throw.
     */
    init {
      initCipher()
    }

    private fun initCipher() {
      cipherChars = CharArray(0)
      cipherKey = 7830887728606294058L
    }
  }
}
