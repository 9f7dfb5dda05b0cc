/*
 * Shows one screen of a multi-step corporate login and collects the value for a single login
 * field, either typed or picked from an options list. When the user presses Done, non-blank input
 * is combined with the values gathered on earlier screens and sent to `LoginModel` for a
 * credential check. The response arrives through the `ActiveModel.Observer` callbacks. Depending
 * on the response, the login is finished through `LoginCorporateActivity`, a new screen is pushed
 * for the next field, or this field is marked as wrong. Each pushed screen receives a
 * `CorporateLoginField` whose value list has this screen's value appended, so the values build up
 * as the user moves forward.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.io.Serializable;
import java.util.ArrayList;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * The hosting activity must be a `LoginCorporateActivity` that also implements
 * `ActivityDialogProvider`, because both casts are made on `getActivity()` without a type check.
 */
public class LoginCorporateAuthFieldValueFragment extends ChinaFragment implements ActiveModel.Observer {

    /**
     * Created in the constructor, so it already exists when `onCreate` registers the observer; it
     * is released in `onDestroy`.
     */
    protected LoginModel loginModel;

    /**
     * Must be set before `onViewCreated`, which reads it without a null check. It is saved to and
     * restored from the instance state Bundle by the generated metacode, so it survives the
     * fragment being recreated.
     */
    @Retain
    protected CorporateLoginField corporateLoginField;

    /**
     * Injected from `ClientAppScope` and used as the target activity when the options picker is
     * opened.
     */
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    /**
     * Bound by view id in the generated metacode before the view is used in `onViewCreated`.
     */
    @FindView
    protected CustomFontEditText authFieldEditText;

    /**
     * Returning true consumes only the Done action, which starts the credential check; any other
     * action returns false and gets the default editor handling.
     */
    protected TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkAccountCredentials();
            return true;
        }
        return false;
    };

    /**
     * Each instance builds its own model here, including instances the framework recreates through
     * this no-argument constructor.
     */
    public LoginCorporateAuthFieldValueFragment() {
        initModels();
    }

    public static LoginCorporateAuthFieldValueFragment newInstance(CorporateLoginField updateField) {
        LoginCorporateAuthFieldValueFragment fragment = new LoginCorporateAuthFieldValueFragment();
        fragment.corporateLoginField = updateField;
        return fragment;
    }

    public void initModels() {
        loginModel = new LoginModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginModel.registerObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_corporate_auth_field_value, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        authFieldEditText.setHint(corporateLoginField.loginFieldValue.label);

        authFieldEditText.setOnEditorActionListener(editorActionListener);

        // Each known field type gets its own icon, and PIN also masks the input. Any other type
        // gets padding instead of an icon.
        if (corporateLoginField.loginFieldValue.key == LoginFieldType.ACCOUNT){
            authFieldEditText.setCompoundDrawableResource(R.drawable.ic_corporate_account_number, 0, 0, 0);
        } else if (corporateLoginField.loginFieldValue.key == LoginFieldType.PIN){
            authFieldEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            authFieldEditText.setCompoundDrawableResource(R.drawable.ic_corporate_account_pin, 0, 0, 0);
        } else if (corporateLoginField.loginFieldValue.key == LoginFieldType.CALLER){
            authFieldEditText.setCompoundDrawableResource(R.drawable.ic_corporate_account_caller, 0, 0, 0);
        } else {
            authFieldEditText.setPadding(AppUtils.dpToPx(6), 0, AppUtils.dpToPx(6), AppUtils.dpToPx(16));
        }

        // The field becomes a picker when there are options and either more than one option or
        // free values are allowed. For example, two options open the picker, and so does one
        // option with `mustBeInList` false; one option with `mustBeInList` true leaves the field
        // as normal text input.
        if (ArrayUtils.isNotEmpty(corporateLoginField.loginFieldValue.options) &&
                (corporateLoginField.loginFieldValue.options.size() > 1 || !corporateLoginField.loginFieldValue.mustBeInList)) {
            authFieldEditText.setFocusable(false);
            authFieldEditText.setEnabled(true);
            authFieldEditText.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Auth field click: show login options dialog");
                    // The typed text is stored in the field descriptor first, because that
                    // descriptor is sent to the picker as the `LOGIN_FIELD` extra.
                    corporateLoginField.loginFieldValue.currentValue = String.valueOf(authFieldEditText.getText());
                    showLoginOptionsDialog();
                }
            });
        }

        LoginCorporateActivity loginCorporateActivity = (LoginCorporateActivity) getActivity();

        // The activity is null when the fragment is not attached; the header update is then
        // skipped.
        if (loginCorporateActivity != null) {
            // CALLER and ACCOUNT screens use fixed header texts. Every other type shows "enter
            // <label>", and PIN additionally shows its own auth-type image.
            if (corporateLoginField.loginFieldValue.key == LoginFieldType.CALLER){
                loginCorporateActivity.setSubHeaderText(getString(R.string.loginCorporateActivity_loginDetails));
                loginCorporateActivity.setAuthTypeImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_corporate_account_auth_type_caller));
            } else if (corporateLoginField.loginFieldValue.key == LoginFieldType.ACCOUNT){
                loginCorporateActivity.setHeaderText(getString(R.string.loginCorporateActivity_corporateAccount));
                loginCorporateActivity.setSubHeaderText(getString(R.string.loginCorporateActivity_accountNumberTitle));
            } else {
                if (corporateLoginField.loginFieldValue.key == LoginFieldType.PIN) {
                    loginCorporateActivity.setAuthTypeImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_corporate_account_auth_type_pin));
                }
                loginCorporateActivity.setSubHeaderText(getString(R.string.loginCorporateActivity_enterTitle, corporateLoginField.loginFieldValue.label));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setKeyboardVisibilityAtStart();
    }

    /**
     * Only the emptiness of the options list is checked here, not the picker rule from
     * `onViewCreated`. So a single must-be-in-list option hides the keyboard even though the field
     * stays typeable. Both actions are posted to the view's queue so they run after the current UI
     * pass.
     */
    public void setKeyboardVisibilityAtStart(){
        if (ArrayUtils.isEmpty(corporateLoginField.loginFieldValue.options)) {
            authFieldEditText.post(new Runnable() {
                @Override
                public void run() {
                    authFieldEditText.requestFocus();
                    UiHelper.showKeyboard(authFieldEditText);
                }
            });
        } else {
            authFieldEditText.post(new Runnable() {
                @Override
                public void run() {
                    UiHelper.hideKeyboard(authFieldEditText);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The observer is removed and the model is released on every destroy, since each fragment
        // instance owns its own model.
        loginModel.unregisterObserver(this);

        loginModel.release();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // Only a successful result from the options picker is handled here; the chosen value
        // replaces the field text. Every other result goes to the superclass.
        if (requestCode == C.requests.LOGIN_OPTIONS && resultCode == Activity.RESULT_OK){
            String loginOption = (String) data.getSerializableExtra("LOGIN_OPTION");
            authFieldEditText.setText(loginOption);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the generic action activity with the tag of the options fragment; the result comes
     * back to `onActivityResult` under `LOGIN_OPTIONS`.
     */
    public void showLoginOptionsDialog() {
        Logger.INSTANCE.i("showLoginOptionsDialog");
        Intent intent = new Intent(getActivity(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "LOGIN_CORPORATE_OPTIONS_FRAGMENT");
        intent.putExtra("LOGIN_FIELD", corporateLoginField.loginFieldValue);
        startActivityForResult(intent, C.requests.LOGIN_OPTIONS);
    }

    public void checkAccountCredentials() {
        // When validation fails, no request is sent and the field only shows the error state.
        if (validateInformation()) {
            loginModel.checkAccountCredentials(createAuthFieldValues());
        }
    }

    public boolean validateInformation() {
        // Blank input starts the error animation and the error flag, and stops submission.
        if (StringUtils.isBlank(authFieldEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(authFieldEditText, authFieldEditText);
            authFieldEditText.setError(true, true);
            return false;
        }
        return true;
    }

    /**
     * Paired with the dismiss calls in `onTaskSucceeded` and `onTaskFailed`.
     */
    @Override
    public void onTaskStarted(int taskId) {

        ((ActivityDialogProvider) getActivity()).showProgressDialog();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Only the credential-check task is handled; results for any other task id are ignored,
        // and their progress dialog is not dismissed here.
        switch (taskId){
            // check account credentials task
            case C.tasks.CHECK_ACCOUNT_CREDENTIALS:

                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

                CorporateLoginResponse loginResponse = (CorporateLoginResponse) result.value;

                // On OK, login finishes only if an earlier screen already supplied a CALLER value.
                // Otherwise the caller screen is pushed, prefilled from the response's caller.
                if (loginResponse.status == ResponseStatus.OK) {
                    if (checkCallerAuthFieldValueExist()){
                        Logger.INSTANCE.i("On check account credentials result: login corporate");
                        UiHelper.hideKeyboard(authFieldEditText);
                        ((LoginCorporateActivity) getActivity()).loginCorporate(createAuthFieldValues(), corporateLoginField.phoneNumber, corporateLoginField.email);
                    } else {
                        Logger.INSTANCE.i("On check account credentials result: add corporate field fragment");
                        addCorporateFieldFragment(loginResponse.caller);
                    }
                } else if (loginResponse.status == ResponseStatus.FILL_REQUIRED_DETAILS) {
                    // The response-level `mustBeInList` is copied onto the first CALLER field
                    // only, so the next caller screen knows whether its value must match an
                    // option.
                    if (ArrayUtils.isNotEmpty(loginResponse.loginFields)){
                        for (LoginField loginField : loginResponse.loginFields) {
                            if (loginField.key == LoginFieldType.CALLER){
                                loginField.mustBeInList = loginResponse.mustBeInList;
                                break;
                            }
                        }
                    }

                    handleCheckAccountCredentialsResponse(loginResponse);
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(loginResponse.errorMessage);
                }
                break;
        }
    }

    /**
     * A failure hides the keyboard, closes the progress dialog and lets the activity handle the
     * connection problem.
     */
    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        UiHelper.hideKeyboard(authFieldEditText);
        ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
    }

    public ArrayList<AuthFieldValue> createAuthFieldValues() {
        // The earlier values are copied into a new list, so the carried list is not changed. For
        // example, earlier values [ACCOUNT] on a PIN screen give [ACCOUNT, PIN], where PIN holds
        // the current text. The same method builds both the request body and the next screen's
        // state.
        ArrayList<AuthFieldValue> authFieldValues = new ArrayList<>(corporateLoginField.authFieldValues);

        AuthFieldValue authFieldValue = new AuthFieldValue();
        authFieldValue.key = corporateLoginField.loginFieldValue.key;
        authFieldValue.value = authFieldEditText.getText().toString();
        authFieldValues.add(authFieldValue);

        return authFieldValues;
    }

    /**
     * Only values from earlier screens are searched; the current field's key is not included.
     */
    private boolean checkCallerAuthFieldValueExist(){
        for (AuthFieldValue authFieldValue : corporateLoginField.authFieldValues){
            if (authFieldValue.key == LoginFieldType.CALLER){
                return true;
            }
        }

        return false;
    }

    /**
     * Acts on the first invalid field only. If it is this screen's field, the input is marked
     * wrong here; otherwise a screen for that field is pushed. When `loginFields` is null or has
     * no invalid entry, nothing happens.
     */
    public void handleCheckAccountCredentialsResponse(CorporateLoginResponse loginResponse) {
        if (loginResponse.loginFields == null) {
            return;
        }
        for (LoginField loginField : loginResponse.loginFields) {
            if (!loginField.valid) {

                if (loginField.key == corporateLoginField.loginFieldValue.key) {
                    setErrorLoginFieldResult();

                    if (loginResponse.status == ResponseStatus.BOOKINGS_NOT_ALLOWED && StringUtils.isNotBlank(loginResponse.errorMessage)){
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(loginResponse.errorMessage);
                    }
                } else {
                    addCorporateFieldFragment(loginField, loginResponse.caller);
                }

                break;
            }
        }
    }

    public void setErrorLoginFieldResult(){
        UiHelper.startErrorEditTextAnimation(authFieldEditText, authFieldEditText);
        authFieldEditText.setError(true, true);
    }

    /**
     * Builds a CALLER field prefilled with the caller's name when a caller is known, with the
     * label taken from resources.
     */
    public void addCorporateFieldFragment(Contact caller) {
        LoginField nameLoginField = new LoginField();
        nameLoginField.key = LoginFieldType.CALLER;

        if (caller != null){
            nameLoginField.currentValue = caller.name;
        }

        nameLoginField.label = getString(R.string.loginCorporateActivity_nameHint);

        addCorporateFieldFragment(nameLoginField, caller);
    }

    /**
     * Email and phone number are passed as null, so screens pushed through this overload carry no
     * contact details into `loginCorporate`.
     */
    public void addCorporateFieldFragment(LoginField loginField, Contact caller) {
        addCorporateFieldFragment(loginField, caller, null, null);
    }

    /**
     * The next screen's accumulated values are this screen's values plus the current input, taken
     * from `createAuthFieldValues`.
     */
    public void addCorporateFieldFragment(LoginField loginField, Contact caller, String email, String phoneNumber) {
        CorporateLoginField corporateLoginField = new CorporateLoginField();
        corporateLoginField.loginFieldValue = loginField;
        corporateLoginField.authFieldValues = createAuthFieldValues();
        corporateLoginField.phoneNumber = phoneNumber;
        corporateLoginField.email = email;
        corporateLoginField.caller = caller;

        // CALLER fields open the dedicated caller screen; every other type reuses this fragment
        // class.
        if (loginField.key == LoginFieldType.CALLER){
            Logger.INSTANCE.i("Show login corporate caller screen");
            setLoginCorporateCallerFragment(getFragmentTransaction(), corporateLoginField);
        } else {
            // In this class `isCorporateFieldValid` returns true for any argument, so the screen
            // is always pushed unless a subclass overrides the method.
            if (isCorporateFieldValid(loginField.key == LoginFieldType.PIN)) {
                Logger.INSTANCE.i("Show login corporate auth field value screen");
                setLoginCorporateAuthFieldValueFragment(getFragmentTransaction(), corporateLoginField);
            }
        }
    }

    /**
     * The first pair of animations is used when moving forward and the second pair when popping
     * back, so the slide direction matches the navigation.
     */
    private FragmentTransaction getFragmentTransaction(){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);

        return fragmentTransaction;
    }

    public void setLoginCorporateAuthFieldValueFragment(FragmentTransaction fragmentTransaction, CorporateLoginField corporateLoginField) {
        // Added to the back stack so Back returns to the previous field screen.
        // `commitAllowingStateLoss` avoids an exception when the commit comes from an async
        // callback after the state is saved, at the cost of possibly losing the transaction.
        fragmentTransaction.replace(R.id.login_corporate_fragment, LoginCorporateAuthFieldValueFragment.newInstance(corporateLoginField));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setLoginCorporateCallerFragment(FragmentTransaction fragmentTransaction, CorporateLoginField corporateLoginField) {
        fragmentTransaction.replace(R.id.login_corporate_fragment, LoginCorporateCallerFragment.newInstance(corporateLoginField));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public boolean isCorporateFieldValid(boolean isPinField) {
        return true;
    }

    public static class CorporateLoginField implements Serializable {

        public LoginField loginFieldValue;
        public ArrayList<AuthFieldValue> authFieldValues;
        public String phoneNumber;
        public String email;
        public Contact caller;
    }

}
