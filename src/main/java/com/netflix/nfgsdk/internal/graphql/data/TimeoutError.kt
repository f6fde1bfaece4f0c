/*
 * Describes a GraphQL mutation that sends an SSO token, an avatar dimension and an optional
 * locale, and nested data classes model its reply: a success branch carrying account fields or a
 * failure branch carrying a cause and a localized message. Apollo calls serializeVariables to
 * write the three variables through send.AuthFailureError, parses the reply with the adapter from
 * eventAdded.SsoLoginDataAdapter, and reads the selection tree from rootField. The companion holds
 * the operation constants and a private decode routine, which uses logV's shared fields as scratch
 * space while holding a lock on logV.Request.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.a.c.logV
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Logger.State
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension as isDebug
import com.netflix.nfgsdk.internal.graphql.data.b.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.send

class TimeoutError(
    private val ssoTokenValue: String,
    private val avatarDimensionValue: isDebug,
    private val localeValue: String?,
) : Mutation<TimeoutError.AuthFailureError> {
  @get:JvmName("AuthFailureError")
  val ssoToken: String
    get() {
      return ssoTokenValue
    }

  @get:JvmName("valueOf")
  val avatarDimension: isDebug
    get() {
      return avatarDimensionValue
    }

  @get:JvmName("NetworkError")
  val locale: String?
    get() {
      return localeValue
    }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Apollo calls this when building the request body, and the variable writing is handed to
   * send.AuthFailureError along with this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    send.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so that it reads the response's data value as a JSON object.
   */
  override fun adapter(): Adapter<AuthFailureError> = eventAdded.SsoLoginDataAdapter.obj()

  /**
   * The root field's name is produced by decode when this is called, its type is the Mutation root
   * type, and its child selections come from c.TimeoutError.NetworkError().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = decode("", (19 - (android.os.Process.myTid() shr 22)).toByte(), android.os.Process.getGidForName("") + 5).intern(),
      type = MutationType.type as CompiledType
      ).selections(com.netflix.nfgsdk.internal.graphql.data.c.TimeoutError.NetworkError()).build()

  /**
   * Equality covers exactly the three fields that hashCode mixes, which keeps equal instances
   * hashing alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeoutError) return false

    if (ssoTokenValue != other.ssoTokenValue) return false
    if (avatarDimensionValue != other.avatarDimensionValue) return false
    if (localeValue != other.localeValue) return false

    return true
  }

  override fun hashCode(): Int {
    var result = ssoTokenValue.hashCode()
    result = 31 * result + (avatarDimensionValue.hashCode())
    // A null locale contributes 0, so with locale null the result is 31 * (31 * tokenHash +
    // dimensionHash).
    result = 31 * result + (localeValue?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "NgpSSOLoginMutation(ssoToken=$ssoTokenValue, avatarDimension=$avatarDimensionValue, locale=$localeValue)"

  data class AuthFailureError(
      @get:JvmName("valueOf")
      val ngpSSOLogin: NetworkError?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(ngpSSOLogin=$ngpSSOLogin)"
  }

  /**
   * The two nullable fields match the document's inline fragments on NGPSSOLoginSuccess and
   * NGPSSOLoginFailure, and __typename carries the concrete type name.
   */
  data class NetworkError(
      @get:JvmName("NetworkError")
      val __typename: String,
      @get:JvmName("valueOf")
      val onNGPSSOLoginSuccess: Request?,
      @get:JvmName("JSONException")
      val onNGPSSOLoginFailure: ParseError?,
  ) {
    override fun toString(): String =
        "NgpSSOLogin(__typename=$__typename, onNGPSSOLoginSuccess=$onNGPSSOLoginSuccess, onNGPSSOLoginFailure=$onNGPSSOLoginFailure)"
  }

  data class Request(
      @get:JvmName("JSONException")
      val account: JSONException,
  ) {
    override fun toString(): String = "OnNGPSSOLoginSuccess(account=$account)"
  }

  data class JSONException(
      @get:JvmName("NetworkError")
      val __typename: String,
      @get:JvmName("values")
      val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields,
  ) {
    override fun toString(): String = "Account(__typename=$__typename, accountFields=$accountFields)"
  }

  /**
   * The failure cause is typed as State, and the message object is nullable like its value.
   */
  data class ParseError(
      @get:JvmName("AuthFailureError")
      val cause: State,
      @get:JvmName("values")
      val localizedString: valueOf?,
  ) {
    override fun toString(): String = "OnNGPSSOLoginFailure(cause=$cause, localizedString=$localizedString)"
  }

  /**
   * Its value is requested with the $locale argument, so it may vary by locale and may be null.
   */
  data class valueOf(
    @get:JvmName("AuthFailureError")
    val value: String?,
  ) {
    override fun toString(): String = "LocalizedString(value=$value)"
  }

  companion object values {
    const val OPERATION_ID: String = ""

    /**
     * The name of the operation
     */
    const val OPERATION_NAME: String = ""

    /**
     * The raw GraphQL document
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpSSOLogin(\$ssoToken: String!, \$avatarDimension: ProfileAvatarDimension!, \$locale: String) { ngpSSOLogin(ssoToken: \$ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: \$locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    /**
     * decode reads table entries at index row * width + column, with row and column taken from
     * each character's code.
     */
    private val cipherTable = charArrayOf()
    private const val cipherWidth = '\u0002'

    /**
     * Decodes an obfuscated string: character pairs are substituted through a
     * square table, then every character is XOR-ed with a fixed mask.
     */
    private fun decode(input: String?, shift: Byte, length: Int): String {
      val source = input?.toCharArray()
      // The lock is needed because the loop keeps its index and characters in logV's shared
      // fields, which concurrent callers would overwrite.
      return synchronized(logV.Request) {
        val table = cipherTable
        val width = cipherWidth.code
        val output = CharArray(length)
        val pairedLength: Int
        // For an odd length such as 5, pairedLength is 4, the last character is only shifted, and
        // pairs (0,1) and (2,3) go through the loop.
        if (length % 2 != 0) {
          pairedLength = length - 1
          output[pairedLength] = (source!![pairedLength].code - shift).toChar()
        } else {
          pairedLength = length
        }
        if (pairedLength > 1) {
          logV.AuthFailureError = 0
          while (logV.AuthFailureError < pairedLength) {
            logV.NetworkError = source!![logV.AuthFailureError]
            logV.values = source[logV.AuthFailureError + 1]
            // When both characters of a pair are equal, no table lookup is done and each character
            // is shifted by shift.
            if (logV.NetworkError == logV.values) {
              output[logV.AuthFailureError] = (logV.NetworkError.code - shift).toChar()
              output[logV.AuthFailureError + 1] = (logV.values.code - shift).toChar()
            } else {
              // Each character is split into row = code / width and column = code % width; with
              // width 2, code 3 gives row 1 and column 1.
              logV.valueOf = logV.NetworkError.code / width
              logV.ServerError = logV.NetworkError.code % width
              logV.JSONException = logV.values.code / width
              logV.`Request$ResourceLocationType` = logV.values.code % width
              // If the columns match, both rows step back by one with wraparound, so with width 2
              // a row of 0 becomes (0 + 1) % 2 = 1.
              if (logV.ServerError == logV.`Request$ResourceLocationType`) {
                logV.valueOf = (logV.valueOf + width - 1) % width
                logV.JSONException = (logV.JSONException + width - 1) % width
                output[logV.AuthFailureError] = table[logV.valueOf * width + logV.ServerError]
                output[logV.AuthFailureError + 1] = table[logV.JSONException * width + logV.`Request$ResourceLocationType`]
              } else if (logV.valueOf == logV.JSONException) {
                logV.ServerError = (logV.ServerError + width - 1) % width
                logV.`Request$ResourceLocationType` = (logV.`Request$ResourceLocationType` + width - 1) % width
                output[logV.AuthFailureError] = table[logV.valueOf * width + logV.ServerError]
                output[logV.AuthFailureError + 1] = table[logV.JSONException * width + logV.`Request$ResourceLocationType`]
              } else {
                output[logV.AuthFailureError] = table[logV.valueOf * width + logV.`Request$ResourceLocationType`]
                output[logV.AuthFailureError + 1] = table[logV.JSONException * width + logV.ServerError]
              }
            }
            logV.AuthFailureError += 2
          }
        }
        // Every output character, including an odd trailing one, is XOR-ed with the mask after the
        // substitution pass.
        for (index in 0 until length) {
          output[index] = (output[index].code xor 0x359a).toChar()
        }
        String(output)
      }
    }
  }
}
