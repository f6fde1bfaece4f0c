/*
 * Converts account data between JSON and AccountFields values using Apollo adapters. NetworkError
 * reads and writes the account's ownerGuid string and its profiles array, handing each array
 * element to AuthFailureError. AuthFailureError first finds an element's __typename, then rewinds
 * the reader and passes the whole element to TimeoutError.ProfileAdapter, pairing the typename
 * with what that returns. Writing follows the same path, emitting each name before its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object JSONException {
    /**
     * fromJson and toJson only delegate; read and write hold the conversion logic.
     */
    object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields> {
        /**
         * selectName returns the index of the matched name, so 0 means ownerGuid and 1 means
         * profiles, and reordering this list would swap the branches below.
         */
        private val RESPONSE_NAMES = listOf("ownerGuid", "profiles")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields {
            return this.read(reader, customScalarAdapters)
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields) {
            this.write(writer, customScalarAdapters, value)
        }
        
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields {
            var ownerGuid: String? = null
            var profiles: List<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile>? = null
            // Fields may arrive in any order: for {"profiles":[...],"ownerGuid":"a"} the loop sets
            // profiles first, then ownerGuid, and returns once selectName matches neither name. If
            // a field never appears, its variable stays null and the !! in the return throws a
            // NullPointerException.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each element of the profiles array is read by AuthFailureError, wrapped by
                    // obj and list.
                    1 -> profiles = AuthFailureError.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> return com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields(ownerGuid!!, profiles!!)
                }
            }
        }
        
        /**
         * Only the two name and value pairs are written here; no object begin or end is emitted.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields) {
            writer.name("ownerGuid")
            StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
            writer.name("profiles")
            AuthFailureError.obj(true).list().toJson(writer, customScalarAdapters, value.profiles)
        }
    }
    
    object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile> {
        /**
         * During the first pass over an element, only __typename is matched.
         */
        private val TYPENAME_NAMES = listOf("__typename")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile {
            return this.read(reader, customScalarAdapters)
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile) {
            this.write(writer, customScalarAdapters, value)
        }
        
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile {
            var typename: String? = null
            
            // For {"__typename":"P","id":"x"} the first pass records "P", and the loop moves to
            // the else branch once selectName matches nothing further.
            while (true) {
                when (reader.selectName(TYPENAME_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // An element without __typename fails with IllegalStateException, not with
                        // a null typename.
                        if (typename == null) {
                            throw IllegalStateException("__typename was not found")
                        } else {
                            // Rewind so the fragment adapter reads the whole object again
                            reader.rewind();
                            // The rewound reader lets the fragment adapter see every field of the
                            // element, including those the first pass did not match.
                            val fragment = TimeoutError.ProfileAdapter.read(reader, customScalarAdapters)
                            return com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile(typename, fragment)
                        }
                    }
                }
            }
        }
        
        /**
         * __typename is emitted before the fragment's fields, so both sets of fields land in the
         * same JSON object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TimeoutError.ProfileAdapter.write(writer, customScalarAdapters, value.profileFields)
        }
    }
    
}
