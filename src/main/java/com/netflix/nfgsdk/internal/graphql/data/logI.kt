/*
 * Describes the profile-switch mutation to Apollo. The two constructor values are its variables,
 * and id(), document() and name() return companion constants. serializeVariables and adapter()
 * hand writing and parsing to ProfileSwitchVariablesAdapter and reinitForVppa, while rootField()
 * pairs the mutation type with ProfileSwitchSelections. The nested data classes mirror the
 * result's shape, and equality uses both variables.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.c.ProfileSwitchSelections
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileSwitchVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.reinitForVppa

/**
 * NgpProfileSwitch mutation: switches the session to profileGuid, with its PIN when the profile
 * is locked. The result is NGPProfileSwitchSuccess (new access token and profile) or
 * NGPProfileSwitchFailure (a reason and an optional localized text).
 */
class logI(
    private val profileGuidValue: String,
    private val profileAccessPinValue: String?,
) : Mutation<logI.JSONException> {
  /**
   * Java callers see this getter as AuthFailureError(); Kotlin callers use profileGuid.
   */
  @get:JvmName("AuthFailureError")
  val profileGuid: String
    get() = profileGuidValue

  /**
   * Null when no PIN is given; the document declares profileAccessPin as an optional String.
   */
  @get:JvmName("valueOf")
  val profileAccessPin: String?
    get() = profileAccessPinValue

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The adapter receives this instance and reads both variables from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProfileSwitchVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() is called without true, so the root object is read without buffering.
   */
  override fun adapter(): Adapter<JSONException> = reinitForVppa.NetworkError.NetworkError.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = decode("", 4).intern(),
      type = MutationType.type as CompiledType
      ).selections(ProfileSwitchSelections.selections()).build()

  /**
   * Two instances with the same guid and both PINs null are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is logI) return false
    return profileGuidValue == other.profileGuidValue && profileAccessPinValue == other.profileAccessPinValue
  }

  /**
   * A null PIN counts as 0; for guid "a" with no PIN, the result is 31 * "a".hashCode(), that is
   * 31 * 97 = 3007.
   */
  override fun hashCode(): Int = 31 * profileGuidValue.hashCode() + (profileAccessPinValue?.hashCode() ?: 0)

  override fun toString(): String = "NgpProfileSwitchMutation(profileGuid=$profileGuidValue, profileAccessPin=$profileAccessPinValue)"

  data class JSONException(
      @get:JvmName("JSONException")
      val ngpProfileSwitch: NoConnectionError?,
  ) : Mutation.Data

  /**
   * Holds __typename plus one field per inline fragment in the document, one for success and one
   * for failure.
   */
  data class NoConnectionError(
      @get:JvmName("JSONException")
      val __typename: String,
      @get:JvmName("values")
      val onNGPProfileSwitchSuccess: ParseError?,
      @get:JvmName("NetworkError")
      val onNGPProfileSwitchFailure: ServerError?,
  )

  /**
   * Success branch: accessToken and ngpProfile are non-null, while ngpAuthenticatedUser may be
   * null.
   */
  data class ParseError(
      @get:JvmName("valueOf")
      val accessToken: values,
      @get:JvmName("JSONException")
      val ngpProfile: ResourceLocationType,
      @get:JvmName("AuthFailureError")
      val ngpAuthenticatedUser: NetworkError?,
  )

  data class values(
      @get:JvmName("NetworkError")
      val token: String,
  )

  data class ResourceLocationType(
      @get:JvmName("JSONException")
      val id: String,
      @get:JvmName("AuthFailureError")
      val loggingId: String,
  )

  data class NetworkError(
      @get:JvmName("AuthFailureError")
      val id: String,
  )

  /**
   * Failure branch: a reason is always present, while the localized text and its value may each be
   * null.
   */
  data class ServerError(
      @get:JvmName("JSONException")
      val reason: ProfileSwitchFailureReason,
      @get:JvmName("values")
      val localizedString: AuthFailureError?,
  )

  data class AuthFailureError(
      @get:JvmName("AuthFailureError")
      val value: String?,
  )

  companion object {
    const val OPERATION_ID: String = ""

    const val OPERATION_NAME: String = "NgpProfileSwitch"

    /**
     * The profileGuid variable is passed as the targetProfileGuid argument, so renaming either
     * side means editing this string.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpProfileSwitch(\$profileGuid: ID!, \$profileAccessPin: String) { ngpProfileSwitch(profileAccessPin: \$profileAccessPin, targetProfileGuid: \$profileGuid) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"

    private val table = charArrayOf()

    // Decodes an obfuscated string constant through the substitution table.
    private fun decode(value: String, shift: Int): String {
      val chars = value.toCharArray()
      for (i in chars.indices) {
        chars[i] = table[(chars[i].code + shift) % table.size]
      }
      return String(chars)
    }
  }
}
