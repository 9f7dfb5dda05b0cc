/*
 * Favourite addresses list fragment that adds to the base color setup by restyling the logo inside
 * the empty placeholder. The logo gets 6 dp of side padding and takes its top and bottom padding
 * from the placeholder. It then shows a retail or corporate logo depending on the customer type.
 */
package com.telsaria.sherlock.mobile.client.coventry.ui.fragments;

import android.widget.ImageView;

import androidx.core.view.ViewKt;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;

import org.brooth.jeta.inject.Producer;

@Producer
public class CoventryFavoriteAddressesListFragment extends FavoriteAddressesListFragment {


    @Override
    public void setViewCustomerColors() {
        // Base styling runs first so that the logo changes below are applied on top of it.
        super.setViewCustomerColors();
        prepareEmptyHolderSidebarLogo();
    }

    private void prepareEmptyHolderSidebarLogo() {
        // Needs emptyView to be set by the base class and to contain this id; the id comes from
        // the shared module's R.
        ImageView logo = emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_logoImageView);
        // Left and right padding are 6 dp converted to pixels; top and bottom are copied from
        // emptyView itself, not from the logo.
        ViewKt.updatePadding(logo, AppUtils.dpToPx(6), emptyView.getPaddingTop(), AppUtils.dpToPx(6), emptyView.getPaddingBottom());
        // Only RETAIL shows the individual logo; CORPORATE, null and any other value show the
        // corporate one.
        if (customerType == CustomerType.RETAIL) {
            logo.setImageResource(com.telsaria.sherlock.mobile.client.coventry.R.drawable.menu_company_logo_individual);
        } else {
            logo.setImageResource(com.telsaria.sherlock.mobile.client.coventry.R.drawable.menu_company_logo_corporate);
        }
    }

}
