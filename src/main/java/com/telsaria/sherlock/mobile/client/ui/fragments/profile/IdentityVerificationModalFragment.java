/*
 * Asks an individual user for their current password before account removal, acting as an observer
 * of its own LoginModel. A non-blank password is checked with the server, and an OK result
 * replaces this modal with RemoveProfileModalFragment. The forgot-password link first loads
 * initial settings if needed, then requests recovery. Later clicks resend the password or offer a
 * choice of method. After a successful send, a timer counts down on a background thread and
 * re-enables the link on the UI thread. The instance is retained, so the model, the timer and the
 * flags survive activity recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class IdentityVerificationModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

   @FindView protected CustomFontEditText currentPasswordEditText;
   @FindView protected TextView forgotPasswordTextView;
   @FindView protected TextView resendAfterTextView;
   @FindView protected ProgressWheel forgotPasswordProgressBar;

   @Inject protected SharedPreferences prefs;
   @Inject protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

   /**
    * Stays true unless the flow hands off to the removal modal. While true, onDestroy finishes the
    * host activity.
    */
   private boolean closeActivity = true;
   /**
    * True until the first recovery result arrives; after that the link reads "send again" and
    * clicks take the resend branch.
    */
   private boolean forgotPasswordDisplayed = true;

   /**
    * Null until settings are loaded or a successful recovery creates an empty one. The click
    * handler branches on it.
    */
   private InitialSettingsDto initialSettings;

   /**
    * Created once per retained instance, so it keeps running tasks across activity recreation. It
    * is released in onDestroy only when the activity is finishing.
    */
   protected LoginModel loginModel = new LoginModel();

   /**
    * Non-null only while a countdown runs. onViewCreated uses this to restore the hidden-link
    * state on a recreated view.
    */
   private Timer resendButtonsEnableTimer;

   public static IdentityVerificationModalFragment newInstance(CustomerType customerType) {
      IdentityVerificationModalFragment fragment = new IdentityVerificationModalFragment();
      fragment.customerType = customerType;
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Because the instance is retained, onCreate runs once, so the observer is registered once
      // and matched by the unregister in onDestroy.
      setRetainInstance(true);
      loginModel.registerObserver(this);
   }

   @Override
   public String getTitleText() {
      return getString(R.string.identityVerificationModalFragment_title);
   }

   @Override
   public int getContentLayoutResId() {
      return R.layout.fragment__modal_identity_verification;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // Rebuilds the link's state from the retained flags, since a recreated view starts from its
      // layout defaults.
      if (forgotPasswordDisplayed) {
         forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_forgotPassword);
      } else {
         forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_sendPasswordAgain);
         // While a countdown is running, shows the countdown text and keeps the link invisible and
         // disabled. Once the timer is gone, the link stays visible and clickable.
         if (resendButtonsEnableTimer != null) {
            resendAfterTextView.setAlpha(1f);
            forgotPasswordTextView.setAlpha(0f);
            forgotPasswordTextView.setEnabled(false);
         }
      }

      currentPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
         public void onOneClick(View view) {
            UiHelper.hideKeyboard(currentPasswordEditText);
            // The phone is read fresh on each click and passed on even when the key is missing, in
            // which case it is null.
            String mobilePhone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
            // With no settings loaded yet, load them first; the result (task
            // C.tasks.LOAD_INITIAL_SETTINGS) then starts recovery. The first click afterwards
            // recovers. Later clicks resend, or offer a choice of method when callback recovery is
            // enabled.
            if (initialSettings == null) {
               // initial settings not loaded yet
               Logger.INSTANCE.d("Forgot password click: load initial settings");
               loginModel.loadInitialSettings(mobilePhone);
            } else {
               if (forgotPasswordDisplayed) {
                  Logger.INSTANCE.d("Forgot password click: recovery password");
                  loginModel.recoveryPassword(mobilePhone);
               } else {
                  if (!initialSettings.passwordRecoveryCallbackEnabled) {
                     Logger.INSTANCE.d("Forgot password click: resend password");
                     loginModel.resendPassword(mobilePhone);
                  } else {
                     Logger.INSTANCE.d("Forgot password click: Show request password method layout");
                     addRequestPasswordMethodLayout(mobilePhone);
                  }
               }
            }
         }
      });
   }

   private void addRequestPasswordMethodLayout(final String mobilePhone) {
      // The delayed runnable checks again that the fragment is still added and has an activity,
      // since it may have been detached during the delay.
      currentPasswordEditText.postDelayed(new Runnable() {
         @Override
         public void run() {
            if (isAdded() && getActivity() != null) {
               new RequestPasswordMethodLayout(getActivity()).addMethodLayout(
                       fragmentLayout, currentPasswordEditText, new RequestPasswordMethodLayout.RequestPasswordMethodCallbacks() {
                  @Override
                  public void onResendPasswordClick() {
                     loginModel.resendPassword(mobilePhone);
                  }

                  @Override
                  public void onRequestCallClick() {
                     loginModel.requestCall(mobilePhone);
                  }
               });
            }
         }
      }, 300);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Posting defers focus and the keyboard request until the view has processed its pending
      // layout work, instead of doing them inside onResume.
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

   /**
    * A blank password shakes and flags the field without sending anything. Otherwise the stored
    * phone and the typed password are sent, and the answer arrives in onTaskSucceeded under the
    * credentials task.
    */
   private void checkCurrentPassword() {
      if (StringUtils.isBlank(currentPasswordEditText.getText().toString())) {
         UiHelper.startErrorEditTextAnimation(currentPasswordEditText, currentPasswordEditText);
         currentPasswordEditText.setError(true);
      } else {
         UiHelper.hideKeyboard(currentPasswordEditText);
         String mobilePhone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
         String password = currentPasswordEditText.getText().toString();
         loginModel.checkRetailCredentials(mobilePhone, password);
      }
   }

   @Override
   public void onDestroy() {
      // The timer is stopped first because its task calls getActivity and posts UI work that must
      // not outlive the fragment.
      cancelResendButtonsEnableTimer();
      loginModel.unregisterObserver(this);
      // release model instance only if activity is finished
      if (getActivity().isFinishing()) {
         loginModel.release();
      }
      super.onDestroy();
      // This runs after super.onDestroy. It is skipped when showDeleteAccountAlertModalFragment
      // cleared closeActivity, so the activity stays open for the removal modal.
      if (closeActivity) {
         getActivity().finish();
      }
   }

   @Override
   public void onTaskStarted(int taskId) {
      // Task C.tasks.CHECK_RETAIL_CREDENTIALS drives the main progress. Every other task fades the
      // forgot link into its own wheel and disables the link until a result re-enables it.
      if (taskId == C.tasks.CHECK_RETAIL_CREDENTIALS) {
         startProgress();
      } else {
         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 1f, 0f))
               .with(ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 0f, 1f));
         animatorSet.start();
         forgotPasswordTextView.setEnabled(false);
      }
   }

   @Override
   public void onTaskSucceeded(RestActionResult result, int taskId) {
      // Task C.tasks.RECOVERY_PASSWORD is the recovery response. An empty settings object is
      // created when none was loaded, so the next click takes the resend branch instead of loading
      // settings again.
      if (taskId == C.tasks.RECOVERY_PASSWORD) {
         PhoneResponse passwordRecoveryResponse = (PhoneResponse) result.value;
         if (passwordRecoveryResponse.status == ResponseStatus.OK) {
            if (initialSettings == null) {
               initialSettings = new InitialSettingsDto();
            }
            Logger.INSTANCE.i("On recovery password result: show send password success message");
            // Success switches the wheel to the countdown, and failure brings the link back.
            // Either way the label becomes "send again".
            stopForgotPasswordProgress(true);
            showSendPasswordSuccessMsg();
         } else {
            stopForgotPasswordProgress(false);
            showMessageFragment(passwordRecoveryResponse.errorMessage);
         }
      } else if (taskId == C.tasks.CHECK_RETAIL_CREDENTIALS) {
         stopProgress();

         BaseResponse baseResponse = (BaseResponse) result.value;

         // OK hands off to the removal modal. A validation or wrong-password status marks the
         // field. Any other status shows the server's message.
         if (baseResponse.status == ResponseStatus.OK) {
            showDeleteAccountAlertModalFragment();
         } else if (baseResponse.status == ResponseStatus.FIELDS_VALIDATION_FAILED
               || baseResponse.status == ResponseStatus.INVALID_PASSWORD) {
            Logger.INSTANCE.i("On check retail credentials result: error");
            UiHelper.startErrorEditTextAnimation(currentPasswordEditText, currentPasswordEditText);
            currentPasswordEditText.setError(true);
         } else {
            UiHelper.hideKeyboard(currentPasswordEditText);
            showMessageFragment(baseResponse.errorMessage);
         }
      } else if (taskId == C.tasks.LOAD_INITIAL_SETTINGS) {
         InitialSettingsResponse settingsResponse = (InitialSettingsResponse) result.value;
         // When settings arrive, recovery starts at once with the phone from the response, and the
         // wheel keeps spinning. Otherwise initialSettings stays null, so the next click loads
         // settings again.
         if (settingsResponse.initialSettings != null) {
            Logger.INSTANCE.i("On load initial settings result: recovery password");
            initialSettings = settingsResponse.initialSettings;
            loginModel.recoveryPassword(settingsResponse.phone);
         } else {
            stopForgotPasswordProgress(false);
            showMessageFragment(settingsResponse.errorMessage);
         }
      }
   }

   @Override
   public void onTaskFailed(RestActionResult result, int taskId) {
      if (taskId == C.tasks.CHECK_RETAIL_CREDENTIALS) {
         stopProgress();
      } else {
         stopForgotPasswordProgress(false);
      }
      // Both progress indicators are settled before the base class checks the connection problem.
      onCheckWsConnectionProblem(result);
   }

   private void showSendPasswordSuccessMsg() {
      String mobilePhone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
      // Shows the success text together with the stored phone, first formatted and then expanded
      // to its full form.
      new RequestPasswordMethodLayout(getActivity()).addMessageLayout(
            fragmentLayout, currentPasswordEditText,
            getString(R.string.changeIndividualPasswordFragment_passwordSendSuccessMessage),
            PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(mobilePhone)));

   }

   /**
    * Always clears forgotPasswordDisplayed, even on failure. For example, a failed recovery after
    * settings loaded makes the next click resend rather than recover again.
    */
   private void stopForgotPasswordProgress(boolean success) {
      forgotPasswordDisplayed = false;
      forgotPasswordTextView.setText(R.string.changeIndividualPasswordFragment_sendPasswordAgain);
      AnimatorSet animatorSet = new AnimatorSet();
      // On success the link stays disabled and hidden until the countdown ends. On failure it
      // fades back and is re-enabled only when the fade completes, so it cannot be clicked
      // mid-animation.
      if (success) {
         animatorSet.play(ObjectAnimator.ofFloat(resendAfterTextView, "alpha", 0f, 1f))
               .with(ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 1f, 0f));
         animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               startResendButtonsEnableTimer();
            }
         });
      } else {
         animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 0f, 1f))
               .with(ObjectAnimator.ofFloat(forgotPasswordProgressBar, "alpha", 1f, 0f));
         animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               forgotPasswordTextView.setEnabled(true);
            }
         });

      }
      animatorSet.start();
   }

   private void showDeleteAccountAlertModalFragment() {
      Logger.INSTANCE.i("showNewPasswordFragment");
      // Cleared before the pop so that destroying this modal does not finish the activity the
      // removal modal needs.
      closeActivity = false;
      // Pops the back stack entry named for this modal, including the entry itself, then shows the
      // removal modal with slide animations. Allowing state loss lets the commit go through even
      // if the asynchronous result arrives after state was saved.
      getFragmentManager().popBackStack("IDENTITY_VERIFICATION_MODAL_FRAGMENT",
            FragmentManager.POP_BACK_STACK_INCLUSIVE);
      FragmentTransaction transaction = getFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom,
            R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom);
      transaction.replace(R.id.baseActionActivity_fragmentContainer, RemoveProfileModalFragment.newInstance(customerType));
      transaction.addToBackStack(null);
      transaction.commitAllowingStateLoss();
   }

   private void startResendButtonsEnableTimer() {
      // The deadline is an uptime instant. For example, a resource value of 60 puts it 60000 ms
      // after now, and uptime does not jump with wall-clock changes.
      final long timeout = SystemClock.uptimeMillis() + getResources().getInteger(R.integer.resendPasswordRecoveryTimeout) * 1000;

      this.resendButtonsEnableTimer = new Timer("resend-buttons-enable-timer");

      // Runs at once and then every 1000 ms on the timer's own thread, which is why each UI change
      // is posted with runOnUiThread.
      resendButtonsEnableTimer.schedule(new TimerTask() {
         @Override
         public void run() {
            // Integer division truncates: 59500 ms left shows 59, and 800 ms left counts as 0 and
            // ends the countdown.
            final int leftSeconds = (int) ((timeout - SystemClock.uptimeMillis()) / 1000);
            if (getActivity() != null) {
               if (leftSeconds <= 0) {
                  // Cancelling inside the task stops further runs; the final fade is still posted
                  // once.
                  cancelResendButtonsEnableTimer();
                  getActivity().runOnUiThread(new Runnable() {
                     public void run() {
                        if (isAdded() && getActivity() != null) {
                           AnimatorSet animatorSet = new AnimatorSet();
                           animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordTextView, "alpha", 0f, 1f))
                                 .with(ObjectAnimator.ofFloat(resendAfterTextView, "alpha", 1f, 0f));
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
                  getActivity().runOnUiThread(new Runnable() {
                     public void run() {
                        if (isAdded() && getActivity() != null) {
                           // Combines the formatted message with the plural word for the count,
                           // such as the message for 59 followed by the plural form for 59.
                           resendAfterTextView.setText(getString(R.string.changeIndividualPasswordFragment_resendAfterMsg, leftSeconds)
                                 + " " + getResources().getQuantityString(R.plurals.count_seconds, leftSeconds));
                        }
                     }
                  });
               }
            }
         }
      }, 0, 1000);
   }

   /**
    * Safe to call repeatedly. Nulling the field also tells onViewCreated that no countdown is
    * active.
    */
   private void cancelResendButtonsEnableTimer() {
      if (resendButtonsEnableTimer != null) {
         resendButtonsEnableTimer.cancel();
         resendButtonsEnableTimer = null;
      }
   }

   private void showMessageFragment(String message) {
      UiHelper.hideKeyboard(currentPasswordEditText);
      ((ActivityDialogProvider) getActivity()).showMessageFragment(message);
   }
}
