package com.torrelix.update;

/**
 * 网络请求
 *
 */
public interface HttpRequester {

  /**
   * Requests the url and reports the answer, or an UpdateError, to callback.
   */
  void request(ResponseCallback callback, String url);

}
