/*
 * Modal that makes the user accept updated terms and privacy policy before going on. It renders a
 * message with clickable policy links and keeps the accept button enabled only while the agree
 * switch is on. Pressing the button calls the login model, which reports back through the observer
 * callbacks. A successful OK response finishes the host activity with RESULT_OK; other outcomes
 * show a message or go to the base class's connection handling. The model is registered in
 * onCreate and unregistered in onDestroy, so callbacks arrive only during that span.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class ApplicationTermsUpdatedModalFragment extends BaseModalFragment implements ActiveModel.Observer {

    /**
     * Supplies the links placed in the message text; it is kept across recreation via the retain
     * mechanism.
     */
    @Retain
    protected InitialSettingsDto initialSettings;

    @FindView
    protected CustomFontTextView messageTextView;

    @FindView
    protected SwitchCompat agreeSwitcher;

    @FindView
    protected BottomButton positiveButton;
    @FindView
    protected CustomFontTextView subHeaderTextView;

    /**
     * Each fragment instance builds its own model in the constructor, so a recreated fragment
     * starts with a fresh one.
     */
    private LoginModel loginModel;

    public static ApplicationTermsUpdatedModalFragment newInstance(InitialSettingsDto initialSettings) {
        ApplicationTermsUpdatedModalFragment fragment = new ApplicationTermsUpdatedModalFragment();
        fragment.initialSettings = initialSettings;

        return fragment;
    }

    public ApplicationTermsUpdatedModalFragment() {
        loginModel = new LoginModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any click can start a request, so the started, succeeded and
        // failed callbacks reach this fragment.
        loginModel.registerObserver(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment__application_terms_updated, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper returns HTML built from the settings and the three strings, and Html.fromHtml
        // turns its anchors into spans. The movement method set next makes those spans respond to
        // taps.
        messageTextView.setText(Html.fromHtml(AppUtils.createPrivacyPolicyLink(initialSettings,
                getString(R.string.termsAndConditionsUpdatedModalFragment_message),
                getString(R.string.termsAndConditionsUpdatedModalFragment_privacyPolicy),
                getString(R.string.termsAndConditionsUpdatedModalFragment_termsConditions))));
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        agreeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                positiveButton.setEnabled(isChecked);
            }
        });

        positiveButton.setCustomerType(CustomerType.RETAIL);
        positiveButton.setBackgroundResource(R.drawable.selector__customer_type_button_individual);
        // The change listener fires only on changes, so the button's initial state is synced here,
        // including a switch state restored by the system.
        positiveButton.setEnabled(agreeSwitcher.isChecked());

        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                loginModel.acceptAgreementPolicy();
            }
        });
    }

    @Override
    public void onDestroy() {
        loginModel.unregisterObserver(this);
        // Any destroy that is not a configuration change also ends the host activity, so leaving
        // this modal always leaves its screen.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
        if (getActivity().isFinishing()) {
            // The model is released only when the activity is really finishing, not on a rotation
            // that destroys and recreates the fragment.
            loginModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskStarted(int taskId) {
        positiveButton.startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        positiveButton.stopProgress();
        // The result value is cast directly, so a successful task must carry a BaseResponse.
        BaseResponse baseResponse = (BaseResponse) result.value;

        // Only an OK status counts as accepted. Any other status shows the server's error message
        // through the host, which must implement ActivityDialogProvider.
        if (baseResponse.status == ResponseStatus.OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ((ActivityDialogProvider) getActivity()).showMessageFragment(baseResponse.errorMessage);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        positiveButton.stopProgress();
        // Progress is stopped first so the button is usable again whatever the base class does
        // about the connection problem.
        onCheckWsConnectionProblem(result);
    }
}
