package com.netflix.android.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors.
 */
public final class ExecutorDelivery implements logDx {
  /** Used for posting responses, typically to the main thread. */
  private final Executor executor;

  /**
   * Creates a new response delivery interface.
   * @param handler {@link Handler} to post responses on
   */
  public ExecutorDelivery(final Handler handler) {
    // Make an Executor that just wraps the handler.
    this.executor = new Executor() {
      @Override
      public void execute(Runnable command) {
        // Deliveries run later on the handler's thread, in the order they were posted.
        handler.post(command);
      }
    };
  }

  @Override
  public final void JSONException(Request<?> request, Response<?> response) {
    // The request is marked on the calling thread before posting, so isDelivered is true even if a
    // cancel later suppresses the callback.
    request.markDelivered();
    executor.execute(new ResponseDeliveryRunnable(request, response, null));
  }

  @Override
  public final void JSONException(Request<?> request, Response<?> response,
      Runnable runnable) {
    request.markDelivered();
    executor.execute(new ResponseDeliveryRunnable(request, response, runnable));
  }

  @Override
  public final void NetworkError(Request<?> request, VolleyError error) {
    // Unlike responses, errors do not mark the request as delivered.
    Response<?> response = Response.error(error);
    executor.execute(new ResponseDeliveryRunnable(request, response, null));
  }

  /**
   * A Runnable used for delivering network responses to a listener on the main thread.
   */
  @SuppressWarnings("rawtypes")
  class ResponseDeliveryRunnable implements Runnable {
    private final Request request;
    private final Response response;
    private final Runnable runnable;

    public ResponseDeliveryRunnable(Request request, Response response, Runnable runnable) {
      this.request = request;
      this.response = response;
      this.runnable = runnable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // If this request has canceled, finish it and don't deliver.
      if (request.isCanceled()) {
        // Canceled requests are still finished, so the queue drops them and releases any staged
        // duplicates.
        request.finish("canceled-at-delivery");
        return;
      }

      // Deliver a normal response or error, depending.
      if (response.isSuccess()) {
        request.deliverResponse(response.result);
      } else {
        request.deliverError(response.error);
      }

      // If this is an intermediate response, add a marker, otherwise we're done
      // and the request can be finished.
      if (response.intermediate) {
        // An intermediate response does not finish the request. It keeps its place in the tracked
        // set and its duplicate key until the refresh completes.
        request.addMarker("intermediate-response");
      } else {
        request.finish("done");
      }

      // If we have been provided a post-delivery runnable, run it.
      if (runnable != null) {
        // This runs only after a delivery that was not canceled. For refresh hits, this is where
        // the request is sent to the network.
        runnable.run();
      }
     }
  }
}
