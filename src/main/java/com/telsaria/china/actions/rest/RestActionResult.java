package com.telsaria.china.actions.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

/**
 * Result of a RestAction: either the value the server answered with or the error that stopped the
 * call. The fields are public and writable because callers read them directly and some actions
 * put a fallback value next to an error; at most one error is set.
 */
public class RestActionResult<T> {

    public T value;
    public RestNetworkError networkError;
    public RestServerError serverError;

    public RestActionResult(T value) {
        this.value = value;
    }

    public RestActionResult(RestNetworkError networkError) {
        this.networkError = networkError;
    }

    public RestActionResult(RestServerError serverError) {
        this.serverError = serverError;
    }

    /**
     * True when no error is set. It says nothing about the value, which may be null for a call
     * without a body or set as a fallback beside an error.
     */
    public boolean isSuccessful() {
        return networkError == null && serverError == null;
    }

    /**
     * The error that stopped the call, so a caller can rethrow it whatever its kind; null when the
     * call succeeded.
     */
    public RestError getError() {
        return networkError != null ? networkError : serverError;
    }
}
