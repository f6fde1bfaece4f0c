package com.netflix.android.volley;

/**
 * Indicates that there was an error with the server.
 */
public class ServerError extends VolleyError {
  /**
   * Carries the server's response. The no-argument form has none.
   */
  public ServerError(com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse networkResponse) {
    super(networkResponse);
  }

  public ServerError() {
    super();
  }
}
