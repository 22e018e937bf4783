/*
 * Reads an entire InputStream into memory and returns it as one UTF-8 string, leaving the stream
 * open for the caller to close.
 */
package com.torrelix.update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取输入流
 *
 */
public class StreamReader {

  /**
   * Reads the stream to its end as UTF-8 text.
   */
  public static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int count;
    while ((count = in.read(buffer)) != -1) {
      out.write(buffer, 0, count);
    }
    // Decoding once at the end keeps a multi-byte character that is split across two 4096-byte
    // reads intact.
    return out.toString("UTF-8");
  }
}
