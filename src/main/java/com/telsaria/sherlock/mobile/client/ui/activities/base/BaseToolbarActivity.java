/*
 * Base activity that gives each subclass a toolbar with a back button, titled by
 * getToolbarTitleText and coloured for the customer type passed in the launching Intent. Progress
 * dialogs, messages and connection-problem handling are all shown with that customer type. The
 * activity tracks whether it is resumed. When a policy agreement event reports the agreement as
 * not accepted, it opens the terms screen in baseActionActivityClass, but only while it is in the
 * foreground.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;

public abstract class BaseToolbarActivity extends ChinaActionBarActivity implements ActivityDialogProvider {
    @Inject
    protected DialogManager dialogManager;
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @FindView
    public ToolbarView toolbar;

    protected CustomerType customerType;

    /**
     * Starts as true, so an event that arrives before the first onResume still counts as
     * foreground. onPause clears it and onResume sets it again.
     */
    private boolean isResumed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge drawing and customerType are set before super.onCreate, so both are in
        // place for any setup the superclass runs from there.
        EdgeToEdge.enable(this);
        // If the CUSTOMER_TYPE extra is absent, customerType stays null.
        customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public void initViews() {
        super.initViews();
        setToolbar();
    }

    public void initFragments() {

    }

    public void setToolbar() {
        toolbar.setTitleText(getToolbarTitleText());
        // A press on the toolbar button goes to onBackPressed, so a subclass that overrides
        // onBackPressed changes this button too.
        toolbar.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View clickedView) {
                onBackPressed();
            }
        });

        updateToolbarColor(customerType);
    }

    public abstract String getToolbarTitleText();

    /**
     * Any value other than RETAIL picks the corporate colours. For example, a null customerType
     * fails the RETAIL comparison and gets corporate_toolbar_text_color.
     */
    public void updateToolbarColor(CustomerType customerType) {
        UiHelper.setStatusBarThemeByCustomerType(this, customerType);
        toolbar.setBackgroundColor(UiHelper.getToolbarCustomerTypePrimaryColor(customerType));
        toolbar.setLeftButtonColor(customerType == CustomerType.RETAIL
                ? R.color.individual_toolbar_navigation_button_color
                : R.color.corporate_toolbar_navigation_button_color);
        toolbar.setTitleTextColor(customerType == CustomerType.RETAIL
                ? R.color.individual_toolbar_text_color
                : R.color.corporate_toolbar_text_color
        );
    }

    @Override
    public void showProgressDialog() {
        Logger.INSTANCE.d("showProgressDialog");

        // The dialog is posted under the tag PROGRESS_DIALOG, the same tag dismissProgressDialog
        // removes, so the two strings must stay the same.
        dialogManager.postOnce(ClientProgressDialogFragment.newInstance(customerType), "PROGRESS_DIALOG");
    }

    @Override
    public void dismissProgressDialog() {
        Logger.INSTANCE.d("dismissProgressDialog");

        dialogManager.dismiss("PROGRESS_DIALOG");
    }

    @Override
    public void showMessageFragment(int message) {
        // Resolves the string resource and delegates, so both overloads show the message the same
        // way.
        showMessageFragment(getString(message));
    }

    @Override
    public void showMessageFragment(String message) {
        AppUtils.showMessageFragment(this, message, customerType);
    }

    @Override
    public void onCheckWsConnectionProblem(RestActionResult results) {
        AppUtils.onCheckWsConnectionProblem(this, results, customerType);
    }

    @Subscribe
    public void onCheckPolicyAgreementEvent(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent event) {
        // The terms screen opens only when BooleanUtils.isFalse reports the accepted flag as
        // false. Otherwise the event is ignored.
        if (BooleanUtils.isFalse(event.policyAgreementResponse.accepted)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isResumed is read inside the Runnable on the UI thread, so the decision uses
                    // the state at the moment the Runnable runs. An event that arrives while
                    // paused is dropped, not queued.
                    if (BaseToolbarActivity.this.isResumed) {
                        Intent intent = new Intent(BaseToolbarActivity.this, baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_TERMS_UPDATED_FRAGMENT");
                        // The fragment tag and the response's initialSettings travel as extras for
                        // the started activity to read.
                        intent.putExtra("INITIAL_SETTINGS", event.policyAgreementResponse.initialSettings);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
