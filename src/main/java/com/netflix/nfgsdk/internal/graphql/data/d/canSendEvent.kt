/*
 * Decodes and encodes the response data of NgpSdkConfigQuery. The root adapter reads the required
 * ngpSdkConfig object and passes it to SdkConfigAdapter, which reads the single nullable flag
 * isFilipinoSupportDisabled. No __typename checks or rewinds happen here, so the nested object is
 * read with an unbuffered obj(). Writing emits the same two levels in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery

object canSendEvent {
  object AuthFailureAdapter : Adapter<NgpSdkConfigQuery.Data> {
    /**
     * selectName returns an index into this list, and 0 is the only branch that read handles.
     */
    private val FIELD_NAMES = listOf("ngpSdkConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigQuery.Data {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpSdkConfigQuery.Data,
    ) {
      write(writer, customScalarAdapters, value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigQuery.Data {
      var sdkConfig: NgpSdkConfigQuery.NgpSdkConfig? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // obj() without buffering is enough here, because SdkConfigAdapter never rewinds the
          // reader.
          0 -> sdkConfig = SdkConfigAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpSdkConfigQuery.Data(
          ngpSdkConfig = sdkConfig!!
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpSdkConfigQuery.Data,
    ) {
      writer.name("ngpSdkConfig")
      SdkConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
    }
  }

  object SdkConfigAdapter : Adapter<NgpSdkConfigQuery.NgpSdkConfig> {
    /**
     * Only one field is known, so any selectName result other than 0 ends the read loop.
     */
    private val FIELD_NAMES = listOf("isFilipinoSupportDisabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigQuery.NgpSdkConfig {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpSdkConfigQuery.NgpSdkConfig,
    ) {
      write(writer, customScalarAdapters, value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigQuery.NgpSdkConfig {
      var isFilipinoSupportDisabled: kotlin.Boolean? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // A JSON null and an absent field both leave isFilipinoSupportDisabled null, so callers
          // cannot tell the two apart.
          0 -> isFilipinoSupportDisabled = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // The object is built even when no known field was read, in which case the flag is null.
      return NgpSdkConfigQuery.NgpSdkConfig(
          isFilipinoSupportDisabled = isFilipinoSupportDisabled
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpSdkConfigQuery.NgpSdkConfig,
    ) {
      // A null flag is written as an explicit JSON null, not left out.
      writer.name("isFilipinoSupportDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isFilipinoSupportDisabled)
    }
  }
}
