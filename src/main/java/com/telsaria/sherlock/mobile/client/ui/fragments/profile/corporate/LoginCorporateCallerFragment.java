/*
 * A corporate login step that collects a caller's name or auth field value, an optional email and
 * a required phone number, and then drives the login through the server. When the view is first
 * created, the three inputs slide in and the login-options dialog may open; the inputs are then
 * filled from the caller contact. A country-code picker and a contacts-options picker return their
 * choices through onActivityResult. Submitting runs in order: local checks, a server phone check,
 * a credential check, and finally a handoff to the host LoginCorporateActivity. The picked country
 * code is kept in a field that survives saved instance state and is reapplied whenever the view is
 * rebuilt.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class LoginCorporateCallerFragment extends LoginCorporateAuthFieldValueFragment {
    /**
     * Optional input: a blank email passes validation, and only a non-blank one must match the
     * email pattern.
     */
    @FindView protected CustomFontEditText emailEditText;
    /**
     * Required input: a blank phone number stops checkAccountCredentials before any server call.
     */
    @FindView protected PhoneNumberEditText phoneNumberEditText;

    /**
     * Holds the last country code picked, or null if none has been picked; it is saved and
     * restored across instance state so a recreated view can reapply it.
     */
    @Retain protected PhoneCountryCode phoneCountryCode;

    /**
     * Activity class opened to pick a phone country code; it is injected, not hard-wired.
     */
    @Inject protected Class<? extends PhoneCountryCodeListActivity> phoneCountryCodeListActivity;

    /**
     * Stores the field directly on the new instance; it must be non-null, because onViewCreated
     * reads its loginFieldValue and caller.
     */
    public static LoginCorporateCallerFragment newInstance(CorporateLoginField corporateLoginField) {
        LoginCorporateCallerFragment fragment = new LoginCorporateCallerFragment();
        fragment.corporateLoginField = corporateLoginField;

        return fragment;
    }

    /**
     * True only until the first onViewCreated of this instance, so later view creations skip the
     * slide-in and the automatic options dialog.
     */
    private boolean startAnimation = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_corporate_caller, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (startAnimation) {
            // Each input starts 500 dp to the right and slides to 0 over 300 ms. The start delays
            // of 10, 50 and 100 ms make them arrive top to bottom.
            authFieldEditText.setTranslationX(AppUtils.dpToPx(500));
            emailEditText.setTranslationX(AppUtils.dpToPx(500));
            phoneNumberEditText.setTranslationX(AppUtils.dpToPx(500));

            authFieldEditText.animate()
                    .translationX(0)
                    .setStartDelay(10)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator());

            emailEditText.animate()
                    .translationX(0)
                    .setStartDelay(50)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator());

            phoneNumberEditText.animate()
                    .translationX(0)
                    .setStartDelay(100)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator());

            startAnimation = false;

            // The dialog opens 300 ms later, matching the slide duration, only when options exist
            // and choosing is meaningful. For example, one option with mustBeInList true gives no
            // dialog, while one option with mustBeInList false, or two options, gives one.
            if (ArrayUtils.isNotEmpty(corporateLoginField.loginFieldValue.options) &&
                    (corporateLoginField.loginFieldValue.options.size() > 1 || !corporateLoginField.loginFieldValue.mustBeInList)) {
                authFieldEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoginOptionsDialog();
                    }
                }, 300);
            }
        }

        // Fields are filled and focused in the order name, email, phone, so the last non-empty one
        // keeps the focus.
        Contact caller = corporateLoginField.caller;
        if (caller != null) {
            if (StringUtils.isNotEmpty(caller.name)) {
                authFieldEditText.setText(corporateLoginField.caller.name);
                authFieldEditText.requestFocus();
            }
            if (StringUtils.isNotEmpty(corporateLoginField.caller.email)) {
                emailEditText.setText(corporateLoginField.caller.email);
                emailEditText.requestFocus();
            }
            if (StringUtils.isNotEmpty(corporateLoginField.caller.phone)) {
                phoneNumberEditText.setPhoneNumber(corporateLoginField.caller.phone);
                phoneNumberEditText.getPhoneEditText().requestFocus();
            }
        }

        // Reapplies a retained country code after the view is recreated.
        if (phoneCountryCode != null) {
            phoneNumberEditText.changeCountryCode(phoneCountryCode);
        }
        phoneNumberEditText.setCustomerType(CustomerType.CORPORATE);
        phoneNumberEditText.getPhoneEditText().setGravity(Gravity.CENTER_HORIZONTAL);
        // The keyboard's Done action on the phone field goes to the same editor-action listener as
        // the other fields.
        phoneNumberEditText.getPhoneEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneNumberEditText.getPhoneEditText().setOnEditorActionListener(editorActionListener);
        phoneNumberEditText.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Phone number click: show phone country code list");

                Intent intent = new Intent(getActivity(), phoneCountryCodeListActivity);
                intent.putExtra("CUSTOMER_TYPE", CustomerType.CORPORATE);
                // Request code C.requests.SELECT_COUNTRY is matched in onActivityResult to read
                // back the picked country code.
                startActivityForResult(intent, C.requests.SELECT_COUNTRY);
                ActivityAnimationUtils.startActivityInUp(getActivity());
            }
        });
    }

    @Override
    public void setKeyboardVisibilityAtStart() {
        // The keyboard is hidden only when there are no options; posting defers this until after
        // the current UI-thread work.
        if (ArrayUtils.isEmpty(corporateLoginField.loginFieldValue.options)) {
            authFieldEditText.post(new Runnable() {
                @Override
                public void run() {
                    UiHelper.hideKeyboard(authFieldEditText);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // C.requests.SELECT_COUNTRY: phone country code picked, C.requests.LOGIN_OPTIONS: login
        // contact picked
        if ((requestCode == C.requests.SELECT_COUNTRY) && (resultCode == Activity.RESULT_OK)) {
            // On RESULT_OK the intent is expected to carry the extra, and the code is stored so it
            // survives recreation.
            phoneCountryCode = (PhoneCountryCode) data.getSerializableExtra("PHONE_COUNTRY_CODE");
            phoneNumberEditText.changeCountryCode(phoneCountryCode);
        } else if ((requestCode == C.requests.LOGIN_OPTIONS) && (resultCode == Activity.RESULT_OK)) {
            Contact contact = (Contact) data.getSerializableExtra("LOGIN_CONTACT");
            if (contact != null) {
                authFieldEditText.setText(contact.getNameValue());
                emailEditText.setText(contact.getEmailValue());
                phoneNumberEditText.setPhoneNumber(contact.phone);
            }
            // Focus goes to the first filled field in the order phone, email, name.
            if (StringUtils.isNotBlank(phoneNumberEditText.getPhoneEditText().getText().toString())) {
                phoneNumberEditText.getPhoneEditText().requestFocus();
            } else if (StringUtils.isNotBlank(emailEditText.getText().toString())) {
                emailEditText.requestFocus();
            } else {
                authFieldEditText.requestFocus();
            }
        } else {
            // Any other request or result code falls through to the parent's handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void checkAccountCredentials() {
        // Steps run in order: local checks, then server phone check (task C.tasks.VALIDATE_PHONE),
        // then on success the credential check (task C.tasks.CHECK_ACCOUNT_CREDENTIALS), then
        // login. A blank phone stops here, because phone is required and email is not.
        if (!validateInformation()) return;

        if (StringUtils.isNotBlank(phoneNumberEditText.getPhoneNumber())) {
            loginModel.validatePhone(phoneNumberEditText.getPhoneNumber());
        } else {
            // The error animation targets the inner edit text while the error flag is set on the
            // composite view.
            UiHelper.startErrorEditTextAnimation(phoneNumberEditText, phoneNumberEditText.getPhoneEditText());
            phoneNumberEditText.setError(true, true);
        }
    }

    @Override
    public boolean validateInformation() {
        if (!super.validateInformation()) return false;

        String email = emailEditText.getText().toString();
        if (StringUtils.isNotBlank(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            UiHelper.startErrorEditTextAnimation(emailEditText, emailEditText);
            emailEditText.setError(true, true);

            return false;
        }

        return true;
    }

    @Override
    public void onTaskStarted(int taskId) {
        // C.tasks.CHECK_ACCOUNT_CREDENTIALS: check account credentials, C.tasks.VALIDATE_PHONE:
        // validate phone
        if (taskId == C.tasks.CHECK_ACCOUNT_CREDENTIALS || taskId == C.tasks.VALIDATE_PHONE) {
            super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        switch (actionId) {
            case C.tasks.VALIDATE_PHONE:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

                // The host activity must implement ActivityDialogProvider. A C.tasks.VALIDATE_PHONE
                // result must carry a BaseResponse.
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On validate phone result: check account credentials");

                    // Local fields are checked again, because they may have been edited while the
                    // phone request was running.
                    if (validateInformation()) {
                        onInformationValid();
                    }
                } else if (response.status == ResponseStatus.FIELDS_VALIDATION_FAILED) {
                    Logger.INSTANCE.i("On validate phone result: validation failed");

                    UiHelper.startErrorEditTextAnimation(phoneNumberEditText,
                            phoneNumberEditText.getPhoneEditText());
                    phoneNumberEditText.setError(true);
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }

                break;

            case C.tasks.CHECK_ACCOUNT_CREDENTIALS:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

                // A C.tasks.CHECK_ACCOUNT_CREDENTIALS result must carry a CorporateLoginResponse,
                // and the host must be a LoginCorporateActivity.
                CorporateLoginResponse corporateLoginResponse = (CorporateLoginResponse) result.value;
                if (corporateLoginResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On check account credentials result: login corporate");

                    // Hides the keyboard before handing the auth field values, phone and email to
                    // the host activity, which completes the login.
                    UiHelper.hideKeyboard(phoneNumberEditText.getPhoneEditText());
                    ((LoginCorporateActivity) getActivity()).loginCorporate(createAuthFieldValues(),
                            phoneNumberEditText.getPhoneNumber(), emailEditText.getText().toString());
                } else {
                    // Non-OK credential results go to the parent's success handling.
                    super.onTaskSucceeded(result, actionId);
                }
                break;

            default:
                // do nothing
        }
    }

    /**
     * Starts the C.tasks.CHECK_ACCOUNT_CREDENTIALS request; here it is reached only after the
     * phone check returned OK and the local checks passed.
     */
    public void onInformationValid() {
        loginModel.checkAccountCredentials(createAuthFieldValues());
    }

    @Override
    public void addCorporateFieldFragment(LoginField loginField, Contact contact) {
        // Forwards to the overload, passing along the email and phone currently entered.
        addCorporateFieldFragment(loginField, contact, emailEditText.getText().toString(),
                phoneNumberEditText.getPhoneNumber());
    }

    @Override
    public void handleCheckAccountCredentialsResponse(CorporateLoginResponse response) {
        // FILL_REQUIRED_DETAILS with a non-blank message only shows that message; a blank message
        // or any other status goes to the parent.
        if ((response.status == ResponseStatus.FILL_REQUIRED_DETAILS)
                && StringUtils.isNotBlank(response.errorMessage)) {
            ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
        } else {
            super.handleCheckAccountCredentialsResponse(response);
        }
    }
}
