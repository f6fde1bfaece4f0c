package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse;

/**
 * Error indicating that there was an authentication failure when performing a Request.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
    }

    public AuthFailureError(HttpResponse response) {
        super(response);
    }
}
