/*
 * Saves and restores the two retained fields of BaseRecyclerAddressFragment in the instance state
 * bundle, with a fixed key for each field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class BaseRecyclerAddressFragment_Metacode implements Metacode<BaseRecyclerAddressFragment>,
        RetainMetacode<BaseRecyclerAddressFragment> {

    public Class<BaseRecyclerAddressFragment> getMasterClass() {
        return BaseRecyclerAddressFragment.class;
    }

    @Override
    public void applySaveRetains(BaseRecyclerAddressFragment me, Bundle outState) {
        // Keys are prefixed with the class name so they cannot collide with a subclass's saved
        // entries.
        outState.putSerializable("BaseRecyclerAddressFragment_addressSearchType", me.addressSearchType);
        outState.putSerializable("BaseRecyclerAddressFragment_customerType", me.customerType);
    }

    @Override
    public void applyRestoreRetains(BaseRecyclerAddressFragment me, Bundle savedInstanceState) {
        // The keys must match those in applySaveRetains; a missing key restores null.
        me.addressSearchType = (AddressSearchType) savedInstanceState.getSerializable("BaseRecyclerAddressFragment_addressSearchType");
        me.customerType = (CustomerType) savedInstanceState.getSerializable("BaseRecyclerAddressFragment_customerType");
    }
}
