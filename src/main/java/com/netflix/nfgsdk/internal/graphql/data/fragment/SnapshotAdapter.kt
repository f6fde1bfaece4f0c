/*
 * Converts a Snapshot and its nested DirectDownload between JSON and data classes. SnapshotJson
 * reads id itself and hands the directDownload object to DirectDownloadJson. That call goes
 * through obj(), which opens and closes the nested object, and through nullable(), which maps JSON
 * null to a null property and back. Neither adapter opens the outer object itself.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class SnapshotAdapter {
  object SnapshotJson : Adapter<Snapshot> {
    private val RESPONSE_NAMES = listOf("id", "directDownload")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot {
      // initialise
      var id: String? = null
      var directDownload: Snapshot.DirectDownload? = null

      // For {"directDownload":null,"id":"s1"}, selectName returns 1, which gives null, then 0,
      // which gives "s1". Any other result ends the loop.
      while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> directDownload = DirectDownloadJson.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent id throws through !!, while an absent directDownload is left null.
      return Snapshot(
        id!!,
        directDownload
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Snapshot) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("directDownload")
      DirectDownloadJson.obj().nullable().toJson(writer, customScalarAdapters,
          value.directDownload)
    }
  }

  object DirectDownloadJson : Adapter<Snapshot.DirectDownload> {
    private val RESPONSE_NAMES = listOf("base64Data")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot.DirectDownload {
      // initialise
      var base64Data: String? = null

      while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the outer field, base64Data is required once a directDownload object is present, so
      // a missing key throws here.
      return Snapshot.DirectDownload(
        base64Data!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Snapshot.DirectDownload) {
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
    }
  }
}
