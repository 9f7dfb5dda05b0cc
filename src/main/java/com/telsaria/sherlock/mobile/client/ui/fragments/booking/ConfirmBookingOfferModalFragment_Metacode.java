/*
 * Saves the three @Retain fields of ConfirmBookingOfferModalFragment into a Bundle and restores
 * them from it, using keys prefixed with the class name. Save and restore must use identical keys
 * for a value to come back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.orm.entity.Price;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class ConfirmBookingOfferModalFragment_Metacode implements Metacode<ConfirmBookingOfferModalFragment>, RetainMetacode<ConfirmBookingOfferModalFragment> {
    public Class<ConfirmBookingOfferModalFragment> getMasterClass() {
        return ConfirmBookingOfferModalFragment.class;
    }

    @Override
    public void applySaveRetains(ConfirmBookingOfferModalFragment master, Bundle outState) {
        outState.putSerializable("ConfirmBookingOfferModalFragment_extPrice", master.extPrice);

        outState.putBoolean("ConfirmBookingOfferModalFragment_showPrice", master.showPrice);

        outState.putSerializable("ConfirmBookingOfferModalFragment_price", master.price);
    }

    @Override
    public void applyRestoreRetains(ConfirmBookingOfferModalFragment master, Bundle savedState) {
        // Keys missing from the Bundle restore the prices as null and showPrice as false.
        master.extPrice = (Price) savedState.getSerializable("ConfirmBookingOfferModalFragment_extPrice");
        master.showPrice = savedState.getBoolean("ConfirmBookingOfferModalFragment_showPrice");
        master.price = (Price) savedState.getSerializable("ConfirmBookingOfferModalFragment_price");
    }
}
