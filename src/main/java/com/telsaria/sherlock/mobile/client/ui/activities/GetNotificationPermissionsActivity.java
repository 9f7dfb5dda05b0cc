/*
 * Shows a screen that asks for a single notification permission and plays a pulsing preview of a
 * notification. Each onResume sets the subheader and placeholder from CUSTOMER_TYPE, installs the
 * request handler and resets PERMISSION_REQUESTED_NOTIFICATION to false. It then finishes with
 * C.results.PERMISSIONS_CHECKED if isPermissionsAsked is set, and starts a new pulse animator,
 * which onPause cancels. A click sets the preference to true and opens the system dialog for the
 * permission in PERMISSIONS_EXTRA.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class GetNotificationPermissionsActivity extends BaseFragmentActivity {

    /**
     * Here the extra must hold one permission as a String, read with getStringExtra, not a list.
     */
    public static final String PERMISSIONS_EXTRA = "PERMISSIONS_EXTRA";

    @FindView
    protected TextView accountTypeTextView;

    @FindView
    protected CircleImageWithCityBackgroundView placeholderImageView;

    @FindView
    protected FrameLayout serviceClipLayout;

    @FindView
    protected BottomButton requestButton;

    @FindView
    protected ConstraintLayout notificationLayout;

    @Inject
    protected SharedPreferences prefs;

    @Retain
    protected Boolean isPermissionsAsked = false;

    /**
     * Built anew on every onResume, then cancelled and cleared on every onPause, so only one pulse
     * runs at a time.
     */
    private ValueAnimator animPulse;

    @Override
    public void initViews() {
        setContentView(R.layout.activity__get_notification_permissions);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsMargin(accountTypeTextView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(requestButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomerType customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        if (customerType == null) {
            accountTypeTextView.setVisibility(View.INVISIBLE);
        } else if (customerType == CustomerType.RETAIL) {
            accountTypeTextView.setText(R.string.loginActivity_individualAccountSubHeader);
        } else {
            accountTypeTextView.setText(R.string.loginActivity_corporateAccountSubHeader);
        }

        if (customerType != null) {
            placeholderImageView.setCustomerType(customerType);
        }
        placeholderImageView.setImageGravity(Gravity.BOTTOM, 4);

        requestButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // Stays true only from this click until the next onResume writes false again.
                prefs.edit().putBoolean("PERMISSION_REQUESTED_NOTIFICATION", true).apply();
                Logger.INSTANCE.d("Request notification permissions click");
                // If the extra is missing, permission is null and the array passed to
                // requestPermissions holds a single null.
                final String permission = getIntent().getStringExtra(PERMISSIONS_EXTRA);
                // C.requests.PERMISSION_NOTIFICATION must match the check in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(GetNotificationPermissionsActivity.this, new String[]{permission}, C.requests.PERMISSION_NOTIFICATION);
            }
        });

        prefs.edit().putBoolean("PERMISSION_REQUESTED_NOTIFICATION", false).apply();

        // Set after the permission dialog returns. The resume that follows the dialog closes the
        // screen with C.results.PERMISSIONS_CHECKED.
        if (isPermissionsAsked) {
            setResult(C.results.PERMISSIONS_CHECKED);
            finish();
        }

        // Endless pulse of the notification preview
        animPulse = ValueAnimator.ofFloat(1.0f, 1.05f);
        // getAnimatedValue returns a boxed Float, which the cast unboxes; both axes get the same
        // value, so the preview scales evenly.
        animPulse.addUpdateListener(valueAnimator -> {
            float newScale = (float)valueAnimator.getAnimatedValue();
            notificationLayout.setScaleX(newScale);
            notificationLayout.setScaleY(newScale);
        });
        // Each pass from 1.0 to 1.05 takes 900 ms, and REVERSE then runs it back, so one swell and
        // shrink lasts 1800 ms. DecelerateInterpolator with factor 5 makes the growth fast at
        // first and slow near 1.05.
        animPulse.setDuration(900);
        animPulse.setInterpolator(new DecelerateInterpolator(5f));
        animPulse.setRepeatCount(ValueAnimator.INFINITE);
        animPulse.setRepeatMode(ValueAnimator.REVERSE);
        // This also runs on a resume that has just called finish(); onPause then cancels it.
        animPulse.start();

    }

    @Override
    public void onPause() {
        if (animPulse != null) {
            // cancel stops the animator where it is, leaving the preview at its current scale
            // until the next start resets it to 1.0.
            animPulse.cancel();
            animPulse = null;
        }
        super.onPause();
    }

    /**
     * This override does not call super.onRequestPermissionsResult; any answer with the matching
     * request code sets the flag, and grantResults is not read.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == C.requests.PERMISSION_NOTIFICATION) {
            Logger.INSTANCE.i("Notification permissions granted");
            isPermissionsAsked = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns the same code, C.results.PERMISSIONS_CHECKED, as an answered request.
        setResult(C.results.PERMISSIONS_CHECKED);
        finish();
    }
}
