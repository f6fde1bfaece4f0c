/*
 * Describes the NgpLogin GraphQL mutation for the Apollo runtime. The constructor holds the
 * operation variables and document() supplies the query text that uses them. serializeVariables
 * passes the variables to a variables adapter, and adapter() returns the adapter that reads the
 * server JSON into the nested Data classes. rootField builds the root CompiledField, with its name
 * produced by decode and its selections taken from NgpLoginSelections. The response keeps one
 * nullable branch per union member: OnLoginSuccess carries the account and OnLoginFailure carries
 * the cause.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.KeyEvent
import android.view.View
import com.a.c.NoConnectionError as StringDecoderState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.JSONException as AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.c.Request.ResourceLocationType as NgpLoginSelections
import com.netflix.nfgsdk.internal.graphql.data.d.logI as NgpLoginVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.logV as NgpLoginResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

/**
 * credentials and avatarDimension are non-null to match the query's required variables, and
 * recaptchaResult is nullable like $recaptchaResult. avatarDimension is not an argument of
 * ngpLogin; the profileFields fragment uses it for avatar(dimension:).
 */
data class NgpLoginMutation(
    val credentials: LoginCredentials,
    val recaptchaResult: AcquisitionRecaptchaResult?,
    val avatarDimension: ProfileAvatarDimension
) : Mutation<NgpLoginMutation.Data> {
    override fun id(): String = ""

    /**
     * accountFields spreads profileFields, so both fragment definitions must stay in this text
     * after the operation for the document to validate.
     */
    override fun document(): String =
        "mutation NgpLogin(${'$'}credentials: LoginCredentials!, ${'$'}recaptchaResult: AcquisitionRecaptchaResult, ${'$'}avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: ${'$'}credentials, recaptchaResult: ${'$'}recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    /**
     * This must match the operation name written after "mutation" in document().
     */
    override fun name(): String = "NgpLogin"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // this is passed so the adapter can read all three constructor properties when it writes
        // them into the variables JSON.
        NgpLoginVariablesAdapter.AuthFailureError(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps DataAdapter so that it reads a JSON object into Data.
        return NgpLoginResponseAdapter.DataAdapter.obj()
    }

    override fun rootField(): CompiledField {
        // The field name is computed at run time by decode and then interned. Its key and offset
        // arguments come from platform calls rather than literals.
        return CompiledField.Builder(
            decode((46762 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(), View.getDefaultSize(0, 0), "", "", "").intern(),
            MutationType.type)
        .selections(NgpLoginSelections.values()).build()
    }

    // Decodes an obfuscated string; the decoding state is shared through StringDecoderState.
    private fun decode(key: Char, offset: Int, stateSeed: String, keySeed: String, input: String): String {
        val text = input.toCharArray()
        val keyChars = keySeed.toCharArray()
        val stateChars = stateSeed.toCharArray()
        // All work runs under a lock on StringDecoderState.AuthFailureError. This is needed
        // because the loop counter StringDecoderState.values and the scratch value
        // StringDecoderState.NetworkError are shared static fields, and concurrent calls would
        // otherwise overwrite each other's index.
        return synchronized(StringDecoderState.AuthFailureError) {
            val state = stateChars.clone()
            val keyBuffer = keyChars.clone()
            // Before the loop, the first state char is XORed with key and the third key char is
            // shifted by offset.
            state[0] = (key.code xor state[0].code).toChar()
            keyBuffer[2] = (keyBuffer[2].code + offset).toChar()
            val length = text.size
            val result = CharArray(length)
            StringDecoderState.values = 0
            while (StringDecoderState.values < length) {
                val index = StringDecoderState.values
                // Positions cycle modulo 4. For index 5, j is 3 and k is 0, so that step reads
                // state[1] and keyBuffer[3] and then rewrites state[0] and keyBuffer[0].
                val j = (index + 2) % 4
                val k = (index + 3) % 4
                StringDecoderState.NetworkError = ((state[index % 4].code * 32718 + keyBuffer[j].code) % 65535).toChar()
                // keyBuffer[k] takes the quotient using the old state[k], so this line must run
                // before the next one overwrites state[k].
                keyBuffer[k] = ((state[k].code * 32718 + keyBuffer[j].code) / 65535).toChar()
                state[k] = StringDecoderState.NetworkError
                // The output char is the updated state char XORed with the input char and the
                // three companion seeds. Converting through Int to Char keeps only the low 16
                // bits.
                result[index] = (state[k].code.toLong() xor text[index].code.toLong() xor seedLong xor
                        seedInt.toLong() xor seedChar.code.toLong()).toInt().toChar()
                StringDecoderState.values++
            }
            String(result)
        }
    }

    /**
     * These seeds are private companion vars, shared by every instance and read on every decode
     * call.
     */
    companion object {
        private var seedInt: Int = 0
        private var seedChar: Char = '\u2f64'
        private var seedLong: Long = 0
    }

    // Data class
    data class Data(
        val ngpLogin: NgpLogin?
    ) : Mutation.Data

    // NgpLogin class
    data class NgpLogin(
        val __typename: String,
        val onLoginSuccess: OnLoginSuccess?,
        val onLoginFailure: OnLoginFailure?
    )

    // OnLoginSuccess class
    data class OnLoginSuccess(
        val account: Account
    )

    // Account class
    data class Account(
        val __typename: String,
        val accountFields: AccountFields
    )

    // OnLoginFailure class
    data class OnLoginFailure(
        val cause: LoginFailureCause,
        val __typename: String
    )

}
