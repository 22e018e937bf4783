/*
 * Base of the server answers that Gson reads. code starts at -1, so an answer without a code field
 * does not count as success.
 */
package com.torrelix.common.http;

/**
 * The envelope of every answer of the server: a code (0 means success) and a message.
 */
public class ApiResponse {
    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
