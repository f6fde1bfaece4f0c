/*
 * Defines a GraphQL query for the Apollo runtime that sends one `handle` variable and models the
 * reply as a tree of immutable nested classes. The text from `document()` asks for a description
 * when the result type is UPIHandleAvailable and for an alert when it is
 * UPIHandleUnavailableError. The `Data` tree mirrors this with two nullable inline-fragment
 * holders under `UpiHandleAvailability`. Writing variables and reading responses are handed to
 * adapters from other classes. `rootField` builds the compiled field from a name computed by the
 * companion's char-mixing routine. Equality and hashing are value-based across the whole tree.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import android.widget.ExpandableListView

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.c.logD
import com.netflix.nfgsdk.internal.graphql.data.d.logEvent
import com.netflix.nfgsdk.internal.graphql.data.d.start
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ResourceLocationType as LocalizedStringFields

/**
 * `handle` is the only variable, and `equals`/`hashCode` depend on nothing else, so two queries
 * built with the same handle compare equal.
 */
class UpiHandleAvailabilityQuery(
    val handle: String
) : Query<UpiHandleAvailabilityQuery.Data> {
    override fun id(): String {
        return ""
    }
    /**
     * The request sends this text as the operation; the two fragments follow the operation body,
     * and their selections must match what the response adapter reads.
     */
    override fun document(): String {
        return "query upiHandleAvailability(\$handle: String!) { upiHandleAvailability(handle: \$handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
    }

    override fun name(): String {
        return "upiHandleAvailability"
    }

    /**
     * Apollo calls this while building the request; the adapter writes `handle` from this instance
     * into the variables JSON object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        logEvent.values(writer, customScalarAdapters, this)
    }

    /**
     * `obj()` wraps the adapter as an object adapter, which is how Apollo reads composite results
     * into `Data`.
     */
    override fun adapter(): Adapter<Data> {
        return start.JSONException.valueOf.obj()
    }

    /**
     * The field name comes from `decrypt` at call time and is interned; the parent type is the
     * Query root type and the child selections come from `logD.values()`.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            decrypt(
                (51566 - TextUtils.lastIndexOf("", '0', 0)).toChar(), "", "",
                -1 - ExpandableListView.getPackedPositionChild(0L), ""
            ).intern(),
            QueryType.type
        )
        .selections(logD.values())
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpiHandleAvailabilityQuery) return false
        return handle == other.handle
    }

    override fun hashCode(): Int = handle.hashCode()

    override fun toString(): String = "UpiHandleAvailabilityQuery(handle=$handle)"

    /**
     * `upiHandleAvailability` is nullable, so a null field in the response is carried through as
     * null rather than failing.
     */
    class Data(
        val upiHandleAvailability: UpiHandleAvailability?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (upiHandleAvailability != other.upiHandleAvailability) return false
            return true
        }

        override fun hashCode(): Int = upiHandleAvailability?.hashCode() ?: 0

        override fun toString(): String = "Data(upiHandleAvailability=$upiHandleAvailability)"
    }

    /**
     * The document requests description fields only on UPIHandleAvailable and alert fields only on
     * UPIHandleUnavailableError, so callers should branch on `__typename` or on which holder is
     * non-null.
     */
    class UpiHandleAvailability(
        val __typename: String,
        val onUPIHandleAvailable: OnUPIHandleAvailable?,
        val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpiHandleAvailability) return false
            if (__typename != other.__typename) return false
            if (onUPIHandleAvailable != other.onUPIHandleAvailable) return false
            if (onUPIHandleUnavailableError != other.onUPIHandleUnavailableError) return false
            return true
        }

        /**
         * This uses the usual 31-multiplier combination with null holders counted as 0, which
         * keeps it consistent with `equals`.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onUPIHandleAvailable?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleUnavailableError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "UpiHandleAvailability(__typename=$__typename, onUPIHandleAvailable=$onUPIHandleAvailable, onUPIHandleUnavailableError=$onUPIHandleUnavailableError)"
    }

    class OnUPIHandleAvailable(
        val localizedDescription: LocalizedDescription?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleAvailable) return false
            if (localizedDescription != other.localizedDescription) return false
            return true
        }

        override fun hashCode(): Int = localizedDescription?.hashCode() ?: 0

        override fun toString(): String = "OnUPIHandleAvailable(localizedDescription=$localizedDescription)"
    }

    /**
     * `localizedStringFields` is non-null, so a present description always carries its fragment
     * data.
     */
    class LocalizedDescription(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalizedDescription) return false
            if (__typename != other.__typename) return false
            if (localizedStringFields != other.localizedStringFields) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + localizedStringFields.hashCode()
            return result
        }

        override fun toString(): String =
            "LocalizedDescription(__typename=$__typename, localizedStringFields=$localizedStringFields)"
    }

    class OnUPIHandleUnavailableError(
        val alert: Alert?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleUnavailableError) return false
            if (alert != other.alert) return false
            return true
        }

        override fun hashCode(): Int = alert?.hashCode() ?: 0

        override fun toString(): String = "OnUPIHandleUnavailableError(alert=$alert)"
    }

    /**
     * `alertFields` holds the fragment with title, message, error code and action labels, as
     * selected in the document.
     */
    class Alert(
        val __typename: String,
        val alertFields: AlertFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Alert) return false
            if (__typename != other.__typename) return false
            if (alertFields != other.alertFields) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString(): String = "Alert(__typename=$__typename, alertFields=$alertFields)"
    }

    /**
     * This companion holds the mask values shared by every `decrypt` call.
     */
    companion object {
        private var xorLong: Long = 0
        private var xorInt = 0
        private var xorChar: Char = '\u0000'
        /**
         * Only `init` calls this, and `decrypt` reads the three mask values without writing them,
         * so each call applies the same mask.
         */
        private fun resetDecoder() {
            xorInt = 0
            xorChar = '\u0000'
            xorLong = -809786601744612867L
        }

        init {
            resetDecoder()
        }

        // Decodes an obfuscated string using two rolling key arrays.
        private fun decrypt(startChar: Char, keyB: String, keyA: String, offset: Int, data: String): String {
            // The input strings become char arrays; `decrypt` then mutates copies of the two key
            // arrays step by step.
            val dataChars = data.toCharArray()
            val keyAChars = keyA.toCharArray()
            val keyBChars = keyB.toCharArray()

            // The loop index and a temporary char live in static fields of another class, so the
            // lock stops concurrent calls from overwriting each other's position.
            synchronized(com.a.c.NoConnectionError.AuthFailureError) {
                // The names are crossed: `mA` starts from `keyB` and `mB` starts from `keyA`.
                var mA = keyBChars.copyOf()
                var mB = keyAChars.copyOf()

                // Each call is seeded from its arguments: the first slot of `mA` is xored with
                // `startChar`, and the third slot of `mB` is shifted by `offset`.
                mA[0] = (startChar.code xor mA[0].code).toChar()
                mB[2] = (mB[2] + offset)

                val out = CharArray(dataChars.size)
                com.a.c.NoConnectionError.values = 0

                // Indices are taken mod 4, so both working arrays act as four-slot rings that are
                // updated once per output char.
                while (com.a.c.NoConnectionError.values < out.size) {
                    val idxMod4 = com.a.c.NoConnectionError.values % 4
                    val idxPlus2 = (com.a.c.NoConnectionError.values + 2) % 4
                    val idxPlus3 = (com.a.c.NoConnectionError.values + 3) % 4

                    // For example, if `mB[idxPlus2]` is 1 and `mA[idxMod4]` is 2, this gives (1 +
                    // 65436) % 65535 = 65437.
                    val ciphered = (mB[idxPlus2].code + mA[idxMod4].code * 32718) % 65535
                    com.a.c.NoConnectionError.NetworkError = ciphered.toChar()

                    // Integer division keeps only the carry; with the same 1 and an old
                    // `mA[idxPlus3]` of 3, it gives 98155 / 65535 = 1. The old `mA` value is read
                    // here before the next line replaces it.
                    val mixed = (mB[idxPlus2].code + mA[idxPlus3].code * 32718) / 65535
                    mB[idxPlus3] = mixed.toChar()
                    mA[idxPlus3] = com.a.c.NoConnectionError.NetworkError

                    // The output char is the data char xored with the freshly written ring slot
                    // and all three mask values; `toInt().toChar()` keeps only the low 16 bits.
                    val dataChar = (dataChars[com.a.c.NoConnectionError.values].code.toLong()
                        .xor(mA[idxPlus3].code.toLong())
                        .xor(xorLong)
                        .xor(xorInt.toLong())
                        .xor(xorChar.code.toLong()))
                        .toInt()
                        .toChar()

                    out[com.a.c.NoConnectionError.values] = dataChar
                    // The shared counter is advanced inside the lock, so the loop ends once every
                    // input char has been produced.
                    com.a.c.NoConnectionError.values = com.a.c.NoConnectionError.values + 1
                }

                // The result always has exactly as many chars as `data`.
                return String(out)
            }
        }
    }
}
