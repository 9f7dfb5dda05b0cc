/*
 * Shows a screen that asks for location permissions and reports back to its caller through an
 * activity result. Each onResume fills the subheader and placeholder from the CUSTOMER_TYPE extra,
 * installs the request button handler and resets the PERMISSION_REQUESTED_LOCATION preference to
 * false. A click sets that preference to true and opens the system dialog for the permissions
 * listed in PERMISSIONS_EXTRA. The dialog's answer sets isPermissionsAsked, and the next onResume
 * then returns C.results.PERMISSIONS_CHECKED and finishes.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class GetLocationPermissionsActivity extends BaseFragmentActivity {

    /**
     * Intent key for the permissions to request; here it must hold an ArrayList<String>, since the
     * click handler casts the extra to that type.
     */
    public static final String PERMISSIONS_EXTRA = "PERMISSIONS_EXTRA";

    @FindView
    protected TextView header;

    @FindView
    protected TextView accountTypeTextView;

    @FindView
    protected CircleImageWithCityBackgroundView placeholderImageView;

    @FindView
    protected BottomButton requestButton;

    @Inject
    protected SharedPreferences prefs;

    /**
     * True once a permission answer has arrived with the matching request code; the retain
     * metacode keeps it across recreation, so a recreated screen still closes on its next resume.
     */
    @Retain
    protected Boolean isPermissionsAsked = false;

    @Override
    public void initViews() {
        setContentView(R.layout.activity__get_location_permissions);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsMargin(accountTypeTextView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(requestButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomerType customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        // A null customer type hides the subheader with INVISIBLE, so it still takes its layout
        // space; RETAIL picks the individual subheader and every other type the corporate one.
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
                // onResume writes false on each resume, so this true value lasts only from the
                // click until the screen resumes after the dialog.
                prefs.edit().putBoolean("PERMISSION_REQUESTED_LOCATION", true).apply();
                Logger.INSTANCE.d("Request location permissions click");
                // A missing extra leaves permissions null, and the toArray call below then throws
                // a NullPointerException.
                final ArrayList<String> permissions = (ArrayList<String>) getIntent().getSerializableExtra(PERMISSIONS_EXTRA);
                // C.requests.PERMISSION_LOCATION must match the check in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(GetLocationPermissionsActivity.this, permissions.toArray(new String[permissions.size()]), C.requests.PERMISSION_LOCATION);
            }
        });

        prefs.edit().putBoolean("PERMISSION_REQUESTED_LOCATION", false).apply();

        if (isPermissionsAsked) {
            setResult(C.results.PERMISSIONS_CHECKED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any answer with this request code sets the flag, whether or not anything was granted;
        // grantResults is not read.
        if (requestCode == C.requests.PERMISSION_LOCATION) {
            Logger.INSTANCE.i("Location permissions granted");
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
