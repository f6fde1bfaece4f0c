package com.netflix.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache with a byte array as data.
 */
public interface Cache {
  /**
   * Retrieves an entry from the cache.
   * @return An {@link Entry} or null in the event of a cache miss
   */
  Entry get();

  /**
   * Data and metadata for an entry returned by the cache.
   */
  public static class Entry {
    /**
     * The data returned from cache.
     */
    public byte[] data;

    /**
     * ETag for cache coherence.
     */
    public String etag;

    /**
     * Date of this response as reported by the server.
     */
    public long serverDate;

    /**
     * TTL for this record.
     */
    public long ttl;

    /**
     * Soft TTL for this record.
     */
    public long softTtl;

    /**
     * Immutable response headers as received from server; must be non-null.
     */
    public Map<String, String> responseHeaders = Collections.emptyMap();

    /**
     * True if the entry is expired.
     */
    public boolean isExpired() {
      // ttl is an absolute wall-clock time in milliseconds, not a duration. An entry whose ttl
      // equals the current time is not yet expired.
      return this.ttl < System.currentTimeMillis();
    }

    /**
     * True if a refresh is needed from the original data source.
     */
    public boolean refreshNeeded() {
      // softTtl is also absolute. Once it passes, CacheDispatcher still delivers the cached data
      // but queues a network refresh after it.
      return this.softTtl < System.currentTimeMillis();
    }
  }

}
