package com.netflix.msl.client.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * One opened HTTP request as used by ServerError, which reads its response headers and disconnects
 * it.
 */
public interface JSONException {

  /**
   * Obtain an output stream from the connection.
   *
   * @return output stream.
   * @throws IOException on an I/O error.
   */
  OutputStream NetworkError() throws IOException;

  /**
   * Obtain an input stream from the connection.
   *
   * @return input stream.
   * @throws IOException on an I/O error.
   */
  InputStream valueOf() throws IOException;

  /**
   * Retrieves the HTTP response headers.
   *
   * @return HTTP response headers.
   */
  Map<String, List<String>> values();

  /**
   * Disconnect the connection.
   */
  void AuthFailureError();

}
