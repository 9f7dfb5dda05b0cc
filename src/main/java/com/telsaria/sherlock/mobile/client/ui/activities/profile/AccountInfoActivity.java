/*
 * Builds the account screen for a retail or corporate customer: stored profile values, settings
 * switches for passenger location, destination unknown and WhatsApp notifications, and entries
 * that open edit, password, delete and logout screens. initFragments takes a LoginModel and a
 * ProfileModel from a view-less fragment. onCreate registers this activity as their observer and
 * starts loading profile details and booking settings. Results come back through onTaskStarted,
 * onTaskSucceeded and onTaskFailed, keyed by operation id, and fill or reveal views. Secondary
 * screens all run in baseActionActivityClass, chosen by a fragment tag, and return through
 * onActivityResult keyed by request code. Switch states persist in SharedPreferences, and profile
 * text comes from encrypted preferences.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.App;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Observes both models through one set of callbacks, so each callback tells their tasks apart only
 * by operation id. The settings switches are inflated on demand and kept in fields, and a null
 * field means that row's switch has not been added yet.
 */
@Producer
public class AccountInfoActivity extends BaseFragmentActivity implements ActiveModel.Observer {

    //region Injects
    @Inject
    protected ActionExecutor actionExecutor;
    /**
     * Plain preferences hold the switch flags, WhatsApp consent, CALLER_SETTINGS_USED and the
     * permission-request marker. Profile texts such as name, email and phone come from
     * encryptedPrefsProvider instead.
     */
    @Inject
    protected SharedPreferences prefs;
    /**
     * Receives App.UpdatePassengerLocationEvent from the delayed handler below.
     */
    @Inject
    protected EventBus bus;
    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    //endregion

    //region View fields
    @FindView
    protected CityProfileHeaderView2 cityProfileHeaderView;
    @FindView
    protected ToolbarView toolbarView;

    @FindView
    protected TextView activityHeader;
    @FindView
    protected TextView activitySubHeader;
    @FindView
    protected LinearLayout profileLayout;
    @FindView
    protected TextView editProfileTextView;
    @FindView
    protected TextView nameTextView;
    @FindView
    protected DilatingDotsProgressBar accountNameProgressBar;
    @FindView
    protected TextView emailTextView;
    @FindView
    protected TextView phoneTextView;
    @FindView
    protected LinearLayout accountInfoLayout;
    @FindView
    protected LinearLayout changePasswordLayout;
    @FindView
    protected LinearLayout deleteAccountLayout;
    @FindView
    protected BottomButton logoutButton;

    @FindView
    protected LinearLayout settingsLayout;
    @FindView
    protected LinearLayout showPassengerLocationLayout;
    @FindView
    protected CustomFontTextView showPassengerLocationDesc;
    /**
     * Not bound from the layout; addShowPassengerLocationSwitchView inflates it and adds it to
     * showPassengerLocationLayout.
     */
    protected SwitchCompat showPassengerSwitchView;
    @FindView
    protected LinearLayout destinationUnknownLayout;
    @FindView
    protected CustomFontTextView destinationUnknownDesc;
    /**
     * Inflated and added by addDestinationUnknownView; null until booking settings report
     * destination unknown as used.
     */
    protected SwitchCompat destinationUnknownSwitchView;
    @FindView
    protected ImageView destinationUnknownImageView;
    @FindView
    protected ImageView profileImageView;
    @FindView
    protected LinearLayout whatsAppNotificationsLayout;
    /**
     * Inflated once by updateWhatsAppNotificationsView; null while the WhatsApp row has never been
     * shown.
     */
    protected SwitchCompat whatsAppNotificationsSwitchView;
    @FindView
    protected CustomFontTextView whatsAppNotificationsDesc;
    //endregion

    protected ProfileModel profileModel;
    /**
     * Both models are assigned only in initFragments, so that method has to have run before
     * onCreate registers observers on them.
     */
    protected LoginModel loginModel;

    //region Activity lifecycle
    @Override
    public void initFragments() {
        FragmentManager fm = getSupportFragmentManager();

        // A fragment already registered under this tag, for example after the activity is
        // recreated, is reused, so the activity keeps working with that fragment's model
        // instances.
        AccountInfoActiveModelFragment accountInfoActiveModelFragment =
                (AccountInfoActiveModelFragment) fm.findFragmentByTag("BASE_ACCOUNT_FRAGMENT");
        if (accountInfoActiveModelFragment == null) {
            accountInfoActiveModelFragment = AccountInfoActiveModelFragment.newInstance();
            // Added without a container, so this fragment has no view and only supplies the
            // models.
            fm.beginTransaction().add(accountInfoActiveModelFragment, "BASE_ACCOUNT_FRAGMENT").commit();
        }
        loginModel = accountInfoActiveModelFragment.getLoginModel();
        profileModel = accountInfoActiveModelFragment.getProfileModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens after super.onCreate, by which point the models must already be
        // set.
        loginModel.registerObserver(this);

        profileModel.registerObserver(this);
        // Profile details and booking settings are requested on every creation. Their results
        // arrive through the observer callbacks below (operations C.tasks.LOAD_PROFILE_DETAILS and
        // C.tasks.LOAD_BOOKING_SETTINGS).
        profileModel.loadProfileDetails(customerType);

        profileModel.getBookingSettings(customerType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Observers are removed on every destroy, so a recreated instance doesn't leave the old
        // one receiving callbacks.
        loginModel.unregisterObserver(this);

        profileModel.unregisterObserver(this);
        // Models are released only when the activity is really finishing; a recreation for a
        // configuration change keeps them.
        if (isFinishing()) {
            loginModel.release();
            profileModel.release();
        }
    }

    @Override
    public void initViews() {
        // The content view is set before super.initViews() so the views of activity__account_info
        // exist for the base class and for the fields used below.
        setContentView(R.layout.activity__account_info);
        super.initViews();

        // The toolbar takes top inset padding and the logout button takes bottom inset padding.
        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(logoutButton);

        toolbarView.addLeftButton(R.drawable.ic_navigation_back,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Toolbar back button click");
                        finish();
                    }
                });

        // Only retail customers get listeners for editing the profile, changing the password and
        // deleting the account; updateViews hides the corporate counterparts.
        if (customerType == CustomerType.RETAIL) {
            profileLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Profile layout: edit individual account click");
                    Intent intent = new Intent(AccountInfoActivity.this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "EDIT_INDIVIDUAL_ACCOUNT_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    // Request codes used here (C.requests.EDIT_INDIVIDUAL_ACCOUNT,
                    // C.requests.CHANGE_INDIVIDUAL_PASSWORD, C.requests.REMOVE_PROFILE,
                    // C.requests.LOGOUT, C.requests.ASK_LOCATION_PERMISSION,
                    // C.requests.ASK_APP_SETTINGS_TRANSFER) must match the cases in
                    // onActivityResult; a result with any other code is ignored.
                    startActivityForResult(intent, C.requests.EDIT_INDIVIDUAL_ACCOUNT);
                }
            });
            changePasswordLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Change individual password click");
                    Intent intent = new Intent(AccountInfoActivity.this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "CHANGE_PASSWORD_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    startActivityForResult(intent, C.requests.CHANGE_INDIVIDUAL_PASSWORD);
                }
            });
            // Deleting the account first opens identity verification; only its RESULT_OK reaches
            // the REMOVE_PROFILE branch.
            deleteAccountLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Delete account click");
                    Intent intent = new Intent(AccountInfoActivity.this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG",
                            "IDENTITY_VERIFICATION_MODAL_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    startActivityForResult(intent, C.requests.REMOVE_PROFILE);
                }
            });
        }

        // Logout is offered to both customer types; the logout itself runs only after the
        // confirmation screen returns RESULT_OK.
        logoutButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Logout button click");
                Intent intent = new Intent(AccountInfoActivity.this, baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "LOGOUT_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", customerType);
                startActivityForResult(intent, C.requests.LOGOUT);
            }
        });

        if (customerType == CustomerType.RETAIL) {
            cityProfileHeaderView.setMainImage(R.drawable.ic_profile_account_info_main_image_individual);
        } else {
            cityProfileHeaderView.setMainImage(R.drawable.ic_profile_account_info_main_image_corporate);
        }

        // One colour derived from the customer type tints both icons and the loading dots, so the
        // retail and corporate screens look consistent.
        int primaryColor = UiHelper.getCustomerTypePrimaryColor(customerType);
        profileImageView.setColorFilter(primaryColor);
        destinationUnknownImageView.setColorFilter(primaryColor);
        accountNameProgressBar.setDotColor(primaryColor);

        cityProfileHeaderView.setCustomerType(customerType);
    }

    /**
     * Local choice of the user, default false; SHOW_PASSENGER_LOCATION_SERVER, read after booking
     * settings load, decides whether the row appears at all.
     */
    private boolean isShowPassengerLocalEnabled() {
        return prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", false);
    }

    /**
     * Written with apply(), so the write is asynchronous and failures are not reported here.
     */
    private void setShowPassengerLocalEnabled(final boolean value) {
        prefs.edit()
                .putBoolean("SHOW_PASSENGER_LOCATION_LOCAL", value)
                .apply();
    }
    //endregion

    //region Location permission
    public void showLocationPermissionRequiredFragment() {
        Logger.INSTANCE.d("show location permission required message dialog");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "LOCATION_PERMISSION_REQUIRED_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.ASK_LOCATION_PERMISSION);
    }

    /**
     * Used once the user has refused with "never again"; on RESULT_OK the system app settings
     * screen is opened.
     */
    public void showAppSettingsTransferFragment() {
        Logger.INSTANCE.d("show app settings transfer fragment");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG",
                "PERMISSIONS_SETTINGS_TRANSFER_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.ASK_APP_SETTINGS_TRANSFER);
    }
    //endregion

    @Override
    public void updateViews() {
        // Fills the views from stored values only; the corporate sub-header is not set here and
        // waits for LOAD_PROFILE_DETAILS to succeed or fail.
        super.updateViews();

        String headerText;
        String subHeaderText;
        String name;
        String email;
        String phone;
        // Retail values come from INDIVIDUAL_* keys and corporate values from PRIORITY_ACCOUNT_*
        // keys. Phone defaults to null while name and email default to an empty string.
        if (customerType == CustomerType.RETAIL) {
            headerText = getString(R.string.accountInfoActivity_individualActivityHeader);
            name = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", "");
            email = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_EMAIL", "");
            phone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
            subHeaderText = getString(R.string.accountInfoActivity_individualActivitySubHeader);
            updateSubHeaderTextView(subHeaderText);
        } else {
            // For corporate accounts the stored account number serves as the screen header.
            headerText = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_NUMBER", "");
            name = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_NAME", "");
            email = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_EMAIL", "");
            phone = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_MOBILE_PHONE", null);
            editProfileTextView.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
            deleteAccountLayout.setVisibility(View.GONE);
        }

        activityHeader.setText(headerText);
        updateNameTextView(name);
        emailTextView.setText(email);
        phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(phone)));
        // An empty or missing email hides its row; the phone row is never hidden here.
        emailTextView.setVisibility(!StringUtils.isEmpty(email) ? View.VISIBLE : View.GONE);
    }

    /**
     * Views are only ever shown here, never hidden. The WhatsApp row is evaluated even when both
     * flags are false, because it can make settingsLayout visible by itself.
     */
    private void updateSettingsLayout(boolean showPassengerLocation, boolean destinationUnknown) {
        if (showPassengerLocation || destinationUnknown) {
            settingsLayout.setVisibility(View.VISIBLE);
            if (showPassengerLocation) {
                addShowPassengerLocationSwitchView();
                showPassengerLocationLayout.setVisibility(View.VISIBLE);
            }
            if (destinationUnknown) {
                addDestinationUnknownView();
                destinationUnknownLayout.setVisibility(View.VISIBLE);
            }
        }
        updateWhatsAppNotificationsView();
    }

    //region Show passenger location view
    @SuppressLint("ClickableViewAccessibility")
    private void addShowPassengerLocationSwitchView() {
        // Guard so a repeated booking-settings success doesn't inflate and add a second switch.
        if (showPassengerSwitchView != null) {
            return;
        }
        // Inflated with no parent, so the layout parameters are set by hand before the switch is
        // added.
        showPassengerSwitchView = (SwitchCompat) View.inflate(this,
                customerType == CustomerType.RETAIL ?
                        R.layout.view__switch_individual : R.layout.view__switch_corporate, null);

        // The stored flag is honoured only while every location permission is granted; otherwise
        // it is reset to false, so the switch never starts checked without permission.
        if (ArrayUtils.isEmpty(PermissionsUtils.getDeniedLocationPermissions(this))) {
            showPassengerSwitchView.setChecked(isShowPassengerLocalEnabled());
        } else {
            if (isShowPassengerLocalEnabled()) {
                setShowPassengerLocalEnabled(false);
            }
            showPassengerSwitchView.setChecked(false);
        }
        // Each change is persisted, and any pending update message is removed before a new one is
        // scheduled. Example: on at 0 ms and off at 1000 ms leaves no event; on at 0 ms and on
        // again after an off at 1000 ms gives one event at 2500 ms.
        showPassengerSwitchView.setOnCheckedChangeListener((button, isChecked) -> {
            setShowPassengerLocalEnabled(isChecked);
            Logger.INSTANCE.d("show passenger location switch state changed: " + isChecked);

            // Show passenger location:
            handler.removeMessages(UPDATE_PASSENGER_LOCATION_MESSAGE);
            if (isChecked) {
                // Schedule task:
                handler.sendMessageDelayed(handler.obtainMessage(UPDATE_PASSENGER_LOCATION_MESSAGE),
                        UPDATE_PASSENGER_LOCATION_DELAY);
            }
            showPassengerLocationDesc.setAlpha(isChecked ? 1f : 0.4f);
        });
        showPassengerSwitchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While any location permission is denied, every touch is consumed by returning
                // true, so the switch cannot be toggled. Only events other than move, cancel and
                // up, such as the initial press, open a permission screen, so one gesture opens at
                // most one screen.
                if (ArrayUtils.isNotEmpty(PermissionsUtils.getDeniedLocationPermissions(AccountInfoActivity.this))) {
                    if (motionEvent.getAction() != MotionEvent.ACTION_MOVE
                            && motionEvent.getAction() != MotionEvent.ACTION_CANCEL
                            && motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        // With the default of false, a missing PERMISSION_REQUESTED_LOCATION key
                        // counts as not yet requested. When no rationale is due either, the user
                        // is sent to the app settings screen instead.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(AccountInfoActivity.this,
                                PermissionsUtils.getDeniedLocationPermissions(AccountInfoActivity.this).get(0))
                                && prefs.getBoolean("PERMISSION_REQUESTED_LOCATION", false)) {
                            // user selected "never again"
                            showAppSettingsTransferFragment();
                        } else {
                            showLocationPermissionRequiredFragment();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // Without permission, a row click always opens the permission-required screen, unlike the
        // switch touch, which can go to app settings. With permission, toggling the switch runs
        // its change listener above.
        showPassengerLocationLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("show passenger layout click");
                if (ArrayUtils.isNotEmpty(PermissionsUtils.getDeniedLocationPermissions(AccountInfoActivity.this))) {
                    showLocationPermissionRequiredFragment();
                } else {
                    showPassengerSwitchView.setChecked(!showPassengerSwitchView.isChecked());
                }
            }
        });
        // Description is fully opaque when on and dimmed to 0.4 when off, the same convention used
        // by every switch row.
        showPassengerLocationDesc.setAlpha(showPassengerSwitchView.isChecked() ? 1f : 0.4f);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The switch is centred vertically and added last, after the row's existing children.
        params.gravity = Gravity.CENTER_VERTICAL;
        showPassengerSwitchView.setLayoutParams(params);
        showPassengerLocationLayout.addView(showPassengerSwitchView);
    }

    /**
     * Used only to remove and reschedule the pending update. The callback ignores msg.what, so any
     * message on this handler publishes the event.
     */
    private final int UPDATE_PASSENGER_LOCATION_MESSAGE = 15;
    protected int UPDATE_PASSENGER_LOCATION_DELAY = 1500;
    /**
     * Created during construction, so it uses that thread's looper. Returning true marks the
     * message handled after the event is published.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            bus.publish(new App.UpdatePassengerLocationEvent());
            return true;
        }
    });
    //endregion

    //region Destination unknown view
    private void addDestinationUnknownView() {
        // Same one-time guard as the passenger-location switch.
        if (destinationUnknownSwitchView != null) {
            return;
        }
        destinationUnknownSwitchView = (SwitchCompat) View.inflate(this,
                customerType == CustomerType.RETAIL ?
                        R.layout.view__switch_individual : R.layout.view__switch_corporate, null);
        // Retail and corporate keep separate flags, both defaulting to false when never set.
        destinationUnknownSwitchView.setChecked(
                prefs.getBoolean(customerType == CustomerType.RETAIL
                        ? "INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE"
                        : "PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE", false));
        // This setting is only stored locally; no model call is made when it changes.
        destinationUnknownSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit()
                        .putBoolean(customerType == CustomerType.RETAIL
                                        ? "INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE"
                                        : "PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE",
                                isChecked)
                        .apply();
                destinationUnknownDesc.setAlpha(isChecked ? 1f : 0.4f);
            }
        });
        // A row click flips the switch, which in turn persists the new value through the listener
        // above.
        destinationUnknownLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Destination unknown layout click");

                destinationUnknownSwitchView.setChecked(!destinationUnknownSwitchView.isChecked());
            }
        });
        destinationUnknownDesc.setAlpha(destinationUnknownSwitchView.isChecked() ? 1f : 0.4f);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        destinationUnknownSwitchView.setLayoutParams(params);
        destinationUnknownLayout.addView(destinationUnknownSwitchView);
    }
    //endregion

    private void updateWhatsAppNotificationsView() {
        // The row appears only when both flags are true. CALLER_SETTINGS_USED is written by the
        // booking-settings success just before this runs; when either flag is false nothing is
        // hidden.
        if (prefs.getBoolean("ENABLE_WHATSAPP", false)
                && prefs.getBoolean("CALLER_SETTINGS_USED", false)) {
            whatsAppNotificationsLayout.setVisibility(View.VISIBLE);
            settingsLayout.setVisibility(View.VISIBLE);
            // The switch, its listeners and its layout parameters are set up once; later calls
            // only refresh its checked state from stored consent.
            if (whatsAppNotificationsSwitchView == null) {
                whatsAppNotificationsDesc.setText(getString(R.string.accountInfoActivity_whatsAppNotifications,
                        getString(R.string.app_name)));
                whatsAppNotificationsSwitchView = (SwitchCompat) View.inflate(this,
                        customerType == CustomerType.RETAIL ?
                                R.layout.view__switch_individual : R.layout.view__switch_corporate, null);
                whatsAppNotificationsSwitchView.setOnCheckedChangeListener((button, value) -> {
                    // Only a change made by a press continues. Programmatic setChecked calls, such
                    // as the refresh below or the rollback after a failed save, return here, so
                    // they never trigger another save.
                    if (!button.isPressed()) {
                        return;
                    }
                    whatsAppNotificationsDesc.setAlpha(value ? 1f : 0.4f);

                    // Delay save only
                    toolbarView.postDelayed(() -> {
                        Logger.INSTANCE.i("Save whatsApp notifications");
                        String name = nameTextView.getText().toString();
                        String email = emailTextView.getText().toString();
                        profileModel.saveWhatsAppNotificationsDetails(customerType, name, email, value);
                    }, 300);
                });
                whatsAppNotificationsLayout.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("WhatsApp notifications layout click");

                        whatsAppNotificationsSwitchView.setChecked(!whatsAppNotificationsSwitchView.isChecked());
                    }
                });
                whatsAppNotificationsDesc.setAlpha(whatsAppNotificationsSwitchView.isChecked() ? 1f : 0.4f);

                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                whatsAppNotificationsSwitchView.setLayoutParams(params);

                whatsAppNotificationsLayout.addView(whatsAppNotificationsSwitchView);
            }
            // Runs on every visible refresh, so a consent change stored by updateProfileDetails is
            // reflected in the switch.
            whatsAppNotificationsSwitchView.setChecked(prefs.getBoolean(customerType == CustomerType.RETAIL
                            ? "INDIVIDUAL_CONSENT_TO_WHATSAPP"
                            : "CORPORATE_CONSENT_TO_WHATSAPP", false));
        }
    }

    /**
     * @return true if consent to WhatsApp updated, false - value is the same
     */
    private boolean setConsentToWhatsApp(boolean value) {
        // A missing key counts as false. Example: stored true and value false writes false and
        // returns true; missing key and value false writes nothing and returns false.
        if (prefs.getBoolean(customerType == CustomerType.RETAIL
                ? "INDIVIDUAL_CONSENT_TO_WHATSAPP"
                : "CORPORATE_CONSENT_TO_WHATSAPP", false) == value) {
            // Value the same:
            return false;
        } else {
            prefs.edit()
                    .putBoolean(customerType == CustomerType.RETAIL
                            ? "INDIVIDUAL_CONSENT_TO_WHATSAPP"
                            : "CORPORATE_CONSENT_TO_WHATSAPP", value)
                    .apply();
            return true;
        }
    }

    //region Activity for result callbacks
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled screen, is ignored for every
        // request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case C.requests.EDIT_INDIVIDUAL_ACCOUNT: {
                    // Without result data nothing is saved and the screen keeps its current
                    // values.
                    if (data != null) {
                        String name = data.getStringExtra("INDIVIDUAL_NAME");
                        String email = data.getStringExtra("INDIVIDUAL_EMAIL");
                        // Consent is read at result time and captured by the delayed save. Only the
                        // retail key is read, since C.requests.EDIT_INDIVIDUAL_ACCOUNT is only
                        // started from the retail profile listener.
                        boolean consentToWhatsApp =
                                prefs.getBoolean("INDIVIDUAL_CONSENT_TO_WHATSAPP", false);

                        // Delay save only
                        toolbarView.postDelayed(() -> {
                            Logger.INSTANCE.i("Save profile details");
                            profileModel.saveProfileDetails(customerType, name, email, consentToWhatsApp);
                        }, 300);
                    }
                    break;
                }
                // The password screen returns no data; only the success message is shown after 300
                // ms.
                case C.requests.CHANGE_INDIVIDUAL_PASSWORD: {
                    // Delay showing message only
                    toolbarView.postDelayed(() ->
                            showMessageFragment(R.string.individualAccountActivity_passwordChangedSuccessMessage),
                            300);
                    break;
                }
                case C.requests.LOGOUT: {
                    Logger.INSTANCE.i("Logout");
                    // Logs out only the current customer type. Progress and the outcome come back
                    // as C.tasks.LOGOUT through the observer callbacks.
                    loginModel.logout(Collections.singletonList(customerType), true);
                    break;
                }
                case C.requests.REMOVE_PROFILE: {
                    if (!ProfileUtils.checkAlreadyLogin()) {
                        Logger.INSTANCE.i("On remove profile result: back with result - OPEN_WELCOME_ACTIVITY");
                        setResult(C.results.PROFILE_REMOVE);
                        // super.finish() skips the slide-out animation added in this class's
                        // finish(). The C.results.PROFILE_REMOVE result is passed to the caller
                        // when no login remains.
                        super.finish();
                    } else {
                        Logger.INSTANCE.i("On remove profile result: back with result - OK");
                        // Another login still exists, so the screen closes normally with RESULT_OK
                        // and the exit animation.
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                }
                case C.requests.ASK_LOCATION_PERMISSION: {
                    Logger.INSTANCE.i("asking location permission");
                    // The marker is written before the request; the switch touch listener combines
                    // it with the rationale check to detect a permanent refusal.
                    prefs.edit()
                            .putBoolean("PERMISSION_REQUESTED_LOCATION", true)
                            .apply();
                    // Only the currently denied location permissions are requested, under
                    // C.requests.PERMISSION_LOCATION, which onRequestPermissionsResult checks.
                    ArrayList<String> permissions =
                            PermissionsUtils.getDeniedLocationPermissions(AccountInfoActivity.this);
                    ActivityCompat.requestPermissions(AccountInfoActivity.this,
                            permissions.toArray(new String[permissions.size()]),
                            C.requests.PERMISSION_LOCATION);
                    break;
                }
                case C.requests.ASK_APP_SETTINGS_TRANSFER: {
                    Logger.INSTANCE.i("transferring user to application settings");
                    // No result is awaited from the settings screen; the switch stays blocked
                    // until the permissions check passes on a later touch.
                    AppUtils.openAndroidAppSettingsScreen(this);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == C.requests.PERMISSION_LOCATION) {
            // Only the first grant result is checked. Example: two permissions requested with only
            // the first granted still pass, after which the row click finds a denied permission
            // and opens the permission-required screen again.
            if (grantResults.length != 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The row click re-checks permissions and, with none denied, turns the switch on,
                // which stores the flag and schedules the location update.
                showPassengerLocationLayout.performClick();
                showPassengerSwitchView.setEnabled(true);
            }
        }
    }
    //endregion

    //region ActiveModel.Observer implementation:
    @Override
    public void onTaskStarted(int operationId) {
        // Operations C.tasks.LOGOUT and C.tasks.SAVE_PROFILE_DETAILS block the screen with a
        // progress dialog. C.tasks.LOAD_PROFILE_DETAILS only shows the dots next to the account
        // name.
        switch (operationId) {
            case C.tasks.LOGOUT:
            case C.tasks.SAVE_PROFILE_DETAILS: {
                showProgressDialog();
                break;
            }
            case C.tasks.LOAD_PROFILE_DETAILS: {
                accountNameProgressBar.showNow();
                break;
            }
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int operationId) {
        switch (operationId) {
            case C.tasks.LOAD_BOOKING_SETTINGS: {
                // Anything other than BookingSettings in the result is ignored, so the settings
                // area stays as it is.
                if (result.value instanceof BookingSettings) {
                    BookingSettings settings = (BookingSettings) result.value;
                    // CALLER_SETTINGS_USED is stored before updateSettingsLayout because the
                    // WhatsApp row reads it from prefs.
                    prefs.edit()
                        .putBoolean("CALLER_SETTINGS_USED",
                                isCallerSettingsUsed(settings.callerSettings))
                        .apply();
                    // Passenger-location visibility comes from the stored server flag, and
                    // destination-unknown visibility from this response.
                    updateSettingsLayout(prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false),
                            settings.destinationUnknownUsed);
                }
                break;
            }
            case C.tasks.SAVE_WHATSAPP_NOTIFICATIONS_DETAILS: {
                dismissProgressDialog();
                // On success the pressed switch state becomes the stored consent. On any other
                // status the switch is flipped back, and the isPressed guard keeps that flip from
                // saving again.
                if (((BaseResponse) result.value).status == ResponseStatus.OK) {
                    saveWhatsAppNotificationsDetailsSuccess();
                } else {
                    saveWhatsAppNotificationsDetailsFailed();
                }
                break;
            }
            case C.tasks.SAVE_PROFILE_DETAILS: {
                dismissProgressDialog();
                // Cast assumes this operation's value is a BaseResponse.
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    // The views are refreshed from stored values, and
                    // C.results.CUSTOMER_NAME_CHANGED tells the caller that details changed.
                    updateViews();
                    setResult(C.results.CUSTOMER_NAME_CHANGED);
                } else {
                    showMessageFragment(response.errorMessage);
                }
                break;
            }
            case C.tasks.LOAD_PROFILE_DETAILS: {
                Logger.INSTANCE.i("On check account credentials result");
                // The dots hide over 300 ms while their alpha fades to zero over the same time.
                accountNameProgressBar.hide(300);
                accountNameProgressBar.animate().alpha(0f).setDuration(300);
                updateProfileDetails((LoadProfileDetailsResponse) result.value);
                break;
            }
            case C.tasks.LOGOUT: {
                dismissProgressDialog();
                if (!ProfileUtils.checkAlreadyLogin()) {
                    Logger.INSTANCE.i("On logout result: back with result - OPEN_WELCOME_ACTIVITY");
                    setResult(C.results.OPEN_WELCOME_ACTIVITY);
                    // Same as C.requests.REMOVE_PROFILE. With no login left,
                    // C.results.OPEN_WELCOME_ACTIVITY is set and the overridden finish() and its
                    // animation are skipped.
                    super.finish();
                } else {
                    // Another login remains, so the result is RESULT_OK and the overridden
                    // finish() plays its animation.
                    Logger.INSTANCE.i("On logout resutl: back with result - OK");
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
        }
    }

    private boolean isCallerSettingsUsed(final ProfileSettings settings) {
        // Retail always counts as using caller settings. Corporate counts only when settings are
        // present and used, so corporate with null settings keeps the WhatsApp row hidden.
        return customerType == CustomerType.RETAIL ||
                (settings != null && settings.used);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int operationId) {
        // The progress dialog is dismissed on every failure, including operations that never
        // showed one.
        dismissProgressDialog();
        switch (operationId) {
            case C.tasks.LOAD_PROFILE_DETAILS: {
                accountNameProgressBar.hide(300);
                accountNameProgressBar.animate().alpha(0f).setDuration(300);
                // A failed load falls back to the static sub-header for the customer type, since
                // corporate has no account name to show.
                if (customerType == CustomerType.RETAIL) {
                    updateSubHeaderTextView(getString(R.string.accountInfoActivity_individualActivitySubHeader));
                } else {
                    updateSubHeaderTextView(getString(R.string.accountInfoActivity_corporateActivitySubHeader));
                }
                break;
            }
            case C.tasks.SAVE_WHATSAPP_NOTIFICATIONS_DETAILS: {
                saveWhatsAppNotificationsDetailsFailed();
                break;
            }
            // Failures of booking settings, logout and profile save all go to
            // onCheckWsConnectionProblem.
            default: {
                onCheckWsConnectionProblem(result);
            }
        }
    }

    //endregion

    //region Save / Load profile details
    public void updateProfileDetails(LoadProfileDetailsResponse response) {
        // Retail shows the returned name and email and stores the driver portal link and
        // registered-driver flag in encrypted prefs; corporate shows only the account name.
        if (customerType == CustomerType.RETAIL) {
            updateNameTextView(response.profile.name);
            emailTextView.setText(response.profile.email);
            emailTextView.setVisibility(StringUtils.isEmpty(response.profile.email) ? View.GONE : View.VISIBLE);

            encryptedPrefsProvider.getPrefs().edit()
                    .putString("DRIVER_PORTAL_LINK", response.profile.driverPortalLink)
                    .putBoolean("REGISTERED_DRIVER", response.profile.registeredDriver)
                    .apply();
        } else {
            // setTextSize(float) uses sp, so the corporate account name is drawn at 18sp and in
            // upper case.
            activitySubHeader.setTextSize(18);
            updateSubHeaderTextView(response.profile.accountName.toUpperCase());
        }
        // Missing notifications count as no consent.
        boolean value = response.profile.notifications != null
                && response.profile.notifications.consentToWhatsapp;
        // The WhatsApp view is refreshed only when stored consent changed, which avoids resetting
        // the switch when nothing differs.
        if (setConsentToWhatsApp(value)) {
            updateWhatsAppNotificationsView();
        }
    }

    private void saveWhatsAppNotificationsDetailsFailed() {
        // Flips the switch back to its state before the press. Example: off, pressed to on, save
        // fails, switch set to off, and the isPressed guard stops a second save.
        whatsAppNotificationsSwitchView.setChecked(!whatsAppNotificationsSwitchView.isChecked());
    }

    private void saveWhatsAppNotificationsDetailsSuccess() {
        // Stores the switch's current checked state, set by the press that started this save,
        // under the consent key for the customer type.
        prefs.edit()
                .putBoolean(customerType == CustomerType.RETAIL
                                ? "INDIVIDUAL_CONSENT_TO_WHATSAPP"
                                : "CORPORATE_CONSENT_TO_WHATSAPP",
                        whatsAppNotificationsSwitchView.isChecked())
                .apply();
    }

    public void updateNameTextView(final String name) {
        nameTextView.setText(name);
        // An empty or null name hides the row instead of showing a blank line.
        nameTextView.setVisibility(StringUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    public void updateSubHeaderTextView(final String subHeaderText) {
        activitySubHeader.setText(subHeaderText);
    }
    //endregion

    @Override
    public void finish() {
        // Paths that call super.finish() directly skip the exit animation played here.
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    private List<AuthFieldValue> createAuthFieldValues() {
        // A missing account number is passed as null, and the other two arguments are always null.
        return ProfileUtils.buildCorporateAuthFields(encryptedPrefsProvider.getPrefs()
                .getString("PRIORITY_ACCOUNT_ACCOUNT_NUMBER", null), null, null);
    }
}
