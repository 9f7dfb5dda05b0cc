/*
 * Launch screen that installs the platform splash, resets a per-launch settings flag and at once
 * sends the user to the main or welcome screen. If root detection is not turned off and the device
 * is rooted, it first opens a root-detected fragment screen for a result. An OK result turns
 * future checks off and retries the routing, and a cancel closes the splash. The target activity
 * classes come from injected fields, so the scope decides which concrete screens start.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.services.RootUtil;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends ChinaFragmentActivity {

    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected Class<? extends WelcomeActivity> welcomeActivityClass;
    @Inject
    protected Class<? extends MainActivity> mainActivityClass;
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The androidx splash screen API requires this call before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        //Clear single app launch flag
        prefs.edit().putBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", false).apply();
        startMainActivity();
    }

    @Override
    public void onDestroy() {
        Logger.INSTANCE.v("onDestroy()");
        super.onDestroy();
    }

    private void startMainActivity() {

        // Guards against routing again after the splash has already begun finishing, for example
        // when called from onActivityResult.
        if (isFinishing()) {
            return;
        }

        // The stored opt-out is checked first, so once the user accepts the root warning, RootUtil
        // is no longer called.
        if (!prefs.getBoolean("ROOT_DETECTED_DISABLED", false) && RootUtil.isDeviceRooted()) {
            showRootDetectedFragment();
            return;
        }

        Intent intent = new Intent();

        // With a stored profile the main screen opens in PICKUP mode, and the last active customer
        // type is added only when the user is logged in.
        if (ProfileUtils.checkExistProfileInfo()) {
            Logger.INSTANCE.i("Start main activity");
            intent.setClass(this, mainActivityClass);
            intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);

            if (ProfileUtils.checkAlreadyLogin()) {
                intent.putExtra("CUSTOMER_TYPE", ProfileUtils.getLastActiveCustomerType());
            }

            // All original extras are forwarded only when one of these four keys is present;
            // otherwise the main screen gets only ADDRESS_TYPE and, if logged in, CUSTOMER_TYPE.
            if (getIntent().hasExtra("OPEN_SURVEY_ACTIVITY") || getIntent().hasExtra("OPEN_HISTORY_ITEM_ACTIVITY")
                    || getIntent().hasExtra("BONUS_PROGRAM_TEXT") || getIntent().hasExtra("OPEN_REFERRAL_ACTIVITY")) {
                intent.putExtras(getIntent().getExtras());
            }

            startActivity(intent);
        } else {
            Logger.INSTANCE.i("Open welcome screen");
            intent.setClass(this, welcomeActivityClass);
            intent.putExtra("START_VIEWS_ANIMATION", true);
            startActivity(intent);
            // Turns off the transition animation into the welcome screen.
            overridePendingTransition(0, 0);
        }
        // Both branches end the splash, so pressing back from the next screen does not return
        // here.
        finish();
    }

    public void showRootDetectedFragment() {
        Logger.INSTANCE.d("show root detected fragment");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "ROOT_DETECTED_FRAGMENT");
        // C.requests.ROOT_DETECTED must match the checks in onActivityResult.
        startActivityForResult(intent, C.requests.ROOT_DETECTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves the splash open with nothing started.
        if (resultCode == RESULT_OK && requestCode == C.requests.ROOT_DETECTED) {
            prefs.edit().putBoolean("ROOT_DETECTED_DISABLED", true).apply();
            startMainActivity();
        }
        if (resultCode == RESULT_CANCELED && requestCode == C.requests.ROOT_DETECTED) {
            finish();
        }
    }
}
