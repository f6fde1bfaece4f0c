/*
 * Converts the upiSetHandle mutation between JSON and the logVDump types. VariablesAdapter writes
 * the handle variable, and DataAdapter hands the upiSetHandle object to OutcomeAdapter.
 * OutcomeAdapter reads __typename, rewinds, then lets SuccessAdapter and ErrorAdapter read that
 * same object again for whichever fragment matches. ErrorAdapter passes alert to AlertAdapter,
 * which also reads __typename and rewinds before AlertFieldsAdapter reads the dialog. Each rewind
 * depends on the object having been wrapped with obj(true).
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError.AlertFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.logVDump

/**
 * Adapters for the upiSetHandle mutation: its handle variable and its response, whose outcome is
 * split by __typename into the success and the three alert-carrying errors.
 */
class SetHandleAdapters {
    /**
     * Only writes. fromJson throws, because a variables object is never parsed.
     */
    object VariablesAdapter : Adapter<logVDump> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump {
            throw IllegalStateException("Input type used in output position")
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump) {
            writer.name("handle")
            StringAdapter.toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object DataAdapter : Adapter<logVDump.Data> {
        /**
         * selectName gives the index of the key in this list. The loop reads index 0 and ends on
         * any other result.
         */
        private val names = listOf("upiSetHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump.Data {
            // Stays null when the key is absent or its value is JSON null.
            var outcome: logVDump.UpiSetHandle? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Buffered, because OutcomeAdapter rewinds after reading __typename.
                    0 -> outcome = OutcomeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return logVDump.Data(outcome)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump.Data) {
            writer.name("upiSetHandle")
            // Uses the same buffered, nullable wrapping that fromJson reads with.
            OutcomeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
        }
    }

    object OutcomeAdapter : Adapter<logVDump.UpiSetHandle> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump.UpiSetHandle {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename no fragment can be chosen, so check throws IllegalStateException
            // carrying this message.
            check(typename != null) {
                "__typename was not found"
            }
            // Each branch reads the same object again from its start.
            reader.rewind()
            // evaluate is true when typename is among the listed types. For example, typename
            // UPIHandleValidationError gives a null success and sets only the third error.
            val success = if (possibleTypes("UPISetHandleSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                SuccessAdapter.fromJson(reader, customScalarAdapters)
            } else null
            // Each error field comes from its own errorOf call. Each call tests a different single
            // type, so at most one of the three is non-null.
            return logVDump.UpiSetHandle(
                typename,
                success,
                errorOf("UPIHandleModerationError", typename, reader, customScalarAdapters),
                errorOf("UPIHandleUnavailableError", typename, reader, customScalarAdapters),
                errorOf("UPIHandleValidationError", typename, reader, customScalarAdapters)
            )
        }

        private fun errorOf(type: String, typename: String, reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump.OnUPIHandleError? {
            // Rewinds before testing, so a matching branch starts at the object's first key even
            // after earlier reads consumed it.
            reader.rewind()
            return if (possibleTypes(type).evaluate(customScalarAdapters.variables(), typename)) {
                ErrorAdapter.fromJson(reader, customScalarAdapters)
            } else null
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump.UpiSetHandle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields go into the same object as __typename, with no nested object of
            // their own.
            value.onUPISetHandleSuccess?.let { SuccessAdapter.toJson(writer, customScalarAdapters, it) }
            (value.onUPIHandleModerationError ?: value.onUPIHandleUnavailableError ?: value.onUPIHandleValidationError)?.let {
                ErrorAdapter.toJson(writer, customScalarAdapters, it)
            }
        }
    }

    object SuccessAdapter : Adapter<logVDump.OnUPISetHandleSuccess> {
        private val names = listOf("handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump.OnUPISetHandleSuccess {
            var handle: logVDump.Handle? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Wrapped without buffering, since HandleAdapter never rewinds.
                    0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return logVDump.OnUPISetHandleSuccess(handle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump.OnUPISetHandleSuccess) {
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object HandleAdapter : Adapter<logVDump.Handle> {
        private val names = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump.Handle {
            var fullHandle: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // fullHandle may be null, so NullableStringAdapter reads it.
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return logVDump.Handle(fullHandle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump.Handle) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    object ErrorAdapter : Adapter<logVDump.OnUPIHandleError> {
        private val names = listOf("alert")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump.OnUPIHandleError {
            var alert: logVDump.Alert? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Wrapped with obj(true), because AlertAdapter rewinds the reader after
                    // reading __typename.
                    0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return logVDump.OnUPIHandleError(alert)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump.OnUPIHandleError) {
            writer.name("alert")
            AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }

    object AlertAdapter : Adapter<logVDump.Alert> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump.Alert {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename the alert's type is unknown, so check throws
            // IllegalStateException carrying this message.
            check(typename != null) {
                "__typename was not found"
            }
            // Rewinds so AlertFieldsAdapter reads the whole alert object from its first key.
            reader.rewind()
            return logVDump.Alert(typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump.Alert) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields are written into the same object, right after __typename.
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
    }
}
