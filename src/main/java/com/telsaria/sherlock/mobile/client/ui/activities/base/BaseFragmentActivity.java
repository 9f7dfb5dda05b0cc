/*
 * Base for the client's fragment activities. On creation it enables edge-to-edge display, reads
 * the customer type from the launching Intent and colours the system bars. It routes progress
 * dialogs and messages through DialogManager and AppUtils, passing that type along. It tracks
 * foreground state so that a policy-agreement event reporting the terms as not accepted opens
 * baseActionActivityClass on the terms-updated fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;

public abstract class BaseFragmentActivity extends ChinaFragmentActivity implements ActivityDialogProvider {
    static {
        // Runs once, when the class is loaded, so vector drawables from resources are enabled
        // before any subclass instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected CustomerType customerType;
    @Inject
    protected DialogManager dialogManager;
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    /**
     * Starts true, so an event handled before the first onResume still passes the check; onPause
     * sets it to false.
     */
    private boolean isResumed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        // Read before super.onCreate. Without a CUSTOMER_TYPE extra the field is null, and that
        // null is passed on to the dialog and message helpers.
        customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);
        // The system bar theme follows whether the layout background colour counts as dark.
        UiHelper.setSystemBarTheme(this, UiHelper.isDarknessColor(ContextCompat.getColor(this, R.color.activity_layout_bg)));
        // Hook for subclasses, called after super.onCreate and the bar setup; the base version
        // does nothing.
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    public void initFragments() {
    }

    @Override
    public void showProgressDialog() {
        // dismissProgressDialog uses the same "PROGRESS_DIALOG" tag, so the two methods must keep
        // matching tags.
        dialogManager.postOnce(ClientProgressDialogFragment.newInstance(customerType), "PROGRESS_DIALOG");
    }

    @Override
    public void dismissProgressDialog() {
        dialogManager.dismiss("PROGRESS_DIALOG");
    }

    @Override
    public void showMessageFragment(int resId) {
        showMessageFragment(getString(resId));
    }

    @Override
    public void showMessageFragment(String message) {
        AppUtils.showMessageFragment(this, message, customerType);
    }

    @Override
    public void onCheckWsConnectionProblem(RestActionResult result) {
        AppUtils.onCheckWsConnectionProblem(this, result, customerType);
    }

    @Subscribe
    public void onCheckPolicyAgreementEvent(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent event) {
        if (BooleanUtils.isFalse(event.policyAgreementResponse.accepted)) {
            // The launch is posted to the UI thread, and isResumed is checked only when the
            // Runnable runs, so a pause between event delivery and execution skips the launch.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isResumed) {
                        Intent intent = new Intent(BaseFragmentActivity.this, baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_TERMS_UPDATED_FRAGMENT");
                        intent.putExtra("INITIAL_SETTINGS", event.policyAgreementResponse.initialSettings);
                        startActivity(intent);
                    }
                }
            });
        }
    }

}
