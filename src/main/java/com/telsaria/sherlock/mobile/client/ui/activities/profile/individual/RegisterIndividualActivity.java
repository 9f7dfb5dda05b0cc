/*
 * Registration screen for an individual: collects a required name and an optional email, validates
 * them, and calls loginModel.registration with the phone number from the launching intent. On
 * success it loads initial settings for the phone the server returns, and once
 * onPolicyAgreementAccepted runs it launches the password screen for result. When that screen
 * returns RESULT_OK, this screen finishes with SUCCESS_REGISTRATION.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class RegisterIndividualActivity extends BaseLoginIndividualActivity implements ActiveModel.Observer {

    @FindView
    protected CustomFontEditText emailEditText;
    @FindView
    protected CustomFontEditText nameEditText;
    @FindView
    protected FloatingActionButton profileAddFloatingActionButton;
    @FindView
    protected ImageView circleImageView;
    @FindView
    protected ImageView profileImageView;

    @Override
    public void initViews() {
        setContentView(R.layout.activity__register_individual);
        super.initViews();

        // The IME done action on the email field submits the form, matching what the continue
        // button does when the email field is focused.
        emailEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                performRegistration();
                return true;
            }
            return false;
        });
        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Submitting needs focus on the email field; from anywhere else the first tap only
                // moves focus there.
                if (emailEditText.isFocused()) {
                    Logger.INSTANCE.d("Continue button click: perform registration");
                    performRegistration();
                } else {
                    Logger.INSTANCE.d("Continue button click: request focus");
                    emailEditText.requestFocus();
                }
            }
        });
        profileImageView.setImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_profile_individual));
    }

    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            // The start of C.tasks.LOAD_INITIAL_SETTINGS skips the base start handling. Other tasks
            // keep it.
            case C.tasks.LOAD_INITIAL_SETTINGS:
                break;
            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // registration
            case C.tasks.REGISTRATION: {
                RegistrationResponse registrationResponse = (RegistrationResponse) result.value;
                // Success does not dismiss the progress dialog, because loading the initial
                // settings follows; only the error path dismisses it before showing the message.
                if (registrationResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On registration result: load initial settings");
                    // Uses the phone returned in the response, not the one from the intent.
                    loginModel.loadInitialSettings(registrationResponse.phone);
                } else {
                    dismissProgressDialog();
                    showMessageFragment(registrationResponse.errorMessage);
                }
                break;
            }
            default:
                super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    public void performRegistration() {
        // The keyboard is hidden before validation, so it is also hidden when a field is then
        // marked as invalid.
        delegator.hideKeyboard(emailEditText);
        if (validateInformation()) {
            loginModel.registration(nameEditText.getText().toString(), emailEditText.getText().toString(), getIntent().getStringExtra("INDIVIDUAL_LOGIN_PHONE"));
        }
    }

    /**
     * The name is checked first, so only one field is flagged at a time. An empty email passes,
     * but a non-blank one must match Patterns.EMAIL_ADDRESS; e.g. "a@b" fails because the domain
     * has no dot.
     */
    public boolean validateInformation() {
        if (StringUtils.isBlank(nameEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(nameEditText, nameEditText);
            nameEditText.setError(true, true);
            return false;
        }
        String email = emailEditText.getText().toString();
        if (StringUtils.isNotBlank(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            UiHelper.startErrorEditTextAnimation(emailEditText, emailEditText);
            emailEditText.setError(true, true);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // C.requests.RECOVERY_PASSWORD: recovery password request
        if (requestCode == C.requests.RECOVERY_PASSWORD && resultCode == Activity.RESULT_OK) {
            Logger.INSTANCE.i("On recovery password result: back with result - SUCCESS_REGISTRATION");
            setResult(C.results.SUCCESS_REGISTRATION);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPolicyAgreementAccepted(InitialSettingsDto initialSettings) {
        super.onPolicyAgreementAccepted(initialSettings);
        // The extra keys match the ones RecoveryPasswordActivity reads in onCreate; the base
        // handling runs first, before the password screen is launched.
        Intent intent = new Intent(this, recoveryPasswordActivityClass);
        intent.putExtra("CUSTOMER_TYPE", getCustomerType());
        intent.putExtra("INDIVIDUAL_LOGIN_PHONE", getIntent().getStringExtra("INDIVIDUAL_LOGIN_PHONE"));
        intent.putExtra("INITIAL_SETTINGS", initialSettings);
        startActivityForResult(intent, C.requests.RECOVERY_PASSWORD);
        ActivityAnimationUtils.startActivityInLeft(this);
    }
}
