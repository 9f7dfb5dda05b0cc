/*
 * Base activity that checks for Google Play services and shows the library's error dialog when
 * they are missing or unusable. The dialog's result comes back through onActivityResult under a
 * fixed request code and goes to the subclass's onCloseGooglePlayActivity. Cancelling the dialog
 * finishes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.app.C;

public abstract class GooglePlayServiceActivity extends BaseFragmentActivity {

    // request code of the Google Play services error dialog
    private static final int GOOGLE_PLAY_SERVICES_ACTIVITY_CODE = C.requests.UPDATE_GOOGLE_PLAY_SERVICE;

    /**
     * Holds the most recent error dialog so onStop can dismiss it. It stays null until a check
     * fails.
     */
    private Dialog updateServiceDialog;

    @Override
    public void onStop() {
        if (updateServiceDialog != null) {
            updateServiceDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // Results for the Play services request code go to the subclass whatever the resultCode
        // is. Other results fall through to the superclass.
        if (requestCode == GOOGLE_PLAY_SERVICES_ACTIVITY_CODE) {
            onCloseGooglePlayActivity();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Returns true only for SUCCESS. Every other status shows a new dialog and returns false,
        // and the caller learns the outcome later through onCloseGooglePlayActivity or through the
        // activity finishing.
        if (status == ConnectionResult.SUCCESS) {
            return true;
        } else {
            updateServiceDialog = GooglePlayServicesUtil.getErrorDialog(
                    status, this, GOOGLE_PLAY_SERVICES_ACTIVITY_CODE);
            updateServiceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Logger.INSTANCE.i("Update services dialog cancel: back");
                    finish();
                }
            });
            updateServiceDialog.show();
        }
        return false;
    }

    public abstract void onCloseGooglePlayActivity();
}
