package com.netflix.nfgsdk.internal.graphql

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer

/** Parses a server reply the way the MSL requests and the executor do. */
fun <D : Operation.Data> Operation<D>.reply(json: String): ApolloResponse<D> =
    parseJsonResponse(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)

/** The request body the client sends: operationName, variables and query. */
fun Operation<*>.requestBody(): String =
    Buffer().also { composeJsonRequest(BufferedSinkJsonWriter(it), CustomScalarAdapters.Empty) }.readUtf8()

/** One leaderboard page as the server sends it for every entries connection. */
const val ENTRIES = """{"__typename":"NGPLeaderboard_EntriesConnection",
  "pageInfo":{"__typename":"PageInfo","hasNextPage":true,"hasPreviousPage":false,"startCursor":"c0","endCursor":"c1"},
  "edges":[{"node":{"__typename":"NGPLeaderboard_Entry","position":1,"rank":2,"statValue":900,
    "player":{"__typename":"NGPPlayer","id":"U1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ann#1"}}}}}]}"""

/** An alert dialog as the handle operations send it. */
const val ALERT = """{"__typename":"AlertDialog","title":{"__typename":"LocalizedString","value":"Taken"},
  "errorCode":"E42","dismissAction":{"label":{"__typename":"LocalizedString","value":"OK"}},"secondaryAction":null}"""
