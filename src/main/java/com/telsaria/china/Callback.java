package com.telsaria.china;

/**
 * Outcome of an asynchronous call: exactly one of the two methods is expected per call. The error
 * type is a parameter so a caller can narrow it, ActionExecutor passes Throwable.
 */
public interface Callback<T, E> {

    void onComplete(T data);

    void onError(E error);
}
