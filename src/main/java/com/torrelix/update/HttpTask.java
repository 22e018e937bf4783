/*
 * Performs one blocking HTTP request to the given URL and reports the result to a
 * ResponseCallback: the body text on status 200, otherwise an UpdateError. A null body selects GET
 * and a non-null body selects a JSON POST. The connection is disconnected in finally on every
 * path. Because it blocks, on Android it must run off the main thread.
 */
package com.torrelix.update;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Executes a HTTP request, GET or POST depending on whether a body was given.
 *
 */
public class HttpTask implements HttpRequester {

  final byte[] body;

  public HttpTask() {
    body = null;
  }

  public HttpTask(byte[] body) {
    this.body = body;
  }

  @Override
  public void request(ResponseCallback callback, String checkUrl) {
    HttpURLConnection urlConnection = null;

    try {
      URL url = new URL(checkUrl);
      urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setRequestProperty("Accept", "application/json");
      if (body == null) {
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();
      } else {
        urlConnection.setRequestMethod("POST");
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(false);
        urlConnection.setRequestProperty("Connection", "Keep-Alive");
        urlConnection.setRequestProperty("Charset", "UTF-8");
        // Content type has to be specified and for that charset as well
        urlConnection
          .setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        urlConnection.setRequestProperty("accept", "application/json");
        // Present content length to the server
        urlConnection.setRequestProperty("Content-Length", Integer.toString(body.length));
        // The method and all request properties must be set before getOutputStream, because
        // opening the stream connects, and header changes are rejected after that.
        OutputStream os = urlConnection.getOutputStream();
        os.write(body);
        os.flush();
        os.close();
      }
      if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        callback.onSuccess(StreamReader.read(urlConnection.getInputStream()));
      } else {
        // Any status other than 200, including other 2xx codes, gives error 2005 with the numeric
        // status as its text, for example "404".
        callback.onError(new UpdateError(2005,
          urlConnection.getResponseCode() + ""));
      }
    } catch (IOException e) {
      e.printStackTrace();
      // Malformed URLs, connection failures and read errors all end up here as error 2004, with no
      // status code attached.
      callback.onError(new UpdateError(2004));
    } finally {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
  }
}
