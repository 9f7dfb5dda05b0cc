/*
 * Keeps customerType of AddProfilePaymentMethodModalFragment across state saves by writing it to a
 * Bundle under a fixed key and reading it back with a cast.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class AddProfilePaymentMethodModalFragment_Metacode
        implements Metacode<AddProfilePaymentMethodModalFragment>
          , RetainMetacode<AddProfilePaymentMethodModalFragment>  {

    public Class<AddProfilePaymentMethodModalFragment> getMasterClass() {
        return AddProfilePaymentMethodModalFragment.class;
    }

    public void applySaveRetains(AddProfilePaymentMethodModalFragment master, Bundle state) {
        // The enum is Serializable, so it fits into the Bundle directly; the key must match the
        // one used in applyRestoreRetains.
        state.putSerializable("AddProfilePaymentMethodModalFragment_customerType", master.customerType);
    }

    public void applyRestoreRetains(AddProfilePaymentMethodModalFragment master, Bundle state) {
        // A bundle without this key yields null, and the fragment then uses corporate colours.
        master.customerType = (CustomerType) state.getSerializable("AddProfilePaymentMethodModalFragment_customerType");
    }
}
