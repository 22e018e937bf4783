/*
 * Immutable error value: code and message are final, and the one-argument constructor leaves
 * message null.
 */
package com.torrelix.update;

/**
 * 更新异常
 *
 */
public class UpdateError {

  /**
   * 2004 = IO error, 2005 = HTTP status other than 200.
   */
  public final int code;
  /**
   * detail, e.g. the HTTP status as text; null when there is none.
   */
  public final String message;

  public UpdateError(int code) {
    this(code, null);
  }

  public UpdateError(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
