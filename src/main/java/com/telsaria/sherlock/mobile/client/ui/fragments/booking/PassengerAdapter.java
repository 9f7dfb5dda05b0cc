/*
 * Shows Contact entries in a RecyclerView, one text row per contact, starting from an empty list
 * held by BaseRecyclerAdapter. Rows are inflated in onCreateItemViewHolder and filled in
 * onBindItemViewHolder from the base class's data list. The row's nameTextView is bound by
 * PassengerAdapter_ViewHolder_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;

import java.util.ArrayList;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class PassengerAdapter extends BaseRecyclerAdapter<Contact> {

    @Inject protected Context context;

    public PassengerAdapter() {
        super(new ArrayList<>(), false, false);
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so the row root's layout attributes are resolved.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_passenger, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int adapterPosition, int layoutPosition) {
        ViewHolder vh = (ViewHolder) holder;
        Contact entity = data.get(adapterPosition);

        // A null entry is skipped, so the row's text is not set for that position.
        if (entity != null) {
            vh.nameTextView.setText(entity.getNameValue());
        }
    }

    public static class ViewHolder extends BaseItemViewHolder {

        @FindView
        public TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
