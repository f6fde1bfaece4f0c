/*
 * Reads and writes the JSON of a profile-switch GraphQL response through the Apollo Adapter API,
 * with one nested adapter class per object in the response. Each adapter is a singleton reached
 * through its companion field, and its fromJson and toJson only delegate to a public method that
 * does the work. Reading starts at NetworkError, which hands the ngpProfileSwitch object to
 * NoConnectionError. That adapter reads __typename, then rewinds and lets ParseError (success) or
 * ServerError (failure) read the same object again. Those adapters in turn use JSONException,
 * valueOf, AuthFailureError and values for their sub-objects, and writing walks the same tree in
 * the same field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason as FailureReason
import com.netflix.nfgsdk.internal.graphql.data.logI.AuthFailureError as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.logI.JSONException as ProfileSwitchData
import com.netflix.nfgsdk.internal.graphql.data.logI.NetworkError as AuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.logI.NoConnectionError as ProfileSwitch
import com.netflix.nfgsdk.internal.graphql.data.logI.ParseError as ProfileSwitchSuccess
import com.netflix.nfgsdk.internal.graphql.data.logI.ResourceLocationType as NgpProfile
import com.netflix.nfgsdk.internal.graphql.data.logI.ServerError as ProfileSwitchFailure
import com.netflix.nfgsdk.internal.graphql.data.logI.values as AccessToken

/**
 * Has no members of its own apart from the nested adapter classes.
 */
class reinitForVppa {
  /**
   * Adapter for the top-level data object, whose single field is the profile-switch result.
   */
  class NetworkError private constructor() : Adapter<ProfileSwitchData> {
    companion object {
      @JvmField
      val NetworkError: NetworkError = reinitForVppa.NetworkError()

      /**
       * Positions in this list are the indexes selectName returns, so index 0 means
       * ngpProfileSwitch.
       */
      private val FIELDS = listOf("ngpProfileSwitch")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ProfileSwitchData =
        NetworkError(reader, customScalarAdapters)

    /**
     * Any selectName result other than 0 ends the loop. The field is not forced with !!, so a
     * missing key and a JSON null both give ProfileSwitchData with a null switch.
     */
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSwitchData {
      var _ngpProfileSwitch: ProfileSwitch? = null

      while (true) {
        when (reader.selectName(FIELDS)) {
          // obj(true) buffers the nested object so NoConnectionError can rewind and read it more
          // than once, and nullable() turns a JSON null into null without calling the inner
          // adapter.
          0 -> _ngpProfileSwitch = NoConnectionError.AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileSwitchData(_ngpProfileSwitch)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ProfileSwitchData) =
        JSONException(writer, customScalarAdapters, value)

    /**
     * Writes only a name and its value, with no beginObject or endObject, so the caller must
     * already have opened the enclosing object.
     */
    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSwitchData) {
      writer.name("ngpProfileSwitch")
      NoConnectionError.AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProfileSwitch)
    }
  }

  /**
   * Adapter for the polymorphic switch object, whose concrete shape is chosen by its __typename.
   */
  class NoConnectionError private constructor() : Adapter<ProfileSwitch> {
    companion object {
      @JvmField
      val AuthFailureError: NoConnectionError = NoConnectionError()

      private val FIELDS = listOf("__typename")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ProfileSwitch =
        AuthFailureError(reader, customScalarAdapters)

    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSwitch {
      var _typename: String? = null
      // Only __typename is in FIELDS, so this pass reads just that one value; the loop ends on any
      // other selectName result.
      loop@ while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A switch object without __typename throws IllegalStateException instead of building a
      // result.
      check(_typename != null) {
        "__typename was not found"
      }
      // Each concrete-type part is read only when __typename matches it
      reader.rewind()
      // evaluate is true only when _typename is one of the listed types. For
      // "NGPProfileSwitchSuccess" this branch reads the success fields and the failure check below
      // gives null, and for any other type name both parts stay null.
      val switchSuccess = if (possibleTypes("NGPProfileSwitchSuccess").evaluate(customScalarAdapters.variables(), _typename)) {
        // Calls the read method directly instead of going through obj(), so no new object is
        // opened and the fields come from the same object as __typename.
        ParseError.JSONException_3.JSONException(reader, customScalarAdapters)
      } else null
      // The success read has already consumed the object, so it must be rewound again before the
      // failure check can read it.
      reader.rewind()
      val switchFailure = if (possibleTypes("NGPProfileSwitchFailure").evaluate(customScalarAdapters.variables(), _typename)) {
        ServerError.AuthFailureError.NetworkError(reader, customScalarAdapters)
      } else null
      return ProfileSwitch(_typename, switchSuccess, switchFailure)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ProfileSwitch) =
        JSONException(writer, customScalarAdapters, value)

    /**
     * Writes __typename, then writes the fields of whichever part is non-null into the same
     * object; if both are null, only __typename is written.
     */
    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSwitch) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onNGPProfileSwitchSuccess?.let {
        ParseError.JSONException_3.valueOf(writer, customScalarAdapters, it)
      }
      value.onNGPProfileSwitchFailure?.let {
        ServerError.AuthFailureError.JSONException(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Adapter for the success part of the switch, which holds the token, the profile and an optional
   * user.
   */
  class ParseError private constructor() : Adapter<ProfileSwitchSuccess> {
    companion object {
      @JvmField
      val JSONException_3: ParseError = ParseError()

      private val FIELDS = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ProfileSwitchSuccess = JSONException(reader, customScalarAdapters)

    /**
     * accessToken and ngpProfile are required and throw NullPointerException at the return if
     * absent, while ngpAuthenticatedUser may be missing or null.
     */
    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSwitchSuccess {
      var _accessToken: AccessToken? = null
      var _ngpProfile: NgpProfile? = null
      var _ngpAuthenticatedUser: AuthenticatedUser? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          // Plain obj() without buffering is enough here because these nested objects are read
          // once and never rewound.
          0 -> _accessToken = JSONException.JSONException.obj().fromJson(reader, customScalarAdapters)
          1 -> _ngpProfile = valueOf.values.obj().fromJson(reader, customScalarAdapters)
          2 -> _ngpAuthenticatedUser = AuthFailureError.NetworkError.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileSwitchSuccess(_accessToken!!, _ngpProfile!!, _ngpAuthenticatedUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ProfileSwitchSuccess) = valueOf(writer, customScalarAdapters, value)

    /**
     * Always writes all three names in the same order, and a null user comes out as JSON null
     * through nullable().
     */
    fun valueOf(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSwitchSuccess) {
      writer.name("accessToken")
      JSONException.JSONException.obj().toJson(writer, customScalarAdapters,
          value.accessToken)
      writer.name("ngpProfile")
      valueOf.values.obj().toJson(writer, customScalarAdapters,
          value.ngpProfile)
      writer.name("ngpAuthenticatedUser")
      AuthFailureError.NetworkError.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpAuthenticatedUser)
    }
  }

  /**
   * Adapter for the access-token object, which has a single string field named token.
   */
  class JSONException private constructor() : Adapter<AccessToken> {
    companion object {
      @JvmField
      val JSONException: JSONException = reinitForVppa.JSONException()

      private val FIELDS = listOf("token")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AccessToken = AuthFailureError(reader, customScalarAdapters)

    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessToken {
      var _token: String? = null
      loop@ while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing token makes !! throw NullPointerException.
      return AccessToken(
        _token!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AccessToken) = NetworkError(writer, customScalarAdapters, value)

    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccessToken) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }

  /**
   * Adapter for the profile object, where both id and loggingId are required strings.
   */
  class valueOf private constructor() : Adapter<NgpProfile> {
    companion object {
      @JvmField
      val values: valueOf = valueOf()

      private val FIELDS = listOf("id", "loggingId")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): NgpProfile = valueOf(reader, customScalarAdapters)

    fun valueOf(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfile {
      var _id: String? = null
      var _loggingId: String? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loggingId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either field was absent, !! throws here instead of returning a partial profile.
      return NgpProfile(_id!!, _loggingId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: NgpProfile) = values(writer, customScalarAdapters, value)

    fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProfile) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("loggingId")
      StringAdapter.toJson(writer, customScalarAdapters, value.loggingId)
    }
  }

  /**
   * Adapter for the authenticated-user object, which carries only a required id.
   */
  class AuthFailureError private constructor() : Adapter<AuthenticatedUser> {
    companion object {
      @JvmField
      val NetworkError: AuthFailureError = AuthFailureError()

      private val FIELDS = listOf("id")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AuthenticatedUser = valueOf(reader, customScalarAdapters)

    fun valueOf(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthenticatedUser {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AuthenticatedUser(
        _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AuthenticatedUser) = JSONException(writer, customScalarAdapters, value)

    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticatedUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Adapter for the failure part of the switch, with a required reason and an optional localized
   * string.
   */
  class ServerError private constructor() : Adapter<ProfileSwitchFailure> {
    companion object {
      @JvmField
      val AuthFailureError: ServerError = ServerError()

      private val FIELDS = listOf("reason", "localizedString")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ProfileSwitchFailure = NetworkError(reader, customScalarAdapters)

    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSwitchFailure {
      var _reason: FailureReason? = null
      var _localizedString: LocalizedString? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          // The reason goes straight to that adapter's read method with no nullable() wrapper, and
          // it is later forced with !!, so an absent reason throws at the return.
          0 -> _reason = com.netflix.nfgsdk.internal.graphql.data.b.b.values.valueOf.NetworkError(reader, customScalarAdapters)
          1 -> _localizedString = values.NetworkError.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // reason is required and localizedString may be null.
      return ProfileSwitchFailure(_reason!!, _localizedString)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ProfileSwitchFailure) = JSONException(writer, customScalarAdapters,
        value)

    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSwitchFailure) {
      writer.name("reason")
      // Writes the reason through the same external adapter that reads it, so the written form
      // matches what the read side expects.
      com.netflix.nfgsdk.internal.graphql.data.b.b.values.valueOf.values(writer, customScalarAdapters, value.reason)
      writer.name("localizedString")
      values.NetworkError.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  /**
   * Adapter for the localized-string object, whose value may be null.
   */
  class values private constructor() : Adapter<LocalizedString> {
    companion object {
      @JvmField
      val NetworkError: values = values()

      private val FIELDS = listOf("value")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): LocalizedString = values(reader, customScalarAdapters)

    fun values(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
      var _value: String? = null
      loop@ while (true) {
        when (reader.selectName(FIELDS)) {
          // NullableStringAdapter accepts a JSON null, so _value can be null both when the key is
          // absent and when it holds null.
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LocalizedString(
        _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: LocalizedString) = valueOf(writer,
        customScalarAdapters, value)

    fun valueOf(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedString) {
      writer.name("value")
      // A null value is written as JSON null, not left out, so the value key is always present in
      // the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
