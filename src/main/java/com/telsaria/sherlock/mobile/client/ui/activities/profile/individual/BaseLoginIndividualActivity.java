/*
 * Handles the results of the retail login and initial-settings REST tasks for a login screen whose
 * layout and fragments come from a subclass. loadInitialSettings asks loginModel for the settings.
 * A good response goes to onPolicyAgreementAccepted, either at once or after a terms screen whose
 * OK result brings the same settings back through onActivityResult. onPolicyAgreementAccepted
 * stores the add-card preferences. The requirePolicyAgreement flag set on that path is read again
 * when the retail login succeeds, so the model records the acceptance before the main screen
 * opens. Login progress and its outcome are drawn inside parentLayout through UiHelper.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Abstract retail login screen. It handles the results of the login task (C.tasks.LOGIN_RETAIL,
 * which returns a RetailLoginResponse) and the initial-settings task
 * (C.tasks.LOAD_INITIAL_SETTINGS, which returns an InitialSettingsResponse), and stores the
 * add-card settings in prefs.
 */
public abstract class BaseLoginIndividualActivity extends LoginActivity {
    /**
     * Container that UiHelper uses to show and hide the login progress layout. It is bound by id
     * in BaseLoginIndividualActivity_Metacode.
     */
    @FindView
    protected ConstraintLayout parentLayout;
    /**
     * Filled from the client app scope by the metacode's inject method.
     */
    @Inject
    protected Class<? extends RecoveryPasswordActivity> recoveryPasswordActivityClass;
    /**
     * Filled from the app-wide scope by the metacode's inject method. Holds the add-card settings
     * and the cleared favourite-address timestamp.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * Kept in the saved-state Bundle under a class-prefixed key. A value set before the terms
     * screen opens is therefore still true if this activity is recreated before login.
     */
    @Retain
    protected boolean requirePolicyAgreement;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // A successful password recovery ends this screen too, passing RESULT_OK on to whoever
        // started it.
        if (requestCode == C.requests.RECOVERY_PASSWORD && resultCode == RESULT_OK) {
            Logger.INSTANCE.i("On recovery password result: back with result - OK");
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == C.requests.ACCEPT_TERMS_AND_CONDITIONS && resultCode == RESULT_OK) {
            // The terms screen is expected to return the settings under INITIAL_SETTINGS. If the
            // extra is absent, getSerializableExtra yields null, which subclasses may treat as a
            // failed phone check.
            onPolicyAgreementAccepted((InitialSettingsDto) data.getSerializableExtra("INITIAL_SETTINGS"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Retail login draws its own in-layout progress. Settings loading shows nothing when it
        // starts. Every other task falls back to a progress dialog.
        switch (taskId) {
            case C.tasks.LOGIN_RETAIL:
                showLoginProgress();
                break;
            case C.tasks.LOAD_INITIAL_SETTINGS:
                break;
            default:
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOGIN_RETAIL:
                RetailLoginResponse retailLoginResponse = (RetailLoginResponse) result.value;
                if (retailLoginResponse.status == ResponseStatus.OK) {
                    // The stored favourite-address timestamp is dropped on every successful retail
                    // login.
                    prefs.edit().remove("RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE").apply();
                    // True only if the settings in this session required agreement, so acceptance
                    // is reported only for users who went through the terms screen.
                    if (requirePolicyAgreement) {
                        loginModel.acceptAgreementPolicy();
                    }
                    // The progress layout is hidden in its success state, with startMainActivity
                    // handed to UiHelper as the follow-up action.
                    dismissLoginProgress(true, this::startMainActivity);
                } else {
                    dismissLoginProgress(false, () -> showMessageFragment(retailLoginResponse.errorMessage));
                }
                break;
            case C.tasks.LOAD_INITIAL_SETTINGS:
                dismissProgressDialog();
                InitialSettingsResponse initialSettingsResponse = (InitialSettingsResponse) result.value;
                // An OK status with null settings counts as a failure and shows the response's
                // error message.
                if (initialSettingsResponse.status == ResponseStatus.OK && initialSettingsResponse.initialSettings != null) {
                    // If the terms are required, the settings go to the terms screen and come back
                    // through C.requests.ACCEPT_TERMS_AND_CONDITIONS. Otherwise they are applied at
                    // once.
                    if (initialSettingsResponse.initialSettings.requirePolicyAgreement) {
                        requirePolicyAgreement = true;
                        Intent intent = new Intent(this, baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "TERMS_AND_CONDITIONS_FRAGMENT");
                        intent.putExtra("INITIAL_SETTINGS", initialSettingsResponse.initialSettings);
                        startActivityForResult(intent, C.requests.ACCEPT_TERMS_AND_CONDITIONS);
                    } else  {
                        onPolicyAgreementAccepted(initialSettingsResponse.initialSettings);
                    }
                } else {
                    showMessageFragment(initialSettingsResponse.errorMessage);
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOGIN_RETAIL:
                // A transport failure for the login goes to onCheckWsConnectionProblem once the
                // progress is hidden. Other task failures use the parent's handling.
                dismissLoginProgress(false, () -> onCheckWsConnectionProblem(result));
                break;
            default:
                super.onTaskFailed(result, taskId);
                break;
        }
    }

    @Override
    public CustomerType getCustomerType() {
        return CustomerType.RETAIL;
    }

    public void showLoginProgress() {
        UiHelper.showLoginProgressLayout(this, parentLayout, CustomerType.RETAIL);
    }

    public void dismissLoginProgress(boolean success, Runnable runnable) {
        UiHelper.hideLoginProgressLayout(this, parentLayout, CustomerType.RETAIL, success, runnable);
    }

    /**
     * Starts the settings request whose result arrives in onTaskSucceeded under
     * C.tasks.LOAD_INITIAL_SETTINGS.
     */
    public void loadInitialSettings(String phone) {
        loginModel.loadInitialSettings(phone);
    }

    /**
     * The base version only stores preferences. Subclasses extend it to move the UI forward.
     */
    public void onPolicyAgreementAccepted(InitialSettingsDto initialSettingsDto) {
        updateAddCardPrefs(initialSettingsDto);
    }

    public void updateAddCardPrefs(InitialSettingsDto initialSettingsDto) {
        Integer initialCreditCardScreenMode = initialSettingsDto.initialCreditCardScreenMode;
        // A missing mode becomes -1, which disables the add-card step. For example, 30 gives
        // enabled=true and 30 seconds, 0 gives enabled=true and 0, and null gives enabled=false
        // and -1.
        int initialCreditCardScreenModeInt = initialCreditCardScreenMode == null ? -1 : initialCreditCardScreenMode;
        prefs.edit()
                .putBoolean("REGISTRATION_ADD_CARD_ENABLED", initialCreditCardScreenModeInt > -1)
                .putInt("SKIP_REGISTRATION_ADD_CARD_AVAILABLE_AFTER_SEC", initialCreditCardScreenModeInt)
                .apply();
    }
}
