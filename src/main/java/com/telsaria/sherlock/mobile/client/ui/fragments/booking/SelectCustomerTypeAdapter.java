/*
 * Lists the customer types returned by ProfileUtils.getLoginCustomerTypes() as rows, each with a
 * label and a check image. The caller supplies the type to mark as current and a listener, and the
 * listener is handed to BaseRecyclerAdapter, which handles item selection. Binding sets the label
 * for RETAIL or CORPORATE, then shows a check tinted with that type's primary colour only on the
 * row equal to the current type.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;

public class SelectCustomerTypeAdapter extends BaseRecyclerAdapter<CustomerType> {
	/**
	 * This is compared with == against each bound item. If it is null, no row matches, because
	 * null items return before the comparison, so no check is shown.
	 */
	private CustomerType currentCustomerType;

	public SelectCustomerTypeAdapter(CustomerType currentCustomerType, OnListItemSelectedListener<CustomerType> itemSelectedListener) {
		// The rows come from ProfileUtils, not from the caller. The two false flags and the
		// listener go to the base class unchanged.
		super(ProfileUtils.getLoginCustomerTypes(), false, false, itemSelectedListener);
		this.currentCustomerType = currentCustomerType;
	}

	@Override
	public BaseItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout__item_customer_type, viewGroup, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindItemViewHolder(BaseItemViewHolder baseViewHolder, int position, int listPosition) {
		// This cast holds because onCreateItemViewHolder always creates this adapter's ViewHolder.
		ViewHolder viewHolder = (ViewHolder) baseViewHolder;
		CustomerType customerType = data.get(position);
		if (customerType == null) {
			return;
		}
		switch (customerType) {
			case RETAIL:
				viewHolder.nameTextView.setText(R.string.selectCustomerTypeFragment_individualAccount);
				break;
			case CORPORATE:
				viewHolder.nameTextView.setText(R.string.selectCustomerTypeFragment_corporateAccount);
				break;
			// Only RETAIL and CORPORATE get a label. Any other value returns here, so the check
			// step below is not reached for that row.
			default:
				return;
		}

		// For example, if the current type is CORPORATE, the CORPORATE row shows the check tinted
		// with the corporate primary colour, and the RETAIL row hides it.
		if (customerType == currentCustomerType) {
			viewHolder.checkImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(currentCustomerType));
			viewHolder.checkImageView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the check's layout space, so checked and unchecked
			// rows keep the same layout.
			viewHolder.checkImageView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Both fields are filled by SelectCustomerTypeAdapter_ViewHolder_Metacode, which looks them up
	 * by id inside the item view.
	 */
	public static class ViewHolder extends BaseItemViewHolder {
		@FindView
		public TextView nameTextView;

		@FindView
		public ImageView checkImageView;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
