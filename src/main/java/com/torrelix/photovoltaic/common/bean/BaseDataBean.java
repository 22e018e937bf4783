/*
 * Adds a typed data payload to ApiResponse. getData is null when the answer carries no data field.
 */
package com.torrelix.photovoltaic.common.bean;

import com.torrelix.common.http.ApiResponse;

/**
 * An answer of the server whose payload is in "data".
 */
public class BaseDataBean<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }
}
