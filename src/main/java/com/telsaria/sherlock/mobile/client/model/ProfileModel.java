package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.address.LoadAddressContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadPhoneContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.profile.ChangeProfilePasswordAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadPhoneCountryCodesAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfileDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfilePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.profile.RemoveProfileRestAction;
import com.telsaria.sherlock.mobile.client.actions.profile.SaveProfileDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

/**
 * Starts profile, contact-book, payment-type and booking-settings requests as ActiveModelTasks
 * passed to execute with this model.
 */
public class ProfileModel extends ActiveModel {

    public void changeProfilePassword(String password) {
        // The password is forwarded as given, with no normalization.
        execute(this, new ActiveModelTask<>(new ChangeProfilePasswordAction(password),
                "change-profile-password", 20));
    }

    public void saveProfileDetails(CustomerType customerType, String imageUrl, String nickName, boolean doSetProfileAsMain) {
        execute(this, new ActiveModelTask<>(new SaveProfileDetailsAction(customerType, imageUrl, nickName, doSetProfileAsMain),
                "save-profile-details", 21));
    }
    /**
     * Builds the same SaveProfileDetailsAction with the same arguments as saveProfileDetails. Only
     * the key and number differ.
     */
    public void saveWhatsAppNotificationsDetails(CustomerType customerType, String imageUrl, String nickName, boolean doSetProfileAsMain) {
        execute(this, new ActiveModelTask<>(new SaveProfileDetailsAction(customerType, imageUrl, nickName, doSetProfileAsMain),
                "save-whatsapp-notifications-details", 139));
    }

    public void loadProfileDetails(CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new LoadProfileDetailsAction(customerType),
                "load-profile-details", 24));
    }

    public void loadPhoneCountryCodes() {
        execute(this, new ActiveModelTask<>(new LoadPhoneCountryCodesAction(),
                "load-phone-country-codes", 89));
    }

    /**
     * Uses key "load-contact-book" and number 81, the same pair as loadAddressContactBook,
     * although the two run different actions.
     */
    public void loadPhoneContactBook() {
        execute(this, new ActiveModelTask<>(new LoadPhoneContactBookAction(),
                "load-contact-book", 81));
    }

    public void loadAddressContactBook() {
        // Same key and number as loadPhoneContactBook. Only the action class differs.
        execute(this, new ActiveModelTask<>(new LoadAddressContactBookAction(),
                "load-contact-book", 81));
    }

    public void loadProfilePaymentTypes(CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new LoadProfilePaymentTypeListAction(customerType),
                "load-profile-payment-types", 118));
    }

    public void getBookingSettings(CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new GetBookingSettingsRestAction(customerType),
                "get-booking-settings", 28));
    }

    public void removeProfile(){
        execute(this, new ActiveModelTask<>(new RemoveProfileRestAction(),
                "remove-profile", 137));
    }
}
