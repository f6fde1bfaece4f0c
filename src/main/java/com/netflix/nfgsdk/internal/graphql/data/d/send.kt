/*
 * Writes a TimeoutError as a GraphQL input object. toJson hands the value to AuthFailureError,
 * which writes ssoToken, avatarDimension and locale in that order into the writer's current
 * object. Reading is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.b.b.NoConnectionError

object send : Adapter<TimeoutError> {
    /**
     * Reading always fails with IllegalStateException, because this type is only ever written as
     * input and never parsed from a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError {
        throw IllegalStateException("Input type used in output position")
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError) = AuthFailureError(writer, customScalarAdapters, value)

    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError) {
        writer.name("ssoToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
        writer.name("avatarDimension")
        // Writing the nested avatarDimension value is delegated to NoConnectionError.valueOf.
        // ssoToken must be non-null, while locale may be null.
        NoConnectionError.valueOf(writer, customScalarAdapters, value.avatarDimension)
        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
