package com.torrelix.update;

/**
 * 失败回调
 *
 */
public interface FailureCallback extends DownloadCallback {

  /**
   * some error occurs
   *
   * @param cause cause
   */
  void onFailure(UpdateError cause);

}
