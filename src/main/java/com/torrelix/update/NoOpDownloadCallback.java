/*
 * A DownloadCallback whose start, progress and finish hooks all do nothing.
 */
package com.torrelix.update;

/**
 * 不执行任何操作
 */
public class NoOpDownloadCallback implements DownloadCallback {

  @Override
  public void onStart() {

  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onProgress(int currentSize) {

  }

}
