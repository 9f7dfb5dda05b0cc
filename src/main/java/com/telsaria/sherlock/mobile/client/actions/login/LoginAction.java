/*
 * Logs in again with credentials saved in encrypted preferences and returns one combined status.
 * execute performs a retail login if the retail profile flag key exists and a corporate login if
 * the corporate flag key exists. It then evaluates each result, retail first. A successful login
 * triggers loadRequiredData for that customer type, while a rejected or empty one clears the
 * matching logged-in flag. A RestError from either login aborts the whole call.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

import org.brooth.jeta.inject.Inject;

public class LoginAction extends BaseLoginAction<BaseResponse> {
    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        BaseResponse baseResponse = new BaseResponse();
        // Both branches share one editor, and each removal is applied at once.
        SharedPreferences.Editor editLogin = encryptedPrefsProvider.getPrefs().edit();

        RestActionResult<RetailLoginResponse> retailResponse = null;
        // Only the presence of the key matters; its stored value is not read.
        if (encryptedPrefsProvider.getPrefs().contains("RETAIL_PROFILE_ACTIVATED")) {
            retailResponse = loginRetail();
        }

        RestActionResult<CorporateLoginResponse> corporateResponse = null;
        if (encryptedPrefsProvider.getPrefs().contains("CORPORATE_PROFILE_ACTIVATED")) {
            corporateResponse = loginCorporate();
        }

        // There are three outcomes. A non-OK status is copied along with its message and clears
        // LOGGED_IN_RETAIL. An OK response without a token only clears the flag and leaves the
        // status unchanged. Otherwise required data is loaded, and its status, when present,
        // replaces the current one.
        if (retailResponse != null && retailResponse.value != null) {
            if (retailResponse.value.status != ResponseStatus.OK) {
                baseResponse.status = retailResponse.value.status;
                baseResponse.errorMessage = retailResponse.value.errorMessage;

                editLogin.remove("LOGGED_IN_RETAIL").apply();
            } else if (retailResponse.value.token == null) {
                editLogin.remove("LOGGED_IN_RETAIL").apply();
            } else {
                BaseResponse response = loadRequiredData(CustomerType.RETAIL);
                if (response != null) {
                    baseResponse.status = response.status;
                }
            }
        }

        // Both logins have already been sent by this point. This check only skips handling the
        // corporate result when the retail path left a status other than OK.
        if (baseResponse.status == ResponseStatus.OK &&
                corporateResponse != null && corporateResponse.value != null) {
            if (corporateResponse.value.status != ResponseStatus.OK) {
                baseResponse.status = corporateResponse.value.status;
                baseResponse.errorMessage = corporateResponse.value.errorMessage;

                editLogin.remove("LOGGED_IN_CORPORATE").apply();
            } else if (corporateResponse.value.caller == null &&
                corporateResponse.value.authInfo == null &&
                corporateResponse.value.loginFields == null) {
                editLogin.remove("LOGGED_IN_CORPORATE").apply();
            } else {
                BaseResponse response = loadRequiredData(CustomerType.CORPORATE);
                if (response != null) {
                    baseResponse.status = response.status;
                }
            }
        }

        return baseResponse;
    }

    /**
     * Reads the saved account number, name, PIN, email and phone, each null when absent. Builds
     * auth fields from the first three and throws the action's RestError when the login action did
     * not succeed.
     */
    public RestActionResult<CorporateLoginResponse> loginCorporate() throws RestError {
        String accountNumber = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_NUMBER", null);
        String login = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_NAME", null);
        String password = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_PIN", null);
        String email = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_EMAIL", null);
        String mobilePhone = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_MOBILE_PHONE", null);

        LoginCorporateAction loginCorporateAction = new LoginCorporateAction(
                ProfileUtils.buildCorporateAuthFields(accountNumber, login, password), mobilePhone, email, false);
        RestActionResult<CorporateLoginResponse> result = executeAction(loginCorporateAction);
        if (!result.isSuccessful()) {
            throw result.getError();
        }

        return result;
    }

    private RestActionResult<RetailLoginResponse> loginRetail() throws RestError {
        // Driver-related entries are cleared before every retail login. The phone defaults to an
        // empty string, while the password defaults to null.
        encryptedPrefsProvider.getPrefs().edit().remove("DRIVER_PORTAL_LINK").remove("REGISTERED_DRIVER").apply();

        String password = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_PASSWORD", null);
        String mobilePhone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", "");

        LoginRetailAction loginRetailAction = new LoginRetailAction(password, mobilePhone, false);
        RestActionResult<RetailLoginResponse> result = executeAction(loginRetailAction);
        if (!result.isSuccessful()) {
            throw result.getError();
        }

        return result;
    }

}
