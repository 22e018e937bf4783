package com.torrelix.update;

import java.io.File;

/**
 * 下载结果监听
 *
 */
public interface DownloadResultListener {

  /**
   * @param callback callback
   * @param url downloadUrl
   * @param cachedFile 下载的文件
   */
  void onDownloaded(FailureCallback callback, String url, File cachedFile);
}
