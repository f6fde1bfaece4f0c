/*
 * Converts the JSON of an ngpSSOLogin response to and from the aliased TimeoutError model types,
 * with one Apollo Adapter object for each nested selection. Reading starts at SsoLoginDataAdapter,
 * which buffers the ngpSSOLogin object. SsoLoginAdapter then reads its __typename, rewinds, and
 * lets LoginSuccessAdapter or LoginFailureAdapter read the same fields again according to that
 * type. LoginSuccessAdapter buffers the account object for AccountAdapter, which rewinds again
 * before handing the object to the account fragment adapter. Writing walks the same tree in the
 * same order, writing each field name before its value.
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
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError.AuthFailureError as SsoLoginData
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError.JSONException as SsoAccount
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError.NetworkError as SsoLogin
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError.ParseError as SsoLoginFailure
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError.Request as SsoLoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError.valueOf as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.b.Logger.State
import com.netflix.nfgsdk.internal.graphql.data.b.b.JSONException as StateAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException as AccountFragmentAdapters

class eventAdded {
  /**
   * Reads the failure branch: a cause that StateAdapters parses, plus an optional localizedString
   * object.
   */
  object LoginFailureAdapter : Adapter<SsoLoginFailure> {
    private val fieldNames = listOf("cause", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginFailure {
      var cause: State? = null
      var localizedString: LocalizedString? = null
      // selectName gives the index of the next listed field and any other result ends the loop, so
      // the listed fields may arrive in any order.
      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> cause = StateAdapters.NetworkError.NetworkError(reader, customScalarAdapters)
          // A JSON null localizedString becomes a null field through nullable() and does not raise
          // an error.
          1 -> localizedString = LocalizedStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // cause is required, so a failure object with no cause makes cause!! throw
      // NullPointerException.
      return SsoLoginFailure(
        cause!!,
        localizedString
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoLoginFailure
    ) {
      writer.name("cause")
      // Writing mirrors fromJson: cause goes out through the same StateAdapters group, then
      // localizedString as either null or an object.
      StateAdapters.NetworkError.valueOf(writer, customScalarAdapters, value.cause)
      writer.name("localizedString")
      LocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  /**
   * Holds one nullable string, so a missing value field and a null value field both give a
   * LocalizedString whose value is null.
   */
  object LocalizedStringAdapter : Adapter<LocalizedString> {
    private val fieldNames = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
      var text: String? = null
      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LocalizedString(
        text
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocalizedString
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object SsoLoginAdapter : Adapter<SsoLogin> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLogin {
      var typename: String? = null

      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is mandatory because it decides which branches are read, so an object without
      // it fails here instead of producing an empty result.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each inline fragment re-reads the same object from the start
      reader.rewind()
      var success: SsoLoginSuccess? = null
      // Each branch is read only when the typename matches. For NGPSSOLoginSuccess the result has
      // success set and failure null, for NGPSSOLoginFailure the reverse, and any other typename
      // leaves both null.
      if (possibleTypes("NGPSSOLoginSuccess").evaluate(customScalarAdapters.variables(), typename)) {
        success = LoginSuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewinding again lets the failure branch read fields that the success branch already
      // consumed. The reader can rewind because SsoLoginDataAdapter passes the object through
      // obj(true).
      reader.rewind()
      var failure: SsoLoginFailure? = null
      if (possibleTypes("NGPSSOLoginFailure").evaluate(customScalarAdapters.variables(), typename)) {
        failure = LoginFailureAdapter.fromJson(reader, customScalarAdapters)
      }
      return SsoLogin(
        typename,
        success,
        failure
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoLogin
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A branch gets no wrapping object of its own: its fields go into the same JSON object right
      // after __typename, matching the flat way fromJson reads them.
      val success = value.onNGPSSOLoginSuccess
      if (success != null) {
        LoginSuccessAdapter.toJson(writer, customScalarAdapters, success)
      }
      val failure = value.onNGPSSOLoginFailure
      if (failure != null) {
        LoginFailureAdapter.toJson(writer, customScalarAdapters, failure)
      }
    }
  }

  object AccountAdapter : Adapter<SsoAccount> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoAccount {
      var typename: String? = null

      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Without __typename the account object cannot be read, so reading fails with
      // IllegalStateException.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The account fragment re-reads the same object from the start
      reader.rewind()
      // accountFields is read by the account fragment adapter from the rewound object, so the
      // fragment starts again at the first field of the account object.
      return SsoAccount(
        typename,
        AccountFragmentAdapters.NetworkError.read(reader, customScalarAdapters)
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoAccount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object after __typename, not under a nested
      // name.
      AccountFragmentAdapters.NetworkError.write(writer, customScalarAdapters, value.accountFields)
    }
  }

  object LoginSuccessAdapter : Adapter<SsoLoginSuccess> {
    private val fieldNames = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginSuccess {
      var account: SsoAccount? = null

      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the account object so that AccountAdapter can call rewind on it.
          0 -> account = AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // account is required, so a success object with no account makes account!! throw.
      return SsoLoginSuccess(
        account!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoLoginSuccess
    ) {
      writer.name("account")
      AccountAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
  }

  object SsoLoginDataAdapter : Adapter<SsoLoginData> {
    private val fieldNames = listOf("ngpSSOLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginData {
      var login: SsoLogin? = null

      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          // A null ngpSSOLogin gives SsoLoginData with a null login. Buffering through obj(true)
          // is what lets SsoLoginAdapter rewind between its branches.
          0 -> login = SsoLoginAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SsoLoginData(
        login
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoLoginData
    ) {
      writer.name("ngpSSOLogin")
      // Written through the same buffered, nullable wrapper as in fromJson, so a null ngpSSOLogin
      // is written as JSON null.
      SsoLoginAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSSOLogin)
    }
  }
}
