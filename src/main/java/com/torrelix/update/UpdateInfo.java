/*
 * Plain fields of one update answer, filled by UpdateChecker's parser.
 */
package com.torrelix.update;

/**
 * 更新信息
 *
 */
public class UpdateInfo {

  public int versionCode;
  public String versionName;
  public String updateContent;
  public boolean isForce;
  public String apkUrl;

}
