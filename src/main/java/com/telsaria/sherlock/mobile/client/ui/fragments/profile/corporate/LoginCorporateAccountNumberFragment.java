/*
 * Runs the account-number step of corporate login. onCreate builds a CorporateLoginField keyed
 * ACCOUNT with an empty value list, and the first view creation fades the input in.
 * checkAccountCredentials validates and then asks loginModel for an application version check.
 * Only an OK version result starts the credentials check with the collected auth field values.
 * Other results close the progress dialog and show either the outdated-app dialog or the
 * response's error message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class LoginCorporateAccountNumberFragment extends LoginCorporateAuthFieldValueFragment {

    @Inject
    protected static Provider<LoginCorporateAccountNumberFragment> provider;

    private boolean startAnimation = true;

    static {
        MetaHelper.injectStatic(LoginCorporateAccountNumberFragment.class);
    }

    public static LoginCorporateAccountNumberFragment newInstance() {
        return provider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        corporateLoginField = new CorporateLoginField();
        corporateLoginField.authFieldValues = new ArrayList<>();
        corporateLoginField.loginFieldValue = new LoginField();
        corporateLoginField.loginFieldValue.key = LoginFieldType.ACCOUNT;
        corporateLoginField.loginFieldValue.label = getString(R.string.loginCorporateActivity_accountHint);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // startAnimation belongs to the instance and outlives view recreation, so only the first
        // view fades in; later views set the corporate auth icon on the activity instead.
        if (startAnimation) {
            startAnimationAuthFields();
            startAnimation = false;
        } else {
            ((LoginCorporateActivity) getActivity()).setAuthTypeImageResource(R.drawable.ic_profile_corporate);
        }
    }

    public void startAnimationAuthFields() {
        // From alpha 0 the field fades in after a 200 ms delay over 300 ms, fully visible 500 ms
        // after the call.
        authFieldEditText.setAlpha(0f);
        authFieldEditText
                .animate()
                .alpha(1)
                .setStartDelay(200)
                .setDuration(300);
    }

    @Override
    public void checkAccountCredentials() {
        // Failed validation starts nothing; the version check runs first, so an outdated app is
        // reported before credentials are sent.
        if (validateInformation()) {
            loginModel.checkApplicationVersion();
        }
    }

    @Override
    public void onTaskStarted(int taskCode) {
        // For task code C.tasks.CHECK_ACCOUNT_CREDENTIALS, the parent's start handling is skipped.
        if (taskCode != C.tasks.CHECK_ACCOUNT_CREDENTIALS) {
            // super handles the version task's start, and the credentials task is only launched
            // from that task's success below, so start handling runs once for the chain.
            super.onTaskStarted(taskCode);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskCode) {
        // C.tasks.CHECK_APPLICATION_VERSION: application version check
        if (taskCode != C.tasks.CHECK_APPLICATION_VERSION) {
            super.onTaskSucceeded(result, taskCode);
        } else {
            // Assumes the version task's result value is an ApplicationVersionResponse; any other
            // type throws ClassCastException.
            ApplicationVersionResponse applicationVersionResponse = (ApplicationVersionResponse) result.value;

            if (applicationVersionResponse.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("On check application version result: check account credentials");

                // The progress dialog stays open here because the credentials check continues the
                // flow; the other two branches dismiss it.
                loginModel.checkAccountCredentials(createAuthFieldValues());
            } else if (applicationVersionResponse.status == ResponseStatus.APPLICATION_OUTDATED) {
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

                AppUtils.createApplicationOutdatedDialog(
                        getActivity(),
                        CustomerType.CORPORATE,
                        applicationVersionResponse.applicationLink);
            } else {
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                ((ActivityDialogProvider) getActivity()).showMessageFragment(applicationVersionResponse.errorMessage);
            }
        }
    }
}
