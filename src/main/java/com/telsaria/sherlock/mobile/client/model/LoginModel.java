package com.telsaria.sherlock.mobile.client.model;

import androidx.annotation.Nullable;

import com.telsaria.sherlock.mobile.client.actions.credentials.CheckAccountCredentialsAction;
import com.telsaria.sherlock.mobile.client.actions.credentials.CheckApplicationVersionAction;
import com.telsaria.sherlock.mobile.client.actions.credentials.CheckRetailCredentialsAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.LogoutAction;
import com.telsaria.sherlock.mobile.client.actions.notification.SetPushNotificationTokenAction;
import com.telsaria.sherlock.mobile.client.actions.policy.AcceptAgreementPolicyAction;
import com.telsaria.sherlock.mobile.client.actions.policy.CheckAgreementPolicyAction;
import com.telsaria.sherlock.mobile.client.actions.registration.CheckUserRegisteredAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RecoveryPasswordAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RequestCallAction;
import com.telsaria.sherlock.mobile.client.actions.registration.ValidatePhoneAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadInitialSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.List;

/**
 * Starts each login, credential, registration and policy request by wrapping its action in an
 * ActiveModelTask and passing it to execute along with this model. No two methods in this class
 * share a key string or a number.
 */
public class LoginModel extends ActiveModel {
    public void login() {
        execute(this, new ActiveModelTask<>(new LoginAction(),
                "login", 10));
    }

    public void loginRetail(String authLogin, String phoneNumber) {

        // Only the phone number goes through getFullNumberWithoutFormatter. authLogin reaches the
        // action unchanged.
        execute(this, new ActiveModelTask<>(new LoginRetailAction(authLogin, PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "login-retail", 12));
    }

    public void loginCorporate(List<AuthFieldValue> authFieldValues, String accountName, String password) {

        // accountName goes through the phone-number normalizer. authFieldValues and password are
        // forwarded as given.
        execute(this, new ActiveModelTask<>(new LoginCorporateAction(authFieldValues, PhoneNumberUtils.getFullNumberWithoutFormatter(accountName), password),
                "login-corporate", 11));
    }

    public void logout(List<CustomerType> customerTypes, boolean onStartActivity) {
        execute(this, new ActiveModelTask<>(new LogoutAction(customerTypes, onStartActivity),
                "logout", 13));
    }

    public void checkAccountCredentials(List<AuthFieldValue> authFieldValues) {
        // authFieldValues are forwarded without the phone normalization that the login methods
        // apply.
        execute(this, new ActiveModelTask<>(new CheckAccountCredentialsAction(authFieldValues),
                "check-account-credentials", 27));
    }

    public void checkRetailCredentials(String accountName, String password) {
        // accountName is normalized the same way as in loginCorporate. The password is passed
        // unchanged.
        execute(this, new ActiveModelTask<>(new CheckRetailCredentialsAction(PhoneNumberUtils.getFullNumberWithoutFormatter(accountName), password),
                "check-retail-credentials", 88));
    }

    public void loadInitialSettings(String screenResolution) {
        execute(this, new ActiveModelTask<>(new LoadInitialSettingsAction(screenResolution),
                "load-initial-settings", 100));
    }

    public void checkApplicationVersion() {
        execute(this, new ActiveModelTask<>(new CheckApplicationVersionAction(),
                "check-application-version", 63));
    }

    public void recoveryPassword(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new RecoveryPasswordAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "recovery-password", 23));
    }

    public void resendPassword(String phoneNumber) {
        // Builds the same RecoveryPasswordAction as recoveryPassword from the same normalized
        // number. Only the key and number differ.
        execute(this, new ActiveModelTask<>(new RecoveryPasswordAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "resend-password", 26));
    }

    public void requestCall(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new RequestCallAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "request-call", 99));
    }

    public void registration(String phoneNumber, @Nullable String login, String country) {
        execute(this, new ActiveModelTask<>(new RegistrationAction(phoneNumber, login, PhoneNumberUtils.getFullNumberWithoutFormatter(country)),
                "registration", 25));
    }

    public void checkUserRegistrationInfo(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new CheckUserRegisteredAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "check-user-registered", 22));
    }

    public void validatePhone(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new ValidatePhoneAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "validate-phone", 105));
    }

    public void acceptAgreementPolicy() {
        execute(this, new ActiveModelTask<>(new AcceptAgreementPolicyAction(),
                "accept-agreement-policy", 113));
    }

    public void checkAgreementPolicy() {
        execute(this, new ActiveModelTask<>(new CheckAgreementPolicyAction(),
                "check-agreement-policy", 112));
    }

    public void setPushNotificationToken(CustomerType customerType, String notificationToken) {
        // customerType and notificationToken are forwarded as given, with no normalization.
        execute(this, new ActiveModelTask<>(new SetPushNotificationTokenAction(customerType, notificationToken),
                "set-push-notification-token", 122));
    }

}
