/*
 * Converts the NgpLoginMutation response between JSON and its Kotlin data classes, in both
 * directions. DataAdapter reads the optional ngpLogin object through NgpLoginAdapter.
 * NgpLoginAdapter first reads only __typename, then rewinds and decodes the same object again with
 * OnLoginSuccessAdapter or CauseAdapter, whichever type condition matches that typename.
 * OnLoginSuccessAdapter nests AccountAdapter, which also reads __typename and rewinds before
 * handing the object to JSONException.NetworkError.read. Those rewinds rely on the buffered
 * readers that obj(true) puts around NgpLoginAdapter and AccountAdapter. Writing mirrors reading,
 * with each field name emitted before its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

class logV {
    /**
     * The fromJson loop relies on selectName returning the index of a listed key and skipping
     * other keys. Once no listed key remains it returns a value that falls to break.
     */
    object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Data {
            var error:com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.NgpLogin? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the ngpLogin object so that NgpLoginAdapter can rewind it.
                    // nullable() lets a JSON null leave ngpLogin null instead of failing, and an
                    // absent key also leaves it null.
                    0 -> error = com.netflix.nfgsdk.internal.graphql.data.d.logV.NgpLoginAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Data(
                error
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Data) {
            writer.name("ngpLogin")
            // Uses the same buffered, nullable wrapper as reading, so a null ngpLogin is written
            // as JSON null.
            com.netflix.nfgsdk.internal.graphql.data.d.logV.NgpLoginAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ngpLogin)
        }

        private val names = listOf("ngpLogin")
    }

    object NgpLoginAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.NgpLogin> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.NgpLogin {

            var __typename:String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // With no typename no fragment can be chosen, so a missing key fails here with
            // IllegalStateException rather than producing an empty result.
            check(__typename != null) {
                "__typename was not found"
            }

            // Each fragment whose type condition matches is read again from the start of the object
            reader.rewind()
            // For example, a __typename of LoginSuccess makes this condition true, so the success
            // fields are read and onLoginFailure below stays null. A typename that matches neither
            // condition leaves both fields null.
            val onLoginSuccess = if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                com.netflix.nfgsdk.internal.graphql.data.d.logV.OnLoginSuccessAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            // A second rewind is needed because the success branch, when it runs, leaves the
            // reader past the object's keys.
            reader.rewind()
            val onLoginFailure = if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
                com.netflix.nfgsdk.internal.graphql.data.d.logV.CauseAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            return com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.NgpLogin(
                __typename,
                onLoginSuccess,
                onLoginFailure
            )
        }

        /**
         * Writes __typename first, then the fields of each non-null fragment value straight into
         * the same JSON object, without nesting them under their own keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.NgpLogin) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onLoginSuccess != null) {
                com.netflix.nfgsdk.internal.graphql.data.d.logV.OnLoginSuccessAdapter.toJson(writer, customScalarAdapters, value.onLoginSuccess!!)
            }

            if (value.onLoginFailure != null) {
                com.netflix.nfgsdk.internal.graphql.data.d.logV.CauseAdapter.toJson(writer, customScalarAdapters, value.onLoginFailure!!)
            }
        }

        private val names = listOf("__typename")
    }

    object OnLoginSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginSuccess> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginSuccess {
            var login:com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Account? = null
            while (true) {
                when (reader.selectName(names)) {
                    // The nested account object is buffered too, because AccountAdapter rewinds it
                    // after reading __typename.
                    0 -> login = com.netflix.nfgsdk.internal.graphql.data.d.logV.AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent account key leaves login null, so the !! throws NullPointerException.
            return com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginSuccess(
                login!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginSuccess) {
            writer.name("account")
            com.netflix.nfgsdk.internal.graphql.data.d.logV.AccountAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.account)
        }

        private val names = listOf("account")
    }

    object AccountAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Account> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Account {

            var __typename:String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename != null) {
                "__typename was not found"
            }

            // Rewinding lets JSONException.NetworkError.read see the whole object from its first
            // key, __typename included.
            reader.rewind()
            val Account = com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException.NetworkError.read(reader, customScalarAdapters)

            return com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Account(
                __typename,
                Account
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // accountFields are written after __typename into the same object, which is the
            // single-object layout that fromJson reads back.
            com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException.NetworkError.write(writer, customScalarAdapters, value.accountFields)
        }

        private val names = listOf("__typename")
    }



    /**
     * Unlike the other fragment adapters, this one collects __typename in the same pass as cause.
     * Both keys are required, and a missing one ends in a NullPointerException from !!.
     */
    object CauseAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginFailure> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginFailure {
            var cause: com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause? = null
            var __typename:String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // cause is decoded here and encoded in toJson by
                    // AuthFailureError.NetworkError.values, which takes the reader and the writer
                    // respectively.
                    0 -> cause = com.netflix.nfgsdk.internal.graphql.data.b.b.AuthFailureError.NetworkError.values(reader, customScalarAdapters)
                    1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginFailure(
                cause!!,
                __typename!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.OnLoginFailure) {
            writer.name("cause")
            com.netflix.nfgsdk.internal.graphql.data.b.b.AuthFailureError.NetworkError.values(writer, customScalarAdapters, value.cause)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }

        /**
         * Index order matters: 0 maps to cause and 1 to __typename in the when above.
         */
        private val names = listOf("cause", "__typename")
    }
}
