/*
 * RestError that RestErrorHandler creates for failures without an IOException cause.
 */
package com.telsaria.china.rest;

public class RestServerError extends RestError {

    public RestServerError(Throwable throwable) {
        super(throwable);
    }

}
