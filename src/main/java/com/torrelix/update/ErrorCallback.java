package com.torrelix.update;

/**
 * 异常回调
 *
 */
public interface ErrorCallback {

  /**
   * error callback
   *
   * @param cause 异常
   */
  void onError(UpdateError cause);

}
