/*
 * Fills the two @FindView fields of SelectCustomerTypeAdapter.ViewHolder by looking up their ids
 * with findViewById. It can search either a given root view or the whole window of an Activity,
 * and the Activity form delegates to the View form.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SelectCustomerTypeAdapter_ViewHolder_Metacode implements Metacode<SelectCustomerTypeAdapter.ViewHolder>, FindViewMetacode<SelectCustomerTypeAdapter.ViewHolder> {

	public Class<SelectCustomerTypeAdapter.ViewHolder> getMasterClass() {
		return SelectCustomerTypeAdapter.ViewHolder.class;
	}

	@Override
	public void applyFindViews(SelectCustomerTypeAdapter.ViewHolder master, Activity activity) {
		// The search covers the window's decor view, so it finds the ids anywhere in the
		// activity's layout.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(SelectCustomerTypeAdapter.ViewHolder master, View rootView) {
		master.nameTextView = (TextView)rootView.findViewById(R.id.customerTypeItem_nameTextView);
		// If an id is absent from the searched view, findViewById returns null and the field is
		// left null.
		master.checkImageView = (ImageView)rootView.findViewById(R.id.customerTypeItem_checkImageView);
	}
}
