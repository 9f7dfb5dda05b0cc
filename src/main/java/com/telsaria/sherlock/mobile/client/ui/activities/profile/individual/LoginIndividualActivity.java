/*
 * Concrete retail login screen. It hosts a phone-entry fragment in login_individual_fragment, and
 * that container may later hold the password fragment. The continue button is routed to whichever
 * of the two is current. initViews runs a short entrance animation. While the screen is resumed, a
 * global layout listener on the content root schedules a delayed message. ScrollScreenHandler
 * answers that message by scrolling the fragment container into view, so changes such as the
 * keyboard opening bring the inputs back on screen. It also turns a successful-but-tokenless login
 * into an invalid-password result. After a successful registration, the screen ends with the
 * customer type attached.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPasswordFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;

import java.lang.ref.WeakReference;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

/**
 * LoginIndividualActivity_Metacode.MetaProducerImpl provides this class and new instances of it to
 * the client app scope.
 */
@Producer
public class LoginIndividualActivity extends BaseLoginIndividualActivity {
    /**
     * Debounce delay in milliseconds between the last layout change and the scroll.
     */
    private static final int GLOBAL_LAYOUT_CHANGED_DELAY = 300;
    /**
     * Message id used only inside searchAddressHandler. It is unrelated to
     * C.tasks.LOAD_INITIAL_SETTINGS.
     */
    private static final int MESSAGE_GLOBAL_LAYOUT_CHANGED = 100;

    /**
     * These views are bound by id in LoginIndividualActivity_Metacode from
     * activity__login_individual.
     */
    @FindView
    protected TextView headerTextView;
    @FindView
    protected TextView subHeaderTextView;
    @FindView
    protected ImageView centerImageView;
    @FindView
    protected NestedScrollView scrollView;
    @FindView
    protected RelativeLayout centerImageLayout;
    @FindView
    protected ImageView circleImageView;
    @FindView
    protected LinearLayout topLayout;

    /**
     * Created once and reused, so onPause removes the same listener instance that onResume added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = null;
    /**
     * The handler reaches the activity only through a weak reference (see ScrollScreenHandler).
     */
    private final Handler searchAddressHandler = new ScrollScreenHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        addGlobalLayoutListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener and any pending message stops scrolls from firing while the screen
        // is paused.
        removeGlobalLayoutListener();
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews and before any view below is used, so the
        // lookups find this screen's views.
        setContentView(R.layout.activity__login_individual);
        super.initViews();
        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Continue button click: check user registered");
                checkUserRegistered();
            }
        });
        // Start state: header block at half size, top layout 100dp above its place, texts
        // invisible. The animators below bring each back to normal over 200 to 300 ms.
        // ViewPropertyAnimator starts on its own, so start() on the last one is not required by
        // the others.
        centerImageLayout.setScaleX(0.5f);
        centerImageLayout.setScaleY(0.5f);
        topLayout.setTranslationY(AppUtils.dpToPx(-100));
        headerTextView.setAlpha(0f);
        subHeaderTextView.setAlpha(0f);
        centerImageLayout.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200);
        topLayout.animate()
                .translationY(0)
                .setDuration(200);
        headerTextView.animate()
                .alpha(1f)
                .setDuration(300);
        subHeaderTextView.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }

    @Override
    public void initFragments(FragmentManager fm) {
        super.initFragments(fm);
        // The phone fragment is the first step shown in the container.
        fm.beginTransaction()
                .add(R.id.login_individual_fragment, LoginIndividualInputPhoneFragment.newInstance())
                .commit();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after finish, overriding the default activity transition.
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // When C.requests.REGISTER_INDIVIDUAL ends with OK or C.results.SUCCESS_REGISTRATION, that
        // same code becomes this screen's result, with the customer type added.
        if (requestCode == C.requests.REGISTER_INDIVIDUAL && (resultCode == RESULT_OK || resultCode == C.results.SUCCESS_REGISTRATION)) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("CUSTOMER_TYPE", getCustomerType());
            setResult(resultCode, resultIntent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void login(String phoneNumber, String password) {
        // Note the order: the model takes the password first and the phone second.
        loginModel.loginRetail(password, phoneNumber);
    }

    private void checkUserRegistered() {
        // The button's action depends on the step: a registration check on the phone step, a
        // credentials check on the password step. With any other fragment or none, nothing
        // happens.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.login_individual_fragment);
        if (f instanceof LoginIndividualInputPhoneFragment) {
            ((LoginIndividualInputPhoneFragment) f).checkUserRegistered();
        } else if (f instanceof LoginIndividualInputPasswordFragment) {
            ((LoginIndividualInputPasswordFragment) f).checkRetailCredentials();
        }
    }

    public void setSubHeaderText(String subHeaderText) {
        subHeaderTextView.setText(subHeaderText);
    }

    public void setAuthTypeImageBitmap(final Bitmap bitmap, boolean animate) {
        if (animate) {
            // Fades out over 150 ms, swaps the bitmap when the fade ends, then fades back in.
            // Clearing the listener keeps later animations on this view from swapping the bitmap
            // again.
            centerImageView.animate()
                    .alpha(0f)
                    .setDuration(150)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            centerImageView.setImageBitmap(bitmap);
                            centerImageView.animate()
                                    .alpha(1f)
                                    .setDuration(150)
                                    .setInterpolator(new AccelerateInterpolator())
                                    .setListener(null);
                        }
                    });
        } else {
            centerImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onPolicyAgreementAccepted(InitialSettingsDto initialSettingsDto) {
        super.onPolicyAgreementAccepted(initialSettingsDto);
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.login_individual_fragment);
        // The UI moves on only while the phone step is showing. Null settings, such as a missing
        // extra from the terms screen, trigger the invalid-phone animation. Otherwise the password
        // step opens.
        if (f != null && f instanceof LoginIndividualInputPhoneFragment) {
            if (initialSettingsDto == null) {
                ((LoginIndividualInputPhoneFragment) f).startInvalidPhoneAnimation();
            } else {
                ((LoginIndividualInputPhoneFragment) f).showLoginIndividualInputPasswordFragment();
            }
        }
    }

    private void addGlobalLayoutListener() {
        if (keyboardListener == null) {
            keyboardListener = () -> {
                // Each layout pass cancels the pending message and schedules a new one. The scroll
                // therefore runs once, 300 ms after layout stops changing.
                searchAddressHandler.removeMessages(MESSAGE_GLOBAL_LAYOUT_CHANGED);
                searchAddressHandler.sendEmptyMessageDelayed(MESSAGE_GLOBAL_LAYOUT_CHANGED, GLOBAL_LAYOUT_CHANGED_DELAY);
            };
        }
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    private void removeGlobalLayoutListener() {
        searchAddressHandler.removeMessages(MESSAGE_GLOBAL_LAYOUT_CHANGED);
        findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep a finished activity in
     * memory. Once the activity is collected, messages are ignored.
     */
    public static class ScrollScreenHandler extends Handler {
        private final WeakReference<LoginIndividualActivity> activityReference;

        public ScrollScreenHandler(LoginIndividualActivity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            LoginIndividualActivity activity = activityReference.get();
            if (activity != null) {
                FrameLayout frameLayout = activity.findViewById(R.id.login_individual_fragment);
                // Scrolls so the fragment container's left and top position, relative to its
                // parent, comes into view.
                activity.scrollView.smoothScrollTo(frameLayout.getLeft(), frameLayout.getTop());
            }
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOGIN_RETAIL:
                // A blacklisted user skips the base handling entirely. No preferences are cleared
                // and the main screen is not opened. The progress is hidden as a failure, and the
                // password step, if showing, plays its invalid-password animation.
                if (checkUserInBlackList((RetailLoginResponse) result.value)) {
                    dismissLoginProgress(false, () -> {
                        Fragment f = getSupportFragmentManager().findFragmentById(R.id.login_individual_fragment);
                        if (f instanceof LoginIndividualInputPasswordFragment) {
                            ((LoginIndividualInputPasswordFragment) f).startInvalidPasswordAnimation();
                        }
                    });
                } else {
                    super.onTaskSucceeded(result, taskId);
                }
                break;
            default:
                super.onTaskSucceeded(result, taskId);
                break;
        }
    }

    private boolean checkUserInBlackList(RetailLoginResponse response) {
        // Blacklisted means the status is OK but no token came back. For example, status OK with
        // token null gives true, while any non-OK status gives false whatever the token.
        return response.status == ResponseStatus.OK && response.token == null;
    }
}
