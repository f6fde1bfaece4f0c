package com.netflix.mediaclient.a.a.b.c

/** The Volley priority a GraphQL call asks for in its "X-Netflix-Internal-Volley-Priority" header. */
typealias AuthFailureError = com.netflix.android.volley.Request.Priority
