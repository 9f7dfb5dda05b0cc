/*
 * Recycler adapter that filters and lists contacts, with a checkable radio button on each row. A
 * row is checked when its name and phone number match an entry in the selected list given to the
 * constructor. Clicking the row flips the check, and clicking the button reports its state; both
 * report to the listener with that row's contact. Rows are ordered by name, filtered on the name
 * text, and the name is shown with the filter query highlighted.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class AvailablePassengerAdapter extends BaseFilterAdapter<Contact> {
    /**
     * Filled in by the injection code; not read in this class.
     */
    @Inject
    protected Context context;
    private OnPassengerCheckedChangeListener onCheckedChangeListener;
    private CustomerType customerType;
    /**
     * Held by reference, not copied, so changes made to it by the caller show up at the next bind.
     */
    private List<Contact> passengers;

    public AvailablePassengerAdapter(CustomerType customerType, List<Contact> selected, OnPassengerCheckedChangeListener onCheckedChangeListener) {
        super(false, false);
        this.customerType = customerType;
        this.passengers = selected;
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_available_contact, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder baseHolder, int position, int viewPosition) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        final Contact contact = data.get(position).entity;
        if (contact != null) {
            holder.radioButton.setCustomerType(customerType);
            // Each reused holder is reset to unchecked first; any match found below then checks
            // it.
            holder.radioButton.setChecked(false);
            for (Contact contact1 : passengers) {
                // A match needs equal names and equal phones after
                // PhoneNumberUtils.getFullNumberWithoutFormatter is applied to both sides;
                // matching on the name alone is not enough.
                if (contact.getNameValue().equals(contact1.getNameValue()) && PhoneNumberUtils.getFullNumberWithoutFormatter(contact.phone).equals(PhoneNumberUtils.getFullNumberWithoutFormatter(contact1.phone))) {
                    holder.radioButton.setChecked(true);
                }
            }
            // Highlights the current filter query inside the displayed name.
            holder.nameTextView.setText(UiHelper.highlightText(contact.getNameValue(), filterQuery));
            if (StringUtils.isNotEmpty(contact.email)) {
                holder.emailTextView.setVisibility(View.VISIBLE);
                holder.emailTextView.setText(contact.email);
            } else {
                holder.emailTextView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(contact.phone)) {
                holder.phoneTextView.setVisibility(View.VISIBLE);
                // The stored phone is run through getFormattedValue and then getFullNumber before
                // it is shown.
                holder.phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(contact.phone)));
            } else {
                holder.phoneTextView.setVisibility(View.GONE);
            }

            // Lets a checked button be unchecked again by a click.
            holder.radioButton.setUncheckAvailable(true);

            holder.radioButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Item radio button click");
                    // Reports the button's state as it reads after the click, together with this
                    // row's contact.
                    onCheckedChangeListener.onCheckedChanged(holder.radioButton.isChecked(), contact);
                }
            });

            holder.itemView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Item click");
                    // A click on the row flips the button in code, then reports the new state.
                    holder.radioButton.setChecked(!holder.radioButton.isChecked());
                    onCheckedChangeListener.onCheckedChanged(holder.radioButton.isChecked(), contact);
                }
            });
        }
    }

    @Override
    public int compare(WrappedEntity<Contact> lhs, WrappedEntity<Contact> rhs) {
        // Plain String compareTo, so case matters: "Bob" sorts before "alice" because 'B' is 66
        // and 'a' is 97.
        return lhs.entity.getNameValue().compareTo(rhs.entity.getNameValue());
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<Contact> oldItem, WrappedEntity<Contact> newItem) {
        // Two rows are the same item when their Contacts are equal.
        return oldItem.entity.equals(newItem.entity);
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<Contact> oldItem, WrappedEntity<Contact> newItem) {
        // Always true, so an item judged the same is never treated as having changed content.
        return true;
    }

    @Override
    public String collectDataToFilter(Contact data) {
        // Only the name is searched; email and phone text do not match the filter.
        return data.getNameValue();
    }

    public interface OnPassengerCheckedChangeListener {
        /**
         * Receives the new checked state and the contact of the row that was clicked.
         */
        void onCheckedChanged(boolean checked, Contact passenger);
    }

    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {
        @FindView
        public CustomFontRadioButton radioButton;
        @FindView
        public CustomFontTextView nameTextView;
        @FindView
        public CustomFontTextView emailTextView;
        @FindView
        public CustomFontTextView phoneTextView;

        public ViewHolder(View view) {
            super(view);
        }
    }


}
