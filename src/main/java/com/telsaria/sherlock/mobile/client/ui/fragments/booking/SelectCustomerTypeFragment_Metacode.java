/*
 * Keeps SelectCustomerTypeFragment's state for the view and retain helpers. It looks up the
 * recycler view by id, and it writes the customerType field to a Bundle and reads it back. Save
 * and restore use the same key, built from the class and field names, and must stay in step with
 * each other.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SelectCustomerTypeFragment_Metacode implements Metacode<SelectCustomerTypeFragment>, FindViewMetacode<SelectCustomerTypeFragment>, RetainMetacode<SelectCustomerTypeFragment> {

	public Class<SelectCustomerTypeFragment> getMasterClass() {
		return SelectCustomerTypeFragment.class;
	}

	@Override
	public void applyFindViews(SelectCustomerTypeFragment master, Activity activity) {
		// The Activity form searches the window's whole decor view.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(SelectCustomerTypeFragment master, View rootView) {
		master.recyclerView = (RecyclerView)rootView.findViewById(R.id.selectCustomerTypeFragment_recyclerView);
	}

	@Override
	public void applySaveRetains(SelectCustomerTypeFragment master, Bundle arguments) {
		// CustomerType is stored as a Serializable under
		// "SelectCustomerTypeFragment_customerType", and applyRestoreRetains reads this exact key.
		arguments.putSerializable("SelectCustomerTypeFragment_customerType", master.customerType);
	}

	@Override
	public void applyRestoreRetains(SelectCustomerTypeFragment master, Bundle arguments) {
		// If the key is absent, getSerializable returns null, so customerType becomes null and the
		// adapter then shows no check on any row.
		master.customerType = (CustomerType)arguments.getSerializable("SelectCustomerTypeFragment_customerType");
	}
}
