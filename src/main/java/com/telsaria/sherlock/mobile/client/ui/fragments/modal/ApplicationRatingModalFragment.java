/*
 * Asks the user to rate the app, showing its launcher icon and name and a close control tinted by
 * customer type. Each of the three controls writes a preference before leaving: closing and rating
 * mark the app as rated, and "later" records the current time. Views and preferences are bound by
 * the companion class before onViewCreated uses them. When this fragment is destroyed with an
 * empty back stack, it also finishes the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import java.util.Date;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class ApplicationRatingModalFragment extends ChinaFragment {

    @Inject
    protected SharedPreferences prefs;

    @Retain
    protected CustomerType customerType;

    @FindView
    protected CustomFontTextView negativeButton;
    @FindView
    protected CustomerTypeButton rateButton;
    @FindView
    protected TextView messageTextView;
    @FindView
    protected AppCompatImageView backButtonImageView, appIconImageView;

    public static ApplicationRatingModalFragment newInstance(CustomerType customerType) {
        ApplicationRatingModalFragment fragment = new ApplicationRatingModalFragment();
        fragment.customerType = customerType;

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment__application_rating, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButtonImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        // The launcher icon is looked up by name in the app's own package at runtime;
        // getIdentifier returns 0 if no such mipmap exists.
        appIconImageView.setImageResource(getResources().getIdentifier("ic_launcher", "mipmap",
                getActivity().getPackageName()));

        messageTextView.setText(getString(R.string.applicationRatingScreen_message, getString(R.string.app_name)));

        rateButton.setCustomerType(customerType);

        backButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Close button click");

                // Closing is stored the same way as rating, so dismissing with close also sets
                // APP_RATED to true.
                prefs
                        .edit()
                        .putBoolean("APP_RATED", true)
                        .apply();

                getActivity().onBackPressed();
            }
        });

        rateButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Rate button click");

                prefs
                        .edit()
                        .putBoolean("APP_RATED", true)
                        .apply();

                // The activity is finished before the store page opens, so returning from the
                // store does not land back on this screen.
                getActivity().finish();

                AppUtils.openWebBrowser(getActivity(), "market://details?id=" + getActivity().getPackageName());
            }
        });

        negativeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Stores the current epoch time in milliseconds instead of a flag. The time is
                // recorded, but the app is not marked as rated.
                prefs
                        .edit()
                        .putLong("IN_APP_RATING_REMIND_ME_LATER",
                                new Date().getTime())
                        .apply();

                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // With no back-stack entries, this fragment was the activity's only content, so the
        // activity is finished too.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }
}
