/*
 * Defines the RefreshAccount GraphQL query operation for Apollo's runtime. It provides the
 * document text, the operation name, a variables writer, a response adapter and a compiled root
 * field with its selections. The only value it carries is a profile avatar dimension. That value
 * feeds the single `$avatarDimension` variable, equality and hashing. Data wraps a nullable
 * Account, which pairs a `__typename` with an accountFields fragment. Nearly every method also
 * steps two companion counters shared by all instances, and the companion's init block fills the
 * decode key before rootField decodes its name.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.View
import android.view.ViewConfiguration
import com.a.c.ParseError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension as isDebug
import com.netflix.nfgsdk.internal.graphql.data.d.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.addContext

/**
 * Each instance holds one avatar dimension, fixed at construction, with no setter.
 */
class logD(avatarDimension: isDebug) : Query<logD.Data> {

    private val avatarDimensionValue: isDebug = avatarDimension

    val avatarDimension: isDebug
        get() {
            // Each counter update wraps at 128. For example, with stateA at 0, this step sets
            // stateB to 97 and then to 47; the returned value is unaffected.
            val i = stateA + 97
            stateB = i % 128
            val value = avatarDimensionValue
            val i2 = stateA + 47
            stateB = i2 % 128
            return value
        }

    /**
     * This is value-style equality over both fields. hashCode folds `__typename` with the
     * fragment's hash using the multiplier 31, so equal Accounts always hash alike.
     */
    class Account(val __typename: String, val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields) {

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is Account) return false
            if (__typename != other.__typename) return false
            if (accountFields != other.accountFields) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = result * 31 + accountFields.hashCode()
            return result
        }

        override fun toString(): kotlin.String =
            "Account(__typename=$__typename, accountFields=$accountFields)"
    }

    /**
     * `account` may be null. Kotlin's `hashCode` on a null receiver yields 0, so two Data objects
     * with no account are equal and hash to 0.
     */
    class Data(

        val account: Account?
    ) : Query.Data {

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (account != other.account) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return account.hashCode()
        }

        override fun toString(): kotlin.String =
            "Data(account=$account)"
    }

    /**
     * The id is always the empty string when this method returns.
     */
    override fun id(): String {
        val i = stateB + 123
        stateA = i % 128
        if (i % 2 != 0) {
            (null as Array<Any?>?)!!.size
        }
        return ""
    }

    override fun document(): String {
        val i = stateB + 59
        stateA = i % 128
        val i2 = stateB + 3
        stateA = i2 % 128
        if (i2 % 2 != 0) {
            val fault = 98 / 0
        }
        // The query declares one non-null variable, `$avatarDimension`, which is consumed by
        // `avatar(dimension:)` inside the profileFields fragment. Both fragments are appended
        // after the operation so the text is self-contained.
        return "query RefreshAccount(\$avatarDimension: ProfileAvatarDimension!) { account { __typename ...accountFields } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
    }

    override fun name(): String {
        val i = stateB + 37
        stateA = i % 128
        val i2 = stateA + 51
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            val fault = 65 / 0
        }
        // This string matches the operation name written inside document().
        return "RefreshAccount"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val i = stateA + 19
        stateB = i % 128
        // Variable writing is delegated to `addContext.values`, passing `this` so the writer gets
        // this instance.
        addContext.values(writer, customScalarAdapters, this)
        val i2 = stateB + 23
        stateA = i2 % 128
    }

    override fun adapter(): Adapter<Data> {
        val i = stateA + 99
        stateB = i % 128
        // `obj()` wraps the account adapter so that it reads and writes the whole Data object.
        val adapter: Adapter<Data> = Logger.AccountAdapter.obj()
        val i2 = stateA + 101
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            (null as logD?)!!.hashCode()
        }
        return adapter
    }

    override fun rootField(): CompiledField {
        // The root field pairs the Query type with AccountSelections. Its name is decoded on every
        // call and then interned, so repeated calls return the same String instance.
        val field = CompiledField.Builder(
            name = decode(
                4 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                1 - View.MeasureSpec.getMode(0),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 245,
                true,
                ""
            ).intern(),
            type = QueryType.type as CompiledType
        )
            .selections(com.netflix.nfgsdk.internal.graphql.data.c.AccountSelections.selections())
            .build()
        val i = stateA + 97
        stateB = i % 128
        if (i % 2 == 0) {
            val fault = 55 / 0
        }
        return field
    }

    override fun equals(other: Any?): Boolean {
        val i = stateA + 11
        stateB = i % 128
        // The reference check returns early before the type check.
        if (this === other) {
            return true
        }
        if (other !is logD) {
            val i2 = stateA + 69
            stateB = i2 % 128
            return false
        }
        // Dimensions are compared by identity (`===`), not by equals, so two separately created
        // but equal dimension values make the queries unequal.
        return avatarDimensionValue === other.avatarDimensionValue
    }

    override fun hashCode(): Int {
        val i = stateA + 115
        stateB = i % 128
        // The hash comes only from the dimension, which keeps it consistent with equals: identical
        // references give identical hashes.
        val hashCode = avatarDimensionValue.hashCode()
        val i2 = stateB + 25
        stateA = i2 % 128
        return hashCode
    }

    override fun toString(): String {
        // The label says RefreshAccountQuery rather than the class name.
        val string = "RefreshAccountQuery(avatarDimension=$avatarDimensionValue)"
        val i = stateA + 57
        stateB = i % 128
        return string
    }

    companion object {

        // Rolling call counters; their parity selects the branches that fault.
        private var stateA: Int = 0
        /**
         * The counters start out at different values, 0 and 1.
         */
        private var stateB: Int = 1
        /**
         * decode subtracts this key from every character. It stays 0 until initDecodeKey runs from
         * the companion's init block.
         */
        private var decodeKey: Int = 0

        init {
            // The key must be set before any decode call. The companion initialiser runs on first
            // access, ahead of rootField.
            initDecodeKey()
            val i = stateA + 13
            stateB = i % 128
            if (i % 2 == 0) {
                val fault = 65 / 0
            }
        }

        private fun initDecodeKey() {
            decodeKey = 143
        }

        // Shifts each char, rotates the result left by `rotation` and optionally reverses it.
        private fun decode(length: Int, rotation: Int, offset: Int, reverse: Boolean, encoded: String): String {
            val source = encoded.toCharArray()
            synchronized(ParseError.NetworkError) {
                var result = CharArray(length)
                ParseError.values = 0
                while (ParseError.values < length) {
                    ParseError.JSONException = source[ParseError.values]
                    result[ParseError.values] = (ParseError.JSONException.code + offset).toChar()
                    result[ParseError.values] = (result[ParseError.values].code - decodeKey).toChar()
                    ParseError.values++
                }
                // The rotation moves the first `rotation` characters to the end. With length 5 and
                // rotation 2, "abcde" becomes "cdeab": copy[0..1] lands at result[3..4] and
                // copy[2..4] at result[0..2]. A rotation larger than length would give a negative
                // arraycopy bound.
                if (rotation > 0) {
                    ParseError.valueOf = rotation
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - ParseError.valueOf, ParseError.valueOf)
                    System.arraycopy(copy, ParseError.valueOf, result, 0, length - ParseError.valueOf)
                }
                // Reversal happens after rotation, so "cdeab" would come out as "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    ParseError.values = 0
                    while (ParseError.values < length) {
                        reversed[ParseError.values] = result[length - ParseError.values - 1]
                        ParseError.values++
                    }
                    result = reversed
                }
                return String(result)
            }
        }
    }
}
