package com.netflix.android.volley;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request dispatch queue with a thread pool of dispatchers.
 *
 * Calling {@link #add(Request)} will enqueue the given Request for dispatch,
 * resolving from either cache or network on a worker thread, and then delivering
 * a parsed response through the delivery mechanism.
 */
public final class RequestQueue {

  /**
   * Used for generating monotonically-increasing sequence numbers for requests.
   */
  private AtomicInteger sequenceGenerator = new AtomicInteger();

  /**
   * The set of all requests currently being processed by this RequestQueue. A Request
   * will be in this set if it is waiting in any queue or currently being processed by
   * any dispatcher.
   */
  private final Set<Request> currentRequests = new HashSet<Request>();

  /**
   * The cache triage queue.
   */
  private final PriorityBlockingQueue<Request> cacheQueue =
      new PriorityBlockingQueue<Request>();

  /**
   * The queue of requests that are actually going out to the network/HTTP stack.
   */
  private final PriorityBlockingQueue<Request> networkQueue =
      new PriorityBlockingQueue<Request>();

  /**
   * Cache interface for retrieving and storing responses.
   */
  private final Cache cache;

  /**
   * Response delivery mechanism.
   */
  private final logDx delivery;

  /**
   * Thread pool of dispatchers for this queue
   */
  private getLogTag[] dispatchers;

  /**
   * The cache dispatcher.
   */
  private CacheDispatcher cacheDispatcher;

  private final com.netflix.mediaclient.b.valueOf dispatcherFactory;

  private String threadNamePrefix;

  /**
   * The network interface for processing requests.
   */
  private final logVx network;

  /**
   * @param cache Cache interface for retrieving and storing responses
   * @param network Network interface for processing requests
   * @param threadPoolSize Number of network dispatchers
   * @param delivery Response delivery mechanism
   * @param threadPoolName Prefix for the dispatcher thread names, may be null
   * @param dispatcherFactory Factory creating the network dispatchers
   */
  public RequestQueue(Cache cache, logVx network,
      int threadPoolSize, logDx delivery, String threadPoolName, com.netflix.mediaclient.b.valueOf dispatcherFactory) {
    this.cache = cache;
    this.network = network;
    // threadPoolSize fixes how many network dispatchers start creates. With zero it creates none,
    // and a negative size throws here.
    this.dispatchers = new getLogTag[threadPoolSize];
    this.delivery = delivery;
    this.threadNamePrefix = threadPoolName;
    this.dispatcherFactory = dispatcherFactory;
  }

  /**
   * Starts the dispatchers in this queue.
   */
  public final void start() {

    // Stop any dispatchers that are already running.
    if (cacheDispatcher != null) {
      // The old dispatchers are stopped first, so calling start again does not leave two sets of
      // threads draining the same queues.
      cacheDispatcher.quit();
    }
    for (int i = 0; i < dispatchers.length; i++) {
      if (dispatchers[i] != null) {
        // This is called on every existing network dispatcher before the slot is overwritten
        // below.
        dispatchers[i].AuthFailureError();
      }
    }

    // Create the cache dispatcher and start it.
    cacheDispatcher = new CacheDispatcher(
        cacheQueue, networkQueue, cache, delivery);
    cacheDispatcher.start();

    // Threads are named prefix plus index. Prefix "net" gives "net-0", "net-1"; with no prefix the
    // names are just "0", "1".
    String dispatcherThreadPoolNamePrefix = null;
    if (threadNamePrefix != null) {
      dispatcherThreadPoolNamePrefix = threadNamePrefix + "-";
    } else {
      dispatcherThreadPoolNamePrefix = "";
    }
    // Create network dispatchers (and corresponding threads) up to the pool size.
    for (int i = 0; i < dispatchers.length; i++) {
      // Each network dispatcher comes from the factory and shares one network queue, network,
      // cache and delivery.
      getLogTag networkDispatcher = dispatcherFactory.valueOf(networkQueue, network,
        cache, delivery, dispatcherThreadPoolNamePrefix + i);
      dispatchers[i] = networkDispatcher;
      networkDispatcher.start();
    }
  }

  /**
   * Cancels the given request
   */
  public final <T> void cancel(Request request) {
    // HashSet is not thread-safe. add, cancel and finish all lock on the set itself.
    synchronized (currentRequests) {
      currentRequests.remove(request);
    }
    // Requests staged in waitingRequests stay there and re-enter the cache queue when the
    // in-flight request finishes.
    if (networkQueue.remove(request) && request.shouldCache()) {
      finish(request);
    }
  }

  /**
   * Adds a Request to the dispatch queue.
   */
  public final Request add(Request request) {
    // Tag the request as belonging to this queue and add it to the set of current requests.
    request.setRequestQueue(this);
    // The request is tracked and given its sequence before it is enqueued, so compareTo never sees
    // a null sequence for requests added here.
    synchronized (currentRequests) {
      currentRequests.add(request);
    }

    // Process requests in the order they are added.
    request.setSequence(sequenceGenerator.incrementAndGet());

    // If the request is uncacheable, skip the cache queue and go straight to the network.
    if (!request.shouldCache()) {
      // Uncacheable requests skip duplicate staging, so identical URLs all go to the network.
      networkQueue.add(request);
      return request;
    }

    // Insert request into stage if there's already a request with the same cache key in flight.
    synchronized (waitingRequests) {
      // The URL alone is the duplicate key. Requests that differ only in method or body are staged
      // behind each other.
      String cacheKey = request.getUrl();
      if (waitingRequests.containsKey(cacheKey)) {
        // There is already a request in flight. Queue up.
        Queue<Request> stagedRequests = waitingRequests.get(cacheKey);
        // A null value means one request is in flight with nobody waiting. The first duplicate
        // creates the list.
        if (stagedRequests == null) {
          stagedRequests = new LinkedList<Request>();
        }
        stagedRequests.add(request);
        waitingRequests.put(cacheKey, stagedRequests);
      } else {
        // Insert 'null' queue for this cacheKey, indicating there is now a request in
        // flight.
        waitingRequests.put(cacheKey, null);
        // Only the first request per URL reaches the cache queue. Later ones wait until finish
        // releases them.
        cacheQueue.add(request);
      }
      return request;
    }
  }

  /**
   * Called from {@link Request#finish(String)}, indicating that processing of the given request
   * has finished.
   */
  final void finish(Request request) {
    // Remove from the set of requests currently being processed.
    synchronized (currentRequests) {
      currentRequests.remove(request);
    }

    // Only cacheable requests registered a key in waitingRequests, so only they release staged
    // duplicates.
    if (request.shouldCache()) {
      synchronized (waitingRequests) {
        String cacheKey = request.getUrl();
        // Removing the key makes the next add for this URL a new in-flight request. Released
        // waiters enter the cache queue without re-registering.
        Queue<Request> waitingRequests = this.waitingRequests.remove(cacheKey);
        if (waitingRequests != null) {
          // Process all queued up requests. They won't be considered as in flight, but
          // that's not a problem as the cache has been primed by 'request'.
          cacheQueue.addAll(waitingRequests);
        }
      }
    }
  }

  /**
   * Maps each URL to the requests waiting behind its in-flight request. A null value means none
   * are waiting.
   */
  private final Map<String, Queue<Request>> waitingRequests =
      new HashMap<String, Queue<Request>>();
}
