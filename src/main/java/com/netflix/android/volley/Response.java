package com.netflix.android.volley;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public final class Response<T> {

  /**
   * Callback interface for delivering error responses.
   */
  public interface ErrorListener {
    /**
     * Callback method that an error has occurred.
     */
    public void onErrorResponse(VolleyError error);
  }


  /** Returns a successful response containing the parsed result. */
  public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
    // cacheEntry may be null. error is always null, so isSuccess is true.
    return new Response<T>(result, cacheEntry);
  }

  /**
   * Returns a failed response containing the given error.
   */
  public static <T> Response<T> error(VolleyError error) {
    // result and cacheEntry are always null here.
    return new Response<T>(error);
  }

  /** Parsed response, or null in the case of error. */
  public final T result;

  /** Cache metadata for this response, or null in the case of error. */
  public final Cache.Entry cacheEntry;

  /** Detailed error information, or null if the response is successful. */
  public final VolleyError error;

  /** True if this response is an intermediate one that is followed by a refresh. */
  public boolean intermediate = false;

  /** Returns whether this response is considered successful. */
  public final boolean isSuccess() {
    // Success means only that no error is set. A null result without an error still counts as
    // success.
    return error == null;
  }

  private Response(T result, Cache.Entry cacheEntry) {
    this.result = result;
    this.cacheEntry = cacheEntry;
    this.error = null;
  }

  private Response(VolleyError error) {
    this.result = null;
    this.cacheEntry = null;
    this.error = error;
  }
}
