/*
 * Runs the password step of the individual login for the phone number given to newInstance, using
 * a LoginModel whose three tasks report back through the ActiveModel.Observer callbacks.
 * Submitting the field checks the credentials, and an OK response hands the phone and password to
 * the host LoginIndividualActivity's login. Tapping forgot password requests recovery, an OK
 * result then loads initial settings, and that result opens the recovery activity for a result.
 * The casts require the host activity to be both a LoginIndividualActivity and an
 * ActivityDialogProvider.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class LoginIndividualInputPasswordFragment extends ChinaFragment implements ActiveModel.Observer {

    /**
     * These task ids tell the observer callbacks apart. They are case labels in onTaskSucceeded,
     * so they must be distinct constants.
     */
    private static final int CHECK_RETAIL_CREDENTIALS_TASK = C.tasks.CHECK_RETAIL_CREDENTIALS;
    private static final int RECOVERY_PASSWORD_TASK = C.tasks.RECOVERY_PASSWORD;
    private static final int LOAD_INITIAL_SETTINGS_TASK = C.tasks.LOAD_INITIAL_SETTINGS;
    /**
     * This request code is passed to the activity's startActivityForResult, not the fragment's, so
     * the recovery result is delivered to the activity.
     */
    private static final int REQUEST_RECOVERY_PASSWORD = C.requests.RECOVERY_PASSWORD;


    @FindView
    protected CustomFontEditText passwordEditText;

    @FindView
    protected TextView forgotPasswordTextView;

    /**
     * The value is written to and read from the saved-state Bundle by the metacode, so it survives
     * recreation even though newInstance only sets the field.
     */
    @Retain
    protected String phoneNumber;

    /**
     * The class is supplied by the scope rather than hard-coded, so the scope decides which
     * RecoveryPasswordActivity subtype is launched.
     */
    @Inject
    protected Class<? extends RecoveryPasswordActivity> recoveryPasswordActivityClass;

    /**
     * The model is created in the constructor so it already exists when onCreate registers this
     * fragment as its observer.
     */
    protected LoginModel loginModel;


    public LoginIndividualInputPasswordFragment() {
        loginModel = new LoginModel();
    }

    public static LoginIndividualInputPasswordFragment newInstance(String phoneNumber) {
        LoginIndividualInputPasswordFragment f = new LoginIndividualInputPasswordFragment();
        f.phoneNumber = phoneNumber;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_individual_input_password, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered in onCreate and unregistered in onDestroy, so callbacks
        // follow the fragment's lifetime rather than its view's.
        loginModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every editor action, including the keyboard's action key, runs the credential check.
        // Returning false leaves the event to the editor's default handling.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                checkRetailCredentials();
                return false;
            }
        });

        forgotPasswordTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Recovery needs only the retained phone number, not the typed password.
                Logger.INSTANCE.d("Forgot password button click: recovery password");
                loginModel.recoveryPassword(phoneNumber);
            }
        });

        // The null check skips the header update when the fragment is not attached. The cast
        // assumes the host is a LoginIndividualActivity.
        LoginIndividualActivity activity = (LoginIndividualActivity) getActivity();
        if (activity != null) {
            activity.setSubHeaderText(getString(R.string.loginIndividualActivity_enterPassword_subHeader));
            activity.setAuthTypeImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_individual_account_login_password), true);
        }
    }

    @Override
    public void onDestroy() {
        loginModel.unregisterObserver(this);
        // The model is released only when the activity is finishing. On a recreation such as
        // rotation, release is skipped.
        if (getActivity().isFinishing()) {
            loginModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus and the keyboard are posted to run 100 ms after resume instead of right away.
        passwordEditText.postDelayed(() -> {
            passwordEditText.requestFocus();
            UiHelper.showKeyboard(passwordEditText);
        }, 100);
    }

    /**
     * Nothing is sent when validation fails. Otherwise the current field text is sent together
     * with the retained phone number.
     */
    public void checkRetailCredentials() {
        if (validateInformation()) {
            loginModel.checkRetailCredentials(phoneNumber, passwordEditText.getText().toString());
        }
    }

    /**
     * A blank field gets the same shake-and-error treatment as a rejected password, and the method
     * returns false.
     */
    public boolean validateInformation() {
        if (StringUtils.isBlank(passwordEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(passwordEditText, passwordEditText);
            passwordEditText.setError(true, true);
            return false;
        }
        return true;
    }

    @Override
    public void onTaskStarted(int taskId) {
        // show progress dialog for check credentials and recovery password only
        if (taskId != LOAD_INITIAL_SETTINGS_TASK) {
            ((ActivityDialogProvider)getActivity()).showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        // restActionResult.value has a different response type for each task id, so each case
        // casts it to its own type.
        switch (taskId) {
            case CHECK_RETAIL_CREDENTIALS_TASK:
                ((ActivityDialogProvider)getActivity()).dismissProgressDialog();
                BaseResponse checkRetailCredentialsResponse = (BaseResponse) restActionResult.value;
                // OK logs the user in through the host activity. INVALID_PASSWORD marks the field
                // in error. Any other status shows the server's errorMessage.
                if (checkRetailCredentialsResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On check retail credentials result: login");
                    UiHelper.hideKeyboard(passwordEditText);
                    ((LoginIndividualActivity) getActivity()).login(phoneNumber, passwordEditText.getText().toString());
                } else if (checkRetailCredentialsResponse.status == ResponseStatus.INVALID_PASSWORD) {
                    Logger.INSTANCE.i("On check retail credentials result: invalid password");
                    startInvalidPasswordAnimation();
                } else {
                    ((ActivityDialogProvider)getActivity()).showMessageFragment(checkRetailCredentialsResponse.errorMessage);
                }
                break;
            // On OK the progress dialog is left open: loadInitialSettings starts
            // LOAD_INITIAL_SETTINGS_TASK, onTaskStarted shows no second dialog for it, and that
            // task's result or failure dismisses the open one. Any other status dismisses the
            // dialog here.
            case RECOVERY_PASSWORD_TASK:
                PhoneResponse phoneResponse = (PhoneResponse) restActionResult.value;
                if (phoneResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On recovery password result: load initial settings");
                    loginModel.loadInitialSettings(phoneResponse.phone);
                } else {
                    ((ActivityDialogProvider)getActivity()).dismissProgressDialog();
                    ((ActivityDialogProvider)getActivity()).showMessageFragment(phoneResponse.errorMessage);
                }
                break;
            case LOAD_INITIAL_SETTINGS_TASK:
                ((ActivityDialogProvider)getActivity()).dismissProgressDialog();
                InitialSettingsResponse response = (InitialSettingsResponse) restActionResult.value;
                // The recovery screen opens only if the status is OK and initialSettings is
                // non-null. Otherwise errorMessage is shown.
                if(response.status == ResponseStatus.OK && response.initialSettings != null) {
                    Logger.INSTANCE.i("On load initial settings result: show recovery password screen");
                    Intent intent = new Intent(getActivity(), recoveryPasswordActivityClass);
                    intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
                    // The phone passed on is the one from the response, not the retained field.
                    intent.putExtra("INDIVIDUAL_LOGIN_PHONE", response.phone);
                    intent.putExtra("INITIAL_SETTINGS", response.initialSettings);
                    getActivity().startActivityForResult(intent, REQUEST_RECOVERY_PASSWORD);
                    ActivityAnimationUtils.startActivityInLeft(getActivity());
                } else {
                    ((ActivityDialogProvider)getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
        }
    }

    /**
     * A failure of any task dismisses the progress dialog and passes the result to the host
     * activity for connection handling.
     */
    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        ((ActivityDialogProvider)getActivity()).dismissProgressDialog();
        ((ActivityDialogProvider)getActivity()).onCheckWsConnectionProblem(restActionResult);
    }

    /**
     * Used for an INVALID_PASSWORD response. It produces the same visual error as a blank field.
     */
    public void startInvalidPasswordAnimation() {
        UiHelper.startErrorEditTextAnimation(passwordEditText, passwordEditText);
        passwordEditText.setError(true, true);
    }
}
