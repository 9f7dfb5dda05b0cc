/*
 * Shows the customer-service phone, email and website stored in the injected SharedPreferences,
 * one row each. A row is filled and made clickable only when its preference is not blank;
 * otherwise it is hidden, so the screen shows exactly the entries that are set. Tapping phone
 * hands the number to AppUtils.call, email opens a chooser for a send intent addressed to it, and
 * website opens a browser, adding an https prefix when the stored value fails the URL check.
 * finish() plays the slide-out animation.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class CustomerServiceContactsActivity extends BaseFragmentActivity {

    /**
     * Injected only for a ChinaAppScope, and read in initViews without a null check.
     */
    @Inject
    protected SharedPreferences prefs;

    @FindView
    protected ToolbarView toolbarView;

    @FindView
    protected ImageView logoImageView;

    @FindView
    protected LinearLayout phoneLayout;

    @FindView
    protected ImageView phoneImageView;

    @FindView
    protected TextView phoneTextView;

    @FindView
    protected LinearLayout emailLayout;

    @FindView
    protected ImageView emailImageView;

    @FindView
    protected TextView emailTextView;

    @FindView
    protected LinearLayout websiteLayout;

    @FindView
    protected ImageView websiteImageView;

    @FindView
    protected TextView websiteTextView;

    @Override
    public void initViews() {
        // Set before anything else because the FindView fields are looked up in the window's decor
        // view, which holds these ids only after a content view exists.
        setContentView(R.layout.activity__customer_service_contacts);
        super.initViews();

        //Ui initialization
        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(findViewById(R.id.groupLayout));

        toolbarView.setTitleText(R.string.customerServiceActivity_contacts);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar back click");
                finish();
            }
        });

        // Uses a different colour helper from the menu screen, so icons here may differ in colour
        // from those on that screen.
        int iconColor = UiHelper.getCustomerTypeImageColor(customerType);
        phoneImageView.setColorFilter(iconColor);
        emailImageView.setColorFilter(iconColor);
        websiteImageView.setColorFilter(iconColor);

        final String phone = prefs.getString("CUSTOMER_SERVICE_PHONE", null);
        // The number is shown as stored, and the same string is used for the call.
        if (StringUtils.isNotBlank(phone)) {
            phoneTextView.setText(phone);
            phoneLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Call button click");
                    AppUtils.call(CustomerServiceContactsActivity.this, phone, false);
                }
            });
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        final String supportEmail = prefs.getString("CUSTOMER_SERVICE_EMAIL", null);
        // The listener captures the final local, so a later change to the preference has no effect
        // until the screen is rebuilt.
        if (StringUtils.isNotBlank(supportEmail)) {
            emailTextView.setText(supportEmail);
            emailLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Send email button click");
                    sendEmailToSupport(supportEmail);
                }
            });
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        final String website = prefs.getString("CUSTOMER_SERVICE_WEB_SITE", null);
        // The raw stored value is what the row displays; any prefix is added only when the link is
        // opened.
        if (StringUtils.isNotBlank(website)) {
            websiteTextView.setText(website);
            websiteLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Open customer web site");
                    openCustomerWebSite(website);
                }
            });
        } else {
            websiteLayout.setVisibility(View.GONE);
        }
    }

    public void openCustomerWebSite(String webSiteURL) {
        AppUtils.openWebBrowser(this, !AppUtils.isUrlCorrect(webSiteURL) ? "https://" + webSiteURL
                : webSiteURL);
    }

    /**
     * The varargs become the String[] that EXTRA_EMAIL expects. The one caller passes a single
     * address, and a call with no arguments would send an empty recipient list.
     */
    public void sendEmailToSupport(final String... emails) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The plain-text type limits the chooser to apps that accept text sends; no subject or
        // body is added.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        // Wrapping the intent in a chooser makes the user pick the app each time instead of using
        // a saved default.
        startActivity(Intent.createChooser(intent, getString(R.string.customerServiceContactsActivity_sendEmailChooserTitle)));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs after super.finish(), so the toolbar back button and any other
        // finish call slide out the same way.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }
}
