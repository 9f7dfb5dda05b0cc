/*
 * Sends a new profile password to the server. Once the server answers OK, it stores that password
 * in encrypted preferences under INDIVIDUAL_PROFILE_PASSWORD. The injected fields must be filled
 * before execute runs, since the encrypted store is reached through encryptedPrefsProvider.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePasswordRequest;

import org.brooth.jeta.inject.Inject;

public class ChangeProfilePasswordAction extends SecurityRestAction<BaseResponse> {

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    private String password;

    public ChangeProfilePasswordAction(String password) {
        this.password = password;
    }

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        // A null or empty password fails with IllegalStateException before any request is built or
        // sent.
        Preconditions.checkState(StringUtils.isNotEmpty(password));

        ChangePasswordRequest request = new ChangePasswordRequest();
        request.password = password;
        ProfileRestService profileRestService = restManager.getService(ProfileRestService.class);
        BaseResponse response = profileRestService.changeProfilePassword(request);
        // Only an OK status updates the stored password; any other status keeps the previous value
        // and is returned to the caller unchanged.
        if (response.status == ResponseStatus.OK) {
            SharedPreferences.Editor editor = encryptedPrefsProvider.getPrefs().edit();
            editor.putString("INDIVIDUAL_PROFILE_PASSWORD", password);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so execute can return before the write finishes.
            editor.apply();
        }
        return response;
    }
}
