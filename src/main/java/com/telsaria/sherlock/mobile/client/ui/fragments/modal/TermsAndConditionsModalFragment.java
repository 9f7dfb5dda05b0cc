/*
 * Shows a terms-and-conditions message with tappable links and an agree switch that gates the
 * accept button. Accepting returns the held InitialSettingsDto to the host activity under
 * "INITIAL_SETTINGS" with RESULT_OK and finishes it; leaving any other way closes the activity in
 * onDestroy without setting a result. Instances come from the static provider, which the static
 * block fills before newInstance can run. initialSettings is retained across recreation, so
 * onViewCreated can rebuild the message from it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Marks the class as one that a scope can produce, which is how the static provider is able to
 * return instances.
 */
@Producer
public class TermsAndConditionsModalFragment extends ChinaFragment {

    /**
     * Set once by the static injection below; newInstance calls get() on it, so it must be filled
     * before any instance is requested.
     */
    @Inject
    protected static Provider<TermsAndConditionsModalFragment> provider;

    /**
     * Bound by view id after the view is inflated, so it is only usable from onViewCreated
     * onwards.
     */
    @FindView
    protected CustomFontTextView messageTextView;
    @FindView
    protected SwitchCompat agreeSwitcher;
    @FindView
    protected BottomButton positiveButton;

    /**
     * Saved into and restored from the instance-state bundle, so a recreated fragment still has
     * the settings it was created with.
     */
    @Retain
    protected InitialSettingsDto initialSettings;

    static {
        // Runs when the class is first loaded, so provider is ready before the first call to
        // newInstance.
        MetaHelper.injectStatic(TermsAndConditionsModalFragment.class);
    }

    /**
     * initialSettings is set on the field directly instead of through fragment arguments; the
     * retain mechanism is what carries it across recreation.
     */
    public static TermsAndConditionsModalFragment newInstance(InitialSettingsDto initialSettings) {
        final TermsAndConditionsModalFragment fragment = provider.get();
        fragment.initialSettings = initialSettings;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__terms_and_conditions, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // AppUtils.createPrivacyPolicyLink combines the settings with three localized strings into
        // HTML, and Html.fromHtml turns the anchors in it into clickable spans.
        messageTextView.setText(Html.fromHtml(AppUtils.createPrivacyPolicyLink(initialSettings,
                getString(R.string.termsAndConditionsModalFragment_message),
                getString(R.string.termsAndConditionsModalFragment_privacyPolicy),
                getString(R.string.termsAndConditionsModalFragment_termsConditions))));
        // Without LinkMovementMethod the link spans are drawn but taps on them do nothing.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        agreeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                positiveButton.setEnabled(isChecked);
            }
        });

        positiveButton.setCustomerType(CustomerType.RETAIL);
        positiveButton.setBackgroundResource(R.drawable.selector__customer_type_button_individual);
        // Sets the starting state from the switch, because the listener above only reacts to later
        // changes; a switch restored as checked therefore leaves the button enabled.
        positiveButton.setEnabled(agreeSwitcher.isChecked());
        // OnOneClickAdapter is used so that the result is set and finish is called only once per
        // click.
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                final Intent responseIntent = new Intent();
                responseIntent.putExtra("INITIAL_SETTINGS", initialSettings);
                // The result must be set before finish(), or the caller receives RESULT_CANCELED.
                getActivity().setResult(Activity.RESULT_OK, responseIntent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The host activity closes together with the fragment, unless it is being recreated for a
        // configuration change. If accept was not pressed, its
        // result stays RESULT_CANCELED, the Android default.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }
}
