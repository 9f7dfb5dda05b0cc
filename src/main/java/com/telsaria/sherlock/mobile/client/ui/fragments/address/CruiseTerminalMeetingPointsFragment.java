/*
 * A list screen that shows a fixed set of cruise terminal meeting points passed in through
 * newInstance, under a two-line toolbar title. Picking an item does one of two things. If this
 * fragment is the only back-stack entry, it returns the address to the activity. Otherwise it
 * opens the ship terminal details activity with the customer type, address, search type and the
 * caller's DATE extra.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;

import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class CruiseTerminalMeetingPointsFragment extends BaseAddressListModalFragment {

    @Inject
    protected static Provider<CruiseTerminalMeetingPointsFragment> provider;

    /**
     * Filled per instance by the Metacode inject method, using the class reported by the scope's
     * producer rather than a class named here.
     */
    @Inject
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    /**
     * Both fields are set only by newInstance and carry no retain annotation, so they must be
     * supplied through it before the list loads.
     */
    private String terminalCaption;
    private List<Address> terminals;

    static {
        MetaHelper.injectStatic(CruiseTerminalMeetingPointsFragment.class);
    }

    public static CruiseTerminalMeetingPointsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType, List<Address> terminals, String terminalCaption) {
        CruiseTerminalMeetingPointsFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        fragment.terminalCaption = terminalCaption;
        fragment.terminals = terminals;
        return fragment;
    }

    @Override
    public void performLoadData() {
        setData(terminals);
    }

    @Override
    public CharSequence getToolbarTitle() {
        searchToolbarView.setFontTextStyle(R.font.regular);
        String meetingPointsTitle = getContext().getString(R.string.addressesFragment_teminalMeetingPoint);
        // Example: with the caption "Pier 4" the title is the meeting-points string, a newline,
        // then "Pier 4". The first part is bold. Everything from the newline on is drawn at 70%
        // size in the secondary text color. A null caption would print as "null".
        final String title = meetingPointsTitle + "\n" + terminalCaption;
        SpannableStringBuilder sb = new SpannableStringBuilder(title);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, meetingPointsTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new RelativeSizeSpan(0.7f), meetingPointsTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.secondary_text)), meetingPointsTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    @Override
    public void onRecyclerItemClick(Address address) {
        Logger.INSTANCE.d("Item click: show ship terminal details");
        startShipTerminalDetailsActivity(address);
    }

    public void startShipTerminalDetailsActivity(Address address) {
        // With exactly one back-stack entry, the chosen address is set as RESULT_OK data under
        // "ADDRESS" and back is pressed. Otherwise the details screen opens instead.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            Logger.INSTANCE.i("startShipTerminalDetailsActivity: back with address and result - OK");
            Intent data = new Intent();
            data.putExtra("ADDRESS", address);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().onBackPressed();
        } else {
            Logger.INSTANCE.i("startShipTerminalDetailsActivity: open ship terminal details screen");
            Intent intent = new Intent(getActivity(), shipTerminalDetailsActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("ADDRESS", address);
            intent.putExtra("ADDRESS_TYPE", addressSearchType);
            // DATE is copied from the hosting activity's own intent, so the details screen gets
            // the same value, or null if none was passed.
            intent.putExtra("DATE", getActivity().getIntent().getSerializableExtra("DATE"));
            startActivity(intent);
            // The slide-in animation is applied to the current activity after startActivity.
            ActivityAnimationUtils.startActivityInUp(getActivity());
        }
    }
}
