/*
 * Drives the phone step of individual login: the user picks a country code through a separate list
 * activity, types a number, and submits with the keyboard's action key. The fragment observes its
 * own LoginModel. checkUserRegistered and the earlier task results start model tasks, and
 * onTaskSucceeded or onTaskFailed handles each result. Each step of this chain starts only when
 * the previous step succeeds. The agreement switch is state shared by the country code listener,
 * the submit path and the result handlers. It is unchecked whenever the agreement row is hidden
 * and when this fragment starts registration or the password step.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.ValidatePhoneResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Phone entry step of individual login. A locally valid number goes through the agreement check and
 * then the version check (C.tasks.CHECK_APPLICATION_VERSION). A number that fails the local check
 * is sent to the server for validation (C.tasks.VALIDATE_PHONE) first. Results come back in
 * onTaskSucceeded, keyed by task id.
 */
@Producer
public class LoginIndividualInputPhoneFragment extends ChinaFragment implements ActiveModel.Observer {

    /**
     * Set by the static initializer below through MetaHelper.injectStatic; newInstance depends on
     * it being set before its first call.
     */
    @Inject
    protected static Provider<LoginIndividualInputPhoneFragment> provider;

    /**
     * Holds the saved mobile number that onViewCreated uses to prefill the field.
     */
    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Inject
    protected SharedPreferences prefs;

    /**
     * Target class for the country list intent, whose result comes back through onActivityResult.
     */
    @Inject
    protected Class<? extends PhoneCountryCodeListActivity> phoneCountryCodeListActivity;

    /**
     * Started when the server answers the registration check with USER_NOT_FOUND.
     */
    @Inject
    protected Class<? extends RegisterIndividualActivity> registerIndividualActivityClass;

    @FindView
    protected LinearLayout phoneAgreementLayout;

    @FindView
    protected PhoneNumberEditText phoneNumberEditText;

    @FindView
    protected SwitchCompat phoneAgreementSwitch;

    @FindView
    protected CustomFontTextView phoneAgreementDescriptionTextView;

    /**
     * This field lives on the fragment, not the view, so it survives view recreation. The fade-in
     * in onViewCreated therefore runs only the first time this instance builds its view, and not
     * when the user comes back from the password step through the back stack.
     */
    private boolean startAnimation = true;
    /**
     * Each fragment instance owns its own model. The observer is added in onCreate and removed in
     * onDestroy, so task callbacks reach this fragment only between those two calls.
     */
    protected LoginModel loginModel = new LoginModel();

    static {
        // Runs when the class is first loaded and fills provider from the application meta scope.
        MetaHelper.injectStatic(LoginIndividualInputPhoneFragment.class);
    }

    public static LoginIndividualInputPhoneFragment newInstance() {
        // Instances are obtained from the injected provider rather than by calling a constructor
        // here.
        return provider.get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_individual_input_phone, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModel.registerObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The work is posted with a 100 ms delay instead of running inline, so it happens after
        // onResume returns. Focus and keyboard are requested on every resume, not only the first.
        phoneNumberEditText.postDelayed(() -> {
            CustomFontEditText phoneEditText = phoneNumberEditText.getPhoneEditText();
            // Take focus without leaving the field focusable in touch mode
            phoneEditText.setFocusableInTouchMode(true);
            phoneEditText.requestFocus();
            phoneEditText.setFocusableInTouchMode(false);

            UiHelper.showKeyboard(phoneEditText);
        }, 100);
    }

    @Override
    public void onDestroy() {
        loginModel.unregisterObserver(this);
        // The model is released only when the host activity is finishing; a destroy for any other
        // reason just detaches this observer.
        if (getActivity().isFinishing()) {
            loginModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize edit text
        phoneNumberEditText.setCustomerType(CustomerType.RETAIL);
        // Tapping the phone view opens the country code list. The chosen code comes back under
        // request code C.requests.SELECT_COUNTRY in onActivityResult.
        phoneNumberEditText.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Phone number click: show phone country code list screen");
                Intent intent = new Intent(requireActivity(), phoneCountryCodeListActivity);
                intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
                startActivityForResult(intent, C.requests.SELECT_COUNTRY);
                ActivityAnimationUtils.startActivityInUp(requireActivity());
            }
        });

        phoneNumberEditText.getPhoneEditText().setGravity(Gravity.CENTER_HORIZONTAL);
        // The keyboard action key runs the whole submit chain. Returning false leaves the event
        // unconsumed, so the default handling for that action still runs.
        phoneNumberEditText.getPhoneEditText().setOnEditorActionListener((textView, action, event) -> {
            checkUserRegistered();
            return false;
        });
        //Show phone agreement
        String phoneAgreementCountryCode = getResources().getString(R.string.phoneAgreementCountryCode);
        // The agreement row is shown only when the selected code equals the
        // phoneAgreementCountryCode resource string. Any other code hides the row and unchecks the
        // switch.
        phoneNumberEditText.setCountryCodeChangedListener(countryCode -> {
            showPhoneAgreement(countryCode.equals(phoneAgreementCountryCode));
        });

        // Prefill edit text
        if (encryptedPrefsProvider.getPrefs().contains("INDIVIDUAL_PROFILE_MOBILE_PHONE")) {
            // contains is checked first, so setPhoneNumber is called only when a number was saved
            // earlier.
            String mobilePhone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
            phoneNumberEditText.setPhoneNumber(mobilePhone);
        }

        // The app name is formatted into the agreement description.
        phoneAgreementDescriptionTextView.setText(getString(R.string.loginIndividualActivity_phoneAgreement_description, getString(R.string.app_name)));

        phoneAgreementSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Logger.INSTANCE.d("Phone agreement switch state changed: " + isChecked);
            // Any toggle restores the normal text color, which clears the error color that
            // checkPhoneAgreement sets when a submit is refused.
            phoneAgreementDescriptionTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text));
        });

        phoneAgreementLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Phone agreement layout click");
                // A tap anywhere on the row flips the switch, which also fires the change listener
                // above.
                phoneAgreementSwitch.setChecked(!phoneAgreementSwitch.isChecked());
            }
        });

        // Set image and subtitle
        LoginIndividualActivity activity = (LoginIndividualActivity) requireActivity();
        if (activity != null) {
            activity.setSubHeaderText(getString(R.string.loginIndividualActivity_enterMobilePhone_subHeader));
            // The second argument is false on the first view creation and true on later ones,
            // because startAnimation is cleared only at the end of this method.
            activity.setAuthTypeImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_individual_account_login_phone), !startAnimation);
        }

        if (startAnimation) {
            phoneNumberEditText.setAlpha(0f);
            // The field fades in from fully transparent, starting after 200 ms and lasting 300 ms.
            phoneNumberEditText.animate().alpha(1f).setStartDelay(200).setDuration(300);
            startAnimation = false;
        }
    }

    private void showPhoneAgreement(boolean flag) {
        int visibility = flag ? View.VISIBLE : View.GONE;
        phoneAgreementLayout.setVisibility(visibility);
        // Hiding the row also unchecks the switch, so consent given while the row was shown is not
        // counted once it is hidden. Showing the row leaves the switch as it is.
        if (visibility == View.GONE) {
            phoneAgreementSwitch.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        switch (requestCode) {
            case C.requests.SELECT_COUNTRY:
                // Only a SELECT_COUNTRY result with RESULT_OK changes the code; a cancelled list
                // keeps the current country code.
                if (resultCode == Activity.RESULT_OK) {
                    PhoneCountryCode selectedPhoneCountryCode = (PhoneCountryCode) data.getSerializableExtra("PHONE_COUNTRY_CODE");
                    phoneNumberEditText.changeCountryCode(selectedPhoneCountryCode);
                }
                break;
        }
    }

    public void checkUserRegistered() {
        // A blank number never reaches the model and only plays the error animation. A number that
        // fails the local check goes to the server in unformatted full form, and the agreement is
        // checked only after that VALIDATE_PHONE result arrives.
        if (StringUtils.isNotBlank(phoneNumberEditText.getPhoneNumber())) {
            //Local format phone number check
            if (phoneNumberEditText.validatePhoneNumber()) {
                //need to accept the agreement
                if (!checkPhoneAgreement()) {
                    return;
                }
                // A locally valid number that passes the agreement check skips server validation
                // and starts at the version check. Success there leads to the registration check
                // in onTaskSucceeded.
                loginModel.checkApplicationVersion();
            } else {
                //global format phone number check from client
                loginModel.validatePhone(phoneNumberEditText.getUnformattedFullPhoneNumber());
            }
        } else {
            startInvalidPhoneAnimation();
        }
    }

    @SuppressLint("StringFormatInvalid")
    private boolean checkPhoneAgreement() {
        // Returns false only when the agreement row is visible and the switch is off; a hidden
        // agreement always passes. On refusal it shows an alert and turns the description red
        // until the switch next changes.
        if (isPhoneAgreementVisible() && !isPhoneAgreementAccepted()) {
            ((LoginIndividualActivity) requireActivity()).showMessageFragment(
                    getString(R.string.loginIndividualActivity_phoneAgreement_alert, getString(R.string.app_name)));
            phoneAgreementDescriptionTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_color));
            return false;
        } else {
            return true;
        }
    }

    private boolean isPhoneAgreementVisible() {
        return phoneAgreementLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isPhoneAgreementAccepted() {
        return phoneAgreementSwitch.isChecked();
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The progress dialog is shown only for C.tasks.CHECK_APPLICATION_VERSION and
        // C.tasks.VALIDATE_PHONE. Case C.tasks.CHECK_APPLICATION_VERSION leaves it open on OK, and
        // task C.tasks.CHECK_USER_REGISTERED shows none of its own.
        if (taskId == C.tasks.CHECK_APPLICATION_VERSION
                || taskId == C.tasks.VALIDATE_PHONE) {
            ((ActivityDialogProvider) requireActivity()).showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // Last task of the chain, started only after a successful version check.
            case C.tasks.CHECK_USER_REGISTERED:
                BaseResponse baseResponse = (BaseResponse) result.value;
                // On OK the progress dialog opened for the version check is not dismissed here;
                // the activity takes over with the entered number.
                if (baseResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On check user registered result: open login individual input password screen");
                    ((LoginIndividualActivity) requireActivity()).loadInitialSettings(phoneNumberEditText.getPhoneNumber());
                } else if (baseResponse.status == ResponseStatus.USER_NOT_FOUND) {
                    ((ActivityDialogProvider) requireActivity()).dismissProgressDialog();
                    // A number with no account is sent to registration instead of the password
                    // step.
                    startRegistrationActivity();
                } else {
                    ((ActivityDialogProvider) requireActivity()).dismissProgressDialog();
                    ((ActivityDialogProvider) requireActivity()).showMessageFragment(baseResponse.errorMessage);
                }
                break;
            case C.tasks.CHECK_APPLICATION_VERSION:
                ApplicationVersionResponse applicationVersionResponse = (ApplicationVersionResponse) result.value;
                if (applicationVersionResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On check application version result: check user registration info");
                    // The registration check gets getPhoneNumber, not the unformatted full number
                    // that server validation uses.
                    loginModel.checkUserRegistrationInfo(phoneNumberEditText.getPhoneNumber());
                } else if (applicationVersionResponse.status == ResponseStatus.APPLICATION_OUTDATED) {
                    ((ActivityDialogProvider) requireActivity()).dismissProgressDialog();
                    // An outdated app stops here with a dialog built from the link in the
                    // response.
                    AppUtils.createApplicationOutdatedDialog(requireActivity(), CustomerType.RETAIL, applicationVersionResponse.applicationLink);
                } else {
                    ((ActivityDialogProvider) requireActivity()).dismissProgressDialog();
                    ((ActivityDialogProvider) requireActivity()).showMessageFragment(applicationVersionResponse.errorMessage);
                }
                break;
            case C.tasks.VALIDATE_PHONE:
                ((ActivityDialogProvider) requireActivity()).dismissProgressDialog();
                ValidatePhoneResponse validatePhoneResponse = (ValidatePhoneResponse) result.value;
                if (validatePhoneResponse.status == ResponseStatus.OK) {
                    // Example: consent is required and the row is hidden. The first OK only
                    // reveals the row and stops, so the user must turn the switch on and submit
                    // again. On that second pass a number that still fails the local check is
                    // validated again. The row is now visible, so checkPhoneAgreement decides
                    // whether the version check starts. When consent is not required, the version
                    // check starts without looking at the switch.
                    if (validatePhoneResponse.smsConsentRequired && !isPhoneAgreementVisible()) {
                        showPhoneAgreement(true);
                    } else if (!validatePhoneResponse.smsConsentRequired || checkPhoneAgreement()) {
                        loginModel.checkApplicationVersion();
                    }
                } else if (validatePhoneResponse.status == ResponseStatus.FIELDS_VALIDATION_FAILED) {
                    // A number the server rejects gets the same error animation as a blank one.
                    startInvalidPhoneAnimation();
                } else {
                    ((ActivityDialogProvider) requireActivity()).showMessageFragment(validatePhoneResponse.errorMessage);
                }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // A failure in any task ends the same way: the keyboard is hidden, the dialog is
        // dismissed, and the activity handles the connection problem.
        UiHelper.hideKeyboard(phoneNumberEditText.getPhoneEditText());
        ((ActivityDialogProvider) requireActivity()).dismissProgressDialog();
        ((ActivityDialogProvider) requireActivity()).onCheckWsConnectionProblem(result);
    }

    private void startRegistrationActivity() {
        Logger.INSTANCE.i("startRegistrationActivity");
        UiHelper.hideKeyboard(phoneNumberEditText.getPhoneEditText());
        // The number travels as INDIVIDUAL_LOGIN_PHONE. The activity, not this fragment, receives
        // the result under request code C.requests.REGISTER_INDIVIDUAL.
        Intent intent = new Intent(getActivity(), registerIndividualActivityClass);
        intent.putExtra("INDIVIDUAL_LOGIN_PHONE", phoneNumberEditText.getPhoneNumber());
        requireActivity().startActivityForResult(intent, C.requests.REGISTER_INDIVIDUAL);
        ActivityAnimationUtils.startActivityInLeft(requireActivity());
        // Unchecked so that coming back to this screen requires the agreement to be accepted
        // again.
        phoneAgreementSwitch.setChecked(false);
    }

    public void showLoginIndividualInputPasswordFragment() {
        // Replaces the fragment container with the password step for the current number and adds
        // the change to the back stack. Back then returns here, and onViewCreated runs again
        // without the fade-in. commitAllowingStateLoss lets the commit run even after the activity
        // state has been saved.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr)
                .replace(R.id.login_individual_fragment,
                        LoginIndividualInputPasswordFragment.newInstance(phoneNumberEditText.getPhoneNumber()))
                .addToBackStack(null).commitAllowingStateLoss();
        phoneAgreementSwitch.setChecked(false);
    }

    public void startInvalidPhoneAnimation() {
        // Used both for a blank number and for a number the server rejects in field validation.
        UiHelper.startErrorEditTextAnimation(phoneNumberEditText, phoneNumberEditText.getPhoneEditText());
        phoneNumberEditText.setError(true, true);
    }

}
