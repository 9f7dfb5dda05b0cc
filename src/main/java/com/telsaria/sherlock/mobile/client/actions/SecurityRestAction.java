/*
 * Base for REST-calling actions. execute runs the subclass request against the injected
 * RestManager and wraps the outcome in a RestActionResult. Server errors below 502 become
 * server-error results, and a 432 carries its error body as the value. Network errors and codes of
 * 502 and above trigger failover across the configured URLs while the device reports a connection.
 * Any other RestError becomes an IllegalStateException.
 */
package com.telsaria.sherlock.mobile.client.actions;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.RestHelper;

import org.brooth.jeta.inject.Inject;

import retrofit.RetrofitError;

/**
 * Base class for actions which send REST requests
 */
public abstract class SecurityRestAction<T> extends Action<RestActionResult<T>> {
    /**
     * Failover boundary: codes from this value upward are treated like an unreachable server. For
     * example, 500 is returned at once, while 503 tries the other URLs.
     */
    protected static final int SERVER_ERROR_RESPONSE_CODE = 502;

    @Inject protected Application app;
    @Inject protected RestManager rest;
    @Inject protected SharedPreferences prefs;

    /**
     * Calls restManager and catch common rest errors. Action can set serverError or networkError depends on rest error.
     * On a network error or a server response code of 502 and above, if the device is connected,
     * it tries the other server urls from prefs and executes rest again.
     */
    @Override
    public final RestActionResult<T> execute() {
        try {
            return new RestActionResult<>(execute(rest));
        } catch (RestServerError e) {
            if (e.getResponseCode() < SERVER_ERROR_RESPONSE_CODE) {
                return processRestServerError(e);
            } else {
                return processRestError(e);
            }
        } catch (RestNetworkError e) {
            return processRestError(e);
        } catch (RestError e) {
            throw new IllegalStateException(getRestErrorMessage(e));
        }
    }

    @NonNull
    public RestActionResult<T> processRestServerError(RestServerError e) {
        // A 432 response with a RetrofitError cause counts as a normal result: its body is cast to
        // T unchecked and returned with no error set.
        if (e.getResponseCode() == 432 && e.getCause() instanceof RetrofitError) {
            RetrofitError cause = (RetrofitError) e.getCause();
            return new RestActionResult<>((T) cause.getBody());
        }
        return new RestActionResult<T>(e);
    }

    @NonNull
    public RestActionResult<T> processRestError(RestError e) {
        ConnectivityManager connMgr = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Failover runs only on a connected network; otherwise the original error is returned.
        if (networkInfo != null && networkInfo.isConnected()) {
            Logger.INSTANCE.w("Connection established but server is unavailable. Trying other URLs.");
            String serverUrls = prefs.getString(app.getString(R.string.pref_server_uri_key),
                    app.getString(R.string.serverUri));
            // The preference holds one or more URLs separated by ";". Its default comes from the
            // serverUri string resource.
            String[] serverUrlsArr = serverUrls.split(";");
            String currentServerUrl = rest.getEndpoint();
            for (String serverUrl : serverUrlsArr) {
                serverUrl = RestHelper.formatServerUri(serverUrl);
                if (!StringUtils.isNotBlank(serverUrl)) continue;
                // Saved before the attempt, so after the loop this pref holds the last non-blank
                // URL tried, whether or not it worked.
                prefs.edit().putString("WORKING_SERVER_URI", serverUrl).apply();
                serverUrl = serverUrl + "/sherbook";
                // The comparison happens after "/sherbook" is appended. If the formatted entries
                // are X and Y and the endpoint is Y/sherbook, only X is retried. After a failed
                // retry the endpoint stays on the URL last tried.
                if (!currentServerUrl.equals(serverUrl)) {
                    rest.setEndpoint(serverUrl);
                    try {
                        return new RestActionResult<>(execute(rest));
                    } catch (RestNetworkError nwError) {
                        //trying other urls...
                    } catch (RestServerError serverError) {
                        // Codes of 502 and above fall through to the next URL, the same as network
                        // errors.
                        if (serverError.getResponseCode() < SERVER_ERROR_RESPONSE_CODE) {
                            return processRestServerError(serverError);
                        }
                    } catch (RestError restError) {
                        throw new IllegalStateException(getRestErrorMessage(restError));
                    }
                }
            }
        }
        // When no URL succeeds, the original error is returned, not one seen during failover.
        if (e instanceof RestNetworkError) {
            return new RestActionResult<>((RestNetworkError) e);
        } else if (e instanceof RestServerError) {
            return new RestActionResult<>((RestServerError) e);
        } else {
            throw new IllegalStateException(getRestErrorMessage(e));
        }
    }

    @NonNull
    private String getRestErrorMessage(RestError e) {
        return "unhandled rest error " + e.getClass().getCanonicalName();
    }

    public abstract T execute(RestManager rest) throws RestError;
}
