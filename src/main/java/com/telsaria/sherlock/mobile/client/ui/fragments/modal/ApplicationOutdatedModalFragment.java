/*
 * Full-screen notice that the installed version is outdated. It shows the stored version name and
 * a city-background placeholder themed by customer type, and sends the user to an update page. The
 * injected preferences and the found views must be set before onViewCreated, which reads them
 * directly. The placeholder's phone animation runs only between onResume and onPause.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class ApplicationOutdatedModalFragment extends ChinaFragment {
    @Inject
    protected SharedPreferences prefs;

    /**
     * These fields are saved to and restored from the instance Bundle by the companion class, so
     * they survive recreation.
     */
    @Retain
    protected CustomerType customerType;
    @Retain
    protected String url;

    @FindView
    protected BottomButton positiveButton;

    @FindView
    protected TextView versionTextView;

    @FindView
    protected CircleImageWithCityBackgroundView placeholderImageView;

    public static ApplicationOutdatedModalFragment newInstance(CustomerType customerType, String url) {
        ApplicationOutdatedModalFragment fragment = new ApplicationOutdatedModalFragment();
        fragment.customerType = customerType;
        fragment.url = url;

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__application_outdated, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the key was never written, an empty string is used and the version line shows no
        // number.
        String appVersion = prefs.getString("APP_VERSION_NAME", "");
        versionTextView.setText(getString(R.string.applicationOutdatedScreen_version, appVersion));

        placeholderImageView.setCustomerType(customerType);
        placeholderImageView.setImageGravity(Gravity.BOTTOM, 4);

        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Update button click");
                // A null or empty url falls back to a market link for this app's own package. The
                // assignment persists, so later clicks reuse it.
                if (StringUtils.isEmpty(url)) {
                    url = "market://details?id=" + getActivity().getPackageName();
                }
                AppUtils.openWebBrowser(getActivity(), url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        placeholderImageView.animatePhone();
    }

    @Override
    public void onPause() {
        // The animation is stopped before super.onPause so it does not keep running while the
        // screen is paused.
        placeholderImageView.stopPhoneAnimation();
        super.onPause();
    }
}
