/*
 * Sends a customer's new name, email and WhatsApp consent to the profile REST service and, when
 * the server answers OK, copies the name and email into encrypted shared preferences. Injection
 * must fill factory and encryptedPrefsProvider before execute runs. Execute builds a ProfileDto
 * through the factory and wraps it with the customer type in a ChangeProfileRequest. It then
 * returns the server's response whatever its status.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.NotificationSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangeProfileRequest;

import org.brooth.jeta.inject.Inject;

public class SaveProfileDetailsAction extends SecurityRestAction<BaseResponse> {

    /**
     * Supplies the ProfileDto to send. It is filled only when the injecting scope is a
     * ClientAppScope, and execute needs it set.
     */
    @Inject
    protected MetaFactory factory;
    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    private final String name;
    private final String email;
    private final boolean consentToWhatsapp;
    private final CustomerType customerType;

    /**
     * The values are stored once in final fields, so one action instance always sends the same
     * profile data.
     */
    public SaveProfileDetailsAction(CustomerType customerType, String name, String email, boolean consentToWhatsapp) {
        this.name = name;
        this.email = email;
        this.customerType = customerType;
        this.consentToWhatsapp = consentToWhatsapp;
    }

    @Override
    public BaseResponse execute(RestManager manager) throws RestError {
        ProfileDto profileDto = factory.createProfileDto();
        profileDto.name = name;
        profileDto.email = email;
        // Consent is sent inside the notification settings rather than as a plain profile field.
        profileDto.notifications = new NotificationSettingsDto(consentToWhatsapp);

        ChangeProfileRequest request = new ChangeProfileRequest();
        request.profile = profileDto;
        request.customerType = customerType;
        BaseResponse response = manager.getService(ProfileRestService.class).saveProfileDetails(request);
        // The stored copies change only on OK. Any other status leaves the saved name and email as
        // they were, and the caller still receives the response to inspect.
        if (response.status == ResponseStatus.OK) {
            SharedPreferences prefs = encryptedPrefsProvider.getPrefs();
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("INDIVIDUAL_PROFILE_NAME", name);
            editor.putString("INDIVIDUAL_PROFILE_EMAIL", email);
            // apply commits the edit to memory at once and writes to disk in the background, so
            // execute does not wait for storage.
            editor.apply();
        }
        return response;
    }

    /**
     * Injection implements this to hand out ProfileDto instances from the scope's producer.
     */
    public interface MetaFactory {
        ProfileDto createProfileDto();
    }
}
