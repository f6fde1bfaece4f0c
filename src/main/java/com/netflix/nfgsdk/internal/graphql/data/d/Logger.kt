/*
 * Reads and writes the logD response, whose root holds an optional account object. AccountAdapter
 * handles the root and passes the account value to TypenameAdapter through obj(true).nullable(),
 * which wraps it in an object, maps JSON null to null and buffers it for rewinding.
 * TypenameAdapter reads __typename, rewinds, and hands the whole object to the fragment reader
 * JSONException.NetworkError, storing its result as accountFields. Writing emits __typename and
 * then the fragment's fields into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Serves only as a container for the two adapter objects and has no state of its own.
 */
class Logger {
    object AccountAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.logD.Data> {
        private val names = listOf("account")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.logD.Data {
            // Left null when the account key is absent or holds JSON null.
            var account: com.netflix.nfgsdk.internal.graphql.data.logD.Account? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> account =
                        TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.logD.Data(account)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.logD.Data
        ) {
            writer.name("account")
            TypenameAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.account)
        }
    }

    object TypenameAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.logD.Account> {
        private val names = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.logD.Account {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An account object without __typename fails here with IllegalStateException before
            // any fragment data is read.
            check(__typename != null) {
                "__typename was not found"
            }

            // Read the object again for the fragment fields
            reader.rewind()
            // This read has no type condition: every account, whatever its __typename, goes to the
            // fragment reader, which starts again from the rewound beginning of the object.
            val fragmentData =
                com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException.NetworkError.read(reader, customScalarAdapters)

            return com.netflix.nfgsdk.internal.graphql.data.logD.Account(__typename!!, fragmentData)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.logD.Account
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes into the object already opened by the obj wrapper, so __typename and the
            // fragment fields end up as siblings.
            com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException.NetworkError.write(
                writer,
                customScalarAdapters,
                value.accountFields
            )
        }
    }
}
