/*
 * Converts the alert fragment between GraphQL JSON and AlertFields objects using Apollo adapters.
 * AlertFieldsAdapter reads or writes five keys in a fixed order and passes each nested object to a
 * smaller adapter. Title and message go to adapters that read __typename, then rewind so
 * ResourceLocationTypeAdapter.Json can parse the localized-string fragment from the same object.
 * The two actions go to adapters that read only a label, which again goes through a rewinding
 * typename adapter. Nested objects that rewind are wrapped with obj(true) so the reader can replay
 * them, and the alert adapter updates two counters on every read and write.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.PointF
import android.text.TextUtils
import com.a.c.VolleyError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class NetworkError {
    object AlertFieldsAdapter : Adapter<AlertFields> {
        // Counters advanced on every read and write
        private var parseError: Int = 1
        /**
         * Each update derives one counter from the other and reduces it mod 128, so both always
         * stay within 0..127.
         */
        private var noConnectionError: Int = 0

        /**
         * Four constants mixed into each decrypt round: keyA and keyD are added to right-shifted
         * chars, keyB and keyC to left-shifted ones.
         */
        private val keyA = '\ue75a'.code
        private val keyB = '\u7be9'.code
        private val keyC = '\uc2bf'.code
        private val keyD = '\u4216'.code
        /**
         * Order matters: selectName returns the index of the matched key, and readFields maps 0..4
         * to title, message, errorCode, dismissAction and secondaryAction. The second key is
         * computed by decrypt during object initialization, so keyA..keyD must stay declared above
         * this line or they would still be 0 when it runs.
         */
        private val fieldNames = listOf("title", decrypt("\u5644\u6968\u628d\u686c\ueb99\ua009\u111b\u44c3", TextUtils.getCapsMode("", 0, 0) + 7).intern(), "errorCode", "dismissAction", "secondaryAction")

        init {
            // Runs after the property initializers above; with parseError starting at 1, this sets
            // noConnectionError to (1 + 121) % 128 = 122.
            noConnectionError = (parseError + 121) % 128
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
            // Trace of a first read with parseError = 1: noConnectionError becomes 4 here,
            // readFields moves it to 26 and parseError to 109, and the also block leaves
            // noConnectionError at (109 + 49) % 128 = 30. If readFields throws, that last update
            // is skipped.
            noConnectionError = (parseError + 3) % 128
            return readFields(reader, customScalarAdapters).also { noConnectionError = (parseError + 49) % 128 }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
            // Trace starting from noConnectionError = 30: parseError becomes 31, writeFields moves
            // noConnectionError to 64 and then 32, and the final line sets parseError to (32 + 97)
            // % 128 = 1.
            parseError = (noConnectionError + 1) % 128
            writeFields(writer, customScalarAdapters, value)
            parseError = (noConnectionError + 97) % 128
        }

        /**
         * Loops over the keys of the current object until selectName gives an index outside 0..4,
         * then builds AlertFields from what was collected. Keys absent from the JSON leave their
         * field null, and a key seen twice keeps its later value.
         */
        fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
            noConnectionError = (parseError + 25) % 128
            parseError = (noConnectionError + 83) % 128
            var title: AlertFields.Title? = null
            var obscuredField: AlertFields.Message? = null
            var errorCode: String? = null
            var dismissAction: AlertFields.DismissAction? = null
            var secondaryAction: AlertFields.SecondaryAction? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // Title, message and both labels use obj(true), which buffers the nested
                    // object so its adapter can call rewind() and reread it. nullable() maps a
                    // JSON null to a null field.
                    0 -> title = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    1 -> obscuredField = ValuesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The action adapters never rewind, so the plain obj() wrapper is enough for
                    // them.
                    3 -> dismissAction = NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> secondaryAction = JsonExceptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlertFields(title, obscuredField, errorCode, dismissAction, secondaryAction)
                }
            }
        }

        /**
         * Writes all five keys in the same order as fieldNames, emitting every key even when its
         * value is null, because the nullable() wrappers write null.
         */
        fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields) {
            noConnectionError = (parseError + 33) % 128
            writer.name("title")
            NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.title)
            // PointF.length of the zero vector is 0, so the sign expression on the next line
            // yields 0 and decrypt keeps 7 of the 8 decoded chars for the message key.
            val length = PointF.length(0.0f, 0.0f)
            writer.name(decrypt("\u5644\u6968\u628d\u686c\ueb99\ua009\u111b\u44c3", 7 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).intern())
            ValuesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.message)
            writer.name("errorCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.errorCode)
            writer.name("dismissAction")
            NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.dismissAction)
            writer.name("secondaryAction")
            JsonExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.secondaryAction)
            noConnectionError = (parseError + 1) % 128
        }

        // Decodes an obfuscated string in pairs of chars; i is the length of the result
        private fun decrypt(encryptedMessage: String, i: Int): String {
            // The input must have an even length: each pass reads the char at the index and the
            // one after it, so an odd length would index past the end of the array.
            val encryptedMessageCharArray = encryptedMessage.toCharArray()
            // The loop index is the shared static VolleyError.JSONException, so the lock on
            // VolleyError.NetworkError stops two callers from advancing it at the same time. The
            // index is reset to 0 before each decode.
            synchronized(VolleyError.NetworkError) {
                val encryptedMessageCharArrayLength = encryptedMessageCharArray.size
                val result = CharArray(encryptedMessageCharArrayLength)
                VolleyError.JSONException = 0
                val tempArray = CharArray(2)
                while (VolleyError.JSONException < encryptedMessageCharArrayLength) {
                    tempArray[0] = encryptedMessageCharArray[VolleyError.JSONException]
                    tempArray[1] = encryptedMessageCharArray[VolleyError.JSONException + 1]
                    run {
                        // Each pair runs 16 rounds. k starts at 0xe370 and drops by 0x9e37 per
                        // round. Each round first subtracts a mix of the first char from the
                        // second, then a mix of the updated second char from the first. toChar()
                        // keeps only the low 16 bits, so negative or large intermediate results
                        // wrap.
                        var k = 0xe370
                        repeat(16) {
                            tempArray[1] = (tempArray[1].code - (((tempArray[0].code + k) xor ((tempArray[0].code shl 4) + keyC)) xor ((tempArray[0].code ushr 5) + keyA))).toChar()
                            tempArray[0] = (tempArray[0].code - (((tempArray[1].code + k) xor ((tempArray[1].code shl 4) + keyB)) xor ((tempArray[1].code ushr 5) + keyD))).toChar()
                            k -= 0x9e37
                        }
                    }
                    result[VolleyError.JSONException] = tempArray[0]
                    result[VolleyError.JSONException + 1] = tempArray[1]
                    VolleyError.JSONException += 2
                }
                // For the 8-char input used here, 4 pairs decode into 8 chars and only the first i
                // are returned. An i larger than the input length would make the String
                // constructor throw.
                return String(result, 0, i)
            }
        }
    }

    /**
     * Reads a title in two passes: it first scans for __typename, then rewinds to the start of the
     * object so the fragment adapter sees every key again.
     */
    object NoConnectionErrorAdapter : Adapter<AlertFields.Title> {
        private val typenameNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
            return readValue(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Title) {
            return writeValue(writer, customScalarAdapters, `value`)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(typenameNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename aborts with IllegalStateException before any fragment parsing,
            // unlike the label-only adapters, which accept missing keys.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // rewind() only works because every caller wraps this adapter with obj(true), which
            // buffers the object.
            reader.rewind()
            val fragments = ResourceLocationTypeAdapter.Json.fromJson(reader, customScalarAdapters)
            return AlertFields.Title(__typename, fragments)
        }

        /**
         * Writes __typename first, then lets the fragment adapter append its own keys to the same
         * object, mirroring the read order.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Title) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
            ResourceLocationTypeAdapter.Json.toJson(writer, customScalarAdapters, `value`.localizedStringFields)
        }
    }

    /**
     * Uses the same required-__typename and rewind scheme as NoConnectionErrorAdapter, producing
     * AlertFields.Message for the alert's message key.
     */
    object ValuesAdapter : Adapter<AlertFields.Message> {
        private val typenameNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Message {
            return readValue(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Message) {
            return writeValue(writer, customScalarAdapters, `value`)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Message {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(typenameNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            reader.rewind()
            val fragments = ResourceLocationTypeAdapter.Json.fromJson(reader, customScalarAdapters)
            return AlertFields.Message(__typename, fragments)
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Message) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
            ResourceLocationTypeAdapter.Json.toJson(writer, customScalarAdapters, `value`.localizedStringFields)
        }
    }

    /**
     * Reads a dismiss action whose only key is label. It does not rewind, and a missing label
     * leaves the value null instead of throwing.
     */
    object NetworkErrorAdapter : Adapter<AlertFields.DismissAction> {
        private val labelNames = listOf("label")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissAction {
            return readValue(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.DismissAction) {
            return writeValue(writer, customScalarAdapters, `value`)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissAction {
            var label: AlertFields.Label? = null
            while (true) {
                when (reader.selectName(labelNames)) {
                    // The nested label adapter rewinds, so it needs the buffered obj(true) wrapper
                    // here as well.
                    0 -> label = ValueOfAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AlertFields.DismissAction(label)
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.DismissAction) {
            writer.name("label")
            ValueOfAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.label)
        }
    }

    /**
     * Label counterpart of the title adapter: __typename is required, then the object is reread
     * for the localized string fragment.
     */
    object ValueOfAdapter : Adapter<AlertFields.Label> {
        private val typenameNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label {
            return readValue(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Label) {
            return writeValue(writer, customScalarAdapters, `value`)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(typenameNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            reader.rewind()
            val fragments = ResourceLocationTypeAdapter.Json.fromJson(reader, customScalarAdapters)
            return AlertFields.Label(__typename, fragments)
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Label) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
            ResourceLocationTypeAdapter.Json.toJson(writer, customScalarAdapters, `value`.localizedStringFields)
        }
    }

    /**
     * Mirror of NetworkErrorAdapter for the secondary action. Its label goes through
     * AuthFailureErrorAdapter and the separate Label1 type, so the two action labels cannot be
     * swapped.
     */
    object JsonExceptionAdapter : Adapter<AlertFields.SecondaryAction> {
        private val labelNames = listOf("label")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryAction {
            return readValue(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.SecondaryAction) {
            return writeValue(writer, customScalarAdapters, `value`)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryAction {
            var label: AlertFields.Label1? = null
            while (true) {
                when (reader.selectName(labelNames)) {
                    0 -> label = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AlertFields.SecondaryAction(label)
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.SecondaryAction) {
            writer.name("label")
            AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.label)
        }
    }

    /**
     * Uses the same required-__typename and rewind scheme, producing AlertFields.Label1 for the
     * secondary action.
     */
    object AuthFailureErrorAdapter : Adapter<AlertFields.Label1> {
        private val typenameNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label1 {
            return readValue(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Label1) {
            return writeValue(writer, customScalarAdapters, `value`)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(typenameNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            reader.rewind()
            // The fragment adapter reads from the rewound start, so it sees __typename again along
            // with the fragment's own keys.
            val fragments = ResourceLocationTypeAdapter.Json.fromJson(reader, customScalarAdapters)
            return AlertFields.Label1(__typename, fragments)
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Label1) {
            // Writing mirrors reading: __typename first, then the fragment's keys in the same
            // object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
            ResourceLocationTypeAdapter.Json.toJson(writer, customScalarAdapters, `value`.localizedStringFields)
        }
    }
}
