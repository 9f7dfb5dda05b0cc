/*
 * Fills a recycler list with saved PayPal accounts, one row per account showing its name and
 * email. Rows are built from a single item layout, and the row views are looked up by id in the
 * row ViewHolder. Taps on an item are handled by BaseRecyclerAdapter, which passes the selected
 * account to the listener.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;

import org.brooth.androjeta.ui.FindView;

public class PayPalAccountAdapter extends BaseRecyclerAdapter<PayPalAccount> {

    public PayPalAccountAdapter(OnListItemSelectedListener<PayPalAccount> listener) {
        // Starts with an empty list, so nothing is shown until data is supplied later.
        super(new ArrayList<PayPalAccount>(), false, false, listener);
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout__item_paypal_account, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder baseViewHolder, int position, int viewPosition) {
        final ViewHolder viewHolder = (ViewHolder) baseViewHolder;

        // position indexes the data list directly, while viewPosition is the position on screen.
        final PayPalAccount account = data.get(position);
        // A null entry is skipped and its row keeps whatever text it had been bound with before.
        if(account != null) {
            viewHolder.nameTextView.setText(account.name);
            viewHolder.emailTextView.setText(account.email);
        }
    }

    /**
     * Holds the two text views of a row; they are filled by looking them up by id, not assigned in
     * the constructor.
     */
    public static class ViewHolder extends BaseItemViewHolder {

        @FindView
        public TextView nameTextView;
        @FindView
        public TextView emailTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
