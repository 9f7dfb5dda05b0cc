/*
 * Renders a filterable list of contacts, each wrapped in WrappedEntity, as rows with a tinted
 * icon, a name highlighted by the current filter query, and a formatted phone number. Filtering
 * and sorting both key on getNameValue(), while the row shows the raw name field. Row identity
 * comes from Contact.equals. The row views are the @FindView fields of ViewHolder, which
 * ContactAdapter_ViewHolder_Metacode assigns by id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import org.brooth.androjeta.ui.FindView;

public class ContactAdapter extends BaseFilterAdapter<Contact> {

    /**
     * Fixed for the adapter's lifetime, so every row gets the same tint; when null, no colour
     * filter is ever set on the icon.
     */
    private CustomerType customerType;

    public ContactAdapter(CustomerType customerType, OnListItemSelectedListener<WrappedEntity<Contact>> listener) {
        super(false, false, listener);
        this.customerType = customerType;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout__item_contact, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int position, int viewPosition) {
        ViewHolder vh = (ViewHolder) holder;
        // position indexes the wrapped data list, and the Contact is taken out of its wrapper; a
        // null entity skips binding altogether.
        Contact contact = data.get(position).entity;

        if (contact != null) {
            vh.iconImageView.setImageResource(R.drawable.ic_corporate_account_caller_contact);
            if (customerType != null) {
                vh.iconImageView.setColorFilter(UiHelper.getContactAdapterCustomerIconColor(customerType));
            }
            if (StringUtils.isNotEmpty(contact.name)) {
                vh.nameTextView.setText(UiHelper.highlightText(contact.name, filterQuery));
            } else {
                // Cleared explicitly so a recycled row does not keep the previous contact's name.
                vh.nameTextView.setText(null);
            }
            if (StringUtils.isNotEmpty(contact.phone)) {
                vh.phoneTextView.setVisibility(View.VISIBLE);
                // The stored phone is formatted first and the result is passed to getFullNumber.
                // An empty phone hides the view with GONE, so the row collapses instead of leaving
                // a blank line.
                vh.phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(contact.phone)));
            } else {
                vh.phoneTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String collectDataToFilter(Contact contact) {
        return contact.getNameValue();
    }

    @Override
    public int compare(WrappedEntity<Contact> o1, WrappedEntity<Contact> o2) {
        // Orders rows by name value using String.compareTo, which is case-sensitive: with "alice"
        // and "Bob", "Bob" sorts first because uppercase letters have lower code points.
        return o1.entity.getNameValue().compareTo(o2.entity.getNameValue());
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<Contact> item1, WrappedEntity<Contact> item2) {
        return item1.entity.equals(item2.entity);
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<Contact> oldItem, WrappedEntity<Contact> newItem) {
        // Any two items reported as the same are also treated as having unchanged content.
        return true;
    }

    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        @FindView
        public TextView nameTextView;

        @FindView
        public ImageView iconImageView;

        @FindView
        public TextView phoneTextView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
