/*
 * Adapts the address list for meeting point entries. Rows available to neither retail nor
 * corporate customers are dimmed. Airport and train meeting points get a dedicated arrival icon,
 * colored by customer type, and every other source falls back to AddressAdapter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import androidx.annotation.Nullable;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class MeetingPointAddressAdapter extends AddressAdapter<MeetingPointAddressDto> {

    public MeetingPointAddressAdapter(CustomerType customerType,
                                      @Nullable AddressSearchType addressSearchType,
                                      OnListItemSelectedListener<WrappedEntity<MeetingPointAddressDto>> itemListener) {
        super(customerType, addressSearchType, itemListener);
    }

    @Override
    public void updateItemViewHolderVisibility(AddressItemViewHolder addressItemViewHolder, MeetingPointAddressDto address) {
        // Dims only when one flag is false and the other is not true. Example: retail false and
        // corporate true stays at 1; retail true and corporate false stays at 1; both false gives
        // 0.3. The current customerType plays no part in this choice.
        if (BooleanUtils.isFalse(address.isAvailableForRetail)) {
            setAddressItemViewHolderVisibility(addressItemViewHolder, BooleanUtils.isTrue(address.isAvailableForCorporate));
        } else if (BooleanUtils.isFalse(address.isAvailableForCorporate)) {
            setAddressItemViewHolderVisibility(addressItemViewHolder, BooleanUtils.isTrue(address.isAvailableForRetail));
        } else {
            setAddressItemViewHolderVisibility(addressItemViewHolder, true);
        }
    }

    private void setAddressItemViewHolderVisibility(AddressItemViewHolder addressItemViewHolder, boolean isAvailable) {
        // Only the name and icon alpha change. Both branches assign a value, so a holder that is
        // bound again never keeps the alpha from an earlier row.
        if (isAvailable) {
            addressItemViewHolder.nameTextView.setAlpha(1f);
            addressItemViewHolder.addressTypeImageView.setAlpha(1f);
        } else {
            addressItemViewHolder.nameTextView.setAlpha(0.3f);
            addressItemViewHolder.addressTypeImageView.setAlpha(0.3f);
        }
    }

    @Override
    public int getAddressTypeIconResId(MeetingPointAddressDto address) {
        AddressSource source = address.source;
        // Any other source, including a null one, takes the base icon.
        if (source != AddressSource.AIRPORT_MEETING_POINT && source != AddressSource.TRAIN_MEETING_POINT) {
            return super.getAddressTypeIconResId(address);
        }
        return R.drawable.ic_select_address_arrival_meeting_point;
    }

    @Override
    public int getAddressIconColor(MeetingPointAddressDto address) {
        AddressSource source = address.source;
        if (source != AddressSource.AIRPORT_MEETING_POINT && source != AddressSource.TRAIN_MEETING_POINT) {
            return super.getAddressIconColor(address);
        }
        // The color follows the adapter's customer type, not a field of the address.
        return UiHelper.getCustomerTypePrimaryColor(customerType);
    }

    @Override
    public void filter(String query) {
        // A full refresh after the base filter, so the list redraws whatever the filtered data now
        // holds.
        super.filter(query);
        notifyDataSetChanged();
    }
}
