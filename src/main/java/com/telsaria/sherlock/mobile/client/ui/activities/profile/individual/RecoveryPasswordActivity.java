/*
 * Drives the one-time password screen for an individual login. It reads the phone number and
 * initial settings from the launching intent, builds a cell-based password entry, and sends the
 * completed password to loginModel.loginRetail. A background Timer ticks once per second, writing
 * the seconds left to one text view and, at zero, cross-fading to the resend control. The resend
 * control calls loginModel.resendPassword directly or, when callbacks are enabled in the settings,
 * first offers resend or a phone call through a RequestPasswordMethodLayout. A successful resend
 * or call fades back to the countdown and restarts the timer; task results arrive in
 * onTaskSucceeded and onTaskFailed by task id.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.ui.views.PasswordView;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class RecoveryPasswordActivity extends BaseLoginIndividualActivity {

    /**
     * Raw phone number from the intent; it is formatted for display and passed unchanged to every
     * login, resend and call request.
     */
    protected String phoneNumber;
    /**
     * Supplies the password cell count and whether the call option is offered; initViews
     * dereferences it, so the intent must carry it.
     */
    protected InitialSettingsDto initialSettings;

    @FindView
    protected TextView phoneTextView;
    @FindView
    protected TextView resendTextView;
    @FindView
    protected TextView resendAfterSecondsTextView;
    @FindView
    protected ImageView centerImageView;
    @FindView
    protected PasswordView passwordView;
    @FindView
    protected ImageView circleImageView;

    /**
     * Non-null only while a countdown runs; each start assigns a new Timer and
     * cancelResendButtonsEnableTimer clears it back to null.
     */
    protected Timer resendButtonsEnableTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the fields are already set by the time
        // any view setup reads them.
        phoneNumber = getIntent().getStringExtra("INDIVIDUAL_LOGIN_PHONE");
        initialSettings = (InitialSettingsDto) getIntent().getSerializableExtra("INITIAL_SETTINGS");
        super.onCreate(savedInstanceState);
        // The countdown starts as soon as the screen is created, so resending is unavailable until
        // the timeout has passed.
        startResendButtonsEnableTimer();
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews, so the base setup runs against this screen's
        // views.
        setContentView(R.layout.activity__recovery_password);
        super.initViews();

        // The number is first formatted and then expanded to its full form for display only.
        phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(phoneNumber)));

        resendTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // With callbacks enabled, a tap offers a choice between resending and requesting a
                // call; otherwise it resends straight away.
                if (initialSettings.passwordRecoveryCallbackEnabled) {
                    UiHelper.hideKeyboard(passwordView.getEditText());
                    Logger.INSTANCE.d("Resend button click: show layout");
                    // The choice layout is built 300 ms after the keyboard is hidden and attached
                    // to parentLayout next to the resend control; its tag is what onBackPressed
                    // looks for.
                    passwordView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RequestPasswordMethodLayout requestPasswordMethodLayout = new RequestPasswordMethodLayout(RecoveryPasswordActivity.this);
                            requestPasswordMethodLayout.addMethodLayout(parentLayout, resendTextView, new RequestPasswordMethodLayout.RequestPasswordMethodCallbacks() {
                                @Override
                                public void onResendPasswordClick() {
                                    loginModel.resendPassword(phoneNumber);
                                }

                                @Override
                                public void onRequestCallClick() {
                                    loginModel.requestCall(phoneNumber);
                                }
                            });
                        }
                    }, 300);
                } else {
                    Logger.INSTANCE.d("Resend button click: resend password");
                    loginModel.resendPassword(phoneNumber);
                }
            }
        });

        // The cell count comes from the settings; once every cell is filled, the whole password
        // goes to loginRetail together with the phone number.
        passwordView.addPasswordCells(initialSettings.passwordLength);
        passwordView.setPasswordInputCompleteListener(new PasswordView.OnPasswordInputCompleteListener() {
            @Override
            public void onPasswordInputComplete(String password) {
                loginModel.loginRetail(password, phoneNumber);
            }
        });
        passwordView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                delegator.showKeyboard(passwordView.getEditText());
            }
        });

        centerImageView.setImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_individual_account_login_verification_code));

        showPasswordViewKeyboard();
    }

    /**
     * Focusable-in-touch-mode is turned on just long enough for the edit text to take focus and
     * then turned off again, so it keeps focus while touches go to the password view; the 300 ms
     * delay applies both at startup and after a wrong password clears the cells.
     */
    private void showPasswordViewKeyboard() {
        passwordView.postDelayed(() -> {
            View editText = passwordView.getEditText();
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setFocusableInTouchMode(false);
            delegator.showKeyboard(passwordView.getEditText());
        }, 300);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before teardown so its task stops posting text and animation
        // updates to a destroyed activity.
        cancelResendButtonsEnableTimer();
        super.onDestroy();
    }

    private void startResendButtonsEnableTimer() {
        // The deadline is fixed once from uptime, so each tick computes the time left instead of
        // counting ticks, and a delayed tick cannot drift.
        final long cancelTime = SystemClock.uptimeMillis()
                + getResources().getInteger(R.integer.resendPasswordRecoveryTimeout) * 1000;

        resendButtonsEnableTimer = new Timer("resend-buttons-enable-timer");
        resendButtonsEnableTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Integer division truncates, e.g. with a 60 s timeout, 59 400 ms left shows 59
                // and 400 ms left gives 0, which ends the countdown.
                final int countdown = (int) ((cancelTime - SystemClock.uptimeMillis()) / 1000L);
                // At zero the timer cancels itself from its own thread, and the view swap is
                // posted to the UI thread because views can't be touched from the timer thread.
                if (countdown <= 0) {
                    //cancel timer
                    cancelResendButtonsEnableTimer();
                    //change button visibility
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animateResendTextView(resendAfterSecondsTextView, resendTextView);
                        }
                    });
                } else {
                    //set countdown to text view
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resendAfterSecondsTextView.setText(getString(R.string.recoveryPasswordActivity_resendAfter, countdown)
                                    + " " + getResources().getQuantityString(R.plurals.count_seconds, countdown));
                        }
                    });
                }
            }
            //start timer after 0 ms and will repeat every 1000 ms
        }, 0, 1000L);
    }

    /**
     * Synchronized because it is reached both from the timer thread and from onDestroy on the UI
     * thread; the null check turns repeat calls into no-ops.
     */
    private synchronized void cancelResendButtonsEnableTimer() {
        if (resendButtonsEnableTimer != null) {
            resendButtonsEnableTimer.cancel();
            resendButtonsEnableTimer = null;
        }
    }

    /**
     * Fades the first view to alpha 0 and the second to alpha 1 over 300 ms, enabling or disabling
     * each only when its animation ends, so a fading view is still enabled or disabled until its
     * animation ends.
     */
    private void animateResendTextView(final View invisibleView, final View visibleView) {
        invisibleView.animate().alpha(0).setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        invisibleView.setEnabled(false);
                    }
                });
        visibleView.animate().alpha(1).setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        visibleView.setEnabled(true);
                    }
                }).start();
    }

    /**
     * Task ids: C.tasks.LOGIN_RETAIL is retail login, C.tasks.RESEND_PASSWORD is resend password,
     * C.tasks.REQUEST_CALL is request call.
     */
    @Override
    public void onTaskSucceeded(final RestActionResult result, int taskId) {
        // LOGIN_RETAIL, RESEND_PASSWORD and REQUEST_CALL are handled here; any other id goes to
        // the base class.
        switch (taskId) {
            // retail login
            case C.tasks.LOGIN_RETAIL: {
                RetailLoginResponse response = (RetailLoginResponse) result.value;
                // An OK status with no token is rewritten to INVALID_PASSWORD, so the user sees
                // the same handling as for a wrong password.
                if (checkUserInBlackList(response)) {
                    response.status = ResponseStatus.INVALID_PASSWORD;
                }
                if (response.status == ResponseStatus.OK) {
                    // Only an OK login with a token reaches the base success handling.
                    super.onTaskSucceeded(result, taskId);
                } else {
                    final RetailLoginResponse finalResponse = response;
                    // The error handling runs after the login progress is dismissed.
                    dismissLoginProgress(false, new Runnable() {
                        @Override
                        public void run() {
                            // For these two statuses the message is shown and the entered cells
                            // are kept, with input re-enabled.
                            if (finalResponse.status == ResponseStatus.SMARTPHONE_VALIDATION_FAILED
                                    || finalResponse.status == ResponseStatus.USER_ON_HOLD) {
                                showMessageFragment(finalResponse.errorMessage);
                                passwordView.setPasswordInputEnabled(true);
                            } else {
                                // Any other failure clears the cells and reopens the keyboard; the
                                // message is shown only when the status is not INVALID_PASSWORD,
                                // so a wrong password is signalled by the cleared cells alone.
                                passwordView.clearPassword(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPasswordViewKeyboard();
                                    }
                                });
                                if (finalResponse.status != ResponseStatus.INVALID_PASSWORD) {
                                    showMessageFragment(finalResponse.errorMessage);
                                }
                            }
                        }
                    });

                }
                break;
            }
            // resend password
            case C.tasks.RESEND_PASSWORD: {
                dismissProgressDialog();
                PhoneResponse resendPasswordResponse = (PhoneResponse) result.value;
                if (resendPasswordResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On resend password result: start timer");
                    // On success the resend control fades out and the countdown fades back in, and
                    // the timer restarts with a fresh deadline; on error the controls stay as they
                    // are.
                    animateResendTextView(resendTextView, resendAfterSecondsTextView);
                    startResendButtonsEnableTimer();
                } else {
                    showMessageFragment(resendPasswordResponse.errorMessage);
                }
                break;
            }
            // request call
            case C.tasks.REQUEST_CALL: {
                dismissProgressDialog();
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On request call result: start timer");
                    // A requested call starts the same countdown as a resent password.
                    animateResendTextView(resendTextView, resendAfterSecondsTextView);
                    startResendButtonsEnableTimer();
                } else {
                    showMessageFragment(response.errorMessage);
                }
                break;
            }
            default: {
                super.onTaskSucceeded(result, taskId);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // Only a failed login resets the password cells and re-enables typing; other failures get
        // base handling only.
        super.onTaskFailed(result, taskId);
        if (taskId == C.tasks.LOGIN_RETAIL) {
            passwordView.clearPassword(null);
            passwordView.setPasswordInputEnabled(true);
        }
    }

    private boolean checkUserInBlackList(RetailLoginResponse response) {
        // True only for an OK status with a null token.
        return response.status == ResponseStatus.OK && response.token == null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open choice layout, found by its tag; only when none is open does
        // it leave the screen.
        RequestPasswordMethodLayout methodLayout = (RequestPasswordMethodLayout) parentLayout.findViewWithTag("REQUEST_PASSWORD_METHOD_LAYOUT");
        if (methodLayout != null) {
            methodLayout.dismissLayout();
        } else {
            super.onBackPressed();
        }
    }
}
