/*
 * Runs a modal step that asks an individual customer for the current password before setting a new
 * one, alongside a forgot-password flow. The typed password and the phone stored in encrypted
 * preferences go to LoginModel. The model reports back through onTaskStarted, onTaskSucceeded and
 * onTaskFailed, which branch on the task id. A correct password swaps in the new-password
 * fragment; other outcomes shake the field or show a message. The forgot-password link moves from
 * loading initial settings to recovery, then to resend or a resend/call chooser, with a countdown
 * timer gating repeats. The fields initialSettings, forgotPasswordDisplayed and
 * resendButtonsEnableTimer hold that state, and the instance is retained so they outlive view
 * recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Timer;
import java.util.TimerTask;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Observes its own LoginModel from onCreate until onDestroy, so task callbacks reach this fragment
 * only while it exists.
 */
public class ChangeIndividualPasswordModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {


    @FindView
    protected TextView resendAfterTextView;
    @FindView
    protected TextView forgotPasswordTextView;
    @FindView
    protected ProgressWheel forgotPasswordProgressBar;
    @FindView
    protected CustomFontEditText currentPasswordEditText;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    @Inject
    protected SharedPreferences prefs;

    /**
     * Null until a settings load succeeds; while it is null, a forgot-password click loads
     * settings first. A successful recovery also fills it with an empty dto, so later clicks skip
     * the load.
     */
    private InitialSettingsDto initialSettings;

    /**
     * Owned by this fragment; onDestroy releases it only when the hosting activity is finishing.
     */
    protected LoginModel loginModel = new LoginModel();

    /**
     * Cleared only when moving on to the new-password fragment, so onDestroy leaves the activity
     * open in that case.
     */
    private boolean closeActivity = true;
    /**
     * True while the link offers first-time recovery. Any finished forgot-password request sets it
     * false, which switches the link to resend mode.
     */
    private boolean forgotPasswordDisplayed = true;
    /**
     * Non-null while a resend countdown is running; onViewCreated reads it to keep the link hidden
     * after the view is rebuilt.
     */
    private Timer resendButtonsEnableTimer;

    /**
     * customerType is set straight on the instance rather than passed through an arguments bundle.
     */
    public static ChangeIndividualPasswordModalFragment newInstance(CustomerType customerType) {
        ChangeIndividualPasswordModalFragment fragment = new ChangeIndividualPasswordModalFragment();
        fragment.customerType = customerType;

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the model, the settings and the timer across configuration
        // changes; only the views are rebuilt.
        setRetainInstance(true);
        loginModel.registerObserver(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.changeIndividualPasswordFragment_title);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_individual_change_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the link from retained state: the text follows forgotPasswordDisplayed, and a
        // running countdown keeps the countdown label visible and the link invisible and disabled.
        if (forgotPasswordDisplayed) {
            forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_forgotPassword);
        } else {
            forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_sendPasswordAgain);
            if (resendButtonsEnableTimer != null) {
                resendAfterTextView.setAlpha(1);
                forgotPasswordTextView.setAlpha(0);

                forgotPasswordTextView.setEnabled(false);
            }
        }

        currentPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action checks the password; returning false lets any other action
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Logger.INSTANCE.i("Current password editor done action click");

                    checkCurrentPassword();

                    return true;
                }

                return false;
            }
        });

        forgotPasswordTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                UiHelper.hideKeyboard(currentPasswordEditText);
                // The phone is read from encrypted preferences and is null if it was never stored;
                // it is passed on unchanged.
                String phone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
                // First click loads initial settings. That result (task
                // C.tasks.LOAD_INITIAL_SETTINGS) starts recovery by itself. Later clicks either
                // resend the password or offer the resend/call chooser when callback recovery is
                // enabled.
                if (initialSettings == null) {
                    Logger.INSTANCE.d("Forgot password click: load initial settings");

                    loginModel.loadInitialSettings(phone);
                } else if (forgotPasswordDisplayed) {
                    Logger.INSTANCE.d("Forgot password click: recovery password");

                    loginModel.recoveryPassword(phone);
                } else if (!initialSettings.passwordRecoveryCallbackEnabled) {
                    Logger.INSTANCE.d("Forgot password click: resend password");

                    loginModel.resendPassword(phone);
                } else {
                    Logger.INSTANCE.d("Forgot password click: Show request password method layout");

                    addRequestPasswordMethodLayout(phone);
                }
            }
        });
    }

    private void addRequestPasswordMethodLayout(final String phone) {
        // Builds the chooser 300 ms later, by which time the fragment may be detached; that is why
        // the isAdded and activity check is needed.
        currentPasswordEditText.postDelayed(new Runnable() {
            public void run() {
                if (ChangeIndividualPasswordModalFragment.this.isAdded() && ChangeIndividualPasswordModalFragment.this.getActivity() != null) {

                    RequestPasswordMethodLayout requestPasswordMethodLayout =
                            new RequestPasswordMethodLayout(getActivity());

                    // The chooser is placed in fragmentLayout next to the password field. Each
                    // choice starts its own model task, handled below under RESEND_PASSWORD or
                    // REQUEST_CALL.
                    requestPasswordMethodLayout.addMethodLayout(fragmentLayout, currentPasswordEditText, new
                            RequestPasswordMethodLayout.RequestPasswordMethodCallbacks() {
                        @Override
                        public void onResendPasswordClick() {
                            loginModel.resendPassword(phone);
                        }

                        @Override
                        public void onRequestCallClick() {
                            loginModel.requestCall(phone);
                        }
                    });
                }
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting delays focus and the keyboard until the view is attached and laid out after
        // resume.
        currentPasswordEditText.post(new Runnable() {
            @Override
            public void run() {
                currentPasswordEditText.requestFocus();
                UiHelper.showKeyboard(currentPasswordEditText);
            }
        });
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Checking individual current password");

        checkCurrentPassword();
    }

    @Override
    public void onNegativeButtonClick() {
        UiHelper.hideKeyboard(currentPasswordEditText);

        super.onNegativeButtonClick();
    }

    private void checkCurrentPassword() {
        // Blank input, whether empty or whitespace only, never reaches the model; the field shakes
        // and shows its error state instead.
        if (StringUtils.isBlank(currentPasswordEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(currentPasswordEditText, currentPasswordEditText);

            currentPasswordEditText.setError(true);
        } else {
            UiHelper.hideKeyboard(currentPasswordEditText);

            checkCredentials();
        }
    }

    /**
     * Sends the stored phone with the typed password. The answer arrives in onTaskSucceeded under
     * CHECK_RETAIL_CREDENTIALS.
     */
    public void checkCredentials() {
        String phone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
        String password = currentPasswordEditText.getText().toString();

        loginModel.checkRetailCredentials(phone, password);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so that no later tick posts UI work to a destroyed
        // fragment.
        cancelResendButtonsEnableTimer();

        loginModel.unregisterObserver(this);

        // Releases the model only when the activity itself is finishing; otherwise the fragment
        // only stops observing it.
        if (getActivity().isFinishing()) {
            loginModel.release();
        }

        super.onDestroy();

        // Closing this step closes the whole activity, unless the new-password fragment has taken
        // over.
        if (closeActivity) {
            getActivity().finish();
        }
    }

    /**
     * Task C.tasks.CHECK_RETAIL_CREDENTIALS uses the main progress. Every other id belongs to the
     * forgot-password flow: the link fades out, its progress wheel fades in, and the link is
     * disabled until stopForgotPasswordProgress or the timer re-enables it.
     */
    @Override
    public void onTaskStarted(int taskId) {
        // C.tasks.CHECK_RETAIL_CREDENTIALS: check retail credentials
        if (taskId == C.tasks.CHECK_RETAIL_CREDENTIALS) {
            startProgress();
        } else {
            // Crossfades the link into its progress wheel. The link is disabled at once, so
            // further clicks start no parallel request.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 1, 0)).with
                    (ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 0, 1));
            animatorSet.start();

            forgotPasswordTextView.setEnabled(false);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // check retail credentials
            case C.tasks.CHECK_RETAIL_CREDENTIALS:
                stopProgress();

                // OK moves on to the new password. A validation failure or a wrong password marks
                // the field. Any other status shows the server's errorMessage.
                BaseResponse baseResponse = (BaseResponse) result.value;
                if (baseResponse.status == ResponseStatus.OK) {
                    showNewPasswordFragment();
                } else if (baseResponse.status == ResponseStatus.FIELDS_VALIDATION_FAILED ||
                        baseResponse.status == ResponseStatus.INVALID_PASSWORD) {
                    Logger.INSTANCE.i("On check retail credentials result: error");

                    UiHelper.startErrorEditTextAnimation(currentPasswordEditText, currentPasswordEditText);

                    currentPasswordEditText.setError(true);
                } else {
                    UiHelper.hideKeyboard(currentPasswordEditText);

                    showMessageFragment(baseResponse.errorMessage);
                }

                break;

            // recovery password
            case C.tasks.RECOVERY_PASSWORD:
                PhoneResponse response = (PhoneResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    // An empty dto is enough to make later clicks skip the settings load, because
                    // the click handler only tests for null.
                    if (initialSettings == null) {
                        initialSettings = new InitialSettingsDto();
                    }

                    Logger.INSTANCE.i("On recovery password result: show send password success message");

                    stopForgotPasswordProgress(true);
                    showSendPasswordSuccessMsg();
                } else {
                    stopForgotPasswordProgress(false);

                    showMessageFragment(response.errorMessage);
                }

                break;

            // resend password / request call
            case C.tasks.RESEND_PASSWORD:
            // Resend and call requests are handled the same way: success shows the sent message
            // and starts the countdown, and failure restores the link and shows the server
            // message.
            case C.tasks.REQUEST_CALL:
                BaseResponse smsResponse = (BaseResponse) result.value;
                if (smsResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On resend password / request call result: show send password success message");

                    stopForgotPasswordProgress(true);
                    showSendPasswordSuccessMsg();
                } else {
                    stopForgotPasswordProgress(false);

                    showMessageFragment(smsResponse.errorMessage);
                }

                break;

            // load initial settings
            case C.tasks.LOAD_INITIAL_SETTINGS:
                // A non-null settings object counts as success. It is stored and recovery starts
                // at once, using the phone from the response, while the progress wheel stays up
                // until the recovery result arrives.
                InitialSettingsResponse initialSettingsResponse = (InitialSettingsResponse) result.value;
                if (initialSettingsResponse.initialSettings != null) {
                    Logger.INSTANCE.i("On load initial settings result: recovery password");

                    initialSettings = initialSettingsResponse.initialSettings;

                    loginModel.recoveryPassword(initialSettingsResponse.phone);
                } else {
                    stopInitialSettingsProgress();

                    showMessageFragment(initialSettingsResponse.errorMessage);
                }

                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // Task C.tasks.CHECK_RETAIL_CREDENTIALS stops the main progress. The others restore the
        // forgot-password link.
        if (taskId == C.tasks.CHECK_RETAIL_CREDENTIALS) {
            stopProgress();
        } else if (taskId == C.tasks.LOAD_INITIAL_SETTINGS) {
            stopInitialSettingsProgress();
        } else {
            stopForgotPasswordProgress(false);
        }

        // Every failure, whatever the task, is also passed to onCheckWsConnectionProblem.
        onCheckWsConnectionProblem(result);
    }

    private void stopInitialSettingsProgress() {
        // Runs the failure fade, which also switches the link to resend mode; the next two lines
        // undo that switch.
        stopForgotPasswordProgress(false);
        // No recovery result has arrived yet, so the link keeps offering recovery.
        forgotPasswordDisplayed = true;
        forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_forgotPassword);
    }

    private void showSendPasswordSuccessMsg() {
        // The stored phone is formatted and expanded to its full form for display in the success
        // message under the password field.
        String phone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);

        RequestPasswordMethodLayout requestPasswordMethodLayout = new RequestPasswordMethodLayout(getActivity());
        requestPasswordMethodLayout.addMessageLayout(fragmentLayout, currentPasswordEditText, getString
                (R.string.changeIndividualPasswordFragment_passwordSendSuccessMessage),
                PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(phone)));
    }

    private void stopForgotPasswordProgress(boolean isSuccess) {
        // Whatever the outcome, the next click takes a resend path instead of first-time recovery.
        forgotPasswordDisplayed = false;
        forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_sendPasswordAgain);

        AnimatorSet animatorSet = new AnimatorSet();
        // On success the wheel fades into the countdown label, the link stays hidden and disabled,
        // and the timer starts once the fade ends. On failure the link fades back and is
        // re-enabled when the fade ends.
        if (isSuccess) {
            animatorSet.play(ObjectAnimator.ofFloat(resendAfterTextView, "alpha", 0, 1))
                    .with(ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 1, 0));

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    startResendButtonsEnableTimer();
                }
            });
        } else {
            animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 0, 1)).with
                    (ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 1, 0));

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    forgotPasswordTextView.setEnabled(true);
                }
            });
        }

        animatorSet.start();
    }

    private void showNewPasswordFragment() {
        Logger.INSTANCE.i("showNewPasswordFragment");

        // Must be cleared before this fragment is removed, or onDestroy would finish the activity.
        closeActivity = false;

        // Pops back-stack entries down to and including the one named CHANGE_PASSWORD_FRAGMENT.
        // The new-password fragment then goes into the same container as a fresh back-stack entry.
        getFragmentManager().popBackStack("CHANGE_PASSWORD_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom,
                R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom);
        fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer, getNewPasswordModalFragment());
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the swap go through even if the result arrives after state
        // has been saved, at the cost of the transaction not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Public, non-final hook that supplies the next fragment, so a subclass can return a different
     * one.
     */
    public Fragment getNewPasswordModalFragment() {
        return new NewIndividualPasswordModalFragment();
    }

    private void startResendButtonsEnableTimer() {
        // Example: with a timeout resource of 30, cancelTime is the current uptime plus 30000 ms.
        final long cancelTime = SystemClock.uptimeMillis() +
                getResources().getInteger(R.integer.resendPasswordRecoveryTimeout) * 1000;

        // Ticks run on the Timer's own thread, the first at once and then every 1000 ms, so all UI
        // changes go through runOnUiThread.
        resendButtonsEnableTimer = new Timer("resend-buttons-enable-timer");
        resendButtonsEnableTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Whole seconds left, rounded down. Example: with a 30 s timeout, a tick 250 ms
                // after the start gives 29750 / 1000 = 29.
                final int countdown = (int) ((cancelTime - SystemClock.uptimeMillis()) / 1000);
                final Activity activity = getActivity();
                // A tick that runs while no activity is attached does nothing.
                if (activity != null) {
                    if (countdown <= 0) {
                        // At zero the timer is cancelled first so no more ticks arrive. The label
                        // then fades out, the link fades in, and the link is re-enabled when the
                        // fade ends.
                        cancelResendButtonsEnableTimer();

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ChangeIndividualPasswordModalFragment.this.isAdded() && getActivity() != null) {
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 0, 1))
                                            .with(ObjectAnimator.ofFloat(resendAfterTextView, "alpha", 1, 0));
                                    animatorSet.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            forgotPasswordTextView.setEnabled(true);
                                        }
                                    });

                                    animatorSet.start();
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ChangeIndividualPasswordModalFragment.this.isAdded() && getActivity() != null) {
                                    // The label is the formatted message plus the plural form of
                                    // "seconds" that matches the count.
                                    resendAfterTextView.setText((getString(R.string.changeIndividualPasswordFragment_resendAfterMsg, countdown) +
                                            " " + getResources().getQuantityString(R.plurals.count_seconds, countdown)));
                                }
                            }
                        });
                    }
                }
            }
        }, 0, 1000);
    }

    private void cancelResendButtonsEnableTimer() {
        // Copying the field to a local and nulling it first marks the countdown as over; a second
        // call finds null and does nothing.
        Timer timer = resendButtonsEnableTimer;
        resendButtonsEnableTimer = null;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Needs the hosting activity to implement ActivityDialogProvider; otherwise the cast throws
     * ClassCastException.
     */
    private void showMessageFragment(String message) {
        UiHelper.hideKeyboard(currentPasswordEditText);

        ((ActivityDialogProvider) getActivity()).showMessageFragment(message);
    }

    public boolean isRequestPasswordMethodLayoutDisplay() {
        // Finds the view tagged REQUEST_PASSWORD_METHOD_LAYOUT inside fragmentLayout. If found, it
        // is dismissed and true is returned; otherwise nothing changes and false is returned.
        View requestPasswordMethodLayout = fragmentLayout.findViewWithTag("REQUEST_PASSWORD_METHOD_LAYOUT");
        if (requestPasswordMethodLayout != null) {
            ((RequestPasswordMethodLayout) requestPasswordMethodLayout).dismissLayout();
            return true;
        }

        return false;
    }
}
