/*
 * RestError for transport failures; RestErrorHandler creates it for IOException causes.
 */
package com.telsaria.china.rest;

public class RestNetworkError extends RestError {

    public RestNetworkError(String detailMessage) {
        super(detailMessage);
    }

    public RestNetworkError(Throwable throwable) {
        super(throwable);
    }

}
