/*
 * Receives an HttpRequester result: response text on success, UpdateError otherwise.
 */
package com.torrelix.update;

/**
 * 响应回调
 *
 */

public interface ResponseCallback {

  void onSuccess(String response);
  void onError(UpdateError cause);

}
