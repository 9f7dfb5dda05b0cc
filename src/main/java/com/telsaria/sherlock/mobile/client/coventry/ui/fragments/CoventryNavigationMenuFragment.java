/*
 * Navigation menu fragment that themes its logo, backgrounds, menu rows, label colors and
 * switch-account control to match the account type. The theme is applied once after the base class
 * builds the views, using getSelectedAccountType. It is applied again each time selectAccount
 * changes the account, after the base class has handled the change. RETAIL gets individual
 * resources; any other type gets corporate ones. The three public update helpers each apply one
 * resource to a fixed group of views from the base fragment.
 */
package com.telsaria.sherlock.mobile.client.coventry.ui.fragments;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.coventry.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;

import org.brooth.jeta.inject.Producer;

@Producer
public class CoventryNavigationMenuFragment extends NavigationMenuFragment {

    @Override
    public void initViews() {
        super.initViews();
        // Themes the menu for the account already selected, so it matches before the user switches
        // accounts.
        setSwitchLayoutByCustomerType(getSelectedAccountType());
    }

    @Override
    public void selectAccount(CustomerType customerType, boolean updateByClick) {
        super.selectAccount(customerType, updateByClick);
        // Runs after super so the new type's theme sits on top of the base selection update,
        // whether or not the change came from a click.
        setSwitchLayoutByCustomerType(customerType);
    }

    /**
     * Call only while the fragment is attached, because requireContext and requireActivity throw
     * when it is not.
     */
    private void setSwitchLayoutByCustomerType(CustomerType type) {
        // Only RETAIL takes this branch; CORPORATE, null and every other value use the corporate
        // branch.
        if (type == CustomerType.RETAIL) {
            companyLogoImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.menu_company_logo_individual));
            triangleLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.menu_company_logo_front_individual_bg));
            containerLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.individual_navigation_menu_bg));
            updateMenuItemsBackground(R.drawable.selector__individual_navigation_menu_item);
            updateTextViewsColor(R.color.individual_navigation_menu_item_text_color);
            updateSecondaryTextViewsColor(R.color.individual_navigation_menu_profile_name_text_color);
            switchAccountLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector__individual_navigation_switch_account));
            switchAccountImageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.individual_navigation_menu_switch_icon_bg));
        } else {
            companyLogoImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.menu_company_logo_corporate));
            switchAccountLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector__corporate_navigation_switch_account));
            triangleLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.menu_company_logo_front_corporate_bg));
            containerLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.corporate_navigation_menu_bg));
            updateMenuItemsBackground(R.drawable.selector__corporate_navigation_menu_item);
            updateTextViewsColor(R.color.corporate_navigation_menu_item_text_color);
            updateSecondaryTextViewsColor(R.color.corporate_navigation_menu_profile_name_text_color);
            switchAccountLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector__corporate_navigation_switch_account));
            switchAccountImageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.corporate_navigation_menu_switch_icon_bg));
        }
    }

    /**
     * Gives the same drawable resource to each of the five menu rows; every row receives its own
     * call.
     */
    public void updateMenuItemsBackground(@DrawableRes int backgroundRes) {
        profileLayout.setBackgroundResource(backgroundRes);
        paymentLayout.setBackgroundResource(backgroundRes);
        myAddressesLayout.setBackgroundResource(backgroundRes);
        serviceItemLayout.setBackgroundResource(backgroundRes);
        discountsLayout.setBackgroundResource(backgroundRes);
    }

    /**
     * Looks up the color through getContext for each of the five item labels; if the fragment is
     * detached, getContext returns null.
     */
    public void updateTextViewsColor(@ColorRes int colorRes) {
        profileTypeTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        paymentTitleTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        myAddressesTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        serviceTextVIew.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        discountsTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Colors only the profile name and payment type labels, which are separate from the five
     * labels handled by updateTextViewsColor.
     */
    public void updateSecondaryTextViewsColor(@ColorRes int colorRes) {
        profileNameTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        paymentTypeTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
