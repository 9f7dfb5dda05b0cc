/*
 * Lists contacts in a filterable recycler list, with one radio button per row. Rows are sorted by
 * name, filtered by name, and the filter text is highlighted in each shown name. The row whose
 * contact equals currentContact is bound as checked and remembered in currentValueRadioButton. A
 * tap on a radio button unchecks that remembered button and hands the tapped row's wrapped contact
 * to the selection listener. Email and phone lines are hidden when empty, and phones are shown in
 * a formatted full form.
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
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class AvailableContactAdapter extends BaseFilterAdapter<Contact> {
    @Inject
    protected Context context;
    private CustomerType customerType;
    private Contact currentContact;
    /**
     * The last bound radio button whose contact equals currentContact. Views are recycled, so it
     * may by now show another row.
     */
    private CustomFontRadioButton currentValueRadioButton;

    public AvailableContactAdapter(CustomerType customerType, Contact currentContact,
                                   OnListItemSelectedListener<WrappedEntity<Contact>> itemSelectedListener) {
        super(false, false, itemSelectedListener);

        this.customerType = customerType;
        this.currentContact = currentContact;
    }

    @Override
    public int compare(WrappedEntity<Contact> o1, WrappedEntity<Contact> o2) {
        // Uses case-sensitive String.compareTo, so "Zoe" sorts before "adam" because uppercase
        // letters have lower code points.
        return o1.entity.getNameValue().compareTo(o2.entity.getNameValue());
    }

    @Override
    public boolean areItemsTheSame(final WrappedEntity<Contact> oldItem,
                                   final WrappedEntity<Contact> newItem) {
        // Row identity rests entirely on Contact.equals.
        return oldItem.entity.equals(newItem.entity);
    }

    @Override
    public boolean areContentsTheSame(final WrappedEntity<Contact> oldItem,
                                      final WrappedEntity<Contact> newItem) {
        // Always true, so a contact that stays equal is never reported as changed, and its row is
        // not redrawn on that account.
        return true;
    }

    @Override
    public String collectDataToFilter(final Contact data) {
        // Only the name is searched, so typing part of an email or a phone number matches nothing.
        return data.getNameValue();
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout__item_available_contact, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(final BaseRecyclerAdapter.BaseItemViewHolder itemViewHolder,
                                     final int position, final int listPosition) {
        final ViewHolder holder = (ViewHolder) itemViewHolder;
        // Reads by position, not listPosition. A null entity leaves the holder showing whatever it
        // held before.
        final Contact contact = data.get(position).entity;
        if (contact != null) {
            holder.radioButton.setCustomerType(customerType);

            // The else branch is needed because holders are recycled; without it a reused row
            // could stay checked for another contact.
            if (contact.equals(currentContact)) {
                currentValueRadioButton = holder.radioButton;
                currentValueRadioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            holder.nameTextView.setText(UiHelper
                    .highlightText(contact.getNameValue(), filterQuery));

            if (StringUtils.isNotEmpty(contact.email)) {
                holder.emailTextView.setVisibility(View.VISIBLE);
                holder.emailTextView.setText(contact.email);
            } else {
                holder.emailTextView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(contact.phone)) {
                holder.phoneTextView.setVisibility(View.VISIBLE);
                // The stored phone is formatted first, and the full number is built from that
                // formatted value.
                String fullNumber = PhoneNumberUtils.getFullNumber(
                        PhoneNumberUtils.getFormattedValue(contact.phone));
                holder.phoneTextView.setText(fullNumber);
            } else {
                holder.phoneTextView.setVisibility(View.GONE);
            }

            holder.radioButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Item radio button click");
                    // The previous button is unchecked only when it is a different view, so
                    // tapping the already checked row does not clear it.
                    if (currentValueRadioButton != null && currentValueRadioButton != holder.radioButton) {
                        currentValueRadioButton.setChecked(false);
                    }
                    // The data position is read at tap time, not captured at bind time, so a row
                    // that moved after filtering reports its current entry.
                    listItemSelectedListener.onItemSelected(data.get(holder.getDataPosition(false)));
                }
            });
        }
    }

    /**
     * Its four fields are filled by AvailableContactAdapter_ViewHolder_Metacode, using the ids of
     * the item layout.
     */
    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {
        @FindView
        public CustomFontRadioButton radioButton;
        @FindView
        public CustomFontTextView nameTextView;
        @FindView
        public CustomFontTextView emailTextView;
        @FindView
        public CustomFontTextView phoneTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
