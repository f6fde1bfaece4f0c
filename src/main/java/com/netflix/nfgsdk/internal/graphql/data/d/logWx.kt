/*
 * Writes the userIds variable as a JSON array into the variables object that the caller has
 * opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery

/**
 * Variables of NgpPublicUsers: the list of user ids ([ID!]!).
 */
object logWx {
    @JvmStatic
    fun JSONException(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NgpPublicUsersQuery,
    ) {
        writer.name("userIds")
        // list() wraps StringAdapter, so the ids become one array of strings in list order; an
        // empty list writes [].
        StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
    }
}
