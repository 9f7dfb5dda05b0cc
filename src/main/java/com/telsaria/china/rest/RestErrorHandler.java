/*
 * Retrofit error handler that logs each failed request as a warning and turns the RetrofitError
 * into a RestError subclass, keeping the original as the cause.
 */
package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class RestErrorHandler implements ErrorHandler {

    public RestErrorHandler() {
        MetaHelper.inject(this);
    }

    @Override
    public Throwable handleError(RetrofitError ex) {
        Logger.INSTANCE.w("> request failed: '%s'", ex.toString());
        // An IOException cause becomes RestNetworkError; any other cause, or none, becomes
        // RestServerError.
        if (ex.getCause() != null && ex.getCause() instanceof IOException) {
            return new RestNetworkError(ex);
        }

        return new RestServerError(ex);
    }
}
