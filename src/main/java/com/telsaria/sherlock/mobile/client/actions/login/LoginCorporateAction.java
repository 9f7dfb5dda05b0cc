/*
 * Logs a corporate customer in with a list of authentication field values and, on an OK reply,
 * records the account in encrypted preferences. execute checks its inputs, builds the request from
 * the device info and the fields, sends it, and passes the reply to onResponseReceived.
 * onResponseReceived stages writes on two editors and applies them only if the status is still OK
 * at the end. When relogin is false, it also stores the entered fields, phone and email, and may
 * load required data, whose INVALID_CORPORATE_REQUEST status cancels the commit. The two
 * preference fields are filled by injection before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class LoginCorporateAction extends BaseLoginAction<CorporateLoginResponse> {

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    @Inject
    protected SharedPreferences prefs;

    /**
     * When this is true and relogin is false, a successful login also runs loadRequiredData; only
     * the four-argument constructor can turn it off.
     */
    protected boolean loadRequiredData = true;
    /**
     * Set by the caller; true skips storing credentials and loading required data, so a successful
     * reply saves only the logged-in flag.
     */
    public boolean relogin = false;

    /**
     * Captured when the object is built; execute rejects a null value with a NullPointerException.
     */
    protected DeviceDto device = AppUtils.getDeviceInfo();
    protected List<AuthFieldValue> authentication;
    private String phone;
    private String email;

    /**
     * Leaves authentication null, so execute fails its state check unless the field is assigned
     * first.
     */
    public LoginCorporateAction() {

    }

    public LoginCorporateAction(List<AuthFieldValue> authentication) {
        this();
        this.authentication = authentication;
    }

    public LoginCorporateAction(List<AuthFieldValue> authentication, String phone, String email) {
        this(authentication);
        this.phone = phone;
        this.email = email;
    }

    public LoginCorporateAction(List<AuthFieldValue> authentication, String phone, String email, boolean loadRequiredData) {
        this(authentication, phone, email);
        this.loadRequiredData = loadRequiredData;
    }

    @Override
    public CorporateLoginResponse execute(RestManager manager) throws RestError {
        // Guava checks: a null device throws NullPointerException, and a null or empty
        // authentication list throws IllegalStateException, both before any network call.
        Preconditions.checkNotNull(device);
        Preconditions.checkState(ArrayUtils.isNotEmpty(authentication));

        CorporateLoginRequest request = buildRequest();
        CorporateLoginResponse response = sendRequest(request);

        return onResponseReceived(response);
    }

    public CorporateLoginRequest buildRequest() {
        CorporateLoginRequest request = new CorporateLoginRequest();
        request.device = device;
        request.authentication = authentication;
        return request;
    }

    /**
     * Goes through the inherited rest field rather than the manager passed to execute.
     */
    public CorporateLoginResponse sendRequest(CorporateLoginRequest request) throws RestServerError, RestNetworkError {
        return rest.getService(LoginRestService.class).loginCorporate(request);
    }

    public CorporateLoginResponse onResponseReceived(CorporateLoginResponse response) {
        // A null or non-OK reply is returned untouched and nothing is written.
        if (response == null || response.status != ResponseStatus.OK) {
            return response;
        }
        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences.Editor encryptedEditor = encryptedPrefsProvider.getPrefs().edit();

        encryptedEditor.putBoolean("LOGGED_IN_CORPORATE", true);
        if (!relogin) {
            // Keys without a case are ignored; if a key repeats, the last value wins because each
            // put overwrites the previous one.
            for (AuthFieldValue authField : authentication) {
                switch (authField.key) {
                    case ACCOUNT: {
                        encryptedEditor.putString("PRIORITY_ACCOUNT_ACCOUNT_NUMBER", authField.value);
                        break;
                    }
                    case PIN: {
                        encryptedEditor.putString("PRIORITY_ACCOUNT_ACCOUNT_PIN", authField.value);
                        break;
                    }
                    case CALLER: {
                        encryptedEditor.putString("PRIORITY_ACCOUNT_NAME", authField.value);
                        break;
                    }
                }
            }
            // The caller name comes from the server reply, not from the entered fields.
            encryptedEditor.putString("PRIORITY_ACCOUNT_CALLER_NAME", response.authInfo.caller);

            encryptedEditor.putString("PRIORITY_ACCOUNT_MOBILE_PHONE", phone);
            encryptedEditor.putString("PRIORITY_ACCOUNT_EMAIL", email);
            encryptedEditor.putBoolean("CORPORATE_PROFILE_ACTIVATED", true);

            if (loadRequiredData) {
                // For example, if the required data comes back as INVALID_CORPORATE_REQUEST, the
                // reply takes that status, the check below fails, and no staged value, including
                // the logged-in flag, is saved; other non-OK statuses leave the reply OK.
                BaseResponse requiredDataResponse = loadRequiredData(CustomerType.CORPORATE);
                if (requiredDataResponse.status == ResponseStatus.INVALID_CORPORATE_REQUEST) {
                    response.status = ResponseStatus.INVALID_CORPORATE_REQUEST;
                }
            }
        }

        // Both editors are applied together and only on OK; otherwise the staged edits are dropped
        // with the editors.
        if (response.status == ResponseStatus.OK) {
            editor.apply();
            encryptedEditor.apply();
        }

        return response;
    }

    @Override
    public BaseResponse loadRequiredData(CustomerType customerType) {
        // Starts from the base class result, then loads the available addresses for the same
        // customer type through executeAction.
        BaseResponse result = super.loadRequiredData(customerType);

        RestActionResult actionResult = executeAction(new LoadAvailableAddressListAction(customerType));
        // When checkInvalidResponse returns true for the address result, that result's value
        // replaces the base result, so its status reaches onResponseReceived.
        if (checkInvalidResponse(actionResult)) {
            result = (BaseResponse) actionResult.value;
        }

        return result;
    }
}
