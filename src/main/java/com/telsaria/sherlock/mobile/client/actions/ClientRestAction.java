package com.telsaria.sherlock.mobile.client.actions;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

import java.util.concurrent.locks.Lock;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;

/**
 * Adds recovery for on-hold or invalid-session statuses around each client REST call. After the
 * subclass call, such a status triggers one retail or corporate relogin under a shared lock, and
 * the call is re-run if the relogin succeeds. The outcome is cached per action instance. A failed
 * relogin publishes a ReloginFailedMessage on the bus and yields null.
 */
public abstract class ClientRestAction<T extends BaseResponse> extends SecurityRestAction<T> {
    @Inject protected EventBus bus;
    @Inject protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    @Inject protected SharedPreferences prefs;

    /**
     * Null means this instance has not tried a relogin yet. Once set, the value is reused, so a
     * later on-hold response on the same instance skips the relogin call.
     */
    private volatile Boolean reloginSuccess;

    /**
     * This method try to execute rest and check for onHold status of response.
     * If status is onHold then it will try to execute relogin. If relogin succeeds, the request is executed again.
     */
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public T execute(RestManager rest) throws RestError {
        // The RestManager is cast to ClientRestManager so subclasses get the client API. A null
        // response passes straight through.
        T response = execute((ClientRestManager) rest);
        if (response == null) {
            return null;
        }
        if (isRetailOnHoldResponse(response) || isCorporateOnHoldResponse(response)) {
            Lock reloginLock = C.monitors.reloginLock;
            // tryLock does not wait: if another thread holds the relogin lock, this call returns
            // null at once.
            if (reloginLock.tryLock()) {
                try {
                    RestActionResult<ReloginResponse> reloginResult = null;
                    if (reloginSuccess == null) {
                        // INVALID_RETAIL_REQUEST picks the retail relogin. Every other on-hold
                        // status (corporate invalid, account, user or PIN on hold) picks the
                        // corporate one.
                        if (response.status == ResponseStatus.INVALID_RETAIL_REQUEST) {
                            reloginResult = executeAction(ReloginRetailAction.newInstance());
                        } else {
                            reloginResult = executeAction(ReloginCorporateAction.newInstance());
                        }
                        if (reloginResult.networkError != null) {
                            // A relogin network failure is rethrown, so reloginSuccess stays null
                            // and a later call tries the relogin again.
                            throw reloginResult.networkError;
                        }
                        reloginSuccess = reloginResult.isSuccessful() && reloginResult.value != null && !reloginResult.value.hasProblems;
                    }
                    // A successful relogin is not enough on its own; the matching flag must also
                    // exist in encrypted prefs. A retail response needs LOGGED_IN_RETAIL, and a
                    // corporate on-hold status needs LOGGED_IN_CORPORATE.
                    if (!reloginSuccess || (!isRetailReloggined(response) && !isCorporateReloggined(response))) {
                        Logger.INSTANCE.e("Relogin failed");
                        if (reloginResult != null && reloginResult.value != null) {
                            // Published only when this call ran the relogin and got a value back.
                            // With a cached outcome reloginResult is null, so nothing is
                            // published.
                            bus.publish(
                                    new ReloginFailedMessage(reloginResult.value.invalidCustomerType, 900, reloginResult.value.errorMessage));
                        }
                        return null;
                    }
                    // The retry runs while this thread still holds the lock, and finally releases
                    // the lock whatever happens.
                    return execute(rest);
                } finally {
                    reloginLock.unlock();
                }
            }
            return null;
        }
        return response;
    }

    private boolean isRetailOnHoldResponse(T response) {
        return response.status == ResponseStatus.INVALID_RETAIL_REQUEST;
    }

    private boolean isCorporateOnHoldResponse(T response) {
        ResponseStatus resStat = response.status;
        return resStat == ResponseStatus.INVALID_CORPORATE_REQUEST ||
               resStat == ResponseStatus.ACCOUNT_ON_HOLD ||
               resStat == ResponseStatus.USER_ON_HOLD ||
               resStat == ResponseStatus.PIN_ON_HOLD;
    }

    private boolean isRetailReloggined(T response) {
        return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL") && isRetailOnHoldResponse(response);
    }

    private boolean isCorporateReloggined(T response) {
        return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE") && isCorporateOnHoldResponse(response);
    }

    public abstract T execute(ClientRestManager rest) throws RestError;

    public static class ReloginFailedMessage extends BaseMessage {
        public CustomerType invalidCustomerType;

        public ReloginFailedMessage(CustomerType invalidCustomerType, int code, String text) {
            super(code, text);
            this.invalidCustomerType =invalidCustomerType;
        }
    }
}
