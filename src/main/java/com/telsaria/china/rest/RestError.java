package com.telsaria.china.rest;

import retrofit.RetrofitError;

/**
 * Base of the REST errors. getResponseCode reads a status only when the cause is a RetrofitError.
 */
public class RestError extends Exception {

    public RestError(String detailMessage) {
        super(detailMessage);
    }

    public RestError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RestError(Throwable throwable) {
        super(throwable);
    }

    /**
     * Retrieves HTTP status code from source request's response
     *
     * @return status code or <tt>-1</tt> when response is unaccessible
     */
    public int getResponseCode() {
        Throwable throwable = getCause();
        if (throwable != null && throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            if (retrofitError.getResponse() != null) {
                return retrofitError.getResponse().getStatus();
            }
        }

        // Reached when there is no cause, when the cause is not a RetrofitError, or when the
        // failure carries no response.
        return -1;
    }
}
