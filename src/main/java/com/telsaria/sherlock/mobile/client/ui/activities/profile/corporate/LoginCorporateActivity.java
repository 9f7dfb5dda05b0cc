/*
 * Runs the corporate login screen. It sets its layout, plays an entry animation on the header area
 * and puts the account-number fragment into the container. The Continue button hands the
 * credential check to whichever fragment is in that container at the moment. Public methods
 * forward credentials to loginModel and swap the header texts and auth-type image. Start callbacks
 * for any task show a progress overlay. For C.tasks.LOGIN_CORPORATE, the end callbacks hide that
 * overlay with a success flag and then run one follow-up: open the main screen, show the
 * response's error message, or pass the failure to the connection-problem handling.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAuthFieldValueFragment;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Corporate login screen. A Continue button asks the fragment now in the container to check
 * credentials, and the result of C.tasks.LOGIN_CORPORATE decides whether to open the main screen or
 * show an error.
 */
@Producer
public class LoginCorporateActivity extends LoginActivity {

    @FindView
    protected ConstraintLayout parentLayout;
    @FindView
    protected RelativeLayout centerImageLayout;
    @FindView
    protected LinearLayout topLayout;
    @FindView
    protected TextView subHeaderTextView;
    @FindView
    protected TextView headerTextView;
    @FindView
    protected ImageView centerImageView;
    @FindView
    protected ImageView circleImageView;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public CustomerType getCustomerType() {
        return CustomerType.CORPORATE;
    }


    @Override
    public void initViews() {
        setContentView(R.layout.activity__login_corporate);
        // The layout is set before super.initViews and before any field below is used. The view
        // lookup reads from the window's decor view, which holds none of these views until a
        // layout is set.
        super.initViews();

        continueButton.setOnClickListener(new OnOneClickAdapter() {
           @Override
           public void onOneClick(View v) {
               Logger.INSTANCE.d("Continue button click: check account credentials");
               checkAccountCredentials();
            }
        });

        // Start state for the entry animation: the image block is at half scale, the top block is
        // shifted 100 dp up (converted to pixels), and both texts are fully transparent. The
        // animations below bring each back to its rest value.
        centerImageLayout.setScaleX(0.5f);
        centerImageLayout.setScaleY(0.5f);
        topLayout.setTranslationY(AppUtils.dpToPx(-100));
        headerTextView.setAlpha(0f);
        subHeaderTextView.setAlpha(0f);

        // A ViewPropertyAnimator starts on its own on the next frame, so the first three need no
        // start(). Scale and slide take 200 ms and the text fades take 300 ms.
        centerImageLayout.animate().scaleX(1f).scaleY(1f).setDuration(200);
        topLayout.animate().translationY(0f).setDuration(200);
        headerTextView.animate().alpha(1f).setDuration(300);
        subHeaderTextView.animate().alpha(1f).setDuration(300).start();
    }

    @Override
    public void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        // The account-number fragment is the first content of the container.
        // checkAccountCredentials expects the container to hold either this fragment or the
        // auth-field-value fragment.
        fragmentManager.beginTransaction()
                .add(R.id.login_corporate_fragment, LoginCorporateAccountNumberFragment.newInstance())
                .commit();
    }

    @Override
    public void finish() {
        super.finish();
        // The bottom exit transition is applied right after super.finish().
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The overlay is shown for every task id, not only for the login task.
        showLoginProgressLayout();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Only C.tasks.LOGIN_CORPORATE is handled here. Successful results of any other task id are
        // ignored.
        if (taskId == C.tasks.LOGIN_CORPORATE) {
            // The cast relies on this task id always carrying a CorporateLoginResponse.
            CorporateLoginResponse response = (CorporateLoginResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                // On a successful login the stored last-update key for corporate favourite
                // addresses is removed before leaving. A later read then finds no date.
                prefs.edit().remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE").apply();
                // success=true is passed through to UiHelper, and the main screen is started only
                // from the callback, after the overlay is hidden.
                hideLoginProgressLayout(true, () -> startMainActivity());
            } else {
                hideLoginProgressLayout(false, () -> showMessageFragment(response.errorMessage));
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // A failure of C.tasks.LOGIN_CORPORATE goes to the connection-problem handling once the
        // progress layout is hidden. Other failures use the base handling.
        if (taskId == C.tasks.LOGIN_CORPORATE) {
            hideLoginProgressLayout(false,
                    () -> onCheckWsConnectionProblem(result));
        } else {
            super.onTaskFailed(result, taskId);
        }
    }

    public void showLoginProgressLayout() {
        UiHelper.showLoginProgressLayout(LoginCorporateActivity.this, parentLayout, getCustomerType());
    }

    public void hideLoginProgressLayout(boolean success, Runnable callback) {
        UiHelper.hideLoginProgressLayout(LoginCorporateActivity.this, parentLayout, getCustomerType(), success, callback);
    }

    private void checkAccountCredentials() {
        // Any fragment that is not the account-number fragment is treated as the auth-field-value
        // fragment. The container must therefore hold one of these two types.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.login_corporate_fragment);
        if (fragment instanceof LoginCorporateAccountNumberFragment) { // pressing continue on the account number fragment
            ((LoginCorporateAccountNumberFragment) fragment).checkAccountCredentials();
        } else {  // pressing continue on the auth field values fragment
            ((LoginCorporateAuthFieldValueFragment) fragment).checkAccountCredentials();
        }
    }

    public void loginCorporate(List<AuthFieldValue> authFieldValues,
                               String phoneNumber, String email) {
        // Forwards the arguments unchanged to the inherited loginModel.
        loginModel.loginCorporate(authFieldValues, phoneNumber, email);
    }

    public void setHeaderText(String headerText) {
        headerTextView.setText(headerText);
    }

    public void setSubHeaderText(String subHeaderText) {
        subHeaderTextView.setText(subHeaderText);
    }

    /**
     * Cross-fades the image over about 300 ms: fade out for 150 ms, swap the bitmap when that
     * ends, then fade in for 150 ms. A listener set on a ViewPropertyAnimator stays for later
     * animations. setListener(null) clears it, so the end of the fade-in does not run this swap
     * again.
     */
    public void setAuthTypeImageBitmap(Bitmap bitmap) {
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
    }

    /**
     * Same cross-fade as setAuthTypeImageBitmap, but it sets a drawable resource id instead of a
     * bitmap. The listener is cleared for the same reason.
     */
    public void setAuthTypeImageResource(int resId) {
        centerImageView.animate()
                .alpha(0f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerImageView.setImageResource(resId);
                centerImageView.animate()
                        .alpha(1f)
                        .setDuration(150)
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(null);
            }
        });
    }
}
