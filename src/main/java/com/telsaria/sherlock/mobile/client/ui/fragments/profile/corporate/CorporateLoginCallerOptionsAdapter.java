/*
 * Shows corporate Contact entries as selectable, filterable rows with a tinted icon, the name and,
 * when present, email and phone, each with filterQuery highlighted. onCreateItemViewHolder
 * inflates the row into a ViewHolder whose view fields are filled by
 * CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode. onBindItemViewHolder reads the wrapped
 * contact from data. compare, areItemsTheSame, areContentsTheSame and collectDataToFilter give
 * BaseFilterAdapter the ordering, identity and search text.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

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

public class CorporateLoginCallerOptionsAdapter extends BaseFilterAdapter<Contact> {

    public CorporateLoginCallerOptionsAdapter(OnListItemSelectedListener<WrappedEntity<Contact>> onListItemSelectedListener) {
        super(false, false, onListItemSelectedListener);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View optionItemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout__item_corporate_login_caller_option, parent, false);

        return new ViewHolder(optionItemView);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder baseItemViewHolder, int position, int listPosition) {
        ViewHolder holder = (ViewHolder) baseItemViewHolder;
        // Reads the contact at position from the inherited data list; a null entity leaves every
        // view of the holder untouched.
        Contact interlocutor = data.get(position).entity;

        if (interlocutor != null) {
            // Every row gets the same corporate primary colour tint.
            holder.iconImageView.setColorFilter(
                    UiHelper.getCustomerTypePrimaryColor(CustomerType.CORPORATE)
            );
            holder.callerNameTextView.setText(
                    UiHelper.highlightText(interlocutor.getNameValue(), filterQuery)
            );

            // Both optional fields set visibility in each branch because holders are reused: a row
            // without email bound after one with email would otherwise keep showing the old email.
            if (StringUtils.isNotBlank(interlocutor.email)) {
                holder.callerEmailTextView.setVisibility(View.VISIBLE);

                holder.callerEmailTextView.setText(
                        UiHelper.highlightText(interlocutor.email, filterQuery)
                );
            } else {
                holder.callerEmailTextView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(interlocutor.phone)) {
                holder.callerPhoneTextView.setVisibility(View.VISIBLE);

                // The phone is formatted and then made a full number before highlighting, so the
                // query is marked against this displayed form.
                String phone = PhoneNumberUtils.getFullNumber(
                        PhoneNumberUtils.getFormattedValue(interlocutor.phone)
                );

                holder.callerPhoneTextView.setText(
                        UiHelper.highlightText(phone, filterQuery)
                );
            } else {
                holder.callerPhoneTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int compare(WrappedEntity<Contact> object1, WrappedEntity<Contact> object2) {
        // Compares lowercased names, so "alice" sorts before "Bob" because "alice" < "bob".
        return object1.entity.getNameValue().toLowerCase().compareTo(
                object2.entity.getNameValue().toLowerCase()
        );
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<Contact> a, WrappedEntity<Contact> b) {
        return a.entity.equals(b.entity);
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<Contact> a, WrappedEntity<Contact> b) {
        // Every pair reports equal contents; only areItemsTheSame, via Contact.equals, tells rows
        // apart.
        return true;
    }

    @Override
    public String collectDataToFilter(Contact contact) {
        return contact.getNameValue()
                + contact.getEmailValue()
                + PhoneNumberUtils.getFullNumberWithoutFormatter(contact.phone);
    }

    @Override
    public void filter(String query) {
        super.filter(query);
    }

    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        /**
         * These fields stay null until the metacode's applyFindViews assigns them; binding assumes
         * they are set.
         */
        @FindView
        public TextView callerNameTextView;

        @FindView
        public TextView callerEmailTextView;

        @FindView
        public TextView callerPhoneTextView;

        @FindView
        public ImageView iconImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
