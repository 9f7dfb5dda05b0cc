/*
 * Starts login, logout, credential checks, registration, phone validation, policy-agreement and
 * push-token work, with one action object per call. Each public method builds its action from the
 * arguments and wraps it in an ActiveModelTask. It tags the task with a string key and a C.tasks
 * number, then passes it with this model to the inherited execute. Most methods that take a phone
 * number run it through PhoneNumberUtils.getFullNumberWithoutFormatter first. loadInitialSettings
 * and setPushNotificationToken forward their strings unchanged. The class holds no fields of its
 * own, and every method returns void.
 */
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
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.List;

public class LoginModel extends ActiveModel {
    /**
     * The action is built with no arguments, unlike loginRetail and loginCorporate, which pass
     * user input into theirs.
     */
    public void login() {
        execute(this, new ActiveModelTask<>(new LoginAction(),
                "login", C.tasks.LOGIN));
    }

    public void loginRetail(String password, String phoneNumber) {

        // Only the phone number goes through getFullNumberWithoutFormatter. password reaches the
        // action unchanged.
        execute(this, new ActiveModelTask<>(new LoginRetailAction(password, PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "login-retail", C.tasks.LOGIN_RETAIL));
    }

    public void loginCorporate(List<AuthFieldValue> authFieldValues, String phoneNumber, String email) {

        // phoneNumber goes through the phone-number normalizer. authFieldValues and email are
        // forwarded as given.
        execute(this, new ActiveModelTask<>(new LoginCorporateAction(authFieldValues, PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber), email),
                "login-corporate", C.tasks.LOGIN_CORPORATE));
    }

    /**
     * customerTypes and clearLoginState go to LogoutAction as received; this method does not check
     * the list for null or emptiness.
     */
    public void logout(List<CustomerType> customerTypes, boolean clearLoginState) {
        execute(this, new ActiveModelTask<>(new LogoutAction(customerTypes, clearLoginState),
                "logout", C.tasks.LOGOUT));
    }

    /**
     * Unlike checkRetailCredentials, no phone number is involved, and the authFieldValues list is
     * forwarded without any change.
     */
    public void checkAccountCredentials(List<AuthFieldValue> authFieldValues) {
        execute(this, new ActiveModelTask<>(new CheckAccountCredentialsAction(authFieldValues),
                "check-account-credentials", C.tasks.CHECK_ACCOUNT_CREDENTIALS));
    }

    public void checkRetailCredentials(String phoneNumber, String password) {
        // phoneNumber is normalized the same way as in loginCorporate. The password is passed
        // unchanged.
        execute(this, new ActiveModelTask<>(new CheckRetailCredentialsAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber), password),
                "check-retail-credentials", C.tasks.CHECK_RETAIL_CREDENTIALS));
    }

    /**
     * phoneNumber reaches LoadInitialSettingsAction exactly as given, without the
     * getFullNumberWithoutFormatter step that the other phone-number methods here apply.
     */
    public void loadInitialSettings(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new LoadInitialSettingsAction(phoneNumber),
                "load-initial-settings", C.tasks.LOAD_INITIAL_SETTINGS));
    }

    /**
     * Takes no input; each call builds a fresh CheckApplicationVersionAction.
     */
    public void checkApplicationVersion() {
        execute(this, new ActiveModelTask<>(new CheckApplicationVersionAction(),
                "check-application-version", C.tasks.CHECK_APPLICATION_VERSION));
    }

    /**
     * The normalized number is the only input to RecoveryPasswordAction.
     */
    public void recoveryPassword(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new RecoveryPasswordAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "recovery-password", C.tasks.RECOVERY_PASSWORD));
    }

    /**
     * Same action and same normalized input as recoveryPassword. Only the key "resend-password"
     * and C.tasks.RESEND_PASSWORD differ, so the two requests are tagged apart.
     */
    public void resendPassword(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new RecoveryPasswordAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "resend-password", C.tasks.RESEND_PASSWORD));
    }

    /**
     * Only the phone number is sent, after the same normalization used by the other registration
     * calls.
     */
    public void requestCall(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new RequestCallAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "request-call", C.tasks.REQUEST_CALL));
    }

    public void registration(String name, @Nullable String email, String phoneNumber) {
        execute(this, new ActiveModelTask<>(new RegistrationAction(name, email, PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "registration", C.tasks.REGISTRATION));
    }

    /**
     * The method name and its tag differ: the task is keyed "check-user-registered" with
     * C.tasks.CHECK_USER_REGISTERED.
     */
    public void checkUserRegistrationInfo(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new CheckUserRegisteredAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "check-user-registered", C.tasks.CHECK_USER_REGISTERED));
    }

    /**
     * Normalizing here means ValidatePhoneAction receives the same number form as the registration
     * and recovery calls.
     */
    public void validatePhone(String phoneNumber) {
        execute(this, new ActiveModelTask<>(new ValidatePhoneAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)),
                "validate-phone", C.tasks.VALIDATE_PHONE));
    }

    /**
     * Takes no arguments; accepting and checking the agreement are separate tasks, each with its
     * own key and number.
     */
    public void acceptAgreementPolicy() {
        execute(this, new ActiveModelTask<>(new AcceptAgreementPolicyAction(),
                "accept-agreement-policy", C.tasks.ACCEPT_AGREEMENT_POLICY));
    }

    public void checkAgreementPolicy() {
        execute(this, new ActiveModelTask<>(new CheckAgreementPolicyAction(),
                "check-agreement-policy", C.tasks.CHECK_AGREEMENT_POLICY));
    }

    /**
     * Neither customerType nor notificationToken is transformed. The task number is
     * C.tasks.SET_PUSH_TOKEN, while the key spells out "set-push-notification-token".
     */
    public void setPushNotificationToken(CustomerType customerType, String notificationToken) {
        execute(this, new ActiveModelTask<>(new SetPushNotificationTokenAction(customerType, notificationToken),
                "set-push-notification-token", C.tasks.SET_PUSH_TOKEN));
    }

}
