/*
 * Re-logs a corporate customer with the account number, name and PIN kept in encrypted
 * preferences, then adjusts the stored login state from the outcome. Instances come from a static
 * Provider, which the static initializer fills through MetaHelper.injectStatic; newInstance
 * therefore relies on that injection having set provider. execute returns null when no corporate
 * login is stored and rethrows network errors. Otherwise it reports failures through the inherited
 * hasProblems, invalidCustomerType and errorMessage fields.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

import java.util.Arrays;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ReloginCorporateAction extends ReloginAction {

    @Inject
    protected static Provider<ReloginCorporateAction> provider;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Inject
    protected SharedPreferences prefs;

    static {
        // Runs once when the class loads, so provider is set before any call to newInstance.
        MetaHelper.injectStatic(ReloginCorporateAction.class);
    }

    public static ReloginCorporateAction newInstance() {
        return provider.get();
    }

    @Override
    public ReloginResponse execute(RestManager manager) throws RestError {
        if (!encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE")) {
            return null;
        }

        RestActionResult<CorporateLoginResponse> result = loginCorporate();
        if (result.networkError != null) {
            throw result.networkError;
        }

        // A client-side server error or an on-hold status logs the corporate customer out. An
        // INVALID_CORPORATE_REQUEST status only removes the marker, so the next execute returns
        // null at the check above.
        if (isClientSideServerError(result.serverError) || isResponseContainsOnHoldStatuses(result.value)) {
            logoutCorporateCustomer();
        } else if (result.value != null && result.value.status == ResponseStatus.INVALID_CORPORATE_REQUEST) {
            encryptedPrefsProvider.getPrefs().edit().remove("LOGGED_IN_CORPORATE").apply();
        }

        // Cleanup above and problem reporting are independent. For example, a body with status
        // PIN_ON_HOLD triggers logout and is also reported as a CORPORATE problem carrying that
        // body's errorMessage.
        hasProblems = !result.isSuccessful()
                || result.value == null
                || result.value.status != ResponseStatus.OK;
        if (hasProblems) {
            invalidCustomerType = CustomerType.CORPORATE;
            if (result.value != null) {
                errorMessage = result.value.errorMessage;
            }
        }
        return new ReloginResponse(hasProblems, invalidCustomerType, errorMessage);
    }

    /**
     * Any missing entry among the three stored fields is passed to buildCorporateAuthFields as
     * null.
     */
    public RestActionResult<CorporateLoginResponse> loginCorporate() {
        List<AuthFieldValue> authFields = ProfileUtils.buildCorporateAuthFields(
                encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_NUMBER", null),
                encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_NAME", null),
                encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_PIN", null)
        );

        LoginCorporateAction loginAction = new LoginCorporateAction(authFields);
        loginAction.relogin = true;
        return executeAction(loginAction);
    }

    @Override
    public boolean isResponseContainsOnHoldStatuses(BaseResponse response) {
        // Only these three statuses count. A null body gives false, so a missing body alone never
        // triggers the logout in execute.
        return response != null
                && Arrays.asList(ResponseStatus.ACCOUNT_ON_HOLD, ResponseStatus.PIN_ON_HOLD, ResponseStatus.USER_ON_HOLD)
                .contains(response.status);
    }
}
