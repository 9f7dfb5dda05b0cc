/*
 * Saves the PayPal list fragment's accounts and payment type into the instance-state Bundle and
 * restores them from it, each under a key that carries the class name. When the fragment is
 * recreated, this is how performLoadData gets the same list back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class PayPalAccountListModalFragment_Metacode implements Metacode<PayPalAccountListModalFragment>, RetainMetacode<PayPalAccountListModalFragment> {

	@Override
	public Class<PayPalAccountListModalFragment> getMasterClass() {
		return PayPalAccountListModalFragment.class;
	}

	@Override
	public void applySaveRetains(PayPalAccountListModalFragment object, Bundle bundle) {
		bundle.putSerializable("PayPalAccountListModalFragment_accounts", object.accounts);
		bundle.putSerializable("PayPalAccountListModalFragment_paymentType", object.paymentType);
	}

	@Override
	public void applyRestoreRetains(PayPalAccountListModalFragment object, Bundle bundle) {
		// The raw ArrayList cast depends on the key above having been written from the accounts
		// field; if nothing was saved under it, the result is null.
		object.accounts = (ArrayList) bundle.getSerializable("PayPalAccountListModalFragment_accounts");
		object.paymentType = (PaymentType) bundle.getSerializable("PayPalAccountListModalFragment_paymentType");
	}
}
