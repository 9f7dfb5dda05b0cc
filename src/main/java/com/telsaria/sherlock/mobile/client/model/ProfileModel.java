/*
 * Runs profile work: changing the password, reading and saving details, loading country codes,
 * both contact books and payment types, fetching booking settings and removing the profile. Each
 * method wraps one action in an ActiveModelTask with a string key and a C.tasks number. It hands
 * that task with this model to the inherited execute. Two pairs overlap: the two save methods
 * build the same action, and the two contact-book loaders share a key and task number.
 */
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
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class ProfileModel extends ActiveModel {

    /**
     * The new password goes to ChangeProfilePasswordAction as given; no confirmation or length
     * check happens here.
     */
    public void changeProfilePassword(String password) {
        execute(this, new ActiveModelTask<>(new ChangeProfilePasswordAction(password),
                "change-profile-password", C.tasks.CHANGE_PROFILE_PASSWORD));
    }

    /**
     * All four values are sent together, so saving the name or email also resends the WhatsApp
     * consent flag.
     */
    public void saveProfileDetails(CustomerType customerType, String name, String email, boolean consentToWhatsApp) {
        execute(this, new ActiveModelTask<>(new SaveProfileDetailsAction(customerType, name, email, consentToWhatsApp),
                "save-profile-details", C.tasks.SAVE_PROFILE_DETAILS));
    }
    /**
     * Builds the same SaveProfileDetailsAction from the same four arguments as saveProfileDetails.
     * Only the key and C.tasks.SAVE_WHATSAPP_NOTIFICATIONS_DETAILS differ.
     */
    public void saveWhatsAppNotificationsDetails(CustomerType customerType, String name, String email, boolean consentToWhatsApp) {
        execute(this, new ActiveModelTask<>(new SaveProfileDetailsAction(customerType, name, email, consentToWhatsApp),
                "save-whatsapp-notifications-details", C.tasks.SAVE_WHATSAPP_NOTIFICATIONS_DETAILS));
    }

    public void loadProfileDetails(CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new LoadProfileDetailsAction(customerType),
                "load-profile-details", C.tasks.LOAD_PROFILE_DETAILS));
    }

    /**
     * Takes no customer type; the country-code list is requested without any input.
     */
    public void loadPhoneCountryCodes() {
        execute(this, new ActiveModelTask<>(new LoadPhoneCountryCodesAction(),
                "load-phone-country-codes", C.tasks.LOAD_PHONE_COUNTRY_CODES));
    }

    /**
     * Uses key "load-contact-book" and number C.tasks.LOAD_CONTACT_BOOK, the same pair as
     * loadAddressContactBook, although the two run different actions.
     */
    public void loadPhoneContactBook() {
        execute(this, new ActiveModelTask<>(new LoadPhoneContactBookAction(),
                "load-contact-book", C.tasks.LOAD_CONTACT_BOOK));
    }

    public void loadAddressContactBook() {
        execute(this, new ActiveModelTask<>(new LoadAddressContactBookAction(),
                "load-contact-book", C.tasks.LOAD_CONTACT_BOOK));
    }

    public void loadProfilePaymentTypes(CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new LoadProfilePaymentTypeListAction(customerType),
                "load-profile-payment-types", C.tasks.LOAD_PROFILE_PAYMENT_TYPES));
    }

    /**
     * The key says "get-booking-settings" while the task number is C.tasks.LOAD_BOOKING_SETTINGS,
     * so code matching on either must use the exact value shown here.
     */
    public void getBookingSettings(CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new GetBookingSettingsRestAction(customerType),
                "get-booking-settings", C.tasks.LOAD_BOOKING_SETTINGS));
    }

    /**
     * Unlike the other profile methods that take one, no customer type is passed to the removal
     * action.
     */
    public void removeProfile(){
        execute(this, new ActiveModelTask<>(new RemoveProfileRestAction(),
                "remove-profile", C.tasks.REMOVE_PROFILE));
    }
}
