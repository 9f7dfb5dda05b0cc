/*
 * Binds the two text views of a PayPal account row to their view ids when a row holder is created,
 * so the adapter can set their text directly.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class PayPalAccountAdapter_ViewHolder_Metacode implements Metacode<PayPalAccountAdapter.ViewHolder>, FindViewMetacode<PayPalAccountAdapter.ViewHolder> {

	@Override
	public Class<PayPalAccountAdapter.ViewHolder> getMasterClass() {
		return PayPalAccountAdapter.ViewHolder.class;
	}

	@Override
	public void applyFindViews(PayPalAccountAdapter.ViewHolder object, View root) {
		object.nameTextView = (TextView) root.findViewById(R.id.payPalAccountItem_nameTextView);
		object.emailTextView = (TextView) root.findViewById(R.id.payPalAccountItem_emailTextView);
	}

	@Override
	public void applyFindViews(PayPalAccountAdapter.ViewHolder object, Activity root) {
		// An activity is handled by searching its decor view, which holds the whole window
		// content.
		applyFindViews(object, root.getWindow().getDecorView());
	}
}
