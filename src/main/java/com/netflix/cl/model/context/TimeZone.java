/*
 * Time-zone context; the offset is a boxed Long stored under offsetMs.
 */
package com.netflix.cl.model.context;

public class TimeZone extends CLContext {
    public TimeZone(Long offsetMs) {
        super("TimeZone", "offsetMs", offsetMs);
    }
}
