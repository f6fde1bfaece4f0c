package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.logVx

object canSendEvent {
  object AuthFailureAdapter : Adapter<logVx.AuthFailureError> {
    private val FIELD_NAMES = listOf("ngpSdkConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVx.AuthFailureError {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: logVx.AuthFailureError,
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * ngpSdkConfig is required; it is read with an unbuffered adapter because SdkConfigAdapter
     * never rewinds.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVx.AuthFailureError {
      var sdkConfig: logVx.values? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> sdkConfig = SdkConfigAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws a NullPointerException if the response omitted ngpSdkConfig.
      return logVx.AuthFailureError(
          sdkConfig = sdkConfig!!
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: logVx.AuthFailureError,
    ) {
      writer.name("ngpSdkConfig")
      // sdkConfig is non-null, so no nullable wrapper is needed when writing.
      SdkConfigAdapter.obj().toJson(writer, customScalarAdapters, value.sdkConfig)
    }
  }

  object SdkConfigAdapter : Adapter<logVx.values> {
    private val FIELD_NAMES = listOf("isFilipinoSupportDisabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVx.values {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: logVx.values,
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * A missing key and an explicit null both give null here, so callers cannot tell the two cases
     * apart.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVx.values {
      var isFilipinoSupportDisabled: kotlin.Boolean? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> isFilipinoSupportDisabled = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return logVx.values(
          isFilipinoSupportDisabled = isFilipinoSupportDisabled
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: logVx.values,
    ) {
      writer.name("isFilipinoSupportDisabled")
      // A null is written as JSON null, so a write-then-read round trip keeps the key present.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isFilipinoSupportDisabled)
    }
  }
}
