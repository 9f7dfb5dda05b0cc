/*
 * Shows a screen listing customer types, with the type passed to newInstance marked as current.
 * Picking a row puts the chosen type in a result Intent under "CUSTOMER_TYPE", sets RESULT_OK on
 * the host activity, and triggers a back press. The current type is a @Retain field, which
 * SelectCustomerTypeFragment_Metacode saves to and restores from a Bundle. The recycler view is a
 * @FindView field that is looked up by id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class SelectCustomerTypeFragment extends ChinaFragment {
	@FindView
	protected RecyclerView recyclerView;

	@Retain
	protected CustomerType customerType;

	public static SelectCustomerTypeFragment newInstance(CustomerType customerType) {
		SelectCustomerTypeFragment fragment = new SelectCustomerTypeFragment();
		// The type is set on the field directly instead of through fragment arguments, so it lasts
		// across recreation only through the @Retain save and restore.
		fragment.customerType = customerType;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment__select_customer_type, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroying this fragment also finishes its host activity, unless it is being recreated.
		if (!getActivity().isChangingConfigurations()) {
			getActivity().finish();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The top window inset is applied as padding on the root view before the list is set up.
		InsetsExtensionsKt.applyTopInsetsAsPadding(view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(new SelectCustomerTypeAdapter(customerType, new OnListItemSelectedListener<CustomerType>() {
			@Override
			public void onItemSelected(CustomerType customerType) {
				// This parameter shadows the field, so the result carries the row that was tapped,
				// not the type that was passed in.
				Logger.INSTANCE.d("Customer type selected: back with result - OK (customerType = %s)", customerType);
				Intent intent = new Intent();
				// Whoever reads the result must use this same "CUSTOMER_TYPE" key.
				intent.putExtra("CUSTOMER_TYPE", customerType);
				// setResult comes before onBackPressed so the result is in place before the
				// activity closes. If the back press only removes this fragment, onDestroy then
				// finishes the activity.
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().onBackPressed();
			}
		}));
	}
}
