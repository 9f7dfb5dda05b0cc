/*
 * Builds the customer-service menu screen from values in the injected SharedPreferences. It sets
 * the layout, tints every row icon for the current customer type, and wires the lost-property,
 * contacts and licenses rows to launch injected activity classes. Those launches carry the
 * customer type under the "CUSTOMER_TYPE" extra. The contacts, terms and privacy rows are shown or
 * hidden depending on which preferences are set, and a version line is built from the stored
 * version name and build number. All fields are filled by CustomerServiceActivity_Metacode, so
 * they must be populated before initViews reads them.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.URLUtil;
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
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Marked as a producer so CustomerServiceActivity_Metacode.MetaProducerImpl can hand out this
 * class and new instances of it.
 */
@Producer
public class CustomerServiceActivity extends BaseFragmentActivity {

    /**
     * Source of every contact, link and version value read in initViews. It is injected only when
     * the scope is a ChinaAppScope, and initViews reads it without a null check.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * Held as a class, not a fixed type, so the scope decides which subclass the contacts row
     * launches; the two class fields below work the same way for their rows.
     */
    @Inject
    protected Class<? extends CustomerServiceContactsActivity> customerServiceContactsActivityClass;

    @Inject
    protected Class<? extends LostPropertyListActivity> lostPropertyActivityClass;

    @Inject
    protected Class<? extends CustomerServiceLicensesActivity> customerServiceLicensesActivityClass;

    @FindView
    protected ToolbarView toolbarView;

    @FindView
    protected CityProfileHeaderView2 cityProfileHeaderView;

    @FindView
    protected LinearLayout lostPropertyLayout;

    @FindView
    protected ImageView lostPropertyImageView;

    @FindView
    protected LinearLayout contactsLayout;

    @FindView
    protected ImageView contactsImageView;

    @FindView
    protected LinearLayout termsAndConditionsLayout;

    @FindView
    protected ImageView termsAndConditionsImageView;

    @FindView
    protected LinearLayout privacyPolicyLayout;

    @FindView
    protected ImageView privacyPolicyImageView;

    @FindView
    protected LinearLayout licenseLayout;

    @FindView
    protected ImageView licenseImageView;

    @FindView
    protected TextView appVersionTextView;

    @Override
    public void initViews() {
        // The layout goes first because the FindView fields are looked up in the window's decor
        // view, which has none of these ids until a content view is set.
        setContentView(R.layout.activity__customer_service);
        super.initViews();

        //Ui initialization
        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(findViewById(R.id.contentLayout));

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar: back");
                // Goes through the overridden finish below, so the back button also plays the
                // slide-out animation.
                finish();
            }
        });

        // One colour derived from customerType, a field inherited from the base activity, is
        // applied to all five row icons so they stay uniform.
        int customerIconColor = UiHelper.getCustomerServiceIconColor(customerType);
        cityProfileHeaderView.setCustomerType(customerType);
        lostPropertyImageView.setColorFilter(customerIconColor);
        contactsImageView.setColorFilter(customerIconColor);
        termsAndConditionsImageView.setColorFilter(customerIconColor);
        privacyPolicyImageView.setColorFilter(customerIconColor);
        licenseImageView.setColorFilter(customerIconColor);

        //Lost property layout
        lostPropertyLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Open lost property screen");
                // The target class is the injected one, so a scope that supplies a subclass
                // changes which screen opens without touching this code.
                Intent intent = new Intent(CustomerServiceActivity.this, lostPropertyActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);

                startActivity(intent);
                // The animation helper runs right after startActivity, the same order used for
                // every launch on this screen.
                ActivityAnimationUtils.startActivityInLeft(CustomerServiceActivity.this);
            }
        });

        //Contacts layout. Checking whether contacts data is set in settings. If no hide contacts layout
        String phone = prefs.getString("CUSTOMER_SERVICE_PHONE", null);
        String email = prefs.getString("CUSTOMER_SERVICE_EMAIL", null);
        String webSite = prefs.getString("CUSTOMER_SERVICE_WEB_SITE", null);

        // The row is hidden only when all three values are blank. For example, a null phone, an
        // empty email and a set website still keep the row visible.
        if (StringUtils.isBlank(phone) && StringUtils.isBlank(email)
                && StringUtils.isBlank(webSite)) {
            contactsLayout.setVisibility(View.GONE);
        } else {
            // The click listener is attached only in the visible case, so a hidden row never
            // launches the contacts screen.
            contactsLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Open customer service contacts screen");
                    Intent intent = new Intent(CustomerServiceActivity.this, customerServiceContactsActivityClass);
                    intent.putExtra("CUSTOMER_TYPE", customerType);

                    startActivity(intent);
                    ActivityAnimationUtils.startActivityInLeft(CustomerServiceActivity.this);
                }
            });
        }

        //Terms and Condition layout. Checking whether terms and condition data is set in settings.
        // If no hide terms and condition layout
        final String termsAndConditionUrl = prefs.getString("TERMS_AND_CONDITION_URL", null);
        // A non-empty value makes the row visible, but the click listener is added only if URLUtil
        // accepts it as a URL. A stored value that fails that check therefore shows a row that
        // does nothing when tapped.
        if (StringUtils.isNotEmpty(termsAndConditionUrl)) {
            termsAndConditionsLayout.setVisibility(View.VISIBLE);
            if (URLUtil.isValidUrl(termsAndConditionUrl)) {
                termsAndConditionsLayout.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Open terms and conditions link");
                        AppUtils.openWebBrowser(CustomerServiceActivity.this, termsAndConditionUrl);
                    }
                });
            }
        } else {
            termsAndConditionsLayout.setVisibility(View.GONE);
        }

        //Privacy policy layout. Checking whether privacy policy data is set in settings.
        // If no hide privacy policy layout
        final String privacyPolicyUrl = prefs.getString("PRIVACY_POLICY_URL", null);
        // Follows the same rule as the terms row: non-empty means visible, and only a valid URL
        // makes it clickable.
        if (StringUtils.isNotEmpty(privacyPolicyUrl)) {
            privacyPolicyLayout.setVisibility(View.VISIBLE);
            if (URLUtil.isValidUrl(privacyPolicyUrl)) {
                privacyPolicyLayout.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Open privacy policy link");
                        AppUtils.openWebBrowser(CustomerServiceActivity.this, privacyPolicyUrl);
                    }
                });
            }
        } else {
            privacyPolicyLayout.setVisibility(View.GONE);
        }

        //Licenses layout
        licenseLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Open customer service licenses screen");
                Intent intent = new Intent(CustomerServiceActivity.this, customerServiceLicensesActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);

                startActivity(intent);
                ActivityAnimationUtils.startActivityInLeft(CustomerServiceActivity.this);
            }
        });

        //Version text
        String teamCityBuildNumber = prefs.getString("TEAMCITY_BUILD_NUMBER", null);
        // Prefers the build-number string and falls back to the integer version code, which
        // defaults to 0. For example, with no build-number string and APP_VERSION_CODE 57, an
        // Integer 57 is passed. The type is Object because the two branches differ in type.
        Object buildNumber = StringUtils.isNotEmpty(teamCityBuildNumber) ? teamCityBuildNumber :
                prefs.getInt("APP_VERSION_CODE", 0);
        // Fills the version string resource with the stored version name (empty if absent) and the
        // chosen build number, in that order.
        appVersionTextView.setText(getString(R.string.customerService_version,
                prefs.getString("APP_VERSION_NAME", ""), buildNumber));
    }

    @Override
    public void finish() {
        // The exit animation helper runs after super.finish() on every call to finish, including
        // the toolbar back button.
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }
}
