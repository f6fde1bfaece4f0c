/*
 * Writes the NgpLoginMutation variables as JSON: toJson casts the value and passes it to
 * AuthFailureError, which emits each variable as a named field, and reading is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.b.b.JSONExceptionAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.b.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.b.b.TimeoutErrorAdapter

object logI : Adapter<Any> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Any {
        // These values only travel outward, so reading fails at once rather than returning a
        // partial object.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Any,
    ) {
        AuthFailureError(writer, customScalarAdapters, value as NgpLoginMutation)
    }

    /**
     * Emits three fields in a fixed order, each name followed by its value, so the caller must
     * already have opened the enclosing object.
     */
    @JvmStatic
    fun AuthFailureError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NgpLoginMutation,
    ) {
        writer.name("credentials")
        TimeoutErrorAdapter.obj().toJson(writer, customScalarAdapters, value.credentials)
        writer.name("recaptchaResult")
        // nullable() writes a null recaptchaResult as a JSON null instead of failing.
        JSONExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaResult)
        writer.name("avatarDimension")
        NoConnectionError.valueOf(writer, customScalarAdapters, value.avatarDimension)
    }
}
