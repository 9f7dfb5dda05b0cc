/*
 * Shows a danger-styled confirmation for removing the user's profile and, when confirmed, asks a
 * ProfileModel to perform the removal, reacting to its task callbacks. The fragment is retained
 * and observes the model from onCreate to onDestroy. Start and success callbacks act only on
 * C.tasks.REMOVE_PROFILE: start shows progress, an OK status sets RESULT_OK and backs out, and a
 * non-OK status shows the server's error message. Any failure stops progress for that task and is
 * passed to onCheckWsConnectionProblem.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

public class RemoveProfileModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    /**
     * Owned for the retained fragment's life and released in onDestroy only when the activity is
     * finishing.
     */
    protected ProfileModel profileModel = new ProfileModel();

    public static RemoveProfileModalFragment newInstance(CustomerType customerType) {
        RemoveProfileModalFragment fragment = new RemoveProfileModalFragment();
        // customerType is set directly on the new instance, not through the fragment's arguments
        // Bundle.
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the model and this observer registration across activity
        // recreation, so a removal in progress can still report here.
        setRetainInstance(true);

        profileModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set after super.onViewCreated so these labels apply to the view the base class has
        // already prepared.
        setPositiveButtonText(getString(R.string.removeProfileModalFragment_positive_button));
        setNegativeButtonText(getString(R.string.removeProfileModalFragment_negative_button));
    }

    @Override
    public int getTitleIconImageResId() {
        return R.drawable.ic_danger;
    }

    @Override
    public int getTitleIconColorFilter() {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // tint is requested.
        return ContextCompat.getColor(requireContext(), R.color.remove_profile_modal_fragment_icon_tint);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.removeProfileModalFragment_title);
    }

    @Override
    public CharSequence getMessageText() {
        return getString(R.string.removeProfileModalFragment_message);
    }

    @Override
    public void onPositiveButtonClick() {
        // The click does not close the dialog; the outcome waits for the REMOVE_PROFILE task
        // callbacks.
        removeProfile();
    }

    private void removeProfile() {
        profileModel.removeProfile();
    }

    // C.tasks.REMOVE_PROFILE: remove profile action
    @Override
    public void onTaskStarted(int actionId) {
        // Other action ids fall through the switch without any effect.
        switch (actionId) {
            case C.tasks.REMOVE_PROFILE:
                startProgress();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        switch (actionId) {
            case C.tasks.REMOVE_PROFILE:
                stopProgress();

                // The cast assumes the removal action always produces a BaseResponse as its value.
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    // requireActivity throws IllegalStateException if the fragment has already
                    // been detached when the result arrives.
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().onBackPressed();
                } else {
                    // The host activity must implement ActivityDialogProvider, or the cast in
                    // showMessageFragment throws ClassCastException.
                    showMessageFragment(response.errorMessage);
                }
                break;
        }
    }

    private void showMessageFragment(String message) {
        ((ActivityDialogProvider) getActivity()).showMessageFragment(message);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        switch (actionId) {
            case C.tasks.REMOVE_PROFILE:
                stopProgress();
                break;
        }
        // Runs after the switch, so every failed task reaches the base class's connection check,
        // not only REMOVE_PROFILE.
        onCheckWsConnectionProblem(result);
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(this);
        // The model is released only when the activity is finishing; otherwise it is left as is.
        if (requireActivity().isFinishing()) {
            profileModel.release();
        }
        super.onDestroy();
    }
}
