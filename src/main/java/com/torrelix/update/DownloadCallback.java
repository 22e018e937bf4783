package com.torrelix.update;

/**
 * 下载回调
 *
 */
public interface DownloadCallback {

  /**
   * the download starts.
   */
  void onStart();

  /**
   * the download ends, whether it succeeded or not.
   */
  void onFinish();

  /**
   * @param currentSize bytes received so far
   */
  void onProgress(int currentSize);

}
