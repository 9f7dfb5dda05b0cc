/*
 * Re-logs an anonymous customer, but only when a marker says one was logged in, by running a
 * LoginAnonymousAction through the inherited executeAction. The result becomes a ReloginResponse:
 * network errors are thrown as RestError, and server failures are recorded in the inherited
 * hasProblems, invalidCustomerType and errorMessage fields.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

import org.brooth.jeta.inject.Inject;

public class ReloginAnonymousAction extends ReloginAction {

    @Inject
    protected SharedPreferences prefs;

    @Override
    public ReloginResponse execute(RestManager manager) throws RestError {
        // With no marker there is nothing to restore, so callers get null instead of a response
        // and must handle it.
        if (!prefs.contains("LOGGED_IN_ANONYMOUS")) {
            return null;
        }

        RestActionResult result = executeAction(new LoginAnonymousAction());
        if (result.networkError != null) {
            throw result.networkError;
        }

        // A problem is any one of three cases: an unsuccessful result, no body, or a body whose
        // status is not OK. The untyped result value is cast to BaseResponse.
        hasProblems = !result.isSuccessful()
                || result.value == null
                || ((BaseResponse) result.value).status != ResponseStatus.OK;
        if (hasProblems) {
            invalidCustomerType = CustomerType.ANONYMOUS;
            // errorMessage is copied only when a body exists; otherwise the field keeps its
            // earlier value.
            if (result.value != null) {
                errorMessage = ((BaseResponse) result.value).errorMessage;
            }
        }
        return new ReloginResponse(hasProblems, invalidCustomerType, errorMessage);
    }
}
