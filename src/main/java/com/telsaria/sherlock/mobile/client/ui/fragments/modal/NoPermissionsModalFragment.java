/*
 * Asks the user to grant permissions on this app's system settings screen and reports the outcome
 * to a target fragment or, when none is set, as the activity result. The positive button starts
 * the settings activity for a result; when it returns, the fragment reports RESULT_OK and goes
 * back. The negative button reports RESULT_CANCELED before the inherited cancel handling runs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;

import androidx.fragment.app.Fragment;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class NoPermissionsModalFragment extends BaseConfirmModalFragment {

    /**
     * Used as a switch case label, so it must stay a compile-time constant.
     */
    private static final int REQUEST_OPEN_SYSTEM_OPTIONS = C.requests.APPLICATION_SYSTEM_SETTINGS;

    public static NoPermissionsModalFragment newInstance(CustomerType customerType) {
        NoPermissionsModalFragment fragment = new NoPermissionsModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public String getTitleText() {
        // The app name fills a format argument in the title string.
        return getString(R.string.noPermissionsModalFragment_title, getString(R.string.app_name));
    }

    @Override
    public CharSequence getMessageText() {
        // The message string, formatted with the localised yes label, is parsed as HTML so that
        // its markup shows as styled text.
        return Html.fromHtml(getString(R.string.noPermissionsModalFragment_message, getString(R.string.common_yes)));
    }

    @Override
    public int getTitleIconImageResId() {
        return R.drawable.ic_contacts_permission;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)",
                requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request code is handled here; other codes go to super alone.
        switch (requestCode) {
            case REQUEST_OPEN_SYSTEM_OPTIONS: {
                Fragment targetFragment = getTargetFragment();
                // RESULT_OK is reported whatever resultCode came back, so it only means the user
                // returned from the settings screen.
                if (targetFragment == null) {
                    getActivity().setResult(Activity.RESULT_OK);
                } else {
                    targetFragment.onActivityResult(getTargetRequestCode(),
                            Activity.RESULT_OK, null);
                }
                Logger.INSTANCE.i("On application system settings result: back");
                getActivity().onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Opening system settings click");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's package name points the details settings screen at
        // this app.
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_OPEN_SYSTEM_OPTIONS);
    }

    @Override
    public void onNegativeButtonClick() {
        // When a target fragment is set, cancellation goes to it with its request code and null
        // data; otherwise it goes to the activity. super's cancel handling runs after either.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment == null) {
            Logger.INSTANCE.d("Back button: set activity result - cancelled");
            getActivity().setResult(Activity.RESULT_CANCELED);
        } else {
            Logger.INSTANCE.d("Back button: set fragment result - cancelled");
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
        super.onNegativeButtonClick();
    }
}
