/*
 * Converts a PublicUser and its nested identity and handle between Apollo JSON and data classes,
 * with one adapter for each level. PublicUserJson reads id itself and passes publicIdentity to
 * PublicIdentityJson, which in turn passes handle to HandleJson. Each nested call is wrapped in
 * obj(), which opens and closes that inner JSON object, and in nullable(), so a JSON null becomes
 * a null property. Writing walks the same chain downward, and the outer object is left to the
 * caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class PublicUserAdapter {
  object PublicUserJson : Adapter<PublicUser> {
    private val RESPONSE_NAMES = listOf("id", "publicIdentity")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser {
      // initialise
      var id: String? = null
      var publicIdentity: PublicUser.PublicIdentity? = null

      // Keys may arrive in any order: selectName returns 0 for id and 1 for publicIdentity, and
      // any other result stops reading. A later duplicate key replaces the earlier value.
      while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The obj() wrapper consumes the whole nested object, so the loop resumes at the next
          // key of the user object.
          1 -> publicIdentity = PublicIdentityJson.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id throws a NullPointerException through !!, while a missing publicIdentity is
      // simply left null.
      return PublicUser(
        id!!,
        publicIdentity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("publicIdentity")
      // A null identity is written as JSON null; otherwise its fields are emitted inside a new
      // nested object.
      PublicIdentityJson.obj().nullable().toJson(writer, customScalarAdapters,
          value.publicIdentity)
    }
  }

  /**
   * Reads and writes the identity level, where __typename is required and handle is optional.
   */
  object PublicIdentityJson : Adapter<PublicUser.PublicIdentity> {
    private val RESPONSE_NAMES = listOf("__typename", "handle")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser.PublicIdentity {
      // initialise
      var __typename: String? = null
      var handle: PublicUser.Handle? = null

      while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> handle = HandleJson.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // An identity without __typename fails here with a NullPointerException, which also aborts
      // the enclosing PublicUser read.
      return PublicUser.PublicIdentity(
        __typename!!,
        handle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUser.PublicIdentity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("handle")
      HandleJson.obj().nullable().toJson(writer, customScalarAdapters,
          value.handle)
    }
  }

  object HandleJson : Adapter<PublicUser.Handle> {
    private val RESPONSE_NAMES = listOf("fullHandle")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser.Handle {
      // initialise
      var fullHandle: String? = null

      while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          // fullHandle is read through NullableStringAdapter, so a JSON null is accepted and
          // stored as null; a missing key also yields null.
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PublicUser.Handle(
        fullHandle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUser.Handle) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }
}
