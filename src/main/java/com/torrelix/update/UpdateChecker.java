/*
 * One checker object per check serves at once as the request callback, the dialog listener and the
 * download listener. updateInfo is its only changing state: it is written on the request thread
 * before the dialog is posted, then read on the main thread by the dialog and by
 * onUpdateConfirmed. Calls run in the order checkUpdate, onSuccess or onError, dialog,
 * onUpdateConfirmed, download, onDownloaded. Failures of both the check and the download end in
 * errorCallback, which only logs.
 */
package com.torrelix.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.torrelix.photovoltaic.common.globalconfig.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新: asks the update url off the main thread, shows UpdateDialog on the main thread when
 * the server names a newer versionCode, and on Yes downloads the APK into the cache dir and
 * opens the install screen.
 *
 */
public class UpdateChecker implements ResponseCallback, UpdateDialogListener,
  DownloadResultListener {

  private static final String TAG = "UpdateChecker";
  /**
   * the authority of the FileProvider declared in AndroidManifest.xml.
   */
  private static final String AUTHORITY = "com.torrelix.photovoltaic.fileprovider";

  private final Activity activity;
  /**
   * Created with each checker, so each check uses its own HttpTask.
   */
  private final HttpRequester requester = new HttpTask();
  /**
   * UpdateError(2005, "404") logs "update failed: 2005 404", and UpdateError(2004) logs "update
   * failed: 2004".
   */
  private final ErrorCallback errorCallback = cause ->
    Log.e(TAG, "update failed: " + cause.code + (cause.message == null ? "" : " " + cause.message));
  /**
   * getInt and getString throw JSONException when versionCode, versionName or apkUrl is missing or
   * of the wrong type, and onSuccess catches that. optString and optBoolean fall back to an empty
   * string and false.
   */
  private final UpdateParser parser = httpResponse -> {
    JSONObject json = new JSONObject(httpResponse);
    UpdateInfo info = new UpdateInfo();
    info.versionCode = json.getInt("versionCode");
    info.versionName = json.getString("versionName");
    info.updateContent = json.optString("updateContent");
    info.isForce = json.optBoolean("isForce");
    info.apkUrl = json.getString("apkUrl");
    return info;
  };
  private UpdateInfo updateInfo;

  private UpdateChecker(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns at once. The URL is read from AppConfig now, so updateUrl must be set before this
   * call.
   */
  public static void checkUpdate(Activity activity) {
    UpdateChecker checker = new UpdateChecker(activity);
    String url = AppConfig.getInstance().updateUrl;
    new Thread(() -> checker.requester.request(checker, url), TAG).start();
  }

  /**
   * worker thread: the check answered 200.
   */
  @Override
  public void onSuccess(String response) {
    UpdateInfo info;
    int currentCode;
    try {
      info = parser.parse(response);
      // This is the installed package's int versionCode, compared below against the server's
      // value.
      currentCode = activity.getPackageManager()
        .getPackageInfo(activity.getPackageName(), 0).versionCode;
    } catch (JSONException | PackageManager.NameNotFoundException e) {
      Log.e(TAG, "update check failed", e);
      return;
    }
    // A server code of 13 against an installed 12 shows the dialog, while 12 or 11 against 12 ends
    // the check here.
    if (info.versionCode <= currentCode) {
      return;
    }
    // Stored before posting so the dialog, which is built with it, and later onUpdateConfirmed see
    // the same object.
    updateInfo = info;
    activity.runOnUiThread(() -> {
      // The activity may be closing by the time the main thread runs this, and then no dialog is
      // shown.
      if (!activity.isFinishing()) {
        new UpdateDialog(activity, updateInfo, this).show();
      }
    });
  }

  /**
   * worker thread: HttpTask's 2004/2005 go on to the ErrorCallback.
   */
  @Override
  public void onError(UpdateError cause) {
    errorCallback.onError(cause);
  }

  @Override
  public UpdateInfo getUpdateInfo() {
    return updateInfo;
  }

  /**
   * main thread (the dialog's Yes): the download runs on its own thread.
   */
  @Override
  public void onUpdateConfirmed() {
    // Read on the main thread before the worker starts, so the worker gets the URL as it was when
    // the user confirmed.
    String apkUrl = updateInfo.apkUrl;
    new Thread(() -> download(new DownloadFailureCallback(), apkUrl), TAG).start();
  }

  private void download(FailureCallback callback, String apkUrl) {
    // getExternalCacheDir returns null when shared storage is unavailable, and the internal cache
    // dir is the fallback.
    File dir = activity.getExternalCacheDir();
    if (dir == null) {
      dir = activity.getCacheDir();
    }
    // A fixed name, so each download overwrites the previous file.
    File apk = new File(dir, "update.apk");
    HttpURLConnection connection = null;
    // onStart fires before the connection opens. onFinish sits in finally, so it fires once on the
    // success, non-200 and IOException paths alike.
    callback.onStart();
    try {
      connection = (HttpURLConnection) new URL(apkUrl).openConnection();
      // For a 404, this reports UpdateError(2005, "404") and returns after finally has
      // disconnected and called onFinish.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        callback.onFailure(new UpdateError(2005, connection.getResponseCode() + ""));
        return;
      }
      // try-with-resources closes both streams before finally disconnects.
      try (InputStream in = connection.getInputStream();
           OutputStream out = new FileOutputStream(apk)) {
        byte[] buffer = new byte[8192];
        // The count is cumulative: chunks of 8192, 8192 and 3000 bytes report 8192, 16384 and
        // 19384.
        int currentSize = 0;
        int count;
        while ((count = in.read(buffer)) != -1) {
          out.write(buffer, 0, count);
          currentSize += count;
          callback.onProgress(currentSize);
        }
      }
    } catch (IOException e) {
      callback.onFailure(new UpdateError(2004));
      return;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
      callback.onFinish();
    }
    // Reached only after the whole body was copied. onDownloaded then runs on the main thread.
    activity.runOnUiThread(() -> onDownloaded(callback, apkUrl, apk));
  }

  /**
   * main thread: opens the install screen for the downloaded APK.
   */
  @Override
  public void onDownloaded(FailureCallback callback, String url, File cachedFile) {
    // The file's directory must be covered by the paths configured for this FileProvider
    // authority, or getUriForFile throws IllegalArgumentException.
    Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, cachedFile);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    // Lets the installer read the content URI that the intent carries.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    activity.startActivity(intent);
  }

  /**
   * Progress is only logged; a failed download goes on to the ErrorCallback.
   */
  private class DownloadFailureCallback extends NoOpDownloadCallback implements FailureCallback {

    @Override
    public void onProgress(int currentSize) {
      Log.d(TAG, "downloaded " + currentSize + " bytes");
    }

    @Override
    public void onFailure(UpdateError cause) {
      errorCallback.onError(cause);
    }
  }
}
