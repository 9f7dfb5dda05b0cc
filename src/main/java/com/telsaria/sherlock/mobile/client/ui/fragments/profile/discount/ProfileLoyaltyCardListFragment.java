/*
 * Profile list of loyalty cards for the current customer type. A static provider, filled by
 * injection when the class loads, creates instances through newInstance. loadData asks the shared
 * DiscountActiveModel for the cards. onTaskSucceeded then feeds a non-empty OK response into a
 * ProfileLoyaltyCardAdapter before showing the list, and the empty view carries loyalty-specific
 * image and texts.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.LayoutInflater;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;

import java.util.Collections;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ProfileLoyaltyCardListFragment extends BaseProfileDiscountTypeListFragment {

    @Inject
    protected static Provider<ProfileLoyaltyCardListFragment> provider;

    static {
        // Fills the static provider once at class load; newInstance depends on this having
        // happened under an assignable scope.
        MetaHelper.injectStatic(ProfileLoyaltyCardListFragment.class);
    }

    public static ProfileLoyaltyCardListFragment newInstance() {
        return provider.get();
    }


    @Override
    public ProfileLoyaltyCardAdapter initAdapter() {
        // The adapter built here is the one onTaskSucceeded later casts back to
        // ProfileLoyaltyCardAdapter.
        return new ProfileLoyaltyCardAdapter(customerType);
    }

    @Override
    public void setEmptyView(LayoutInflater inflater, View visibleView) {
        super.setEmptyView(inflater, visibleView);

        // The base sets up the shared empty image, text and button first; only the profile
        // layout's contents are specialised here.
        ProfileRecyclerEmptyLayout profileRecyclerEmptyLayout = emptyView.findViewById(R.id.profileRecyclerEmptyLayout);
        profileRecyclerEmptyLayout.setCircleImage(customerType, R.drawable.ic_profile_discount_loyalty_cards_empty);
        profileRecyclerEmptyLayout.setTitleText(getString(R.string.profileDiscountListActivity_loyaltyCards_empty_title));
        profileRecyclerEmptyLayout.setSubtitleText(getString(R.string.profileDiscountListActivity_loyaltyCards_empty_msg));
    }

    @Override
    public void loadData() {
        // Requests cards for exactly one customer type; the second argument is passed as null.
        discountActiveModel.loadLoyaltyCards(Collections.singletonList(customerType),null);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        // Super runs first, so the profile empty layout is restored before data is applied.
        super.onTaskSucceeded(result, actionId);
        LoyaltyCardsResponse response = (LoyaltyCardsResponse) result.value;
        // Data is replaced only when the status is OK and the list is non-empty; otherwise the
        // adapter keeps whatever it already held.
        if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.loyaltyCards)) {
            ((ProfileLoyaltyCardAdapter) adapter).setData(response.loyaltyCards);
        }
        // Runs in every case, ending the loading state begun in onTaskStarted.
        showList();
    }

}
