/*
 * Declares an interface of two methods, each taking a JSONException and returning nothing.
 */
package com.netflix.msl.e;

public interface NoConnectionError {
    void NetworkError(JSONException error);
    void values(JSONException error);
}
