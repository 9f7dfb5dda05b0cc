/*
 * Re-logs a retail customer with the password and mobile number stored in encrypted preferences.
 * The number is expanded by PhoneNumberUtils.getFullNumber before a LoginRetailAction is built. As
 * in the corporate action, instances come from a static Provider set through
 * MetaHelper.injectStatic. execute returns null without a stored retail login, rethrows network
 * errors and records failures in the inherited problem fields. A failed retail relogin can also
 * clear the corporate login.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

import java.util.Arrays;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ReloginRetailAction extends ReloginAction {

    @Inject
    protected static Provider<ReloginRetailAction> provider;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Inject
    protected SharedPreferences prefs;

    static {
        // Runs when the class loads, so provider is set before newInstance can be used.
        MetaHelper.injectStatic(ReloginRetailAction.class);
    }

    public static ReloginRetailAction newInstance() {
        return provider.get();
    }

    @Override
    public ReloginResponse execute(RestManager manager) throws RestError {
        if (!encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL")){
            return null;
        }

        String password = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_PASSWORD", "");
        // A missing phone entry reaches getFullNumber as null.
        String mobilePhone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
        String phoneNumber = PhoneNumberUtils.getFullNumber(mobilePhone);
        LoginRetailAction loginAction = new LoginRetailAction(password, phoneNumber);
        loginAction.relogin = true;
        RestActionResult<RetailLoginResponse> result = executeAction(loginAction);
        if (result.networkError != null) {
            throw result.networkError;
        }

        // The retail customer is always logged out in this branch. The corporate customer is
        // logged out too, unless a body exists with status ACCOUNT_ON_HOLD. For example, a
        // TOKEN_NOT_VALID body clears both logins, but a client-side error whose body says
        // ACCOUNT_ON_HOLD keeps the corporate login.
        if (isClientSideServerError(result.serverError) || isResponseContainsOnHoldStatuses(result.value)) {
            logoutRetailCustomer();
            if (result.value == null || result.value.status != ResponseStatus.ACCOUNT_ON_HOLD) {
                logoutCorporateCustomer();
            }
        } else if (result.value != null && result.value.status == ResponseStatus.INVALID_RETAIL_REQUEST) {
            encryptedPrefsProvider.getPrefs().edit().remove("LOGGED_IN_RETAIL").apply();
        }

        // Same three problem conditions as the other relogin actions, reported as a RETAIL
        // problem.
        hasProblems = !result.isSuccessful()
                || result.value == null
                || result.value.status != ResponseStatus.OK;
        if (hasProblems) {
            invalidCustomerType = CustomerType.RETAIL;
            if (result.value != null) {
                errorMessage = result.value.errorMessage;
            }
        }

        return new ReloginResponse(hasProblems, invalidCustomerType, errorMessage);
    }

    @Override
    public boolean isResponseContainsOnHoldStatuses(BaseResponse response) {
        // This list also covers password and token statuses, so those trigger logout too.
        // ACCOUNT_ON_HOLD is not in it and can reach the branch above only through
        // isClientSideServerError.
        return response != null
                && Arrays.asList(ResponseStatus.USER_NOT_ACTIVE, ResponseStatus.INVALID_PASSWORD, ResponseStatus.USER_NOT_ACTIVE,
                ResponseStatus.TOKEN_NOT_FOUND, ResponseStatus.TOKEN_NOT_VALID, ResponseStatus.USER_ON_HOLD)
                .contains(response.status);
    }
}
