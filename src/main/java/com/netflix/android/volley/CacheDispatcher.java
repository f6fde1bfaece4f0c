package com.netflix.android.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing cache triage on a queue of requests.
 *
 * Requests added to the specified cache queue are resolved from cache.
 * Any deliverable response is posted back to the caller via a
 * {@link logDx}.  Cache misses and responses that require
 * refresh are enqueued on the specified network queue for processing
 * by a network dispatcher.
 */
public final class CacheDispatcher extends Thread {

  /** The queue of requests coming in for triage. */
  private final BlockingQueue<Request> cacheQueue;

  /** The queue of requests going out to the network. */
  private final BlockingQueue<Request> networkQueue;

  /** The cache to read from. */
  private final Cache cache;

  /** For posting responses. */
  private final logDx delivery;

  /** Used for telling us to die. */
  private volatile boolean quit = false;

  /**
   * Creates a new cache triage dispatcher thread.  You must call {@link #start()}
   * in order to begin processing.
   *
   * @param cacheQueue Queue of incoming requests for triage
   * @param networkQueue Queue to post requests that require network to
   * @param cache Cache interface to use for resolution
   * @param delivery Delivery interface to use for posting responses
   */
  public CacheDispatcher(
      BlockingQueue<Request> cacheQueue, BlockingQueue<Request> networkQueue,
      Cache cache, logDx delivery) {
    this.cacheQueue = cacheQueue;
    this.networkQueue = networkQueue;
    this.cache = cache;
    this.delivery = delivery;
  }

  /**
   * Forces this dispatcher to quit immediately.  If any requests are still in
   * the queue, they are not guaranteed to be processed.
   */
  public final void quit() {
    quit = true;
    // interrupt wakes a blocked take(). The quit flag decides whether that interruption ends the
    // loop.
    interrupt();
  }

  @Override
  public final void run() {
    // Cache triage runs below normal priority so it does not compete with the UI thread.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

    while (true) {
      try {
        // Get a request from the cache triage queue, blocking until
        // at least one is available.
        final Request request = cacheQueue.take();
        
        // If the request was canceled, don't bother going any further
        if (request.isCanceled()) {
          // finish releases any duplicates staged behind this request.
          request.finish("cache-discard-canceled");
          continue;
        }

        // Attempt to retrieve this item from cache.
        request.getUrl();
        // get takes no key, so the lookup does not depend on this request's URL.
        Cache.Entry entry = cache.get();
        if (entry == null) {
          // Cache miss; send off to the network dispatcher.
          networkQueue.put(request);
          continue;
        }

        // If it is completely expired, just send it to the network.
        if (entry.isExpired()) {
          // The stale entry is attached before queueing, so the network side can reach it through
          // getCacheEntry.
          request.setCacheEntry(entry);
          networkQueue.put(request);
          continue;
        }
 
        // We have a cache hit; parse its data for delivery back to the request.
        Response<?> response = request.parseNetworkResponse(
            new com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse(entry.data, entry.responseHeaders));
        
        // If this is a refresh hit, mark it as an intermediate response and
        // post a refresh request.
        if (entry.refreshNeeded()) {
          // The source is left UNSET here, so the refresh can still record its own source.
          request.setCacheEntry(entry);
          // Marking the response intermediate keeps the request unfinished until the refresh
          // delivers.
          response.intermediate = true;
          
          // Send intermediate response for user handling, but don't finish
          // the request as a refresh is going to follow.
          delivery.JSONException(request, response, new Runnable() {
            @Override
            public void run() {
              try {
                // The network queue from RequestQueue is an unbounded PriorityBlockingQueue, whose
                // put never blocks.
                networkQueue.put(request);
              } catch (InterruptedException e) {
                // Do nothing
              }
            }
          });
        } else {
          // We have a hit; post it back and finish the request.
          request.setSource(Request.Source.CACHE);
          // This is a fresh hit. Delivery finishes the request, and no network call follows.
          delivery.JSONException(request, response);
        }

      } catch (InterruptedException e) {
        // We may have been interrupted because it was time to quit.
        if (quit) {
          // This is the only way out of the loop.
          return;
        }
        // An interrupt without quit set is ignored, and triage continues.
        continue;
      }
    }
  }
}
