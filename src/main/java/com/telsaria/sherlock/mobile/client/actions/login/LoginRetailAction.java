/*
 * Logs a retail customer in with phone and password, with all the work done in execute. A null or
 * non-OK reply, or one without a token, is returned as is. Otherwise the token string is saved to
 * encrypted preferences at once. When relogin is false, the phone, the password and, if the
 * profile call succeeds, the profile details are staged, required data may be loaded, and the
 * staged values are applied only if the final status is OK.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;

import org.brooth.jeta.inject.Inject;

public class LoginRetailAction extends BaseLoginAction<RetailLoginResponse> {

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    @Inject
    protected SharedPreferences prefs;

    /**
     * Defaults to false; true stops after saving the token, with no profile fetch and no stored
     * credentials.
     */
    public boolean relogin;
    private DeviceDto device = AppUtils.getDeviceInfo();
    private String password;
    private String phone;
    /**
     * Set to true by the two-argument constructor.
     */
    private boolean loadRequiredData;

    public LoginRetailAction(String password, String phone, boolean loadRequiredData) {
        this.password = password;
        this.phone = phone;
        this.loadRequiredData = loadRequiredData;
    }

    public LoginRetailAction(String password, String phone) {
        this(password, phone, true);
    }

    @Override
    public RetailLoginResponse execute(RestManager manager) throws RestError {
        // A null device throws NullPointerException, and a null or empty phone or password throws
        // IllegalStateException, before any request is made.
        Preconditions.checkNotNull(device);
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkState(StringUtils.isNotEmpty(password));

        RetailLoginRequest request = new RetailLoginRequest();
        request.device = device;
        request.password = password;
        request.phone = phone;

        RetailLoginResponse response = manager.getService(LoginRestService.class).loginRetail(request);
        if (response == null || response.status != ResponseStatus.OK) {
            return response;
        }
        // Without a token nothing is stored, even though the status is OK.
        if (response.token == null) {
            return response;
        }

        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences.Editor encryptedEditor = encryptedPrefsProvider.getPrefs().edit();

        // This apply() commits the token right away, regardless of the later status check; the
        // same editor keeps collecting the later puts, which the apply below saves only on OK.
        encryptedEditor.putString("LOGGED_IN_RETAIL", response.token.toString()).apply();
        if (!relogin) {
            encryptedEditor.putString("INDIVIDUAL_PROFILE_MOBILE_PHONE", phone);
            encryptedEditor.putString("INDIVIDUAL_PROFILE_PASSWORD", password);
            // A RestError from the profile call is only logged, so the login still goes ahead
            // without the name, email and driver fields.
            try {
                final LoadProfileDetailsRequest profileDetailsRequest = new LoadProfileDetailsRequest(CustomerType.RETAIL);
                LoadProfileDetailsResponse profileDetailsResponse = manager.getService(ProfileRestService.class)
                        .loadDetails(profileDetailsRequest);
                // Profile fields are read only from an OK reply; a null reply stores none of them.
                if (profileDetailsResponse != null && profileDetailsResponse.status == ResponseStatus.OK) {
                    encryptedEditor.putString("INDIVIDUAL_PROFILE_NAME", profileDetailsResponse.profile.name);
                    encryptedEditor.putString("INDIVIDUAL_PROFILE_EMAIL", profileDetailsResponse.profile.email);
                    encryptedEditor.putString("DRIVER_PORTAL_LINK", profileDetailsResponse.profile.driverPortalLink);
                    encryptedEditor.putBoolean("REGISTERED_DRIVER", profileDetailsResponse.profile.registeredDriver);
                }
            } catch (RestError e) {
                Logger.INSTANCE.w("load profile details failed");
            }

            encryptedEditor.putBoolean("RETAIL_PROFILE_ACTIVATED", true);

            if (loadRequiredData) {
                BaseResponse requiredDataResponse = loadRequiredData(CustomerType.RETAIL);
                // Any non-null required-data status replaces the login status; for example, an
                // error status there makes the check below fail and discards the staged phone,
                // password and profile values.
                if (requiredDataResponse != null) {
                    response.status = requiredDataResponse.status;
                }
            }

            // The editors are applied only in this branch, so a relogin never reaches it.
            if (response.status == ResponseStatus.OK) {
                editor.apply();
                encryptedEditor.apply();
            }
        }

        return response;
    }
}
