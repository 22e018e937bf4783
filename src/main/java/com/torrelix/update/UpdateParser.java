/*
 * Turns the update-check response text into an UpdateInfo, possibly throwing JSONException.
 */
package com.torrelix.update;

import org.json.JSONException;

/**
 * 更新解析
 *
 */
public interface UpdateParser {
  UpdateInfo parse(String httpResponse) throws JSONException;
}
