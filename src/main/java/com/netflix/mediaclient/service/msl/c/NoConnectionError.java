package com.netflix.mediaclient.service.msl.c;

import org.json.JSONException;
import org.json.JSONObject;

/** Request bodies of the MSL requests. */
public final class NoConnectionError {
    private NoConnectionError() {
    }

    /**
     * The GraphQL request body for a query: a request that is already a JSON object stays as it
     * is, bare query text becomes {"query": text}.
     */
    public static String values(String query) {
        if (query.trim().startsWith("{")) {
            try {
                new JSONObject(query);
                return query;
            } catch (JSONException e) {
                // shorthand query text, not a JSON object
            }
        }
        try {
            return new JSONObject().put("query", query).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
