/*
 * Profile list of vouchers for the current customer type. It is built the same way as the
 * loyalty-card list: a statically injected provider backs newInstance, loadData asks the shared
 * DiscountActiveModel for vouchers, and a successful non-empty OK response is put into a
 * ProfileVoucherAdapter. The empty view uses voucher-specific image and texts, with the image
 * aligned to the bottom.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;

import java.util.Collections;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ProfileVoucherListFragment extends BaseProfileDiscountTypeListFragment {

    @Inject
    protected static Provider<ProfileVoucherListFragment> provider;

    static {
        // Fills the static provider once at class load; newInstance depends on it.
        MetaHelper.injectStatic(ProfileVoucherListFragment.class);
    }

    public static ProfileVoucherListFragment newInstance() {
        return provider.get();
    }

    @Override
    public VoucherAdapter initAdapter() {
        // Declared as VoucherAdapter but always a ProfileVoucherAdapter, which makes the cast in
        // onTaskSucceeded hold.
        return new ProfileVoucherAdapter(customerType);
    }

    @Override
    public void setEmptyView(LayoutInflater inflater, View visibleView) {
        super.setEmptyView(inflater, visibleView);

        ProfileRecyclerEmptyLayout profileRecyclerEmptyLayout = emptyView.findViewById(R.id.profileRecyclerEmptyLayout);
        profileRecyclerEmptyLayout.setCircleImage(customerType, R.drawable.ic_profile_discount_vouchers_empty);
        // Aligns the voucher image to the bottom with an offset of 10; the loyalty list leaves the
        // default.
        profileRecyclerEmptyLayout.setImageGravity(Gravity.BOTTOM, 10);
        profileRecyclerEmptyLayout.setTitleText(getString(R.string.profileDiscountListActivity_vouchers_empty_title));
        profileRecyclerEmptyLayout.setSubtitleText(getString(R.string.profileDiscountListActivity_vouchers_empty_msg));
    }

    @Override
    public void loadData() {
        // Requests vouchers for exactly one customer type; the second argument is passed as null.
        discountActiveModel.loadVouchers(Collections.singletonList(customerType),null);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        // Super runs first, restoring the profile empty layout before any data is applied.
        super.onTaskSucceeded(result, actionId);

        VouchersResponse response = (VouchersResponse) result.value;
        // Only an OK status with a non-empty list replaces the adapter data; anything else keeps
        // the current items.
        if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.vouchers)) {
            ((ProfileVoucherAdapter) adapter).setData(response.vouchers);
        }
        // Called in every case, so the loading state from onTaskStarted always ends.
        showList();
    }

}
