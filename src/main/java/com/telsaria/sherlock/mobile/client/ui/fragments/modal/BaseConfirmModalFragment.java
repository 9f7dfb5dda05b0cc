/*
 * Base for confirmation modals. It inflates a fixed confirm layout, fills the header, icon, title
 * and message from hook methods that subclasses override, and wires both buttons to click
 * callbacks. Header, icon and title are hidden when their hook returns blank text or 0. The
 * retained customerType picks the header background and the default icon tint. By default the
 * negative button goes back through the activity, and the positive action is left abstract.
 * onDestroy finishes the host activity once the fragment back stack is empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.ui.FindView;

public abstract class BaseConfirmModalFragment extends BaseModalFragment {

    @FindView
    protected TextView headerTextView;

    @FindView
    protected TextView messageTextView;

    @FindView
    protected TextView titleTextView;

    @FindView
    protected FrameLayout additionalContentLayout;

    @FindView
    protected CustomerTypeButton positiveButton;

    @FindView
    protected ImageView titleIconImageView;

    @FindView
    protected TextView negativeButtonTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the fragment manager attaches the returned view itself.
        // Passing container still lets its layout params apply to the inflated root.
        return inflater.inflate(R.layout.fragment__modal_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String headerText = getHeaderText();
        if (StringUtils.isBlank(headerText)) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setVisibility(View.VISIBLE);
            headerTextView.setText(headerText);
            // Only RETAIL gets the individual background. Any other value, including a null
            // customerType, gets the corporate one.
            int bg = (customerType == CustomerType.RETAIL) ?
                    R.drawable.shape__dialog_header_individual_bg :
                    R.drawable.shape__dialog_header_corporate_bg;
            headerTextView.setBackgroundResource(bg);
        }

        int titleResId = getTitleIconImageResId();
        // Resource id 0 is never a real resource, so the default getTitleIconImageResId uses it to
        // mean no icon.
        if (titleResId == 0) {
            titleIconImageView.setVisibility(View.GONE);
        } else {
            titleIconImageView.setVisibility(View.VISIBLE);
            titleIconImageView.setImageResource(titleResId);

            int iconFilterColor = getTitleIconColorFilter();
            // A color of 0 cannot be requested as a tint, because 0 means use the default. For
            // example, the base getTitleIconColorFilter returns 0, so the icon is tinted with the
            // customer type's primary color.
            if (iconFilterColor == 0) {
                titleIconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            } else {
                titleIconImageView.setColorFilter(iconFilterColor);
            }
        }

        // getTitleText is declared @NonNull, but a blank result still hides the title view.
        if (StringUtils.isNotBlank(getTitleText())) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(getTitleText());
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        messageTextView.setText(getMessageText());
        negativeButtonTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onNegativeButtonClick();
            }
        });
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onPositiveButtonClick();
            }
        });

        // Colors the positive button for the same customerType that chose the header background.
        positiveButton.setCustomerType(customerType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When no back stack entries remain, this modal was the last screen content, so the host
        // activity is closed too.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    public void onNegativeButtonClick() {
        Logger.INSTANCE.d("Back button click");
        // Going through the activity's back handling pops the back stack as the system Back key
        // would. When the back stack is already empty, the activity handles Back itself.
        getActivity().onBackPressed();
    }

    @Nullable
    public String getHeaderText() {
        // Null is blank, so by default the header view is hidden.
        return null;
    }

    @NonNull
    public abstract CharSequence getMessageText();

    @NonNull
    public abstract String getTitleText();

    @DrawableRes
    public int getTitleIconImageResId() {
        return 0;
    }

    /**
     * 0 means no explicit tint; onViewCreated then uses the customer type's primary color.
     */
    public int getTitleIconColorFilter() {
        return 0;
    }

    public abstract void onPositiveButtonClick();

    public void setPositiveButtonText(@NonNull String text) {
        positiveButton.setText(text);
    }

    public void setNegativeButtonText(String text) {
        negativeButtonTextView.setText(text);
    }

    /**
     * Progress is shown on the positive button only. Callers are expected to pair this with
     * stopProgress.
     */
    public void startProgress() {
        positiveButton.startProgress();
    }

    public void stopProgress() {
        positiveButton.stopProgress();
    }
}
