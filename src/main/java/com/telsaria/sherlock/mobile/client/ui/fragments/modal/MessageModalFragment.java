/*
 * Shows a modal with an optional tinted icon, an optional title, a message and a single confirming
 * button. The newInstance overloads fill the retained fields, which MessageModalFragment_Metacode
 * copies to and from a Bundle. onViewCreated then maps those fields onto the views bound by id.
 * The button calls onPositiveButtonClick, which subclasses override; by default it triggers the
 * activity's back handling, and onDestroy finishes the activity once the back stack is empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberMatch;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class MessageModalFragment extends ChinaFragment {

    @FindView
    protected TextView titleTextView;
    @FindView
    protected TextView messageTextView;
    @FindView
    protected CustomerTypeButton positiveButton;
    @FindView
    protected ImageView titleIconImageView;

    /**
     * The retained fields are copied to and from a Bundle by MessageModalFragment_Metacode under
     * keys with the MessageModalFragment_ prefix.
     */
    @Retain
    protected String title;
    @Retain
    protected CustomerType customerType;
    @Retain
    protected int iconResId;
    @Retain
    protected String message;


    /**
     * The overloads chain down to the two-argument form: this one calls the icon overload, which
     * calls newInstance(message, customerType), and each step then sets its extra field. For
     * example, newInstance(icon, "T", "M", RETAIL) ends with message M, type RETAIL, iconResId
     * icon and title T.
     */
    public static MessageModalFragment newInstance(int iconResId, String title, String message, CustomerType customerType) {
        MessageModalFragment fragment = newInstance(iconResId, message, customerType);
        fragment.title = title;
        return fragment;
    }

    public static MessageModalFragment newInstance(String title, String message, CustomerType customerType) {
        MessageModalFragment fragment = newInstance(message, customerType);
        fragment.title = title;
        return fragment;
    }

    public static MessageModalFragment newInstance(int iconResId, String message, CustomerType customerType) {
        MessageModalFragment fragment = newInstance(message, customerType);
        fragment.iconResId = iconResId;
        return fragment;
    }

    public static MessageModalFragment newInstance(String message, CustomerType customerType) {
        MessageModalFragment fragment = new MessageModalFragment();
        fragment.message = message;
        fragment.customerType = customerType;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0, the int default when no icon overload was used, hides the icon.
        if (iconResId == 0) {
            titleIconImageView.setVisibility(View.GONE);
        } else {
            titleIconImageView.setVisibility(View.VISIBLE);
            titleIconImageView.setImageResource(iconResId);
            titleIconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        }
        // An empty title hides the title view entirely.
        if (StringUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);

        }
        // Auto-linking is cleared only when the message is non-blank and contains no phone number,
        // "http" or "www". For example, "Try again later" gets mask 0 and shows no links, while a
        // message containing "www" keeps the layout's mask. The phone check is reached only after
        // isNotBlank succeeds.
        if (StringUtils.isNotBlank(message) && (!isPhoneNumberContains() && !message.contains("http")
                && !message.contains("www"))) {
            messageTextView.setAutoLinkMask(0);
        }
        messageTextView.setText(message);
        positiveButton.setCustomerType(customerType);
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onPositiveButtonClick();
            }
        });
    }

    /**
     * libphonenumber's findNumbers scans message using the region from the defaultCountryCode
     * string resource, and a single match is enough to return true; this needs an attached
     * context.
     */
    private boolean isPhoneNumberContains() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String countryCode = getContext().getString(R.string.defaultCountryCode);
        Iterable<PhoneNumberMatch> matches = phoneUtil.findNumbers(message, countryCode);
        return matches.iterator().hasNext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no back stack entries left, the host activity is finished together with this modal.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }


    /**
     * The default action closes through the activity's back handling; subclasses that set a result
     * do it before they call super.
     */
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Confirm button click: back");
        getActivity().onBackPressed();
    }
}
