/*
 * Saves and restores the confirm dialog's two @Retain fields under keys prefixed with the dialog's
 * simple name, in the same way as the list fragment's metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

/**
 * Only the meeting point and parent address go into the saved Bundle. messageText is not saved;
 * the list fragment is the dialog's target fragment, which the fragment manager restores.
 */
public class MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode
    implements Metacode<MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment>,
        RetainMetacode<MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment>{

    @Override
    public Class<MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment> getMasterClass() {
        return MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment.class;
    }

    @Override
    public void applySaveRetains(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment _this, Bundle outState) {
        // Both values are stored as Serializable, so both types must be Serializable.
        outState.putSerializable("SwitchCustomerTypeConfirmModalFragment_meetingPointAddress", _this.meetingPointAddress);
        outState.putSerializable("SwitchCustomerTypeConfirmModalFragment_parentAddress", _this.parentAddress);
    }

    @Override
    public void applyRestoreRetains(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment _this, Bundle inState) {
        // If a key is missing, getSerializable returns null and the field becomes null, but
        // onPositiveButtonClick needs both fields to be non-null.
        _this.meetingPointAddress = (MeetingPointAddressDto)inState.getSerializable("SwitchCustomerTypeConfirmModalFragment_meetingPointAddress");
        _this.parentAddress = (Address)inState.getSerializable("SwitchCustomerTypeConfirmModalFragment_parentAddress");
    }

}
