/*
 * Serves as the base for login screens. It themes the system bars from the background colour, pads
 * the toolbar and continue button for system insets, and observes a LoginModel held by a headless
 * fragment. loginModel is set only in initFragments, so that method must have run before onCreate
 * registers the observer. While work is in progress, a translucent tagged overlay covers
 * contentLayout and swallows taps. Subclasses supply the customer type and call startMainActivity
 * to return RESULT_OK to the caller.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;

public abstract class LoginActivity extends BaseFragmentActivity implements ActiveModel.Observer {
    /**
     * Marks the overlay added by showProgressDialog so that dismissProgressDialog can find it
     * again.
     */
    private static final String BLOCK_VIEW_TAG = "BLOCK_VIEW_TAG";

    /**
     * These are bound by LoginActivity_Metacode. continueButton is null-checked before each use,
     * and toolbarView only in onCreate. contentLayout is used without a check.
     */
    @FindView
    protected RelativeLayout contentLayout;
    @FindView
    protected BottomButton continueButton;
    @FindView
    protected ToolbarView toolbarView;

    protected LoginModel loginModel;

    @Override
    public void onCreate(Bundle bundle ) {
        super.onCreate( bundle );

        int baseLayoutColor = ContextCompat.getColor(this, R.color.login_activity_base_layout_bg);
        // A dark base colour passes true here, so the bar theme follows the login background.
        UiHelper.setSystemBarTheme(this, UiHelper.isDarknessColor(baseLayoutColor));

        if (toolbarView != null) {
            InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        }

        if (continueButton != null) {
            InsetsExtensionsKt.applyBottomImeInsetsAsPadding(continueButton);
        }

        // customerType belongs to the base class; here it takes the subclass's value.
        customerType = getCustomerType();
        loginModel.registerObserver( this );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginModel.unregisterObserver( this );
        // The model is released only when the activity is really finishing, not when it is
        // destroyed for recreation.
        if( isFinishing() )
            loginModel.release();
    }

    @Override
    public void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // Looking up the tag first reuses a fragment the FragmentManager restored after
        // recreation, so no second fragment is added.
        BaseLoginModelFragment loginModelFragment = (BaseLoginModelFragment) fm.findFragmentByTag( "BASE_ACCOUNT_FRAGMENT" );
        if (loginModelFragment == null) {
            loginModelFragment = new BaseLoginModelFragment();
            fm.beginTransaction().
                    add( loginModelFragment, "BASE_ACCOUNT_FRAGMENT" )
                    .commit();
        }
        // commit only schedules the add; the model is read straight from the fragment object.
        this.loginModel = loginModelFragment.getLoginModel();
    }

    @Override
    public void updateViews() {
        super.updateViews();
        toolbarView.setTitleText("");
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar back button click");
                LoginActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onTaskFailed( RestActionResult result, int taskId ) {
        dismissProgressDialog();
        onCheckWsConnectionProblem(result);
    }

    public void startMainActivity() {
        Logger.INSTANCE.i("startMainActivity: back with result - OK");

        Intent intent = new Intent();
        Intent prevIntent = getIntent();

        // Passes the caller's push-token flag back (false when absent), together with the customer
        // type.
        intent.putExtra("SET_PUSH_NOTIFICATION_TOKEN", prevIntent.getBooleanExtra("SET_PUSH_NOTIFICATION_TOKEN", false));
        intent.putExtra("CUSTOMER_TYPE", getCustomerType());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProgressDialog() {
        View progressView = new View(this);
        progressView.setTag(BLOCK_VIEW_TAG);

        progressView.setBackgroundColor(ContextCompat.getColor(this, R.color.login_activity_progress_layout_bg));
        progressView.setAlpha(0.7f);

        progressView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // blocking touch on login controls
            }
        });

        // The overlay takes contentLayout's current size. Before layout this is 0 by 0, so it
        // blocks nothing. Each call adds one more overlay, and each dismiss removes one.
        contentLayout.addView(progressView, contentLayout.getWidth(), contentLayout.getHeight());

        if (continueButton != null) {
            continueButton.startProgress();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // If no overlay exists, findViewWithTag returns null and removeView leaves the layout
        // unchanged.
        contentLayout.removeView(contentLayout.findViewWithTag(BLOCK_VIEW_TAG));

        if (continueButton != null) {
            continueButton.stopProgress();
        }
    }

    /**
     * Each subclass names the customer type it logs in. The value is stored in onCreate and
     * returned in the result intent.
     */
    public abstract CustomerType getCustomerType();
}
