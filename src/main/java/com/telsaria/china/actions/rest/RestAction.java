package com.telsaria.china.actions.rest;

import com.telsaria.china.actions.Action;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import org.brooth.jeta.inject.Inject;

/**
 * Turns a REST call into a result object, so callers never catch server or network failures
 * themselves.
 */
public abstract class RestAction<T> extends Action<RestActionResult<T>> {

    @Inject
    protected RestManager rest;

    @Override
    public final RestActionResult<T> execute() {
        try {
            return new RestActionResult<T>(execute(rest));
        } catch (RestServerError rse) {
            return new RestActionResult<T>(rse);
        } catch (RestNetworkError rne) {
            return new RestActionResult<T>(rne);
        } catch (RestError re) {
            throw new IllegalStateException("unhandled rest error " + re.getClass().getCanonicalName());
        }
    }

    public abstract T execute(RestManager rest) throws RestError;
}
