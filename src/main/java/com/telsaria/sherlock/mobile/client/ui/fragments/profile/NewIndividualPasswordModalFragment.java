/*
 * Presents a modal form where the user types a new password twice, checks the pair locally and
 * then asks a ProfileModel to change the password. Submission starts from the positive button or
 * from the Done action on the confirm field, and the model is called only when both fields are
 * non-blank and equal. The fragment observes the model from onCreate to onDestroy, so
 * onTaskStarted, onTaskSucceeded and onTaskFailed drive the progress indicator and the outcome. On
 * an OK response the activity gets RESULT_OK and is backed out, and destroying the fragment always
 * finishes the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.androjeta.ui.FindView;

/**
 * Modal fragment with form to enter and confirm new password in order to change profile password.
 */
public class NewIndividualPasswordModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    /**
     * The four view fields are assigned by resource id through
     * NewIndividualPasswordModalFragment_Metacode, so they are null until that binding has run on
     * the content view.
     */
    @FindView
    protected EditText newPasswordEditText;
    @FindView
    protected TextInputLayout newPasswordLayout;
    @FindView
    protected EditText confirmPasswordEditText;
    @FindView
    protected TextInputLayout confirmPasswordLayout;

    /**
     * Owned by this fragment for its whole retained life; it is released in onDestroy only when
     * the host activity is finishing.
     */
    protected ProfileModel profileModel = new ProfileModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps profileModel and this observer registration alive across
        // activity recreation, so a password change already in progress can still report back
        // here.
        setRetainInstance(true);

        // Fixes the inherited customerType field to RETAIL for this form.
        customerType = CustomerType.RETAIL;

        // Must be registered before any submit, otherwise the task callbacks below would never be
        // delivered to this fragment.
        profileModel.registerObserver(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.changeIndividualPasswordFragment_title);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_individual_new_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newPasswordEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears a validation error as soon as the user edits the field, so a message set
                // by validateInformation does not linger over corrected input.
                newPasswordLayout.setError(null);
            }
        });
        confirmPasswordEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmPasswordLayout.setError(null);
            }
        });
        confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the confirm field submits exactly like the positive button; returning
                // true consumes it, while any other action returns false and is left to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitNewProfilePassword();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers focus and keyboard until the queued work runs after the current resume
        // pass, when the view is attached and can take input focus.
        newPasswordEditText.post(new Runnable() {
            @Override
            public void run() {
                newPasswordEditText.requestFocus();
                UiHelper.showKeyboard(newPasswordEditText);
            }
        });
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Confirm new individual password");
        submitNewProfilePassword();
    }

    @Override
    public void onNegativeButtonClick() {
        // Hides the keyboard before the base class handles the dismissal so it does not stay open
        // over the activity.
        UiHelper.hideKeyboard(newPasswordEditText);
        super.onNegativeButtonClick();
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(this);
        // The model is released only when the activity is finishing; otherwise it is left as is.
        if (getActivity().isFinishing()) {
            profileModel.release();
        }
        super.onDestroy();

        // Runs after super.onDestroy, so closing this modal for any reason also closes its host
        // activity.
        getActivity().finish();
    }

    /**
     * Validation gates the request: nothing reaches the model unless validateInformation returns
     * true.
     */
    private void submitNewProfilePassword() {
        if (validateInformation()) {
            changeProfilePassword();
        }
    }

    /**
     * Changes profile password.
     */
    public void changeProfilePassword() {
        // Sends the new password exactly as typed, with no trimming; the confirm field is read
        // only by validateInformation.
        String newPassword = newPasswordEditText.getText().toString();

        profileModel.changeProfilePassword(newPassword);
    }

    /**
     * Checks in order that the new password is non-blank, the confirm password is non-blank, and
     * then that the two are exactly equal, stopping at the first failure so at most one field
     * shows an error. Example: "abc" and "abd" pass both blank checks and fail at equals, marking
     * only the confirm layout. The mismatch case sets its error without the shake animation used
     * for blank fields.
     */
    private boolean validateInformation() {
        String newPassword = newPasswordEditText.getText().toString();
        if (StringUtils.isBlank(newPassword)) {
            UiHelper.startErrorEditTextAnimation(newPasswordLayout, newPasswordEditText);
            newPasswordLayout.setError(getString(R.string.changeIndividualPasswordFragment_passwordError));
            return false;
        }

        String confirmPassword = confirmPasswordEditText.getText().toString();
        if (StringUtils.isBlank(confirmPassword)) {
            UiHelper.startErrorEditTextAnimation(confirmPasswordLayout, confirmPasswordEditText);
            confirmPasswordLayout.setError(getString(R.string.changeIndividualPasswordFragment_passwordError));
            return false;
        }

        if (!newPassword.equals(confirmPassword)) {
            confirmPasswordLayout.setError(getString(R.string.changeIndividualPasswordFragment_passwordNotMatch));
            return false;
        }

        return true;
    }

    @Override
    public void onTaskStarted(int actionId) {
        // Shows progress for every action id, not only the password change.
        startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        // C.tasks.CHANGE_PROFILE_PASSWORD: change profile password action
        if (actionId == C.tasks.CHANGE_PROFILE_PASSWORD) {
            // Only CHANGE_PROFILE_PASSWORD is handled; a success for any other action id leaves
            // progress running and does nothing.
            stopProgress();
            UiHelper.hideKeyboard(newPasswordEditText);

            // The cast assumes this action always produces a BaseResponse as its value.
            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("On change profile password result: back");
                getActivity().setResult(Activity.RESULT_OK);
                // Backing out closes the modal, and the fragment's onDestroy then finishes the
                // activity, which delivers RESULT_OK to its caller.
                getActivity().onBackPressed();
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        // Progress stops for any action id, and the base class's onCheckWsConnectionProblem then
        // inspects the failed result.
        stopProgress();
        onCheckWsConnectionProblem(result);
    }

}
