/*
 * Shows the entry screen where the user picks individual (retail) or corporate login, over a
 * background fragment chosen by a stored preference. A button tap plays an exit animation,
 * launches the matching login screen partway through, and rebuilds the layout afterwards. Every
 * launch goes through the overridden startActivity, so results flow back into onActivityResult,
 * which chains permission results and the post-registration add-card and success screens before
 * the main screen opens and this activity finishes. The retained fields customerType,
 * successRegistration and addCreditCardShown carry the state across these round trips. On create,
 * incoming extras can also raise a login-problem dialog or a profile-deletion message.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;

import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * No code in this class assigns the injected fields; they arrive from the annotation library. The
 * screen targets are injected classes, so each launch uses whatever subclass the injector
 * supplies.
 */
@Producer
public class WelcomeActivity extends ChinaFragmentActivity {

    /**
     * Container that initBaseLayout empties and refills with a freshly inflated welcome layout.
     */
    @FindView
    protected FrameLayout baseLayout;

    /**
     * Set only by the two login launchers, to RETAIL or CORPORATE. Until then it may be unset, for
     * example when onCreate shows the profile-deletion message.
     */
    @Retain
    protected CustomerType customerType;

    /**
     * Set when the login screen returns C.results.SUCCESS_REGISTRATION. Cleared just before the
     * success screen opens.
     */
    @Retain
    protected boolean successRegistration = false;

    /**
     * Once true, the add-card screen is not offered again. Set after that screen returns
     * RESULT_OK, or when a card cannot be used at all.
     */
    @Retain
    protected boolean addCreditCardShown = false;

    /**
     * These references are reassigned on every initBaseLayout call. Listeners and animators
     * created earlier keep pointing at the views they captured.
     */
    protected ImageView logoImageView;
    protected View individualButton;
    protected View corporateButton;
    protected TextView chooseAccountTextView;
    protected LinearLayout loginButtonLayout;
    protected RelativeLayout gradientLayout;

    @Inject
    protected Class<? extends MainActivity> mainActivityClass;

    @Inject
    protected Class<? extends SuccessRegistrationActivity> successRegistrationActivityClass;

    @Inject
    protected Class<? extends RegistrationAddCreditCardActivity> addCreditCardActivityClass;

    @Inject
    protected Class<? extends LoginIndividualActivity> loginIndividualActivityClass;

    @Inject
    protected Class<? extends LoginCorporateActivity> loginCorporateActivityClass;

    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected ActionExecutor actionExecutor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window is drawn behind the system bars, which is why initBaseLayout later applies
        // the top and bottom insets to the logo and the gradient layout.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Picks light or dark system-bar content from the splash background colour, so the bars
        // stay readable on it.
        boolean isDarkColor = UiHelper.isDarknessColor(ContextCompat.getColor(this, R.color.splash_screen_bg));
        UiHelper.setSystemBarTheme(this, isDarkColor);

        // The login-problem dialog is hosted by the base action activity. Its text is
        // LOGIN_DETAILS_MESSAGE when present, else a default string. The launch goes through the
        // overridden startActivity, so it returns as C.requests.PROFILE_LOGIN_ACTIVITY.
        if (getIntent().hasExtra("LOGIN_PROBLEM")) {
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "MESSAGE_DIALOG_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", getIntent().getSerializableExtra("CUSTOMER_TYPE"));
            if (getIntent().hasExtra("LOGIN_DETAILS_MESSAGE")) {
                intent.putExtra("DIALOG_MESSAGE", getIntent().getStringExtra("LOGIN_DETAILS_MESSAGE"));
            } else {
                intent.putExtra("DIALOG_MESSAGE", getString(R.string.welcomeActivity_loginProblem));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Checked independently of the login-problem extra, so an intent carrying both extras
        // triggers both.
        if (getIntent().hasExtra("PROFILE_REMOVED")) {
            AppUtils.showMessageFragment(this, 0, getString(R.string.welcomeActivity_profileDeletionMessageTitle),
                    getString(R.string.welcomeActivity_profileDeletionMessageText, getString(R.string.app_name)), customerType);
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity__welcome);
        // The entrance animation plays only when the launching intent carries
        // START_VIEWS_ANIMATION. Rebuilds after a login animation always pass false.
        initBaseLayout(getIntent().hasExtra("START_VIEWS_ANIMATION"));
    }

    @Override
    public void initFragments(FragmentManager fm) {
        // The base setup runs before the welcome fragment is added to the same manager.
        super.initFragments(fm);
        FragmentTransaction transaction = fm.beginTransaction();
        // The preference is stored as a string. Its default is the integer resource converted to
        // text. With no stored value and a resource of 1, the text is "1", so the city fragment is
        // used. Only the exact string "0" selects the map.
        String welcomeScreenMode = prefs.getString(getString(R.string.pref_welcome_screen_mode_key),
                String.valueOf(getResources().getInteger(R.integer.welcomeScreenBackgroundMode)));
        if (welcomeScreenMode.equals("0")) {
            // Created through an overridable factory method, so a subclass can supply its own map
            // fragment.
            transaction.add(R.id.welcome_fragment, createWelcomeMapFragment());
        } else {
            transaction.add(R.id.welcome_fragment, new WelcomeCityFragment());
        }
        transaction.commit();
    }

    /**
     * Inflates a new copy of the welcome layout on every call. This restores buttons that were
     * moved or faded and the background that was swapped during a login animation.
     */
    public void initBaseLayout(boolean startViewsAnimation) {
        // Clears the previous copy so that only one welcome layout is ever inside baseLayout.
        baseLayout.removeAllViews();
        // Inflated without a parent; it is attached at the end, once all listeners are in place.
        RelativeLayout fragmentView = (RelativeLayout) View.inflate(this, R.layout.layout__welcome, null);
        gradientLayout = fragmentView.findViewById(R.id.welcomeActivity_gradientLayout);
        individualButton = fragmentView.findViewById(R.id.welcomeActivity_individualButton);
        corporateButton = fragmentView.findViewById(R.id.welcomeActivity_corporateButton);
        logoImageView = fragmentView.findViewById(R.id.welcomeActivity_logoImageView);
        chooseAccountTextView = fragmentView.findViewById(R.id.welcomeActivity_chooseAccountTextView);
        loginButtonLayout = fragmentView.findViewById(R.id.welcomeActivity_loginButtonLayout);

        InsetsExtensionsKt.applyBottomInsetsAsPadding(gradientLayout);
        InsetsExtensionsKt.applyTopInsetsAsMargin(logoImageView);

        // View.setElevation takes pixels, so this is 4 px rather than 4 dp.
        individualButton.setElevation(4);
        individualButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Individual button click");
                WelcomeActivity.this.animateIndividualLoginScreenOpening();
            }
        });

        corporateButton.setElevation(4);
        corporateButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Corporate button click");
                WelcomeActivity.this.animateCorporateLoginScreenOpening();
            }
        });

        // A long press opens settings only when the debugMode boolean resource is true. Returning
        // false otherwise leaves the long press unconsumed.
        logoImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (WelcomeActivity.this.getResources().getBoolean(R.bool.debugMode)) {
                    Logger.INSTANCE.i("Open settings screen");
                    startActivity(new Intent(WelcomeActivity.this, SettingsActivity.class));
                    return true;
                }
                return false;
            }
        });

        if (startViewsAnimation) {
            // initialAnimate reads loginButtonLayout.getHeight(), which is still 0 before layout,
            // so it waits for the first pre-draw. The listener removes itself first, so the
            // animation runs only once.
            loginButtonLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    loginButtonLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    initialAnimate();
                    return true;
                }
            });
        }

        baseLayout.addView(fragmentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // C.results.SUCCESS_REGISTRATION differs from RESULT_OK only in marking a fresh
        // registration. The main screen opens only when both location and notification permissions
        // are already granted.
        if (requestCode == C.requests.PROFILE_LOGIN_ACTIVITY && (resultCode == RESULT_OK || resultCode == C.results.SUCCESS_REGISTRATION)) {
            if (resultCode == C.results.SUCCESS_REGISTRATION) {
                successRegistration = true;
            }

            // If either permission is missing, nothing is launched from this branch.
            if (PermissionsUtils.checkLocationPermissions(this) && PermissionsUtils.checkNotificationPermission(this)) {
                startMainActivity();
            }
        } else if (requestCode == C.requests.PERMISSION_LOCATION && resultCode == C.results.PERMISSIONS_CHECKED) {
            // Location was handled by the screen that returned, so only the notification
            // permission is still checked here.
            if (PermissionsUtils.checkNotificationPermission(this)) {
                startMainActivity();
            }
        } else if (requestCode == C.requests.PERMISSION_NOTIFICATION && resultCode == C.results.PERMISSIONS_CHECKED) {
            startMainActivity();
        } else if (requestCode == C.requests.ADD_CREDIT_CARD_ON_REGISTRATION && resultCode == RESULT_OK) {
            // Example: right after registration, successRegistration is true and the add-card
            // screen opens. Its RESULT_OK sets this flag, startMainActivity then skips the card
            // step and opens the success screen, and that screen's result lands in the next
            // branch.
            addCreditCardShown = true;
            startMainActivity();
        } else if (requestCode == C.requests.SUCCESS_REGISTRATION && resultCode == RESULT_OK) {
            // successRegistration was already cleared before the success screen opened, so this
            // goes straight to the main screen.
            startMainActivity();
        } else {
            // Results not matched above are left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void initialAnimate() {
        // Start the logo a third of the screen height lower
        logoImageView.setTranslationY(AppUtils.getScreenHeight() / 3);

        // Start the login buttons below their final position
        loginButtonLayout.setTranslationY(loginButtonLayout.getHeight());

        // Start the text at half size
        chooseAccountTextView.setScaleX(0.5f);
        chooseAccountTextView.setScaleY(0.5f);

        // The logo and button animators have no start() call. A ViewPropertyAnimator starts by
        // itself on the next frame, so all three animations run together for 900 ms.
        logoImageView.animate()
                .translationY(0)
                .setDuration(900)
                .setInterpolator(new DecelerateInterpolator());
        loginButtonLayout.animate()
                .translationY(0)
                .setDuration(900)
                .setInterpolator(new DecelerateInterpolator());
        chooseAccountTextView.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(900)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * When a registration just finished, the add-card screen
     * (C.requests.ADD_CREDIT_CARD_ON_REGISTRATION) and then the success screen
     * (C.requests.SUCCESS_REGISTRATION) come before the main screen. Each returns here via
     * onActivityResult, so this method runs again once per step.
     */
    private void startMainActivity() {
        if (successRegistration) {
            // A true result means the add-card screen is open; its result will call this method
            // again.
            if (startAddCreditCardActivity()) {
                return;
            }

            // The flag is cleared before launching, so the C.requests.SUCCESS_REGISTRATION result
            // reaches the main-screen branch below instead of reopening the success screen.
            successRegistration = false;
            startSuccessRegistrationActivity();
            return;
        }
        Logger.INSTANCE.i("Open main screen");
        Intent intent = new Intent(this, mainActivityClass);
        intent.putExtra("ALREADY_LOGIN", true);
        intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
        // Only the first logged-in customer type is passed on.
        if (ProfileUtils.checkAlreadyLogin()) {
            intent.putExtra("CUSTOMER_TYPE", ProfileUtils.getLoginCustomerTypes().get(0));
        }
        // Goes through the overridden startActivity, so the main screen is launched for a result
        // just before this activity finishes.
        startActivity(intent);
        // Reports success to whoever opened this welcome screen.
        setResult(RESULT_OK);
        finish();
        // Replaces the default transition with a fade once finish has been called.
        overridePendingTransition(R.anim.animation__fade_in, R.anim.animation__fade_out);
    }

    private void startSuccessRegistrationActivity() {
        Logger.INSTANCE.i("Open success registration screen");
        // Its result returns as C.requests.SUCCESS_REGISTRATION and is handled in
        // onActivityResult.
        startActivityForResult(new Intent(this, successRegistrationActivityClass), C.requests.SUCCESS_REGISTRATION);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    /**
     * Returns true only when the add-card screen was launched; the caller then waits for its
     * C.requests.ADD_CREDIT_CARD_ON_REGISTRATION result. The checks run in this order and the first
     * failing one decides. A corporate customer or a disabled preference leaves addCreditCardShown
     * untouched.
     */
    private boolean startAddCreditCardActivity() {
        // Repeats the caller's check, so a call without a fresh registration returns false
        // immediately.
        if (!successRegistration) {
            return false;
        }

        // customerType was set by the login launcher, so a corporate login always stops here.
        if (customerType != CustomerType.RETAIL) {
            return false;
        }

        // The executor returns the list directly, so the check that follows runs on the same
        // thread.
        List<PaymentType> availablePaymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
        // An empty list also matches noneMatch, so no payment types at all counts as no card
        // payment and marks the step done.
        if (availablePaymentTypes.stream().noneMatch(paymentType -> AppUtils.isCreditCardPayment(paymentType.code))) {
            addCreditCardShown = true;
            return false;
        }

        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        // Missing settings do not stop the flow; only an EPP_ALL card type skips the screen.
        if (creditCardSettings != null && creditCardSettings.creditCardType == CreditCardType.EPP_ALL) {
            addCreditCardShown = true;
            return false;
        }

        // When the key is absent, the default of false skips the add-card screen.
        boolean addCardEnabled = prefs.getBoolean("REGISTRATION_ADD_CARD_ENABLED", false);
        if (!addCardEnabled) {
            return false;
        }

        if (addCreditCardShown) {
            return false;
        }
        Logger.INSTANCE.d("Open add credit card screen");
        Intent intent = new Intent();
        intent.setClass(this, addCreditCardActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.ADD_CREDIT_CARD_ON_REGISTRATION);
        // Passing zero for both resources removes the transition animation for this launch.
        overridePendingTransition(0, 0);
        return true;
    }

    // Every plain launch from this screen reports back with C.requests.PROFILE_LOGIN_ACTIVITY
    @Override
    public void startActivity(Intent intent) {
        // Because this goes through startActivityForResult, the login screens, the login-problem
        // dialog, the settings screen and the main screen all come back into onActivityResult as
        // C.requests.PROFILE_LOGIN_ACTIVITY.
        startActivityForResult(intent, C.requests.PROFILE_LOGIN_ACTIVITY);
    }

    public void animateIndividualLoginScreenOpening() {
        // Only the other button is disabled, so the corporate exit cannot start while this one
        // runs.
        corporateButton.setEnabled(false);
        gradientLayout.setBackgroundResource(R.drawable.transition__individual_login_progress_layout_bg);
        TransitionDrawable transitionDrawable = (TransitionDrawable) gradientLayout.getBackground();
        // The gradient background is replaced with a transition drawable, which is why
        // initBaseLayout must rebuild the views afterwards.
        transitionDrawable.startTransition(500);

        logoImageView.animate()
                .alpha(0.0f)
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500);
        chooseAccountTextView.setTextColor(ContextCompat.getColor(this, com.telsaria.china.R.color.white));
        chooseAccountTextView.animate()
                .alpha(0.0f)
                .y(AppUtils.dpToPx(-5))
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(600)
                .start();

        // Over 1400 ms the corporate button drops to a Y equal to the screen height, which moves
        // it off-screen while it fades out in 500 ms.
        ObjectAnimator slideCorporateVertical1 = ObjectAnimator.ofFloat(corporateButton, View.Y, AppUtils.getScreenHeight());
        slideCorporateVertical1.setInterpolator(new DecelerateInterpolator());
        slideCorporateVertical1.setDuration(1400);

        ObjectAnimator hideAlphaCorporateButton = ObjectAnimator.ofFloat(corporateButton, View.ALPHA, 0);
        hideAlphaCorporateButton.setInterpolator(new AccelerateInterpolator());
        hideAlphaCorporateButton.setDuration(500);

        // View.Y is an absolute position in the parent, so a button 150 px tall moves to Y = 150
        // before sliding down.
        ObjectAnimator translationUp = ObjectAnimator.ofFloat(individualButton, View.Y, individualButton.getHeight());
        translationUp.setInterpolator(new DecelerateInterpolator());
        translationUp.setDuration(400);

        ObjectAnimator slideIndividualVertical1 = ObjectAnimator.ofFloat(individualButton, View.Y, AppUtils.getScreenHeight());
        slideIndividualVertical1.setInterpolator(new LinearInterpolator());
        slideIndividualVertical1.setDuration(600);
        slideIndividualVertical1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The slide starts after the 400 ms move, so the login screen opens about 500 ms
                // after the animation set starts.
                individualButton.postDelayed(() -> {
                    Logger.INSTANCE.i("Open login individual screen");
                    startLoginIndividualActivity();
                }, 100);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // About 1500 ms after the start (400 + 600 + 500), the layout is rebuilt without
                // the entrance animation, ready for when login returns.
                individualButton.postDelayed(() -> initBaseLayout(false), 500);
            }
        });

        AnimatorSet bounceTogether = new AnimatorSet();
        bounceTogether.playTogether(slideCorporateVertical1, hideAlphaCorporateButton);

        AnimatorSet verticalMoveTogether = new AnimatorSet();
        verticalMoveTogether.playSequentially(translationUp, slideIndividualVertical1);

        AnimatorSet logoAndName = new AnimatorSet();
        // Both groups run side by side. The whole set lasts as long as its longest part, the 1400
        // ms corporate slide.
        logoAndName.playTogether(verticalMoveTogether, bounceTogether);

        logoAndName.start();
    }

    public void animateCorporateLoginScreenOpening() {
        individualButton.setEnabled(false);
        gradientLayout.setBackgroundResource(R.drawable.transition__corporate_login_progress_layout_bg);
        TransitionDrawable transitionDrawable = (TransitionDrawable) gradientLayout.getBackground();
        transitionDrawable.startTransition(500);

        logoImageView.animate()
                .alpha(0.0f)
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500);
        chooseAccountTextView.setTextColor(ContextCompat.getColor(this, com.telsaria.china.R.color.white));
        chooseAccountTextView.animate()
                .alpha(0.0f)
                .y(AppUtils.dpToPx(-5))
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(600)
                .start();

        // Unlike the individual path, this animates a relative TRANSLATION_Y, lifting the button
        // by its own height.
        ObjectAnimator translationUp = ObjectAnimator.ofFloat(corporateButton, View.TRANSLATION_Y, -corporateButton.getHeight());
        translationUp.setInterpolator(new DecelerateInterpolator());
        translationUp.setDuration(400);

        ObjectAnimator hideAlphaIndividualButton = ObjectAnimator.ofFloat(individualButton, View.ALPHA, 0);
        hideAlphaIndividualButton.setInterpolator(new AccelerateInterpolator());
        hideAlphaIndividualButton.setDuration(300);

        // After the 400 ms lift, corporateButton slides to the screen height over 600 ms.
        ObjectAnimator slideIndividualVertical1 = ObjectAnimator.ofFloat(corporateButton, View.Y, AppUtils.getScreenHeight());
        slideIndividualVertical1.setInterpolator(new LinearInterpolator());
        slideIndividualVertical1.setDuration(600);
        slideIndividualVertical1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The launch comes 150 ms into the slide, about 550 ms after the animation set
                // starts.
                corporateButton.postDelayed(() -> {
                    Logger.INSTANCE.i("Open login corporate screen");
                    startLoginCorporateActivity();
                }, 150);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                corporateButton.postDelayed(() -> initBaseLayout(false), 500);
            }
        });

        AnimatorSet verticalMoveTogether = new AnimatorSet();
        verticalMoveTogether.playSequentially(translationUp, slideIndividualVertical1);

        AnimatorSet bounceTogether = new AnimatorSet();
        bounceTogether.playTogether(verticalMoveTogether, hideAlphaIndividualButton);

        // Starting the outer set also plays verticalMoveTogether, because that set is nested
        // inside it.
        bounceTogether.start();
    }

    public Fragment createWelcomeMapFragment() {
        return WelcomeMapFragment.newInstance();
    }

    public void startLoginIndividualActivity() {
        // Set before launching, so when login returns, startAddCreditCardActivity sees RETAIL.
        customerType = CustomerType.RETAIL;
        Intent intent = new Intent();
        intent.setClass(this, loginIndividualActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        // Goes through the overridden startActivity, so the login result returns as
        // C.requests.PROFILE_LOGIN_ACTIVITY.
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void startLoginCorporateActivity() {
        // CORPORATE makes startAddCreditCardActivity return false, so a corporate registration
        // skips the card step.
        customerType = CustomerType.CORPORATE;
        Intent intent = new Intent();
        intent.setClass(this, loginCorporateActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
