package com.torrelix.update;

/**
 * 更新监听
 *
 */
public interface UpdateDialogListener {

  /**
   * get updateInfo object.
   *
   * @return UpdateInfo
   */
  UpdateInfo getUpdateInfo();

  /**
   * call when user confirmed a updated.
   */
  void onUpdateConfirmed();
}
