/*
 * Entry point each error-code handler implements, with no checked exceptions.
 */
package com.netflix.msl.client.d;

public interface Handler {
    void handle();
}
